/*
 * Carries a list of MyCateMvo entries together with an Integer totalCnt and a String moreYn flag.
 * The count is set separately from the list, so it need not equal the list's size, and nothing
 * here keeps the two in step.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class MyCateResultMvo extends CommMvo implements Serializable{
	private static final long serialVersionUID = 1L;
	private Integer totalCnt;
	private String moreYn;
	private List<MyCateMvo> cateList;

	public List<MyCateMvo> getCateList() {
		return cateList;
	}
	public String getMoreYn() {
		return moreYn;
	}
	public Integer getTotalCnt() {
		return totalCnt;
	}
	public void setCateList(List<MyCateMvo> cateList) {
		this.cateList = cateList;
	}
	public void setMoreYn(String moreYn) {
		this.moreYn = moreYn;
	}
	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}
}
