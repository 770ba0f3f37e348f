/*
 * Bundles a list of PostsCmmtMvo items with an int total and a moreYn string; the setters store
 * values without checks.
 */
package com.garvotro.ptl.cmt.pst.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class PostsCmmtListMvo extends CommMvo implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * setCmmtList keeps the caller's list itself, so later edits to that list show through
	 * getCmmtList.
	 */
	private List<PostsCmmtMvo> cmmtList;
	private int totalCnt;
	private String moreYn;
	
	
	public List<PostsCmmtMvo> getCmmtList() {
		return cmmtList;
	}
	public String getMoreYn() {
		return moreYn;
	}
	public int getTotalCnt() {
		return totalCnt;
	}
	public void setCmmtList(List<PostsCmmtMvo> cmmtList) {
		this.cmmtList = cmmtList;
	}
	public void setMoreYn(String moreYn) {
		this.moreYn = moreYn;
	}
	public void setTotalCnt(int totalCnt) {
		this.totalCnt = totalCnt;
	}
	
}
