/*
 * Mutable holder for one banner's values, extending CommMvo, with a plain getter and setter per
 * field and no logic of its own. Every field starts null, and each setter stores its argument
 * unchanged without any check.
 */
package com.garvotro.cmm.tnm.bnr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class BannerMvo extends CommMvo {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * bnrNid is a boxed Integer, so it stays null until set, and unboxing it to int in that state
	 * throws NullPointerException.
	 */
	private Integer bnrNid;
	private String bnrTypCd;
	private String bnrNm;
	private String bnrCont;
	private String fileUuid;
	private String moblFileUuid;
	private String linkUrl;
	/**
	 * The two period values are plain Strings: nothing parses them or checks that the start is
	 * before the end, so any text is kept as given.
	 */
	private String openStrDtm;
	private String openEndDtm;

	public String getBnrCont() {
		return bnrCont;
	}

	public Integer getBnrNid() {
		return bnrNid;
	}

	public String getBnrNm() {
		return bnrNm;
	}

	public String getBnrTypCd() {
		return bnrTypCd;
	}

	public String getFileUuid() {
		return fileUuid;
	}

	public String getLinkUrl() {
		return linkUrl;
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

	public void setBnrCont(String bnrCont) {
		this.bnrCont = bnrCont;
	}

	public void setBnrNid(Integer bnrNid) {
		this.bnrNid = bnrNid;
	}

	public void setBnrNm(String bnrNm) {
		this.bnrNm = bnrNm;
	}

	public void setBnrTypCd(String bnrTypCd) {
		this.bnrTypCd = bnrTypCd;
	}

	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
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

}
