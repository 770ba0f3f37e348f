/*
 * Carries the data of one survey run as a mutable bean: each private field has a public getter
 * that returns it and a setter that replaces it, with no validation, derived values or cross-field
 * logic. Every field is an object type, so a fresh instance starts with all fields null and any of
 * them may stay null. The survey paper behind the run is described both by the surPaprNid,
 * surPaprNm and surPaprDesc fields and by the SurPaprMvo entries of sprtLangList.
 */
package com.garvotro.act.sur.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
 * 설문 수행 Vo
 */
public class SurImplMvo extends CommMvo{

	/**
	 * Version tag for Java serialization; if CommMvo makes this class serializable, changing the
	 * number makes forms serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 78550281712109054L;
	private Long actvtImplNid; // 활동수행ID
	/**
	 * Free-form string that is only stored and returned; no accepted values are checked anywhere
	 * in this class.
	 */
	private String mode;
	/**
	 * tgtpCnt, qstiCnt and tutorCnt are Integer rather than int, so an unset count (null) stays
	 * distinct from a real count of zero.
	 */
	private Integer tgtpCnt; // 대상그룹 수
	private String tgtpGrpNm; // 대상그룹 명
	private Long surPaprNid; // 설문지ID
	private String surPaprNm; // 설문지 명
	private String surPaprDesc; // 설문지 설명
	private String surImplNm; // 설문 수행명
	private String surImplDesc; // 설문 수행 설명
	/**
	 * Survey start and end date-times are kept as plain strings; no format is parsed or checked
	 * and nothing here compares the two, so any ordering check belongs to callers.
	 */
	private String surStrDtm; // 설문시작일시
	private String surEndDtm; // 설문종료일시
	/**
	 * The ...Yn flags are strings rather than booleans and no value set is enforced, so null,
	 * empty or any other text passes through exactly as given.
	 */
	private String esstYn; // 필수여부
	private String ptRfctYn; // 참여자 반영 여부
	private String shaeLvSeCd; // 공유레벨구분코드
	private String autoAfaeYn; // 자동종료여부
	/**
	 * dtmgNm and deptNm are separate fields with their own accessors; setting one leaves the other
	 * untouched.
	 */
	private String dtmgNm; // 부서명
	private String deptNm; // 부서명
	private String orgNm; // 기관명
	private Integer qstiCnt; // 설문 수
	private String surStsCd; // 조사상태코드
	private String surStsNm; // 조사상태명
	private String resOpenYn; // 중간결과오픈여부
	/**
	 * The result-open window is stored as unvalidated strings, independent of resOpenYn; setting
	 * the flag neither fills nor clears these two values.
	 */
	private String resOpenStrDtm; // 중간결과오픈시작일시
	private String resOpenEndDtm; // 중간결과오픈종료일시
	/**
	 * basicSprtLangCd, choiLangCd, repLangCd and sprtLangCdVal are independent strings; none of
	 * them is derived from another or from sprtLangList.
	 */
	private String basicSprtLangCd; // 기본지원언어코드
	private String choiLangCd; // 선택언어코드
	private String repLangCd; // 대표언어코드
	private String sprtLangCdVal; // 지원언어코드값
	private Integer tutorCnt; // 교수자 수
	private String tutorNm; // 교수자 명
	private String crsIfYn; // 과정연동여부
	private String crsNm; // 과정명
	/**
	 * Holds whatever list reference the setter received, and the getter returns that same
	 * instance, so changes made through either side show through the other; it is null, not empty,
	 * until set.
	 */
	private List<SurPaprMvo> sprtLangList; // 지원언어목록
	/**
	 * Set separately from popupMoblFileUuid and popupUseYn; nothing here keeps the file number,
	 * UUID and flag consistent with one another.
	 */
	private Integer popupMoblFileNid; // 팝업 파일 순번
	private String popupMoblFileUuid; // 팝업 이미지 파일UUID
	private String popupUseYn; // 팝업사용여부
	private String pushUseYn; // Push 발송 사용 여부
	private String sglScrPrintYn; // 한화면출력여부
	
	/**
	 * userNid is an Integer while actvtImplNid and surPaprNid are Long, so moving identifiers
	 * between them needs an explicit conversion.
	 */
	private Integer userNid; // 담당자 순번
	private String userNm; // 담당자 이름
	
	
	public Long getActvtImplNid() {
		return actvtImplNid;
	}
	public String getAutoAfaeYn() {
		return autoAfaeYn;
	}
	public String getBasicSprtLangCd() {
		return basicSprtLangCd;
	}
	public String getChoiLangCd() {
		return choiLangCd;
	}
	public String getCrsIfYn() {
		return crsIfYn;
	}

	public String getCrsNm() {
		return crsNm;
	}
	public String getDeptNm() {
		return deptNm;
	}
	public String getDtmgNm() {
		return dtmgNm;
	}

	public String getEsstYn() {
		return esstYn;
	}
	public String getMode() {
		return mode;
	}
	public String getOrgNm() {
		return orgNm;
	}
	public Integer getPopupMoblFileNid() {
		return popupMoblFileNid;
	}
	public String getPopupMoblFileUuid() {
		return popupMoblFileUuid;
	}
	public String getPopupUseYn() {
		return popupUseYn;
	}
	public String getPtRfctYn() {
		return ptRfctYn;
	}
	public String getPushUseYn() {
		return pushUseYn;
	}
	
	public Integer getQstiCnt() {
		return qstiCnt;
	}
	public String getRepLangCd() {
		return repLangCd;
	}
	public String getResOpenEndDtm() {
		return resOpenEndDtm;
	}
	public String getResOpenStrDtm() {
		return resOpenStrDtm;
	}
	
	public String getResOpenYn() {
		return resOpenYn;
	}
	public String getSglScrPrintYn() {
		return sglScrPrintYn;
	}
	public String getShaeLvSeCd() {
		return shaeLvSeCd;
	}
	public String getSprtLangCdVal() {
		return sprtLangCdVal;
	}
	public List<SurPaprMvo> getSprtLangList() {
		return sprtLangList;
	}
	public String getSurEndDtm() {
		return surEndDtm;
	}
	public String getSurImplDesc() {
		return surImplDesc;
	}
	public String getSurImplNm() {
		return surImplNm;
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
	public String getSurStrDtm() {
		return surStrDtm;
	}
	
	public String getSurStsCd() {
		return surStsCd;
	}
	public String getSurStsNm() {
		return surStsNm;
	}
	public Integer getTgtpCnt() {
		return tgtpCnt;
	}
	public String getTgtpGrpNm() {
		return tgtpGrpNm;
	}
	public Integer getTutorCnt() {
		return tutorCnt;
	}
	public String getTutorNm() {
		return tutorNm;
	}
	public Integer getUserNid() {
		return userNid;
	}
	public String getUserNm() {
		return userNm;
	}
	public void setActvtImplNid(Long actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}
	public void setAutoAfaeYn(String autoAfaeYn) {
		this.autoAfaeYn = autoAfaeYn;
	}
	public void setBasicSprtLangCd(String basicSprtLangCd) {
		this.basicSprtLangCd = basicSprtLangCd;
	}
	public void setChoiLangCd(String choiLangCd) {
		this.choiLangCd = choiLangCd;
	}
	public void setCrsIfYn(String crsIfYn) {
		this.crsIfYn = crsIfYn;
	}

	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}
	public void setDeptNm(String deptNm) {
		this.deptNm = deptNm;
	}
	public void setDtmgNm(String dtmgNm) {
		this.dtmgNm = dtmgNm;
	}

	public void setEsstYn(String esstYn) {
		this.esstYn = esstYn;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public void setOrgNm(String orgNm) {
		this.orgNm = orgNm;
	}
	public void setPopupMoblFileNid(Integer popupMoblFileNid) {
		this.popupMoblFileNid = popupMoblFileNid;
	}
	public void setPopupMoblFileUuid(String popupMoblFileUuid) {
		this.popupMoblFileUuid = popupMoblFileUuid;
	}
	public void setPopupUseYn(String popupUseYn) {
		this.popupUseYn = popupUseYn;
	}
	public void setPtRfctYn(String ptRfctYn) {
		this.ptRfctYn = ptRfctYn;
	}
	public void setPushUseYn(String pushUseYn) {
		this.pushUseYn = pushUseYn;
	}
	
	public void setQstiCnt(Integer qstiCnt) {
		this.qstiCnt = qstiCnt;
	}
	public void setRepLangCd(String repLangCd) {
		this.repLangCd = repLangCd;
	}
	public void setResOpenEndDtm(String resOpenEndDtm) {	
		this.resOpenEndDtm = resOpenEndDtm;
	}
	public void setResOpenStrDtm(String resOpenStrDtm) {
		this.resOpenStrDtm = resOpenStrDtm;
	}
	public void setResOpenYn(String resOpenYn) {
		this.resOpenYn = resOpenYn;	
	}
	public void setSglScrPrintYn(String sglScrPrintYn) {
		this.sglScrPrintYn = sglScrPrintYn;
	}
	public void setShaeLvSeCd(String shaeLvSeCd) {
		this.shaeLvSeCd = shaeLvSeCd;
	}
	public void setSprtLangCdVal(String sprtLangCdVal) {	
		this.sprtLangCdVal = sprtLangCdVal;
	}
	/**
	 * Stores the reference without copying it; passing null returns the list to its unset state.
	 */
	public void setSprtLangList(List<SurPaprMvo> sprtLangList) {
		this.sprtLangList = sprtLangList;
	}
	public void setSurEndDtm(String surEndDtm) {
		this.surEndDtm = surEndDtm;
	}
	public void setSurImplDesc(String surImplDesc) {
		this.surImplDesc = surImplDesc;
	}
	public void setSurImplNm(String surImplNm) {
		this.surImplNm = surImplNm;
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
	public void setSurStrDtm(String surStrDtm) {
		this.surStrDtm = surStrDtm;
	}
	
	public void setSurStsCd(String surStsCd) {
		this.surStsCd = surStsCd;
	}
	public void setSurStsNm(String surStsNm) {
		this.surStsNm = surStsNm;
	}
	public void setTgtpCnt(Integer tgtpCnt) {
		this.tgtpCnt = tgtpCnt;
	}
	public void setTgtpGrpNm(String tgtpGrpNm) {
		this.tgtpGrpNm = tgtpGrpNm;
	}
	public void setTutorCnt(Integer tutorCnt) {
		this.tutorCnt = tutorCnt;
	}
	public void setTutorNm(String tutorNm) {
		this.tutorNm = tutorNm;
	}
	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}
	
	
	
	
}
