/*
 * Carries one content item's display data as a mutable bean: course and category names, content id
 * and type, cover image, schedule start and end, grade code, progress, rating and view count.
 * Every accessor reads or writes a single field with no checks or conversion. Schedule times are
 * kept as strings, and the numeric fields use wrapper types so each can be null when unset.
 */
package com.garvotro.ptl.mtr.rcm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class RcmdMvo extends CommMvo {
	private static final long serialVersionUID = 1L;

	/**
	 * 강의실아이디
	 */
	private String actvtImplNm;

	/**
	 * 콘텐츠ID
	 */
	private Integer cntsNid;

	/**
	 * 콘텐츠명
	 */
	private String cntsNm;

	/**
	 *  콘텐츠 유형코드
	 */
	private String cntsTypCd;

	/**
	 *  커버이미지URL
	 */
	private String coverImgUrl;

	/**
	 * 개설과정명
	 */
	private String crsNm;

	/**
	 * 카테고리명
	 */
	private String ctgrNm;

	/**
	 * 일정종료일시
	 */
	private String schdEndDtm;

	/**
	 * 일정시작일시
	 */
	private String schdStrDtm;

	/**
	 * 등급코드
	 */
	private String secrtGrdVal;

	/**
	 *  진행율
	 */
	private Integer prgsRt;

	/**
	 * 평점
	 */
	private Float evalPt;

	/**
	 * 조회수
	 */
	private Integer viewCnt;

	public String getActvtImplNm() {
		return actvtImplNm;
	}

	public Integer getCntsNid() {
		return cntsNid;
	}

	public String getCntsNm() {
		return cntsNm;
	}

	public String getCntsTypCd() {
		return cntsTypCd;
	}

	public String getCoverImgUrl() {
		return coverImgUrl;
	}

	public String getCrsNm() {
		return crsNm;
	}

	public String getCtgrNm() {
		return ctgrNm;
	}

	/**
	 * Returns the boxed rating, which is null until set, so assigning it to a primitive float
	 * without a check throws NullPointerException.
	 */
	public Float getEvalPt() {
		return evalPt;
	}

	/**
	 * Progress uses the same boxed form, so a null here must be told apart from a progress of 0.
	 */
	public Integer getPrgsRt() {
		return prgsRt;
	}

	/**
	 * Schedule end and start are returned as the stored strings; nothing here parses them or
	 * checks that the end follows the start.
	 */
	public String getSchdEndDtm() {
		return schdEndDtm;
	}

	public String getSchdStrDtm() {
		return schdStrDtm;
	}

	public String getSecrtGrdVal() {
		return secrtGrdVal;
	}

	public Integer getViewCnt() {
		return viewCnt;
	}

	public void setActvtImplNm(String actvtImplNm) {
		this.actvtImplNm = actvtImplNm;
	}

	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}

	public void setCntsNm(String cntsNm) {
		this.cntsNm = cntsNm;
	}

	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}

	public void setCoverImgUrl(String coverImgUrl) {
		this.coverImgUrl = coverImgUrl;
	}

	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}

	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}

	public void setEvalPt(Float evalPt) {
		this.evalPt = evalPt;
	}

	public void setPrgsRt(Integer prgsRt) {
		this.prgsRt = prgsRt;
	}

	public void setSchdEndDtm(String schdEndDtm) {
		this.schdEndDtm = schdEndDtm;
	}

	public void setSchdStrDtm(String schdStrDtm) {
		this.schdStrDtm = schdStrDtm;
	}

	public void setSecrtGrdVal(String secrtGrdVal) {
		this.secrtGrdVal = secrtGrdVal;
	}

	public void setViewCnt(Integer viewCnt) {
		this.viewCnt = viewCnt;
	}
}
