/*
 * Mutable holder extending CommMvo that pairs a list of CmtMvo entries with an int count and a
 * String flag; totalCnt is set on its own and is never derived from the list's size.
 */
package com.garvotro.ptl.cmt.cmt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class CmtListMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	private int totalCnt;
	private String moreYn;
	private List<CmtMvo> cmtList;
	
	public List<CmtMvo> getCmtList() {
		return cmtList;
	}
	public String getMoreYn() {
		return moreYn;
	}
	public int getTotalCnt() {
		return totalCnt;
	}
	/**
	 * Keeps the caller's list reference itself, so later changes to that list show through
	 * getCmtList.
	 */
	public void setCmtList(List<CmtMvo> cmtList) {
		this.cmtList = cmtList;
	}
	public void setMoreYn(String moreYn) {
		this.moreYn = moreYn;
	}
	public void setTotalCnt(int totalCnt) {
		this.totalCnt = totalCnt;
	}
}
