/*
 * Bundles a list of ABookMvo records with a String moreYn flag and an Integer totalCnt. Each
 * setter stores the caller's reference as is, so later changes to a passed list show through here.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class ABookResultMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<ABookMvo> abookList;
	private String moreYn;
	private Integer totalCnt;

	public List<ABookMvo> getAbookList() {
		return abookList;
	}
	public String getMoreYn() {
		return moreYn;
	}
	public Integer getTotalCnt() {
		return totalCnt;
	}
	public void setAbookList(List<ABookMvo> abookList) {
		this.abookList = abookList;
	}
	public void setMoreYn(String moreYn) {
		this.moreYn = moreYn;
	}
	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}
}
