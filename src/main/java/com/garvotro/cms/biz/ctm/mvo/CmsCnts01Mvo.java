/*
 * Wide flat record for one content row: ids, codes with their display names, flags, counts,
 * date-times, and tenant, user, permission and channel values. Every field is a boxed Integer or a
 * String, so all start null, and each setter keeps whatever it receives, including null and empty
 * text. Date-times are Strings and are never parsed, and the Yn flags are unchecked Strings. Code
 * and name pairs (status, type, security grade, language) are set separately, and nothing here
 * keeps them in sync.
 */
package com.garvotro.cms.biz.ctm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class CmsCnts01Mvo extends CommMvo implements Serializable {

	/**
	 * Fixed serial id; altering it breaks deserialization of stored instances.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 권한 배열
	 * 
	 */
	private String authArr;

	/**
	 * 테넌트 ID
	 * 
	 */
	private String tenantId;

	/**
	 * 채널 배열
	 * 
	 */
	private String chArr;

	/**
	 * 채널 NID
	 * 
	 */
	private Integer chNid;

	/**
	 * 채널명
	 * 
	 */
	private String chNm;

	/**
	 * 카운트(row count)
	 * 
	 */
	private Integer cnt;

	/**
	 * 콘텐츠 생성일
	 * 
	 */
	private String cntsCrtDt;

	/**
	 * 마스터언어코드
	 * 
	 */
	private String cntsMstrLangCd;

	/**
	 * 콘텐츠 NID
	 * 
	 */
	private Integer cntsNid;

	/**
	 * 콘텐츠 재생 시간
	 * 
	 */
	private String cntsPlayTime;
	/**
	 * 콘텐츠 요약
	 * 
	 */
	private String cntsSmry;

	/**
	 * 콘텐츠 상태 코드
	 * 
	 */
	private String cntsStsCd;
	/**
	 * 콘텐츠 상태명
	 * 
	 */
	private String cntsStsNm;

	/**
	 * 콘텐츠 제목
	 * 
	 */
	private String cntsTitle;

	/**
	 * 콘텐츠 유형 코드
	 * 
	 */
	private String cntsTypCd;

	/**
	 * 콘텐츠 유형명
	 * 
	 */
	private String cntsTypNm;

	/**
	 * 자막 여부
	 * 
	 */
	private String cptnYn;

	/**
	 * 카테고리명
	 * 
	 */
	private String ctgrNm;

	/**
	 * 시스템관리자여부
	 * 
	 */
	private String isSysMgr;

	/**
	 * 언어 코드
	 * 
	 */
	private String langCd;

	/**
	 * 언어 인덱스
	 * 
	 */
	private String langIdx;

	/**
	 * 언어명
	 * 
	 */
	private String langNm;

	/**
	 * 메인언어 여부
	 * 
	 */
	private String mainLang;

	/**
	 * 마일리지 포인트
	 * 
	 */
	private Integer milePt;

	/**
	 * 조직 NID
	 * 
	 */
	private Integer orgNid;

	/**
	 * 조직명
	 * 
	 */
	private String orgNm;

	/**
	 * 원본 여부
	 * 
	 */
	private String origYn;

	/**
	 * 등록 일시
	 * 
	 */
	private String regDtm;

	/**
	 * 등록 사용자 NID
	 * 
	 */
	private String regUserNid;

	/**
	 * 개정판 여부
	 * 
	 */
	private String revisionYN;

	/**
	 * 릴리즈 종료 일시
	 * 
	 */
	private String rlsEndDtm;

	/**
	 * 릴리즈 시작 일시
	 * 
	 */
	private String rlsStrDtm;

	/**
	 * 스크립트 여부
	 * 
	 */
	private String scrptYn;

	/**
	 * 보안등급명
	 * 
	 */
	private String secrtGrdNm;

	/**
	 * 보안등급 코드값
	 * 
	 */
	private String secrtGrdVal;

	/**
	 * 공유 여부
	 * 
	 */
	private String sharedyn;

	/**
	 * 성공
	 * 
	 */
	private String success;

	/**
	 * 태그 내용
	 * 
	 */
	private String tagCont;

	/**
	 * 수정 일시
	 * 
	 */
	private String updDtm;

	/**
	 * 수정 사용자 NID
	 * 
	 */
	private String updUserNid;

	/**
	 * 사용자 레벨
	 * 
	 */
	private Integer userLevel;

	/**
	 * 사용자 NID
	 * 
	 */
	private Integer userNid;

	/**
	 * 사용자명
	 * 
	 */
	private String userNm;

	/**
	 * 버전 시퀀스
	 * 
	 */
	private Integer verSeq;

	

	/**
	 * Permission values come back as the single String that was set; this class never splits it
	 * into an array.
	 */
	public String getAuthArr() {
		return authArr;
	}

	/**
	 * Channel values are also held as one String, like authArr.
	 */
	public String getChArr() {
		return chArr;
	}

	public Integer getChNid() {
		return chNid;
	}

	public String getChNm() {
		return chNm;
	}

	/**
	 * cnt may be null; unboxing it into an int without a null check throws NullPointerException.
	 */
	public Integer getCnt() {
		return cnt;
	}

	/**
	 * The creation date is returned as text exactly as set; no format is enforced, so sorting or
	 * comparing it works only if every writer uses one format.
	 */
	public String getCntsCrtDt() {
		return cntsCrtDt;
	}

	public String getCntsMstrLangCd() {
		return cntsMstrLangCd;
	}

	public Integer getCntsNid() {
		return cntsNid;
	}

	public String getCntsPlayTime() {
		return cntsPlayTime;
	}

	
	public String getCntsSmry() {
		return cntsSmry;
	}

	/**
	 * The status code and status name have separate setters; changing the code leaves the name
	 * untouched.
	 */
	public String getCntsStsCd() {
		return cntsStsCd;
	}

	public String getCntsStsNm() {
		return cntsStsNm;
	}

	public String getCntsTitle() {
		return cntsTitle;
	}

	/**
	 * The type code and type name are likewise set independently.
	 */
	public String getCntsTypCd() {
		return cntsTypCd;
	}

	public String getCntsTypNm() {
		return cntsTypNm;
	}

	public String getCptnYn() {
		return cptnYn;
	}

	public String getCtgrNm() {
		return ctgrNm;
	}

	/**
	 * isSysMgr is a String, not a boolean, so test it by string comparison and allow for null.
	 */
	public String getIsSysMgr() {
		return isSysMgr;
	}

	public String getLangCd() {
		return langCd;
	}

	/**
	 * langIdx is a String; parse it before any numeric use, and expect NumberFormatException if
	 * its text is not numeric.
	 */
	public String getLangIdx() {
		return langIdx;
	}

	public String getLangNm() {
		return langNm;
	}

	public String getMainLang() {
		return mainLang;
	}

	/**
	 * The points value is a nullable Integer, so handle null before adding.
	 */
	public Integer getMilePt() {
		return milePt;
	}

	public Integer getOrgNid() {
		return orgNid;
	}

	public String getOrgNm() {
		return orgNm;
	}

	public String getOrigYn() {
		return origYn;
	}

	public String getRegDtm() {
		return regDtm;
	}

	/**
	 * regUserNid and updUserNid are Strings while userNid is an Integer, so comparing them needs a
	 * conversion.
	 */
	public String getRegUserNid() {
		return regUserNid;
	}

	/**
	 * The getter keeps the capital YN of the field, so tools that map by bean property name see
	 * revisionYN, not revisionYn.
	 */
	public String getRevisionYN() {
		return revisionYN;
	}

	/**
	 * regDtm, updDtm, rlsStrDtm and rlsEndDtm are all Strings; nothing here checks that the start
	 * comes before the end.
	 */
	public String getRlsEndDtm() {
		return rlsEndDtm;
	}

	public String getRlsStrDtm() {
		return rlsStrDtm;
	}

	public String getScrptYn() {
		return scrptYn;
	}

	public String getSecrtGrdNm() {
		return secrtGrdNm;
	}

	/**
	 * The security grade code and name are held separately and are not kept in sync.
	 */
	public String getSecrtGrdVal() {
		return secrtGrdVal;
	}

	/**
	 * This property is named sharedyn in lowercase, unlike the Yn casing of the other flags.
	 */
	public String getSharedyn() {
		return sharedyn;
	}

	/**
	 * success is a String, not a boolean.
	 */
	public String getSuccess() {
		return success;
	}

	public String getTagCont() {
		return tagCont;
	}

	/**
	 * The tenant id is a String, unlike the Integer ids.
	 */
	public String getTenantId() {
		return tenantId;
	}

	public String getUpdDtm() {
		return updDtm;
	}

	public String getUpdUserNid() {
		return updUserNid;
	}

	public Integer getUserLevel() {
		return userLevel;
	}

	public Integer getUserNid() {
		return userNid;
	}

	public String getUserNm() {
		return userNm;
	}

	/**
	 * verSeq is nullable, so null and 0 are distinct values.
	 */
	public Integer getVerSeq() {
		return verSeq;
	}

	/**
	 * The setters below assign the reference as given, with no copy, trim or validation.
	 */
	public void setAuthArr(String authArr) {
		this.authArr = authArr;
	}

	public void setChArr(String chArr) {
		this.chArr = chArr;
	}

	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}

	public void setChNm(String chNm) {
		this.chNm = chNm;
	}

	public void setCnt(Integer cnt) {
		this.cnt = cnt;
	}

	public void setCntsCrtDt(String cntsCrtDt) {
		this.cntsCrtDt = cntsCrtDt;
	}

	public void setCntsMstrLangCd(String cntsMstrLangCd) {
		this.cntsMstrLangCd = cntsMstrLangCd;
	}

	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}

	public void setCntsPlayTime(String cntsPlayTime) {
		this.cntsPlayTime = cntsPlayTime;
	}

	

	public void setCntsSmry(String cntsSmry) {
		this.cntsSmry = cntsSmry;
	}

	public void setCntsStsCd(String cntsStsCd) {
		this.cntsStsCd = cntsStsCd;
	}

	public void setCntsStsNm(String cntsStsNm) {
		this.cntsStsNm = cntsStsNm;
	}

	public void setCntsTitle(String cntsTitle) {
		this.cntsTitle = cntsTitle;
	}

	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}

	public void setCntsTypNm(String cntsTypNm) {
		this.cntsTypNm = cntsTypNm;
	}

	public void setCptnYn(String cptnYn) {
		this.cptnYn = cptnYn;
	}

	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}

	public void setIsSysMgr(String isSysMgr) {
		this.isSysMgr = isSysMgr;
	}

	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}

	public void setLangIdx(String langIdx) {
		this.langIdx = langIdx;
	}

	public void setLangNm(String langNm) {
		this.langNm = langNm;
	}

	public void setMainLang(String mainLang) {
		this.mainLang = mainLang;
	}

	public void setMilePt(Integer milePt) {
		this.milePt = milePt;
	}

	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}

	public void setOrgNm(String orgNm) {
		this.orgNm = orgNm;
	}

	public void setOrigYn(String origYn) {
		this.origYn = origYn;
	}

	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}

	public void setRegUserNid(String regUserNid) {
		this.regUserNid = regUserNid;
	}

	public void setRevisionYN(String revisionYN) {
		this.revisionYN = revisionYN;
	}

	public void setRlsEndDtm(String rlsEndDtm) {
		this.rlsEndDtm = rlsEndDtm;
	}

	public void setRlsStrDtm(String rlsStrDtm) {
		this.rlsStrDtm = rlsStrDtm;
	}

	public void setScrptYn(String scrptYn) {
		this.scrptYn = scrptYn;
	}

	public void setSecrtGrdNm(String secrtGrdNm) {
		this.secrtGrdNm = secrtGrdNm;
	}

	public void setSecrtGrdVal(String secrtGrdVal) {
		this.secrtGrdVal = secrtGrdVal;
	}

	public void setSharedyn(String sharedyn) {
		this.sharedyn = sharedyn;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setTagCont(String tagCont) {
		this.tagCont = tagCont;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}

	public void setUpdUserNid(String updUserNid) {
		this.updUserNid = updUserNid;
	}

	public void setUserLevel(Integer userLevel) {
		this.userLevel = userLevel;
	}

	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public void setVerSeq(Integer verSeq) {
		this.verSeq = verSeq;
	}



}
