/*
 * Mutable result holder extending CommMvo that bundles one CmtMvo, a list of BoardMvo rows and two
 * String codes, all set and read through plain accessors. Its userStsCd is separate from the one
 * inside cmtDtl, so setting either leaves the other unchanged.
 */
package com.garvotro.ptl.cmt.cmt.mvo;

import com.garvotro.ptl.cmt.brd.mvo.BoardMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class CmtResultMvo extends CommMvo implements Serializable  {
	private static final long serialVersionUID = 1L;
	private CmtMvo cmtDtl;
	private List<BoardMvo> brdList;
	private String userStsCd;
	private String userTypCd;
	
	public List<BoardMvo> getBrdList() {
		return brdList;
	}
	public CmtMvo getCmtDtl() {
		return cmtDtl;
	}
	public String getUserStsCd() {
		return userStsCd;
	}
	public String getUserTypCd() {
		return userTypCd;
	}
	/**
	 * Stores the caller's list reference, so later changes to that list show through getBrdList.
	 */
	public void setBrdList(List<BoardMvo> brdList) {
		this.brdList = brdList;
	}
	public void setCmtDtl(CmtMvo cmtDtl) {
		this.cmtDtl = cmtDtl;
	}
	public void setUserStsCd(String userStsCd) {
		this.userStsCd = userStsCd;
	}
	public void setUserTypCd(String userTypCd) {
		this.userTypCd = userTypCd;
	}
	
}
