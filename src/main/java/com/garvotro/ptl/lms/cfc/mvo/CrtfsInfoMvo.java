package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Flat row joining track, certification, level, category and course columns. All numeric fields
 * are nullable Integers, so a missing column reads as null, not 0.
 */
public class CrtfsInfoMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer trkNid;
	private String trkNm;

	private Integer crtfsNid;
	private String crtfsNm;
	private String crtfsStrDtm;
	private String crtfsEndDtm;

	private Integer lvNid;
	private String lvNm;
	private String lvCd;
	private Integer lvBdgImgNid;
	private String lvBdgImgFileUuid;

	private Integer ctgrNid;
	private String ctgrNm;

	private Integer crsNid;
	private String crsNm;
	private String crsStrDtm;
	private String crsEndDtm;
	private String complTypCd;

	private String cvrFileImgUuid;
	private String cvrFileImgUrl;
	private Integer cvrFileNid;
	private String lvBdgImgUrl;

	/**
	 * Progress and total points are kept as Integer with no range check; any bound such as 0 to
	 * 100 for a rate is up to whoever fills them.
	 */
	private Integer entrnTotPt;
	private Integer entrnPrgsRt;

	/**
	 * The accessors are named getdDay and setdDay with a lowercase d after get and set. Renaming
	 * them changes the bean property name that reflection-based binders derive.
	 */
	private Integer dDay;	// D-day

	/**
	 * Despite the "is" prefix this is a String, not a boolean, so the getter is getIsStr and bean
	 * tooling sees the property isStr.
	 */
	private String isStr;


	/**
	 * The getter sits apart from its setter at the end of the class; both must keep these names
	 * for property binding to pair them.
	 */
	public String getIsStr() {
		return isStr;
	}

	/**
	 * @return complTypCd
	 */
	public String getComplTypCd() {
		return complTypCd;
	}

	/**
	 * @param complTypCd 설정할 complTypCd
	 */
	public void setComplTypCd(String complTypCd) {
		this.complTypCd = complTypCd;
	}

	/**
	 * @return crsEndDtm
	 */
	public String getCrsEndDtm() {
		return crsEndDtm;
	}

	/**
	 * @param crsEndDtm 설정할 crsEndDtm
	 */
	public void setCrsEndDtm(String crsEndDtm) {
		this.crsEndDtm = crsEndDtm;
	}

	/**
	 * @return crsNid
	 */
	public Integer getCrsNid() {
		return crsNid;
	}

	/**
	 * @param crsNid 설정할 crsNid
	 */
	public void setCrsNid(Integer crsNid) {
		this.crsNid = crsNid;
	}

	/**
	 * @return crsNm
	 */
	public String getCrsNm() {
		return crsNm;
	}

	/**
	 * @param crsNm 설정할 crsNm
	 */
	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}

	/**
	 * @return crsStrDtm
	 */
	public String getCrsStrDtm() {
		return crsStrDtm;
	}

	/**
	 * @param crsStrDtm 설정할 crsStrDtm
	 */
	public void setCrsStrDtm(String crsStrDtm) {
		this.crsStrDtm = crsStrDtm;
	}

	/**
	 * @return crtfsEndDtm
	 */
	public String getCrtfsEndDtm() {
		return crtfsEndDtm;
	}

	/**
	 * @param crtfsEndDtm 설정할 crtfsEndDtm
	 */
	public void setCrtfsEndDtm(String crtfsEndDtm) {
		this.crtfsEndDtm = crtfsEndDtm;
	}

	/**
	 * @return crtfsNid
	 */
	public Integer getCrtfsNid() {
		return crtfsNid;
	}

	/**
	 * @param crtfsNid 설정할 crtfsNid
	 */
	public void setCrtfsNid(Integer crtfsNid) {
		this.crtfsNid = crtfsNid;
	}

	/**
	 * @return crtfsNm
	 */
	public String getCrtfsNm() {
		return crtfsNm;
	}

	/**
	 * @param crtfsNm 설정할 crtfsNm
	 */
	public void setCrtfsNm(String crtfsNm) {
		this.crtfsNm = crtfsNm;
	}

	/**
	 * @return crtfsStrDtm
	 */
	public String getCrtfsStrDtm() {
		return crtfsStrDtm;
	}

	/**
	 * @param crtfsStrDtm 설정할 crtfsStrDtm
	 */
	public void setCrtfsStrDtm(String crtfsStrDtm) {
		this.crtfsStrDtm = crtfsStrDtm;
	}

	/**
	 * @return ctgrNid
	 */
	public Integer getCtgrNid() {
		return ctgrNid;
	}

	/**
	 * @param ctgrNid 설정할 ctgrNid
	 */
	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}

	/**
	 * @return ctgrNm
	 */
	public String getCtgrNm() {
		return ctgrNm;
	}

	/**
	 * @param ctgrNm 설정할 ctgrNm
	 */
	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}

	/**
	 * @return cvrFileImgUrl
	 */
	public String getCvrFileImgUrl() {
		return cvrFileImgUrl;
	}

	/**
	 * @param cvrFileImgUrl 설정할 cvrFileImgUrl
	 */
	public void setCvrFileImgUrl(String cvrFileImgUrl) {
		this.cvrFileImgUrl = cvrFileImgUrl;
	}

	/**
	 * @return cvrFileImgUuid
	 */
	public String getCvrFileImgUuid() {
		return cvrFileImgUuid;
	}

	/**
	 * @param cvrFileImgUuid 설정할 cvrFileImgUuid
	 */
	public void setCvrFileImgUuid(String cvrFileImgUuid) {
		this.cvrFileImgUuid = cvrFileImgUuid;
	}

	/**
	 * @return cvrFileNid
	 */
	public Integer getCvrFileNid() {
		return cvrFileNid;
	}

	/**
	 * @param cvrFileNid 설정할 cvrFileNid
	 */
	public void setCvrFileNid(Integer cvrFileNid) {
		this.cvrFileNid = cvrFileNid;
	}

	/**
	 * @return entrnPrgsRt
	 */
	public Integer getEntrnPrgsRt() {
		return entrnPrgsRt;
	}

	/**
	 * @param entrnPrgsRt 설정할 entrnPrgsRt
	 */
	public void setEntrnPrgsRt(Integer entrnPrgsRt) {
		this.entrnPrgsRt = entrnPrgsRt;
	}

	/**
	 * @return entrnTotPt
	 */
	public Integer getEntrnTotPt() {
		return entrnTotPt;
	}

	/**
	 * @param entrnTotPt 설정할 entrnTotPt
	 */
	public void setEntrnTotPt(Integer entrnTotPt) {
		this.entrnTotPt = entrnTotPt;
	}

	/**
	 * @return lvBdgImgFileUuid
	 */
	public String getLvBdgImgFileUuid() {
		return lvBdgImgFileUuid;
	}

	/**
	 * @param lvBdgImgFileUuid 설정할 lvBdgImgFileUuid
	 */
	public void setLvBdgImgFileUuid(String lvBdgImgFileUuid) {
		this.lvBdgImgFileUuid = lvBdgImgFileUuid;
	}

	/**
	 * @return lvBdgImgNid
	 */
	public Integer getLvBdgImgNid() {
		return lvBdgImgNid;
	}

	/**
	 * @param lvBdgImgNid 설정할 lvBdgImgNid
	 */
	public void setLvBdgImgNid(Integer lvBdgImgNid) {
		this.lvBdgImgNid = lvBdgImgNid;
	}

	/**
	 * @return lvBdgImgUrl
	 */
	public String getLvBdgImgUrl() {
		return lvBdgImgUrl;
	}

	/**
	 * @param lvBdgImgUrl 설정할 lvBdgImgUrl
	 */
	public void setLvBdgImgUrl(String lvBdgImgUrl) {
		this.lvBdgImgUrl = lvBdgImgUrl;
	}

	/**
	 * @return lvCd
	 */
	public String getLvCd() {
		return lvCd;
	}

	/**
	 * @param lvCd 설정할 lvCd
	 */
	public void setLvCd(String lvCd) {
		this.lvCd = lvCd;
	}

	/**
	 * @return lvNid
	 */
	public Integer getLvNid() {
		return lvNid;
	}

	/**
	 * @param lvNid 설정할 lvNid
	 */
	public void setLvNid(Integer lvNid) {
		this.lvNid = lvNid;
	}

	/**
	 * @return lvNm
	 */
	public String getLvNm() {
		return lvNm;
	}

	/**
	 * @param lvNm 설정할 lvNm
	 */
	public void setLvNm(String lvNm) {
		this.lvNm = lvNm;
	}

	/**
	 * @return trkNid
	 */
	public Integer getTrkNid() {
		return trkNid;
	}

	/**
	 * @param trkNid 설정할 trkNid
	 */
	public void setTrkNid(Integer trkNid) {
		this.trkNid = trkNid;
	}

	/**
	 * @return trkNm
	 */
	public String getTrkNm() {
		return trkNm;
	}

	/**
	 * @param trkNm 설정할 trkNm
	 */
	public void setTrkNm(String trkNm) {
		this.trkNm = trkNm;
	}

	/**
	 * @return dDay
	 */
	public Integer getdDay() {
		return dDay;
	}

	/**
	 * @param dDay 설정할 dDay
	 */
	public void setdDay(Integer dDay) {
		this.dDay = dDay;
	}

	/**
	 * @param isStr 설정할 isStr
	 */
	public void setIsStr(String isStr) {
		this.isStr = isStr;
	}



}
