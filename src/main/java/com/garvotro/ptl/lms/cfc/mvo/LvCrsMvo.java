/*
 * Serializable holder with no logic for one course entry: display strings, two Integer point
 * values and a nested list of CrsActvtMvo.
 */
package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * Course of a level, with its completion standard, mileage and activities.
 */
public class LvCrsMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String crsNm;
	/**
	 * Dates are kept as raw strings; nothing here parses them or checks that crsStrDtm comes
	 * before crsEndDtm.
	 */
	private String crsStrDtm;
	private String crsEndDtm;
	private String cvrFileUuid;
	private String complStdNm;
	/**
	 * Boxed Integers, so missing points stay null, and unboxing one into an int throws
	 * NullPointerException.
	 */
	private Integer complStdPt;
	private Integer milePt;
	/**
	 * Null until setCrsActvtList runs; the getter returns the stored list itself, not a copy.
	 */
	private List<CrsActvtMvo> crsActvtList;

	public String getCrsNm() {
		return crsNm;
	}

	public String getCrsStrDtm() {
		return crsStrDtm;
	}

	public String getCrsEndDtm() {
		return crsEndDtm;
	}

	public String getCvrFileUuid() {
		return cvrFileUuid;
	}

	public String getComplStdNm() {
		return complStdNm;
	}

	public Integer getComplStdPt() {
		return complStdPt;
	}

	public Integer getMilePt() {
		return milePt;
	}

	public List<CrsActvtMvo> getCrsActvtList() {
		return crsActvtList;
	}

	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}

	public void setCrsStrDtm(String crsStrDtm) {
		this.crsStrDtm = crsStrDtm;
	}

	public void setCrsEndDtm(String crsEndDtm) {
		this.crsEndDtm = crsEndDtm;
	}

	public void setCvrFileUuid(String cvrFileUuid) {
		this.cvrFileUuid = cvrFileUuid;
	}

	public void setComplStdNm(String complStdNm) {
		this.complStdNm = complStdNm;
	}

	public void setComplStdPt(Integer complStdPt) {
		this.complStdPt = complStdPt;
	}

	public void setMilePt(Integer milePt) {
		this.milePt = milePt;
	}

	public void setCrsActvtList(List<CrsActvtMvo> crsActvtList) {
		this.crsActvtList = crsActvtList;
	}
}
