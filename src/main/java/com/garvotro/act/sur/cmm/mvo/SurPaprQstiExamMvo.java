/*
 * Holds one choice row of a survey question as a mutable bean. An instance can be seeded from its
 * parent SurPaprQstiMvo through the copying constructor, which carries over the paper, question
 * and tenant keys. Callers then fill the sequence, content and attachment fields through setters.
 */
package com.garvotro.act.sur.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class SurPaprQstiExamMvo extends CommMvo {
	
	private static final long serialVersionUID = -1174190676394445680L;
	
	// UI 요청 관련
	private String mode;
	
	/*** Table Columns ***/
	private Long surPaprNid;
	private Long qstiNid;
	/**
	 * Neither constructor assigns the sequence, so it stays null until setExamSeq is called.
	 */
	private Integer examSeq;
	private String tenantId;
	private String examCont;
	private String adveCont;
	private String cntsStsCd;
	
	// 기타
	private Integer atcfNid;
	/**
	 * atcfNid, atcfTypCd, atcfUuid and cntsNid are independent nullable values; no check ties them
	 * together.
	 */
	private String atcfTypCd;
	private String atcfUuid;
	private Integer cntsNid;
	private Long regUserNid;
	private Long updUserNid;
	private String regDtm;
	private String updDtm;
	
	// i18n
	private String langCd;
	/**
	 * The copying constructor does not carry over the parent's qstiCont, so this stays null unless
	 * it is set directly.
	 */
	private String qstiCont;
	// end i18n
	
	public SurPaprQstiExamMvo() {
		// The no-argument form leaves every field of this class null.
		super();
	}
	
	/**
	 * Copies only the three keys from the parent question; mode, langCd, content and audit fields
	 * are not carried over, and a null mvo throws NullPointerException at the first getter call.
	 * Example: a parent with surPaprNid 10, qstiNid 3 and tenantId "T1" gives a choice with those
	 * three values and a null examSeq.
	 */
	public SurPaprQstiExamMvo(SurPaprQstiMvo mvo) {
		super();
		this.surPaprNid = mvo.getSurPaprNid();
		this.qstiNid = mvo.getQstiNid();
		this.tenantId = mvo.getTenantId();
	}
	
	public String getAdveCont() {
		return adveCont;
	}
	public Integer getAtcfNid() {
		return atcfNid;
	}
	public String getAtcfTypCd() {
		return atcfTypCd;
	}
	public String getAtcfUuid() {
		return atcfUuid;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public String getCntsStsCd() {
		return cntsStsCd;
	}
	public String getExamCont() {
		return examCont;
	}	
	public Integer getExamSeq() {
		return examSeq;
	}
	public String getLangCd() {
		return langCd;
	}
	public String getMode() {
		return mode;
	}
	public String getQstiCont() {
		return qstiCont;
	}
	public Long getQstiNid() {
		return qstiNid;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public Long getRegUserNid() {
		return regUserNid;
	}
	public Long getSurPaprNid() {
		return surPaprNid;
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
	public void setAdveCont(String adveCont) {
		this.adveCont = adveCont;
	}
	public void setAtcfNid(Integer atcfNid) {
		this.atcfNid = atcfNid;
	}
	public void setAtcfTypCd(String atcfTypCd) {
		this.atcfTypCd = atcfTypCd;
	}
	public void setAtcfUuid(String atcfUuid) {
		this.atcfUuid = atcfUuid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setCntsStsCd(String cntsStsCd) {
		this.cntsStsCd = cntsStsCd;
	}
	public void setExamCont(String examCont) {
		this.examCont = examCont;
	}
	public void setExamSeq(Integer examSeq) {
		this.examSeq = examSeq;
	}
	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public void setQstiCont(String qstiCont) {
		this.qstiCont = qstiCont;
	}
	public void setQstiNid(Long qstiNid) {
		this.qstiNid = qstiNid;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserNid(Long regUserNid) {
		this.regUserNid = regUserNid;
	}
	public void setSurPaprNid(Long surPaprNid) {
		this.surPaprNid = surPaprNid;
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
	
}
