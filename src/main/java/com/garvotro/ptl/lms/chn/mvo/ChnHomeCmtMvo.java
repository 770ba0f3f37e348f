/*
 * Holds nine mutable fields, each with a plain getter and setter: identifiers, paging and search
 * values as boxed Integer and String, and pstsList, a list of ChnHomePostMvo. No method reads or
 * combines fields, so nothing ties pstsTotalCnt or pageSize to the size of pstsList; callers keep
 * them consistent.
 */
package com.garvotro.ptl.lms.chn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class ChnHomeCmtMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	
	private Integer cmtNid;
	private Integer brdNid;
	private Integer lastPstsNid;
	private Integer pstsTotalCnt;
	private Integer pageSize;
	private String userAuthCd;
	private String srhTxt;
	private String notiYn;
	
	/**
	 * The setter stores the caller's list reference and the getter returns that same object, so
	 * changes made through either are seen by both. The field stays null until set, so readers
	 * must tell null apart from an empty list.
	 */
	private List<ChnHomePostMvo>  	pstsList;
	
	public Integer getBrdNid() {
		return brdNid;
	}
	
	public Integer getCmtNid() {
		return cmtNid;
	}
	

	public Integer getLastPstsNid() {
		return lastPstsNid;
	}

	public String getNotiYn() {
		return notiYn;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public List<ChnHomePostMvo> getPstsList() {
		return pstsList;
	}

	public Integer getPstsTotalCnt() {
		return pstsTotalCnt;
	}

	public String getSrhTxt() {
		return srhTxt;
	}

	public String getUserAuthCd() {
		return userAuthCd;
	}

	public void setBrdNid(Integer brdNid) {
		this.brdNid = brdNid;
	}

	public void setCmtNid(Integer cmtNid) {
		this.cmtNid = cmtNid;
	}
	
	public void setLastPstsNid(Integer lastPstsNid) {
		this.lastPstsNid = lastPstsNid;
	}

	public void setNotiYn(String notiYn) {
		this.notiYn = notiYn;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setPstsList(List<ChnHomePostMvo> pstsList) {
		this.pstsList = pstsList;
	}

	public void setPstsTotalCnt(Integer pstsTotalCnt) {
		this.pstsTotalCnt = pstsTotalCnt;
	}

	public void setSrhTxt(String srhTxt) {
		this.srhTxt = srhTxt;
	}

	public void setUserAuthCd(String userAuthCd) {
		this.userAuthCd = userAuthCd;
	}

}
