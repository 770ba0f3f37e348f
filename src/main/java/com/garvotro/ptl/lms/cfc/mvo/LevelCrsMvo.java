package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * Course summary row that can nest child rows of the same type through crsList, giving a recursive
 * tree.
 */
public class LevelCrsMvo extends CommMvo  implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer crsNid;
	private String crsNm;
	private String crsStrDtm;
	private String crsEndDtm;

	/**
	 * Both counts are Strings, so "10" sorts before "9" as text; parse them before comparing or
	 * computing a ratio.
	 */
	private String crsComplActCnt;
	private String crsTotalActCnt;

	private List<LevelCrsMvo> crsList;

	private Integer entrnPrgsRt;//진행률
	private String cvrFileUuid;//커버이미지파일UUID
	/**
	 * isNew and isTest are String flags, not booleans; their accessors use getIsNew and getIsTest,
	 * which bean tooling maps to properties isNew and isTest.
	 */
	private String isNew;
	private String isTest;

	/**
	 * @return crsComplActCnt
	 */
	public String getCrsComplActCnt() {
		return crsComplActCnt;
	}
	/**
	 * @param crsComplActCnt 설정할 crsComplActCnt
	 */
	public void setCrsComplActCnt(String crsComplActCnt) {
		this.crsComplActCnt = crsComplActCnt;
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
	 * @return crsList
	 */
	public List<LevelCrsMvo> getCrsList() {
		return crsList;
	}
	/**
	 * @param crsList 설정할 crsList
	 */
	public void setCrsList(List<LevelCrsMvo> crsList) {
		this.crsList = crsList;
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
	 * @return crsTotalActCnt
	 */
	public String getCrsTotalActCnt() {
		return crsTotalActCnt;
	}
	/**
	 * @param crsTotalActCnt 설정할 crsTotalActCnt
	 */
	public void setCrsTotalActCnt(String crsTotalActCnt) {
		this.crsTotalActCnt = crsTotalActCnt;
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
	 * @return cvrFileUuid
	 */
	public String getCvrFileUuid() {
		return cvrFileUuid;
	}
	/**
	 * @param cvrFileUuid 설정할 cvrFileUuid
	 */
	public void setCvrFileUuid(String cvrFileUuid) {
		this.cvrFileUuid = cvrFileUuid;
	}
	/**
	 * @return isNew
	 */
	public String getIsNew() {
		return isNew;
	}
	/**
	 * @param isNew The isNew to set
	 */
	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
	/**
	 * @return isTest
	 */
	public String getIsTest() {
		return isTest;
	}
	/**
	 * @param isTest The isTest to set
	 */
	public void setIsTest(String isTest) {
		this.isTest = isTest;
	}



}
