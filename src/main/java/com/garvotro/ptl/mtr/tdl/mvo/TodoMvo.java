/*
 * Carries one to-do item's display data as a mutable bean with the same fields and types as
 * RcmdMvo, except for its rating and view count. Each accessor reads or writes one field with no
 * checks, and the two schedule times stay strings.
 */
package com.garvotro.ptl.mtr.tdl.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class TodoMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	/**
	 * 개설과정명
	 */
	private String crsNm;
	/**
	 * 일정시작일시
	 */
	private String schdStrDtm;
	/**
	 * 일정종료일시
	 */
	private String schdEndDtm;
	/**
	 * 진행률
	 */
	private Integer prgsRt;
	/**
	 * 콘텐츠 ID
	 */
	private Integer cntsNid;
	/**
	 * 콘텐츠 유형코드
	 */
	private String cntsTypCd;
	/**
	 * 컨텐츠명
	 */
	private String cntsNm;
	/**
	 * 카테고리명
	 */
	private String ctgrNm;
	/**
	 * 강의실아이디
	 */
	private String actvtImplNm;
	/**
	 * 커버이미지URL
	 */
	private String coverImgUrl;
	/**
	 *  등급코드
	 */
	private String secrtGrdVal;

	public String getCrsNm() {
		return crsNm;
	}

	/**
	 * Start and end times are returned exactly as stored with no format enforced, so callers that
	 * compare them must parse them first.
	 */
	public String getSchdStrDtm() {
		return schdStrDtm;
	}

	public String getSchdEndDtm() {
		return schdEndDtm;
	}

	/**
	 * Boxed progress value that is null when unset, which a caller must tell apart from 0 before
	 * unboxing.
	 */
	public Integer getPrgsRt() {
		return prgsRt;
	}

	/**
	 * The content id is boxed as well and reads null when no content has been set.
	 */
	public Integer getCntsNid() {
		return cntsNid;
	}

	public String getCntsTypCd() {
		return cntsTypCd;
	}

	public String getCntsNm() {
		return cntsNm;
	}

	public String getCtgrNm() {
		return ctgrNm;
	}

	public String getActvtImplNm() {
		return actvtImplNm;
	}

	public String getCoverImgUrl() {
		return coverImgUrl;
	}

	public String getSecrtGrdVal() {
		return secrtGrdVal;
	}

	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}

	public void setSchdStrDtm(String schdStrDtm) {
		this.schdStrDtm = schdStrDtm;
	}

	public void setSchdEndDtm(String schdEndDtm) {
		this.schdEndDtm = schdEndDtm;
	}

	public void setPrgsRt(Integer prgsRt) {
		this.prgsRt = prgsRt;
	}

	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}

	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}

	public void setCntsNm(String cntsNm) {
		this.cntsNm = cntsNm;
	}

	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}

	public void setActvtImplNm(String actvtImplNm) {
		this.actvtImplNm = actvtImplNm;
	}

	public void setCoverImgUrl(String coverImgUrl) {
		this.coverImgUrl = coverImgUrl;
	}

	public void setSecrtGrdVal(String secrtGrdVal) {
		this.secrtGrdVal = secrtGrdVal;
	}
}
