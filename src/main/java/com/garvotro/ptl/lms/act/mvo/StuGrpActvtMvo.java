/*
 * Holds twelve mutable values, ten as String and two as Integer, each exposed through a plain
 * getter and setter that neither validates nor converts.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class StuGrpActvtMvo extends CommMvo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Integer actvtImgNid;
	
	private String actvtImplNm;
	
	private String actvtTypCd;
	
	private String actvtTypNm;
	
	/**
	 * The Yn fields are free Strings rather than booleans, so any text, including null, is
	 * accepted and a reader has to compare the raw text.
	 */
	private String esstYn;
	
	/**
	 * A String here, unlike tryPt in LectureImplBookMvo and hwPt in HomeWorkTryMvo, which are
	 * Integer. Numeric use needs parsing, which throws NumberFormatException on empty or
	 * non-numeric text.
	 */
	private String lastTryPt;
	
	private String lastTryYn;
	
	private String stuGrpId;
	
	private String stuGrpNm;
	
	/**
	 * The start and end values are independent strings. Nothing here checks that start precedes
	 * end, and comparing them as text orders them correctly only when their format sorts
	 * lexically.
	 */
	private String stuSchdEndDtm;
	
	private String stuSchdStDtm;	
	
	/**
	 * Integer, so null stands for unset and unboxing it into an int throws NullPointerException.
	 */
	private Integer minStuFgr;

	public Integer getActvtImgNid() {
		return actvtImgNid;
	}

	public void setActvtImgNid(Integer actvtImgNid) {
		this.actvtImgNid = actvtImgNid;
	}

	public String getActvtImplNm() {
		return actvtImplNm;
	}

	public void setActvtImplNm(String actvtImplNm) {
		this.actvtImplNm = actvtImplNm;
	}

	public String getActvtTypCd() {
		return actvtTypCd;
	}

	public void setActvtTypCd(String actvtTypCd) {
		this.actvtTypCd = actvtTypCd;
	}

	public String getActvtTypNm() {
		return actvtTypNm;
	}

	public void setActvtTypNm(String actvtTypNm) {
		this.actvtTypNm = actvtTypNm;
	}

	public String getEsstYn() {
		return esstYn;
	}

	public void setEsstYn(String esstYn) {
		this.esstYn = esstYn;
	}

	public String getLastTryPt() {
		return lastTryPt;
	}

	public void setLastTryPt(String lastTryPt) {
		this.lastTryPt = lastTryPt;
	}

	public String getLastTryYn() {
		return lastTryYn;
	}

	public void setLastTryYn(String lastTryYn) {
		this.lastTryYn = lastTryYn;
	}

	public String getStuGrpId() {
		return stuGrpId;
	}

	public void setStuGrpId(String stuGrpId) {
		this.stuGrpId = stuGrpId;
	}

	public String getStuGrpNm() {
		return stuGrpNm;
	}

	public void setStuGrpNm(String stuGrpNm) {
		this.stuGrpNm = stuGrpNm;
	}

	public String getStuSchdEndDtm() {
		return stuSchdEndDtm;
	}

	public void setStuSchdEndDtm(String stuSchdEndDtm) {
		this.stuSchdEndDtm = stuSchdEndDtm;
	}

	public String getStuSchdStDtm() {
		return stuSchdStDtm;
	}

	public void setStuSchdStDtm(String stuSchdStDtm) {
		this.stuSchdStDtm = stuSchdStDtm;
	}

	public Integer getMinStuFgr() {
		return minStuFgr;
	}

	public void setMinStuFgr(Integer minStuFgr) {
		this.minStuFgr = minStuFgr;
	}
	
	
}
