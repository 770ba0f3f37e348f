/*
 * Holds a display group's id and name as two String fields with plain getters and setters. The id
 * is a String here, unlike the Integer ids in the other beans.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class DispGrpMvo extends CommMvo implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * DISP그룹ID
	 */
	private String dispGrpId;
	
	/**
	 * DISP그룹명
	 */
	private String dispGrpNm;
	

	
	public String getDispGrpId() {
		return dispGrpId;
	}

	public String getDispGrpNm() {
		return dispGrpNm;
	}
	
	
	public void setDispGrpId(String dispGrpId) {
		this.dispGrpId = dispGrpId;
	}

	public void setDispGrpNm(String dispGrpNm) {
		this.dispGrpNm = dispGrpNm;
	}
	

	
	
}
