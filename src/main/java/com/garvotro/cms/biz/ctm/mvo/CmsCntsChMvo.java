/*
 * Content record at channel level, extending CmsCntsCommMvo: channel name, text and type code,
 * content title and type, counters and an average, user values, and a list of objects of this same
 * class. The counters are nullable Integers and the average is a nullable Double, and none is
 * derived from the others here. The nested list starts null and is filled only through
 * setCmsCntsChList.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;
import java.util.List;

public class CmsCntsChMvo extends CmsCntsCommMvo implements Serializable {

	/**
	 * Fixed serial id; changing it breaks reading already serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	private String chNm;
	/**
	 * 콘텐츠의 채널 내용
	 */
	private String chCont;

	/**
	 * 채널 유형 코드
	 */
	private String chTypCd;

	/**
	 * 콘텐츠 제목
	 */
	private String cntsTitle;

	/**
	 * 마스터 언어 코드
	 */
	private String cntsMstrLangCd;

	/**
	 * 콘텐츠 타입 코드
	 */
	private String cntsTypCd;

	/**
	 * 콘텐츠 타입 이름
	 */
	private String cntsTypNm;

	/**
	 * 콘텐츠 평균 점수
	 */
	private Double cntsAvgMrkPt;

	/**
	 * 콘텐츠 댓글 수
	 */
	private Integer cntsCmmtFgr;

	/**
	 * 콘텐츠 조회 수
	 */
	private Integer cntsHitFgr;

	/**
	 * 콘텐츠 평가 수
	 */
	private Integer cntsMrkCnt;

	/**
	 * 콘텐츠 추천 수
	 */
	private Integer cntsRcmdFgr;

	/**
	 * 시스템 매니저 여부
	 */
	private String isSysMgr;

	/**
	 * 사용자 레벨
	 */
	private Integer userLevel;

	/**
	 * 사용자 NID
	 */
	private Integer userNid;

	
	

	/**
	 * 콘텐츠의 채널 목록
	 */
	private List<CmsCntsChMvo> cmsCntsChList;



	public String getChCont() {
		return chCont;
	}

	public String getChNm() {
		return chNm;
	}

	public String getChTypCd() {
		return chTypCd;
	}

	

	/**
	 * Returns the stored list itself, or null if none was set; callers that iterate must check for
	 * null, and changes to the returned list change this object.
	 */
	public List<CmsCntsChMvo> getCmsCntsChList() {
		return cmsCntsChList;
	}

	/**
	 * The average is never recalculated from cntsMrkCnt here, so set both together.
	 */
	public Double getCntsAvgMrkPt() {
		return cntsAvgMrkPt;
	}

	/**
	 * The counts are boxed, so a missing value reads as null rather than 0.
	 */
	public Integer getCntsCmmtFgr() {
		return cntsCmmtFgr;
	}

	public Integer getCntsHitFgr() {
		return cntsHitFgr;
	}

	public Integer getCntsMrkCnt() {
		return cntsMrkCnt;
	}

	public String getCntsMstrLangCd() {
		return cntsMstrLangCd;
	}

	public Integer getCntsRcmdFgr() {
		return cntsRcmdFgr;
	}

	public String getCntsTitle() {
		return cntsTitle;
	}

	public String getCntsTypCd() {
		return cntsTypCd;
	}

	public String getCntsTypNm() {
		return cntsTypNm;
	}

	

	/**
	 * isSysMgr is a String flag, not a boolean.
	 */
	public String getIsSysMgr() {
		return isSysMgr;
	}

	public Integer getUserLevel() {
		return userLevel;
	}

	public Integer getUserNid() {
		return userNid;
	}

	public void setChCont(String chCont) {
		this.chCont = chCont;
	}

	public void setChNm(String chNm) {
		this.chNm = chNm;
	}

	public void setChTypCd(String chTypCd) {
		this.chTypCd = chTypCd;
	}


	/**
	 * Stores the given list by reference, without copying; passing null clears it.
	 */
	public void setCmsCntsChList(List<CmsCntsChMvo> cmsCntsChList) {
		this.cmsCntsChList = cmsCntsChList;
	}

	public void setCntsAvgMrkPt(Double cntsAvgMrkPt) {
		this.cntsAvgMrkPt = cntsAvgMrkPt;
	}

	public void setCntsCmmtFgr(Integer cntsCmmtFgr) {
		this.cntsCmmtFgr = cntsCmmtFgr;
	}

	public void setCntsHitFgr(Integer cntsHitFgr) {
		this.cntsHitFgr = cntsHitFgr;
	}

	public void setCntsMrkCnt(Integer cntsMrkCnt) {
		this.cntsMrkCnt = cntsMrkCnt;
	}

	public void setCntsMstrLangCd(String cntsMstrLangCd) {
		this.cntsMstrLangCd = cntsMstrLangCd;
	}

	public void setCntsRcmdFgr(Integer cntsRcmdFgr) {
		this.cntsRcmdFgr = cntsRcmdFgr;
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

	

	public void setIsSysMgr(String isSysMgr) {
		this.isSysMgr = isSysMgr;
	}

	public void setUserLevel(Integer userLevel) {
		this.userLevel = userLevel;
	}

	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}

	

}
