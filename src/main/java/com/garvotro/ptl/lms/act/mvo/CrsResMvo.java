/*
 * Bundles a course's details with its activity list and certificate list into one serializable
 * result. Each part is held by reference exactly as it was set.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class CrsResMvo extends CommMvo implements Serializable {
	
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 과정정보 VO
	 */
	private CrsInfoMvo crsInfo;
	
	/**
	 * 활동정보 리스트 
	 */
	private List<DispGrpActvtMvo> actvtList;
	
	
	/**
	 * 자격정보 리스트
	 */
	private List<CrtfsInfoMvo> crtfsList;
	

	
	/**
	 * Returns the stored List itself, not a copy, so changes the caller makes appear in this
	 * object. It is null until setActvtList is called.
	 */
	public List<DispGrpActvtMvo> getActvtList() {
		return actvtList;
	}

	
	public CrsInfoMvo getCrsInfo() {
		return crsInfo;
	}

	
	public List<CrtfsInfoMvo> getCrtfsList() {
		return crtfsList;
	}

	
	public void setActvtList(List<DispGrpActvtMvo> actvtList) {
		this.actvtList = actvtList;
	}

	
	public void setCrsInfo(CrsInfoMvo crsInfo) {
		this.crsInfo = crsInfo;
	}

	
	/**
	 * Stores the given reference, so a later change to that list by the caller is visible here
	 * too. Passing null clears it.
	 */
	public void setCrtfsList(List<CrtfsInfoMvo> crtfsList) {
		this.crtfsList = crtfsList;
	}

	
	
	

}
