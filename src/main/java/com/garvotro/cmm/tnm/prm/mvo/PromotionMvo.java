/*
 * Mutable holder for one promotion's values, extending CommMvo, with a getter and setter for each
 * field and no derived values. Every field starts null and each setter stores its argument as
 * given. Pairs that look related, such as a code and its name or a period and its start and end,
 * are filled independently, so the code keeps no invariant between them.
 */
package com.garvotro.cmm.tnm.prm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class PromotionMvo extends CommMvo implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * prmtId is the only Integer field and may be null; every other field is a String.
	 */
	private Integer prmtId;
	private String chNid;
	private String cntsNid;
	private String prmtSeCd;
	private String userNid;
	/**
	 * mpImgUuid, comImgUuid and tblImgUuid are three separate values. No setter copies one into
	 * another, so each must be filled on its own.
	 */
	private String mpImgUuid;
	private String linkUrl;
	/**
	 * openStDtm and openEndDtm are plain text with no parsing or ordering check.
	 */
	private String openStDtm;
	private String openEndDtm;
	/**
	 * prmtAuthYn and linkEpsrYn are Strings rather than booleans, so any text is accepted, not
	 * only the expected flag values.
	 */
	private String prmtAuthYn;
	/**
	 * sortOrd is a String, so a text comparison puts "10" before "9". To get numeric order, a
	 * caller must first parse the value, and parsing throws NumberFormatException on non-digit or
	 * empty text.
	 */
	private String sortOrd;
	/**
	 * openPeriod is not computed from openStDtm and openEndDtm, so all three can disagree unless
	 * the caller fills them consistently.
	 */
	private String openPeriod;
	/**
	 * prmtSeNm is not looked up from prmtSeCd; the two are set separately.
	 */
	private String prmtSeNm;
	private String comImgUuid;
	private String prmtCont;
	private String tblImgUuid;
	private String prmtTgtId;
	private String linkEpsrYn;
	/**
	 * prmtNmClrCd is stored as raw text without any format check.
	 */
	private String prmtNmClrCd;
	private String prmtNm;
	/**
	 * promoAttrSeCd and promoOpenTypCd are unchecked Strings, so any code value is kept as given.
	 */
	private String promoAttrSeCd;
	private String promoOpenTypCd;
	
	public String getChNid() {
		return chNid;
	}
	public String getCntsNid() {
		return cntsNid;
	}
	public String getComImgUuid() {
		return comImgUuid;
	}
	public String getLinkEpsrYn() {
		return linkEpsrYn;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public String getMpImgUuid() {
		return mpImgUuid;
	}
	public String getOpenEndDtm() {
		return openEndDtm;
	}
	public String getOpenPeriod() {
		return openPeriod;
	}
	public String getOpenStDtm() {
		return openStDtm;
	}
	public String getPrmtAuthYn() {
		return prmtAuthYn;
	}
	public String getPrmtCont() {
		return prmtCont;
	}
	public Integer getPrmtId() {
		return prmtId;
	}
	public String getPrmtNm() {
		return prmtNm;
	}
	public String getPrmtNmClrCd() {
		return prmtNmClrCd;
	}
	public String getPrmtSeCd() {
		return prmtSeCd;
	}
	public String getPrmtSeNm() {
		return prmtSeNm;
	}
	public String getPrmtTgtId() {
		return prmtTgtId;
	}
	public String getPromoAttrSeCd() {
		return promoAttrSeCd;
	}
	public String getPromoOpenTypCd() {
		return promoOpenTypCd;
	}
	public String getSortOrd() {
		return sortOrd;
	}
	public String getTblImgUuid() {
		return tblImgUuid;
	}
	public String getUserNid() {
		return userNid;
	}
	public void setChNid(String chNid) {
		this.chNid = chNid;
	}
	public void setCntsNid(String cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setComImgUuid(String comImgUuid) {
		this.comImgUuid = comImgUuid;
	}
	public void setLinkEpsrYn(String linkEpsrYn) {
		this.linkEpsrYn = linkEpsrYn;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public void setMpImgUuid(String mpImgUuid) {
		this.mpImgUuid = mpImgUuid;
	}
	public void setOpenEndDtm(String openEndDtm) {
		this.openEndDtm = openEndDtm;
	}
	public void setOpenPeriod(String openPeriod) {
		this.openPeriod = openPeriod;
	}
	public void setOpenStDtm(String openStDtm) {
		this.openStDtm = openStDtm;
	}
	public void setPrmtAuthYn(String prmtAuthYn) {
		this.prmtAuthYn = prmtAuthYn;
	}
	public void setPrmtCont(String prmtCont) {
		this.prmtCont = prmtCont;
	}
	public void setPrmtId(Integer prmtId) {
		this.prmtId = prmtId;
	}
	public void setPrmtNm(String prmtNm) {
		this.prmtNm = prmtNm;
	}
	public void setPrmtNmClrCd(String prmtNmClrCd) {
		this.prmtNmClrCd = prmtNmClrCd;
	}
	public void setPrmtSeCd(String prmtSeCd) {
		this.prmtSeCd = prmtSeCd;
	}
	public void setPrmtSeNm(String prmtSeNm) {
		this.prmtSeNm = prmtSeNm;
	}
	public void setPrmtTgtId(String prmtTgtId) {
		this.prmtTgtId = prmtTgtId;
	}
	public void setPromoAttrSeCd(String promoAttrSeCd) {
		this.promoAttrSeCd = promoAttrSeCd;
	}
	public void setPromoOpenTypCd(String promoOpenTypCd) {
		this.promoOpenTypCd = promoOpenTypCd;
	}
	public void setSortOrd(String sortOrd) {
		this.sortOrd = sortOrd;
	}
	public void setTblImgUuid(String tblImgUuid) {
		this.tblImgUuid = tblImgUuid;
	}
	public void setUserNid(String userNid) {
		this.userNid = userNid;
	}
}
