/*
 * Holds one try record as plain properties: ids for the try, paper, user, impl, activity and
 * department, names and descriptions, study schedule bounds, several string fields whose names end
 * in Yn, status and language codes, audit fields, and an array of PrsTryAnswMvo. Every method
 * reads or writes a single field, without validation, conversion or defaults. PrsTryResMvo carries
 * it both singly and in a list, alongside a separate answList of the same PrsTryAnswMvo type.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PrsTryMvo extends CommMvo {
	
	private static final long serialVersionUID = 1594716820936355157L;
	
	private Long 		tryNid;
	/**
	 * prsPaprNid and actvtImplNid are Long here, but Integer in PrsResultMvo, and prsPaprNid is
	 * also Integer in PrsSMTTryMvo, so copying between these types needs an explicit conversion,
	 * and Long.intValue silently truncates values outside the int range.
	 */
	private Long 		prsPaprNid;
	private String 		tenantId;
	private Long 		userNid;
	private Integer 	prsImplNid;
	private Long 		actvtImplNid;
	private Integer 	deptNid;
	private String 		actvtImplNm;
	private String 		actvtImplDesc;
	private String      prsPaprNm;
	private String 		actvtComplStdCd;
	private String 		tutorNm;
	private Integer 	tutorCnt;
	/**
	 * The schedule bounds and other date-time fields are plain strings; nothing here checks that
	 * either one parses or that stuSchdStrDtm comes before stuSchdEndDtm.
	 */
	private String 		stuSchdStrDtm;
	private String 		stuSchdEndDtm;
	private String 		prsPaprDesc;
	private String 		choiLangCd;
	private String 		prstDtm;
	/**
	 * These Yn-suffixed fields are free strings; any value, including null, is accepted and
	 * returned unchanged.
	 */
	private String 		esstYn;
	private String 		tryYn;
	private String 		ptRfctYn;
	private String 		partiStsCd;
	private String 		complStdAcmpYn;
	private String 		crsIfYn;
	private String 		regDtm;
	private Long 		regUserNid;
	private String 		updDtm;
	private Long 		updUserNid;
	/**
	 * answCont and userNm also appear on other types in this package (answCont on PrsTryAnswMvo,
	 * userNm on PrsSMTTryMvo); here they are separate fields that must be set on their own.
	 */
	private String      answCont;
	private String      userNm;
	/**
	 * Held as an array rather than a List and null until set; getPrsTryAnsws returns this same
	 * array instance, so a caller writing into its slots changes this object's contents.
	 */
	private PrsTryAnswMvo[] prsTryAnsws;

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

	public Integer getDeptNid() {
		return deptNid;
	}

	public String getEsstYn() {
		return esstYn;
	}

	public String getPartiStsCd() {
		return partiStsCd;
	}

	public Integer getPrsImplNid() {
		return prsImplNid;
	}

	public String getPrsPaprDesc() {
		return prsPaprDesc;
	}

	public Long getPrsPaprNid() {
		return prsPaprNid;
	}

	public String getPrsPaprNm() {
		return prsPaprNm;
	}

	public PrsTryAnswMvo[] getPrsTryAnsws() {
		return prsTryAnsws;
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

	public void setDeptNid(Integer deptNid) {
		this.deptNid = deptNid;
	}

	public void setEsstYn(String esstYn) {
		this.esstYn = esstYn;
	}

	public void setPartiStsCd(String partiStsCd) {
		this.partiStsCd = partiStsCd;
	}

	public void setPrsImplNid(Integer prsImplNid) {
		this.prsImplNid = prsImplNid;
	}

	public void setPrsPaprDesc(String prsPaprDesc) {
		this.prsPaprDesc = prsPaprDesc;
	}

	public void setPrsPaprNid(Long prsPaprNid) {
		this.prsPaprNid = prsPaprNid;
	}

	public void setPrsPaprNm(String prsPaprNm) {
		this.prsPaprNm = prsPaprNm;
	}

	/**
	 * Stores the caller's array reference as is, so later changes the caller makes to that array
	 * are visible through the getter.
	 */
	public void setPrsTryAnsws(PrsTryAnswMvo[] prsTryAnsws) {
		this.prsTryAnsws = prsTryAnsws;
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
