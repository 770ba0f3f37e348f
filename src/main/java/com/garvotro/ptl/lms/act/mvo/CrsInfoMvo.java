/*
 * Carries one course's settings, status codes, completion rules and enrolment figures as a flat
 * mutable bean. Every field is a private String or Integer that is reached only through its own
 * getter and setter pair. Setters store the argument as given, and getters return it unchanged.
 * CrsResMvo nests one instance as its crsInfo.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Every field starts as null. Code fields and their matching name fields, such as crsDtmStsCd with
 * crsDtmStsNm and complStdCd with complStdNm, are set on their own, and nothing here keeps them in
 * step.
 */
public class CrsInfoMvo extends CommMvo implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 과정명
	 */
	private String crsNm;

	/**
	 * 썸네일이미지URL
	 */
	private String thumbImgUrl;

	/**
	 * 썸네일이미지UUID명
	 */
	private String thumbImgUuid;

	/**
	 * 게시여부
	 */
	private String brdConfYn;

	/**
	 * 과정일시상태코드
	 */
	private String crsDtmStsCd;

	/**
	 * 과정일시상태명
	 */
	private String crsDtmStsNm;

	/**
	 * 수료기준명
	 */
	private String complStdNm;

	/**
	 * 수료기준코드
	 */
	private String complStdCd;

	/**
	 * 수료기준점수
	 */
	private Integer complStdPt;

	/**
	 * 진행중인과정유무
	 */
	private String dtmgNm;

	/**
	 * 게시글총개수
	 */
	private Integer pstsTotalCnt;

	/**
	 * 수강신청버튼유무
	 */
	private String enrBtnYn;

	/**
	 * 과정목록사이트삽입파일고유번호
	 */
	private Integer cvrFileNid;

	/**
	 * 과정소식개수
	 */
	private Integer crsNotiCnt;

	/**
	 * 마일리지점수
	 */
	private Integer milePt;

	/**
	 * 수료구분코드
	 */
	private String complTypCd;

	/**
	 * 과정시작일시
	 */
	private String crsStrDtm;

	/**
	 * 과정종료일시
	 */
	private String crsEndDtm;

	/**
	 * 과정홈상태코드
	 */
	private String crsHomeStsCd;

	/**
	 * 과정상세설명
	 */
	private String crsDtlDesc;

	/**
	 * 토론글고유번호
	 */
	private Integer cmtNid;

	/**
	 * 학습일정여부
	 */
	private String stuSchdYn;

	/**
	 * 사용자권한코드
	 */
	private String userAuthCd;

	/**
	 * 입교여부
	 */
	private String lmsEntrnYn;

	/**
	 * 과정입교자수
	 */
	private Integer entCnt;
	
	/**
	 * 과정입교자상태코드
	 */
	private String entStsCd;
	
	/**
	 * 과정입교진도율
	 */
	private String entrnPrgsRt;
	
	/**
	 * 과정입교총점수
	 */
	private Integer entrnTotPt;
	

	public String getCrsNm() {
		return crsNm;
	}

	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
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

	/**
	 * brdConfYn is a String, not a boolean, like the other Yn flags here (enrBtnYn, stuSchdYn,
	 * lmsEntrnYn). Any text, including null, passes through unchecked, so test it with equals
	 * rather than ==.
	 */
	public String getBrdConfYn() {
		return brdConfYn;
	}

	public void setBrdConfYn(String brdConfYn) {
		this.brdConfYn = brdConfYn;
	}

	public String getCrsDtmStsCd() {
		return crsDtmStsCd;
	}

	public void setCrsDtmStsCd(String crsDtmStsCd) {
		this.crsDtmStsCd = crsDtmStsCd;
	}

	public String getCrsDtmStsNm() {
		return crsDtmStsNm;
	}

	public void setCrsDtmStsNm(String crsDtmStsNm) {
		this.crsDtmStsNm = crsDtmStsNm;
	}

	public String getComplStdNm() {
		return complStdNm;
	}

	public void setComplStdNm(String complStdNm) {
		this.complStdNm = complStdNm;
	}

	public String getComplStdCd() {
		return complStdCd;
	}

	public void setComplStdCd(String complStdCd) {
		this.complStdCd = complStdCd;
	}

	/**
	 * complStdPt is a boxed Integer. A comparison such as entrnTotPt >= complStdPt unboxes both
	 * values and throws NullPointerException if either was never set.
	 */
	public Integer getComplStdPt() {
		return complStdPt;
	}

	public void setComplStdPt(Integer complStdPt) {
		this.complStdPt = complStdPt;
	}

	public String getDtmgNm() {
		return dtmgNm;
	}

	public void setDtmgNm(String dtmgNm) {
		this.dtmgNm = dtmgNm;
	}

	/**
	 * pstsTotalCnt, like crsNotiCnt, entCnt and milePt, is a boxed Integer with no range check, so
	 * negative values and null are accepted as given.
	 */
	public Integer getPstsTotalCnt() {
		return pstsTotalCnt;
	}

	public void setPstsTotalCnt(Integer pstsTotalCnt) {
		this.pstsTotalCnt = pstsTotalCnt;
	}

	public String getEnrBtnYn() {
		return enrBtnYn;
	}

	public void setEnrBtnYn(String enrBtnYn) {
		this.enrBtnYn = enrBtnYn;
	}

	public Integer getCvrFileNid() {
		return cvrFileNid;
	}

	public void setCvrFileNid(Integer cvrFileNid) {
		this.cvrFileNid = cvrFileNid;
	}

	public Integer getCrsNotiCnt() {
		return crsNotiCnt;
	}

	public void setCrsNotiCnt(Integer crsNotiCnt) {
		this.crsNotiCnt = crsNotiCnt;
	}

	public Integer getMilePt() {
		return milePt;
	}

	public void setMilePt(Integer milePt) {
		this.milePt = milePt;
	}

	public String getComplTypCd() {
		return complTypCd;
	}

	public void setComplTypCd(String complTypCd) {
		this.complTypCd = complTypCd;
	}

	/**
	 * The start and end date-times are separate Strings, with no check that the start comes before
	 * the end. Comparing them as text gives the chronological order only when both use the same
	 * fixed-width layout.
	 */
	public String getCrsStrDtm() {
		return crsStrDtm;
	}

	public void setCrsStrDtm(String crsStrDtm) {
		this.crsStrDtm = crsStrDtm;
	}

	public String getCrsEndDtm() {
		return crsEndDtm;
	}

	public void setCrsEndDtm(String crsEndDtm) {
		this.crsEndDtm = crsEndDtm;
	}

	public String getCrsHomeStsCd() {
		return crsHomeStsCd;
	}

	public void setCrsHomeStsCd(String crsHomeStsCd) {
		this.crsHomeStsCd = crsHomeStsCd;
	}

	/**
	 * The detail description is stored exactly as given, with no length limit, trimming or
	 * escaping here.
	 */
	public String getCrsDtlDesc() {
		return crsDtlDesc;
	}

	public void setCrsDtlDesc(String crsDtlDesc) {
		this.crsDtlDesc = crsDtlDesc;
	}

	/**
	 * The bean property is named cmtNid, derived from getCmtNid, not cmmtNid as in CmmtListMvo.
	 * Name-based binding must use this exact spelling.
	 */
	public Integer getCmtNid() {
		return cmtNid;
	}

	public void setCmtNid(Integer cmtNid) {
		this.cmtNid = cmtNid;
	}

	public String getStuSchdYn() {
		return stuSchdYn;
	}

	public void setStuSchdYn(String stuSchdYn) {
		this.stuSchdYn = stuSchdYn;
	}

	public String getUserAuthCd() {
		return userAuthCd;
	}

	public void setUserAuthCd(String userAuthCd) {
		this.userAuthCd = userAuthCd;
	}

	public String getLmsEntrnYn() {
		return lmsEntrnYn;
	}

	public void setLmsEntrnYn(String lmsEntrnYn) {
		this.lmsEntrnYn = lmsEntrnYn;
	}

	public Integer getEntCnt() {
		return entCnt;
	}

	public void setEntCnt(Integer entCnt) {
		this.entCnt = entCnt;
	}

	public String getEntStsCd() {
		return entStsCd;
	}

	public void setEntStsCd(String entStsCd) {
		this.entStsCd = entStsCd;
	}

	/**
	 * entrnPrgsRt is a String while entrnTotPt is an Integer, so the rate must be parsed before
	 * any arithmetic. Parsing empty or non-numeric text, for example with Double.parseDouble,
	 * throws NumberFormatException.
	 */
	public String getEntrnPrgsRt() {
		return entrnPrgsRt;
	}

	public void setEntrnPrgsRt(String entrnPrgsRt) {
		this.entrnPrgsRt = entrnPrgsRt;
	}

	/**
	 * entrnTotPt is not derived from any other field here; it holds only what setEntrnTotPt last
	 * stored, or null.
	 */
	public Integer getEntrnTotPt() {
		return entrnTotPt;
	}

	public void setEntrnTotPt(Integer entrnTotPt) {
		this.entrnTotPt = entrnTotPt;
	}
	
	
	
	
}
