/*
 * Carries one survey try by a user together with the context shown alongside it: the activity
 * implementation, the survey paper, the schedule start and end, participation status, tutor
 * details and the user. The individual answers travel in the surTryAnsws array of SurTryAnswMvo.
 * Each answer also has its own tryNid, and nothing here keeps those in step with this object's
 * tryNid. All members are plain accessors with no validation or defaults, so every field is null
 * until set.
 */
package com.garvotro.act.sur.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * [온라인설문] 설문응시
 */
public class SurTryMvo extends CommMvo {

	/**
	 * Fixed serial identifier so that serialized instances stay compatible while the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1594716820936355157L;

	/**
	 * Identifiers and counts use wrapper types, so null stands for a value that was never set
	 * rather than zero.
	 */
	private Long actvtImplNid;
	private String actvtComplStdCd;
	private String actvtImplNm;
	/**
	 * Separate from the answCont on each SurTryAnswMvo; neither is derived from the other here.
	 */
	private String answCont;
	private String choiLangCd;
	private String complStdAcmpYn;
	private String crsIfYn;
	private String esstYn;
	private String partiStsCd;
	private String prstDtm;
	private String ptRfctYn;
	/**
	 * Date-time values are held as plain Strings; this class does no parsing or format check, so
	 * any text that is set is returned as is.
	 */
	private String regDtm;
	private Long regUserNid;
	private String surPaprNm;
	/**
	 * The schedule end and start are independent fields; this class does not check that the start
	 * comes before the end.
	 */
	private String stuSchdEndDtm;
	private String stuSchdStrDtm;
	private Long surPaprNid;
	private String surPaprDesc;
	private String tenantId;
	private Long tryNid;
	private String tryYn;
	private String actvtImplDesc;
	private String updDtm;
	private Long updUserNid;
	private Long userNid;
	private String userNm;
	/**
	 * May be null independently of tutorNm; no count is derived from the name.
	 */
	private Integer tutorCnt;
	private String tutorNm;

	/**
	 * Null until setSurTryAnsws is called; the array is held by reference.
	 */
	private SurTryAnswMvo[] surTryAnsws;

	public String getActvtComplStdCd() {
		return actvtComplStdCd;
	}

	public String getActvtImplDesc() {
		return actvtImplDesc;
	}

	public Long getActvtImplNid() {
		return actvtImplNid;
	}

	public String getActvtImplNm() {
		return actvtImplNm;
	}

	public String getAnswCont() {
		return answCont;
	}

	public String getChoiLangCd() {
		return choiLangCd;
	}

	public String getComplStdAcmpYn() {
		return complStdAcmpYn;
	}

	public String getCrsIfYn() {
		return crsIfYn;
	}

	public String getEsstYn() {
		return esstYn;
	}

	public String getPartiStsCd() {
		return partiStsCd;
	}

	public String getPrstDtm() {
		return prstDtm;
	}

	public String getPtRfctYn() {
		return ptRfctYn;
	}

	public String getRegDtm() {
		return regDtm;
	}

	public Long getRegUserNid() {
		return regUserNid;
	}

	public String getStuSchdEndDtm() {
		return stuSchdEndDtm;
	}

	public String getStuSchdStrDtm() {
		return stuSchdStrDtm;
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

	/**
	 * Returns the stored array itself, so writing into its slots changes this object's answers.
	 */
	public SurTryAnswMvo[] getSurTryAnsws() {
		return surTryAnsws;
	}

	public String getTenantId() {
		return tenantId;
	}

	public Long getTryNid() {
		return tryNid;
	}

	public String getTryYn() {
		return tryYn;
	}

	public Integer getTutorCnt() {
		return tutorCnt;
	}

	public String getTutorNm() {
		return tutorNm;
	}

	public String getUpdDtm() {
		return updDtm;
	}

	public Long getUpdUserNid() {
		return updUserNid;
	}

	public Long getUserNid() {
		return userNid;
	}

	public String getUserNm() {
		return userNm;
	}

	public void setActvtComplStdCd(String actvtComplStdCd) {
		this.actvtComplStdCd = actvtComplStdCd;
	}

	public void setActvtImplDesc(String actvtImplDesc) {
		this.actvtImplDesc = actvtImplDesc;
	}

	public void setActvtImplNid(Long actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}

	public void setActvtImplNm(String actvtImplNm) {
		this.actvtImplNm = actvtImplNm;
	}

	public void setAnswCont(String answCont) {
		this.answCont = answCont;
	}

	public void setChoiLangCd(String choiLangCd) {
		this.choiLangCd = choiLangCd;
	}

	public void setComplStdAcmpYn(String complStdAcmpYn) {
		this.complStdAcmpYn = complStdAcmpYn;
	}

	public void setCrsIfYn(String crsIfYn) {
		this.crsIfYn = crsIfYn;
	}

	public void setEsstYn(String esstYn) {
		this.esstYn = esstYn;
	}

	public void setPartiStsCd(String partiStsCd) {
		this.partiStsCd = partiStsCd;
	}

	public void setPrstDtm(String prstDtm) {
		this.prstDtm = prstDtm;
	}

	public void setPtRfctYn(String ptRfctYn) {
		this.ptRfctYn = ptRfctYn;
	}

	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}

	public void setRegUserNid(Long regUserNid) {
		this.regUserNid = regUserNid;
	}

	public void setStuSchdEndDtm(String stuSchdEndDtm) {
		this.stuSchdEndDtm = stuSchdEndDtm;
	}

	public void setStuSchdStrDtm(String stuSchdStrDtm) {
		this.stuSchdStrDtm = stuSchdStrDtm;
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

	/**
	 * Keeps the caller's array without copying it, so later edits to that array show through here;
	 * null is accepted.
	 */
	public void setSurTryAnsws(SurTryAnswMvo[] surTryAnsws) {
		this.surTryAnsws = surTryAnsws;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public void setTryNid(Long tryNid) {
		this.tryNid = tryNid;
	}

	public void setTryYn(String tryYn) {
		this.tryYn = tryYn;
	}

	public void setTutorCnt(Integer tutorCnt) {
		this.tutorCnt = tutorCnt;
	}

	public void setTutorNm(String tutorNm) {
		this.tutorNm = tutorNm;
	}

	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}

	public void setUpdUserNid(Long updUserNid) {
		this.updUserNid = updUserNid;
	}

	public void setUserNid(Long userNid) {
		this.userNid = userNid;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}
}
