/*
 * Describes one survey paper as a mutable bean whose fields are only read and written through
 * plain getters and setters. The same type also carries search-range strings and per-language
 * fields (langCd, langNm, repLangCd), and it is the element type of SurImplMvo's language list.
 * SurPaprQstiMvo can be built from an instance of it, copying only surPaprNid and tenantId.
 */
package com.garvotro.act.sur.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class SurPaprMvo extends CommMvo{	
	/** serialVersionUID 값 */
	private static final long serialVersionUID = -9020566552773235429L;

	private Long surPaprNid; // 설문지ID
	private String surPaprNm; // 설문지 명
	private String surPaprDesc; // 설문지 설명
	private String surPaprSeCd; // 설문지 구분 
	
	/**
	 * The search range bounds are raw strings with no parsing or ordering check, and either or
	 * both may be null.
	 */
	private String srhStrDt; // 검색 시작일자
	private String srhEndDt; // 검색 종료일자
	
	/**
	 * Nothing in this class reads the mode; it is only stored and returned.
	 */
	private String mode; // 추가, 수정, 삭제
	/**
	 * tenantId and surPaprNid are the two fields copied when a SurPaprQstiMvo is built from this
	 * object, so leaving them null gives a question object with null keys.
	 */
	private String tenantId; // 테넌트 ID 
	private Long orgNid; // 기관 ID
	
	private String shaeLvSeCd; // 공유레벨구분코드
	private String shaeLvSeNm; // 공유레벨구분명
	private Long dtmgNid; // 부서ID
	private String dtmgNm; // 부서명
	/**
	 * langCd and repLangCd are kept as separate fields; setting one does not update the other.
	 */
	private String langCd;	// 대표언어코드
	private String langNm; // 대표언어명
	/**
	 * Audit fields use Long user identifiers and unformatted string timestamps, and all stay null
	 * unless a caller sets them.
	 */
	private Long regUserNid; // 등록사용자 
	private Long updUserNid; // 수정사용자
	private String regDtm; // 등록일시
	private String updDtm; // 수정일시  
	private String useYn; // 사용여부
	/**
	 * Integer count that is null until set, so an unset count is distinguishable from zero.
	 */
	private Integer qstiCnt;
	private String repLangCd; // 대표언어코드
	
	public Long getDtmgNid() {
		return dtmgNid;
	}
	public String getDtmgNm() {
		return dtmgNm;
	}
	public String getLangCd() {
		return langCd;
	}
	public String getLangNm() {
		return langNm;
	}
	public String getMode() {
		return mode;
	}
	public Long getOrgNid() {
		return orgNid;
	}
	public Integer getQstiCnt() {
		return qstiCnt;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public Long getRegUserNid() {
		return regUserNid;
	}
	
	
	public String getRepLangCd() {
		return repLangCd;
	}
	public String getShaeLvSeCd() {
		return shaeLvSeCd;
	}
	public String getShaeLvSeNm() {
		return shaeLvSeNm;
	}
	public String getSrhEndDt() {
		return srhEndDt;
	}
	public String getSrhStrDt() {
		return srhStrDt;
	}
	public String getSurPaprDesc() {
		return surPaprDesc;
	}
	public Long getSurPaprNid() {
		return surPaprNid;
	}
	public String getSurPaprNm() {
		return surPaprNm;
	}
	public String getSurPaprSeCd() {
		return surPaprSeCd;
	}
	public String getTenantId() {
		return tenantId;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public Long getUpdUserNid() {
		return updUserNid;
	}
	public String getUseYn() {
		return useYn;
	}
	public void setDtmgNid(Long dtmgNid) {
		this.dtmgNid = dtmgNid;
	}
	public void setDtmgNm(String dtmgNm) {
		this.dtmgNm = dtmgNm;
	}
	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}
	public void setLangNm(String langNm) {
		this.langNm = langNm;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public void setOrgNid(Long orgNid) {
		this.orgNid = orgNid;
	}
	public void setQstiCnt(Integer qstiCnt) {
		this.qstiCnt = qstiCnt;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserNid(Long regUserNid) {
		this.regUserNid = regUserNid;
	}

	public void setRepLangCd(String repLangCd) {
		this.repLangCd = repLangCd;
	}
	public void setShaeLvSeCd(String shaeLvSeCd) {
		this.shaeLvSeCd = shaeLvSeCd;
	}
	public void setShaeLvSeNm(String shaeLvSeNm) {
		this.shaeLvSeNm = shaeLvSeNm;
	}
	public void setSrhEndDt(String srhEndDt) {
		this.srhEndDt = srhEndDt;
	}
	public void setSrhStrDt(String srhStrDt) {
		this.srhStrDt = srhStrDt;
	}
	public void setSurPaprDesc(String surPaprDesc) {
		this.surPaprDesc = surPaprDesc;
	}
	public void setSurPaprNid(Long surPaprNid) {
		this.surPaprNid = surPaprNid;
	}
	public void setSurPaprNm(String surPaprNm) {
		this.surPaprNm = surPaprNm;
	}
	public void setSurPaprSeCd(String surPaprSeCd) {
		this.surPaprSeCd = surPaprSeCd;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public void setUpdUserNid(Long updUserNid) {
		this.updUserNid = updUserNid;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	
	
}
