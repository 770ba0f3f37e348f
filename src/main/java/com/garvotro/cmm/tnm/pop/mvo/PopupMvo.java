/*
 * Mutable holder for one popup's values, extending CommMvo, with a getter and setter per field and
 * no logic. Fields start null, and setters keep whatever they are given, so consistency between
 * related fields depends entirely on the callers that fill the object.
 */
package com.garvotro.cmm.tnm.pop.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PopupMvo extends CommMvo {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Only popupNid and moblFileNid are Integers, while chNid, cntsNid and the target ids are
	 * Strings. Comparing an Integer id with a String id therefore needs an explicit conversion
	 * first.
	 */
	private Integer popupNid;
	private Integer moblFileNid;
	private String chNid;
	/**
	 * popupPrhbtYn and prmtAuthYn are Strings, not booleans. Any text, including null, empty or
	 * lowercase values, passes through unchanged, so readers must decide how to treat values other
	 * than the expected flags.
	 */
	private String popupPrhbtYn;
	/**
	 * popupTgtNid and popupAddTgtNid are independent fields, and setting one never changes the
	 * other.
	 */
	private String popupTgtNid;
	private String cntsNid;
	private String prmtAuthYn;
	private String linkUrl;
	private String popupTitle;
	/**
	 * openStrDtm and openEndDtm are unparsed text: no format is enforced and no start-before-end
	 * check is made.
	 */
	private String openStrDtm;
	private String openEndDtm;
	private String popupAddTgtNid;
	/**
	 * moblFileUuid is set separately from moblFileNid, and neither setter updates the other, so
	 * the two can disagree.
	 */
	private String moblFileUuid;
	private String popupTypCd;
	
	public String getChNid() {
		return chNid;
	}
	public String getCntsNid() {
		return cntsNid;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public Integer getMoblFileNid() {
		return moblFileNid;
	}
	public String getMoblFileUuid() {
		return moblFileUuid;
	}
	public String getOpenEndDtm() {
		return openEndDtm;
	}
	public String getOpenStrDtm() {
		return openStrDtm;
	}
	public String getPopupAddTgtNid() {
		return popupAddTgtNid;
	}
	public Integer getPopupNid() {
		return popupNid;
	}
	public String getPopupPrhbtYn() {
		return popupPrhbtYn;
	}
	public String getPopupTgtNid() {
		return popupTgtNid;
	}
	public String getPopupTitle() {
		return popupTitle;
	}
	public String getPopupTypCd() {
		return popupTypCd;
	}
	public String getPrmtAuthYn() {
		return prmtAuthYn;
	}
	public void setChNid(String chNid) {
		this.chNid = chNid;
	}
	public void setCntsNid(String cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public void setMoblFileNid(Integer moblFileNid) {
		this.moblFileNid = moblFileNid;
	}
	public void setMoblFileUuid(String moblFileUuid) {
		this.moblFileUuid = moblFileUuid;
	}
	public void setOpenEndDtm(String openEndDtm) {
		this.openEndDtm = openEndDtm;
	}
	public void setOpenStrDtm(String openStrDtm) {
		this.openStrDtm = openStrDtm;
	}
	public void setPopupAddTgtNid(String popupAddTgtNid) {
		this.popupAddTgtNid = popupAddTgtNid;
	}
	public void setPopupNid(Integer popupNid) {
		this.popupNid = popupNid;
	}
	public void setPopupPrhbtYn(String popupPrhbtYn) {
		this.popupPrhbtYn = popupPrhbtYn;
	}
	public void setPopupTgtNid(String popupTgtNid) {
		this.popupTgtNid = popupTgtNid;
	}
	public void setPopupTitle(String popupTitle) {
		this.popupTitle = popupTitle;
	}
	public void setPopupTypCd(String popupTypCd) {
		this.popupTypCd = popupTypCd;
	}
	public void setPrmtAuthYn(String prmtAuthYn) {
		this.prmtAuthYn = prmtAuthYn;
	}
}
