/*
 * Carries one content item's listing data (channel, type, title, thumbnail references, release
 * window, average score, hit count) together with course and enrolment fields, a row number and a
 * mileage value, as a mutable bean. Every field is a boxed type or a String, so anything not set
 * reads as null. No getter or setter converts, validates or defaults a value. Date values and the
 * field ending in Yn are plain Strings, whose format depends on whoever fills them. The self-typed
 * list lets one instance also carry a page of content rows next to its own fields.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;
import java.util.List;

/********************************************
 * 개요 : 콘텐츠 model
 * 상세내용 : 콘텐츠 정보의 각종 항목을 정의함
 ********************************************/

public class CmsCntsMtrlMvo extends CmsCntsCommMvo implements Serializable{
	/**
	 * Fixed at 1L, so Java serialization treats instances written before and after compatible
	 * field changes as the same class; changing the value makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	    
	private Integer cntsNid; // 콘텐츠 Nid
	private Integer chNid; // 채널 Nid
	private String chNm; // 채널 명
	private String cntsTypCd; // 콘텐츠유형코드
	private String cntsTitle; // 콘텐츠 제목
	private String cntsCrsClCd; // 콘텐츠과정구분코드
	
	private String thumbImgId; // 콘텐츠 썸네일 이미지 id
	private String thumbImgUrl; // 썸네일 이미지 Url
	private String thumbImgUuid; // 콘텐츠 썸네일 이미지 UUID
		
	/**
	 * Kept as raw Strings, and nothing here compares them, so ordering or range checks between the
	 * start and end values are left to callers.
	 */
	private String rlsStrDt; // 콘텐츠 공개시작일
	private String rlsEndDt; // 콘텐츠 공개종료일
		
	/**
	 * Boxed Double, where null means no score was supplied, which is distinct from an average of
	 * 0.0.
	 */
	private Double avgMrkPt; // 점수평균
	private Integer cntsHitFgr; // 콘텐츠 조회수
	
	/**
	 * Holds the list reference as given, and the getter returns that same object, so changes made
	 * through either side are shared; it stays null until set.
	 */
	private List<CmsCntsMtrlMvo> cmsCntsMtrlList; // 콘텐츠 목록
	
	
    private Integer crsNid; // 과정_Nid 
    private String crsStsCd; // 과정_상태_코드
    /**
     * Course start and end are Strings like the release dates, with the same absence of format
     * checks.
     */
    private String crsStrDt; // 과정_시작_일시
    private String crsEndDt; // 과정_종료_일시
    private Integer crsEntCnt; // 과정_수강_인원수
    private String crsNm; // 과정명
    
    /**
     * No range is enforced here, and null means the value was not set.
     */
    private Integer entrnPrgsRt; // 입과_과정_진행률
    private String regDt; // 등록일시
    private String hrdYn; // HRD여부
    private String plyrSeCd; // 플레이어구분코드
    
    
    /**
     * Whoever builds the list sets this value; the class does not number rows itself.
     */
    private Integer rowNum; // 콘텐츠 순번
    
    private Integer milePt; // 마일리지
    
    public Integer getRowNum() {
		return rowNum;
	}
	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}
	public Integer getMilePt() {
		return milePt;
	}
	public void setMilePt(Integer milePt) {
		this.milePt = milePt;
	}
	public String getHrdYn() {
		return hrdYn;
	}
	public void setHrdYn(String hrdYn) {
		this.hrdYn = hrdYn;
	}
	public String getPlyrSeCd() {
		return plyrSeCd;
	}
	public void setPlyrSeCd(String plyrSeCd) {
		this.plyrSeCd = plyrSeCd;
	}
	public Integer getChNid() {
		return chNid;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	public String getChNm() {
		return chNm;
	}
	public void setChNm(String chNm) {
		this.chNm = chNm;
	}
	
	public String getRegDt() {
		return regDt;
	}
	public void setRegDt(String regDt) {
		this.regDt = regDt;
	}
	public Integer getEntrnPrgsRt() {
		return entrnPrgsRt;
	}
	public void setEntrnPrgsRt(Integer entrnPrgsRt) {
		this.entrnPrgsRt = entrnPrgsRt;
	}
	public Integer getCrsNid() {
		return crsNid;
	}
	public void setCrsNid(Integer crsNid) {
		this.crsNid = crsNid;
	}
	public String getCrsStsCd() {
		return crsStsCd;
	}
	public void setCrsStsCd(String crsStsCd) {
		this.crsStsCd = crsStsCd;
	}
	public String getCrsStrDt() {
		return crsStrDt;
	}
	public void setCrsStrDt(String crsStrDt) {
		this.crsStrDt = crsStrDt;
	}
	public String getCrsEndDt() {
		return crsEndDt;
	}
	public void setCrsEndDt(String crsEndDt) {
		this.crsEndDt = crsEndDt;
	}
	public Integer getCrsEntCnt() {
		return crsEntCnt;
	}
	public void setCrsEntCnt(Integer crsEntCnt) {
		this.crsEntCnt = crsEntCnt;
	}
	public String getCrsNm() {
		return crsNm;
	}
	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}	 
		
	
	


	public Integer getCntsNid() {
		return cntsNid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public String getCntsTypCd() {
		return cntsTypCd;
	}
	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}
	public String getCntsTitle() {
		return cntsTitle;
	}
	public void setCntsTitle(String cntsTitle) {
		this.cntsTitle = cntsTitle;
	}
	public String getCntsCrsClCd() {
		return cntsCrsClCd;
	}
	public void setCntsCrsClCd(String cntsCrsClCd) {
		this.cntsCrsClCd = cntsCrsClCd;
	}
	public String getThumbImgId() {
		return thumbImgId;
	}
	public void setThumbImgId(String thumbImgId) {
		this.thumbImgId = thumbImgId;
	}
	public String getThumbImgUrl() {
		return thumbImgUrl;
	}
	public void setThumbImgUrl(String thumbImgUrl) {
		this.thumbImgUrl = thumbImgUrl;
	}
	public String getThumbImgUuid() {
		return thumbImgUuid;
	}
	public void setThumbImgUuid(String thumbImgUuid) {
		this.thumbImgUuid = thumbImgUuid;
	}
	public String getRlsStrDt() {
		return rlsStrDt;
	}
	public void setRlsStrDt(String rlsStrDt) {
		this.rlsStrDt = rlsStrDt;
	}
	public String getRlsEndDt() {
		return rlsEndDt;
	}
	public void setRlsEndDt(String rlsEndDt) {
		this.rlsEndDt = rlsEndDt;
	}
	
	
	public Integer getCntsHitFgr() {
		return cntsHitFgr;
	}
	public void setCntsHitFgr(Integer cntsHitFgr) {
		this.cntsHitFgr = cntsHitFgr;
	}
	public List<CmsCntsMtrlMvo> getCmsCntsMtrlList() {
		return cmsCntsMtrlList;
	}
	public void setCmsCntsMtrlList(List<CmsCntsMtrlMvo> cmsCntsMtrlList) {
		this.cmsCntsMtrlList = cmsCntsMtrlList;
	}
	public Double getAvgMrkPt() {
		return avgMrkPt;
	}
	public void setAvgMrkPt(Double avgMrkPt) {
		this.avgMrkPt = avgMrkPt;
	}

	
	
}
