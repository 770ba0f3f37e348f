/*
 * Bundles the data for an activity list view: course information, the activities grouped for
 * display, and two flag strings. The list setter keeps the caller's list object itself, so later
 * changes to that list show through the getter.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class ActvtImplListResMvo extends CommMvo implements Serializable {
	
	/** 역직렬화 버전번호 */
	private static final long	serialVersionUID	= 1L;

	private String brdConfYn;
	private CrsInfoMvo crsInfo;
	private List<DispGrpActvtMvo> dispGrpActvtList;
	private String stuSchdYn;
	
	public String getBrdConfYn() {
		return this.brdConfYn;
	}
	public CrsInfoMvo getCrsInfo() {
		return this.crsInfo;
	}
	/**
	 * Returns null until a list is set, not an empty list.
	 */
	public List<DispGrpActvtMvo> getDispGrpActvtList() {
		return this.dispGrpActvtList;
	}
	public String getStuSchdYn() {
		return this.stuSchdYn;
	}
	public void setBrdConfYn(String brdConfYn) {
		this.brdConfYn = brdConfYn;
	}
	public void setCrsInfo(CrsInfoMvo crsInfo) {
		this.crsInfo = crsInfo;
	}
	public void setDispGrpActvtList(List<DispGrpActvtMvo> dispGrpActvtList) {
		this.dispGrpActvtList = dispGrpActvtList;
	}
	public void setStuSchdYn(String stuSchdYn) {
		this.stuSchdYn = stuSchdYn;
	}
		
}
