/*
 * Holds a list of UserMvo entries with a moreYn flag and an Integer totalCnt. All three fields
 * start null, and the count is set apart from the list, so nothing keeps it equal to the list's
 * size.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class ABookUserResultMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<UserMvo> abookUserList;
	private String moreYn;
	private Integer totalCnt;

	public List<UserMvo> getAbookUserList() {
		return abookUserList;
	}
	public String getMoreYn() {
		return moreYn;
	}
	public Integer getTotalCnt() {
		return totalCnt;
	}
	public void setAbookUserList(List<UserMvo> abookUserList) {
		this.abookUserList = abookUserList;
	}
	public void setMoreYn(String moreYn) {
		this.moreYn = moreYn;
	}
	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}
}
