/*
 * Carries a list of PostsMvo items with an int total, a moreYn string and a userTypCd string, and
 * the setters store values without checks.
 */
package com.garvotro.ptl.cmt.pst.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class PostsListMvo extends CommMvo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private List<PostsMvo> pstsList;
	private String moreYn;
	/**
	 * totalCnt is set on its own and is not derived from pstsList, so it may differ from
	 * pstsList.size().
	 */
	private int totalCnt;
	private String userTypCd;
	
	
	public String getMoreYn() {
		return moreYn;
	}
	public List<PostsMvo> getPstsList() {
		return pstsList;
	}
	public int getTotalCnt() {
		return totalCnt;
	}
	public String getUserTypCd() {
		return userTypCd;
	}
	public void setMoreYn(String moreYn) {
		this.moreYn = moreYn;
	}
	public void setPstsList(List<PostsMvo> pstsList) {
		this.pstsList = pstsList;
	}
	public void setTotalCnt(int totalCnt) {
		this.totalCnt = totalCnt;
	}
	public void setUserTypCd(String userTypCd) {
		this.userTypCd = userTypCd;
	}
	
	

}
