/*
 * Holds one schedule entry: implementation name, type code and name, waiting place name, and the
 * schedule window as raw strings.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class ActvtSchdMvo extends CommMvo implements Serializable {

	/** 역직렬화 버전번호 */
	private static final long	serialVersionUID	= 1L;

	/* 실시명 */
	private String actvtImplNm;
	/* 실시유형 */
	private String actvtTypCd;
	/* 실시유형명 */
	private String actvtTypNm;
	/* 실시일정 대기장소명 */
	private String stuPlcNm;
	/* 실시일정 종료일시 */
	private String stuSchdEndDtm;
	/** 실시일시 - 기간 시작 */
	@Deprecated
	private String stuSchdStDtm;
	/** 실시일시 - 기간 시작 */
	private String stuSchdStrDtm;

	public String getActvtImplNm() {
		return actvtImplNm;
	}
	public String getActvtTypCd() {
		return actvtTypCd;
	}
	public String getActvtTypNm() {
		return actvtTypNm;
	}
	public String getStuPlcNm() {
		return stuPlcNm;
	}
	public String getStuSchdEndDtm() {
		return stuSchdEndDtm;
	}
	/**
	 * Reads only the deprecated stuSchdStDtm field; a value set through setStuSchdStrDtm does not
	 * appear here.
	 */
	public String getStuSchdStDtm() {
		return stuSchdStDtm;
	}
	/**
	 * Current start field, independent of stuSchdStDtm; neither is parsed or compared with
	 * stuSchdEndDtm.
	 */
	public String getStuSchdStrDtm() {
		return stuSchdStrDtm;
	}
	public void setActvtImplNm(String actvtImplNm) {
		this.actvtImplNm = actvtImplNm;
	}
	public void setActvtTypCd(String actvtTypCd) {
		this.actvtTypCd = actvtTypCd;
	}
	public void setActvtTypNm(String actvtTypNm) {
		this.actvtTypNm = actvtTypNm;
	}
	public void setStuPlcNm(String stuPlcNm) {
		this.stuPlcNm = stuPlcNm;
	}
	public void setStuSchdEndDtm(String stuSchdEndDtm) {
		this.stuSchdEndDtm = stuSchdEndDtm;
	}
	/**
	 * Writes the deprecated field only, so readers of getStuSchdStrDtm still see their own value.
	 */
	public void setStuSchdStDtm(String stuSchdStDtm) {
		this.stuSchdStDtm = stuSchdStDtm;
	}
	public void setStuSchdStrDtm(String stuSchdStrDtm) {
		this.stuSchdStrDtm = stuSchdStrDtm;
	}





}
