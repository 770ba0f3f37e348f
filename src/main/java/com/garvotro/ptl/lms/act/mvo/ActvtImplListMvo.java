/*
 * Describes one row of an activity implementation list: identifiers, name, type code and name, the
 * learner's last attempt, and the schedule window. Every value passes through plain accessors with
 * no derivation or checking, so a row is only as complete as whatever fills it.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class ActvtImplListMvo extends CommMvo implements Serializable {
	
	/** 역직렬화 버전번호 */
	private static final long	serialVersionUID	= 1L;
	
	/* 액티비티 이미지 일련번호 */
	private Integer actvtImgNid;
	/* 액티비티 실시 일련번호 */
	private Integer actvtImplNid;
	/* 액티비티 실시명 */
	private String actvtImplNm;
	/* 액티비티 유형코드 */
	private String actvtTypCd;
	/* 액티비티 유형명 */
	private String actvtTypNm;
	/* 마지막 시행 점수 */
	private String lastTryPt;
	/* 마지막 시행 여부 */
	private String lastTryYn;
	/* 학습일정 종료일시 */
	private String stuSchdEndDtm;
	/* 학습일정 시작일시 */
	private String stuSchdStDtm;
	
	/**
	 * Both ids are boxed Integers, so they read as null until set rather than zero, and unboxing
	 * an unset one throws NullPointerException.
	 */
	public Integer getActvtImgNid() {
		return this.actvtImgNid;
	}
	public Integer getActvtImplNid() {
		return actvtImplNid;
	}
	public String getActvtImplNm() {
		return actvtImplNm;
	}
	public String getActvtTypCd() {
		return actvtTypCd;
	}
	public String getActvtTypNm() {
		return actvtTypNm;
	}
	/**
	 * The last attempt score is kept as a String here, unlike the Double used by ActvtImplMvo, so
	 * callers comparing scores must parse it themselves.
	 */
	public String getLastTryPt() {
		return lastTryPt;
	}
	public String getLastTryYn() {
		return lastTryYn;
	}
	/**
	 * Schedule start and end are raw strings; nothing here parses them or checks that the end
	 * follows the start.
	 */
	public String getStuSchdEndDtm() {
		return stuSchdEndDtm;
	}
	public String getStuSchdStDtm() {
		return stuSchdStDtm;
	}
	public void setActvtImgNid(Integer actvtImgNid) {
		this.actvtImgNid = actvtImgNid;
	}
	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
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
	public void setLastTryPt(String lastTryPt) {
		this.lastTryPt = lastTryPt;
	}
	public void setLastTryYn(String lastTryYn) {
		this.lastTryYn = lastTryYn;
	}
	public void setStuSchdEndDtm(String stuSchdEndDtm) {
		this.stuSchdEndDtm = stuSchdEndDtm;
	}
	public void setStuSchdStDtm(String stuSchdStDtm) {
		this.stuSchdStDtm = stuSchdStDtm;
	}

	
}
