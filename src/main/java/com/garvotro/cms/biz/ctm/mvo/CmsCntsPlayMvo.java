/*
 * Carries what is needed to play one content item: identifiers, version, release window and view
 * code, media server and streaming URLs, size, a token, descriptive text and a mileage value. It
 * extends CommMvo directly, while the other content beans here extend CmsCntsCommMvo, so it gets
 * only what CommMvo supplies. All fields are Strings or boxed numbers that read null until set.
 * The accessors only store and return values, so this class neither builds URLs nor checks the
 * release window.
 */
package com.garvotro.cms.biz.ctm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/********************************************
 * 개요 : 콘텐츠 재생 model
 * 상세내용 : 콘텐츠 재생 정보의 각종 항목을 정의함
 ********************************************/

public class CmsCntsPlayMvo extends CommMvo implements Serializable{
	/**
	 * Fixed at 1L, so Java serialization accepts streams written by earlier compatible field
	 * layouts; change it only if such streams must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	    
	private Integer cntsNid; // 콘텐츠 Nid
	private Integer chNid; // 채널 Nid
	private String cntsTypCd; // 콘텐츠 유형 코드
	private String tenantId; // 서버용 : 시도교육청코드
	private String secrtGrdVal; // 서버용 : 보안등급
	/**
	 * The base URL and the full media server URL are stored independently, and nothing here
	 * derives one from the other, so a caller that updates one must set the other as well.
	 */
	private String mediaServerUrl; // 미디어 서버 URL
	private String mediaServerFullUrl; // 미디어 서버 전체 URL
	private Integer verSeq; // 콘텐츠버전시퀀스
	private String viewSeCd; // 콘텐츠공개구분코드
	/**
	 * Stored as unparsed Strings; servicePeriorYn is a separate field and is not computed from
	 * them here.
	 */
	private String rlsStrDtm; // 콘텐츠공개시작일시
	private String rlsEndDtm; // 콘텐츠공개종료일시
	private String servicePeriorYn; // 서비스기간여부
	private String strmMediaId; // 스트리밍 미디어 ID
	private String cntsStrmUrl; // 콘텐츠스트리밍URL
	/**
	 * Height and width are Strings, so any numeric use needs parsing by the caller, and a null or
	 * non-numeric value is not rejected here.
	 */
	private String cntsHght; // 콘텐츠높이
	private String cntsWdth; // 콘텐츠넓이
	/**
	 * Held as a plain String and included in the serialized form like every other field, since it
	 * is not marked transient.
	 */
	private String utoken; // 콘텐츠 다운로드 토큰 값
	private Integer inetSvcNid; // 인터넷서비스Nid
	private String regDtm; // 등록일시
	private String updDtm; // 정보수정일시
	
	private String cntsTitle;
	private String cntsSmry;
	private String cntsFilePathNm;
	/**
	 * Play time is a String, and this class imposes no format on it.
	 */
	private String cntsPlayTime;
	
	/**
	 * This is a separate URL from cntsStrmUrl; the two are set independently, and nothing here
	 * keeps them in step.
	 */
	private String limeMediaUrlForHls; // HLS 재생용 미디어 URL
	private Integer milePt; // 마일리지
	
	public Integer getMilePt() {
		return milePt;
	}
	public void setMilePt(Integer milePt) {
		this.milePt = milePt;
	}
	public String getLimeMediaUrlForHls() {
		return limeMediaUrlForHls;
	}
	public void setLimeMediaUrlForHls(String limeMediaUrlForHls) {
		this.limeMediaUrlForHls = limeMediaUrlForHls;
	}
	public String getMediaServerFullUrl() {
		return mediaServerFullUrl;
	}
	public void setMediaServerFullUrl(String mediaServerFullUrl) {
		this.mediaServerFullUrl = mediaServerFullUrl;
	}
	public String getViewSeCd() {
		return viewSeCd;
	}
	public void setViewSeCd(String viewSeCd) {
		this.viewSeCd = viewSeCd;
	}
	public String getCntsFilePathNm() {
		return cntsFilePathNm;
	}
	public void setCntsFilePathNm(String cntsFilePathNm) {
		this.cntsFilePathNm = cntsFilePathNm;
	}
	public String getCntsSmry() {
		return cntsSmry;
	}
	public void setCntsSmry(String cntsSmry) {
		this.cntsSmry = cntsSmry;
	}
	public String getCntsTitle() {
		return cntsTitle;
	}
	public void setCntsTitle(String cntsTitle) {
		this.cntsTitle = cntsTitle;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public Integer getChNid() {
		return chNid;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	public String getCntsTypCd() {
		return cntsTypCd;
	}
	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}
	public String getTenantId() {
		return tenantId;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public String getSecrtGrdVal() {
		return secrtGrdVal;
	}
	public void setSecrtGrdVal(String secrtGrdVal) {
		this.secrtGrdVal = secrtGrdVal;
	}
	public String getMediaServerUrl() {
		return mediaServerUrl;
	}
	public void setMediaServerUrl(String mediaServerUrl) {
		this.mediaServerUrl = mediaServerUrl;
	}
	public Integer getVerSeq() {
		return verSeq;
	}
	public void setVerSeq(Integer verSeq) {
		this.verSeq = verSeq;
	}
	public String getRlsStrDtm() {
		return rlsStrDtm;
	}
	public void setRlsStrDtm(String rlsStrDtm) {
		this.rlsStrDtm = rlsStrDtm;
	}
	public String getRlsEndDtm() {
		return rlsEndDtm;
	}
	public void setRlsEndDtm(String rlsEndDtm) {
		this.rlsEndDtm = rlsEndDtm;
	}
	public String getServicePeriorYn() {
		return servicePeriorYn;
	}
	public void setServicePeriorYn(String servicePeriorYn) {
		this.servicePeriorYn = servicePeriorYn;
	}
	public String getStrmMediaId() {
		return strmMediaId;
	}
	public void setStrmMediaId(String strmMediaId) {
		this.strmMediaId = strmMediaId;
	}
	public String getCntsStrmUrl() {
		return cntsStrmUrl;
	}
	public void setCntsStrmUrl(String cntsStrmUrl) {
		this.cntsStrmUrl = cntsStrmUrl;
	}
	public String getCntsHght() {
		return cntsHght;
	}
	public void setCntsHght(String cntsHght) {
		this.cntsHght = cntsHght;
	}
	public String getCntsWdth() {
		return cntsWdth;
	}
	public void setCntsWdth(String cntsWdth) {
		this.cntsWdth = cntsWdth;
	}
	public String getUtoken() {
		return utoken;
	}
	public void setUtoken(String utoken) {
		this.utoken = utoken;
	}
	public Integer getInetSvcNid() {
		return inetSvcNid;
	}
	public void setInetSvcNid(Integer inetSvcNid) {
		this.inetSvcNid = inetSvcNid;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public String getCntsPlayTime() {
		return cntsPlayTime;
	}
	public void setCntsPlayTime(String cntsPlayTime) {
		this.cntsPlayTime = cntsPlayTime;
	}
	
}
