/*
 * Holds one flat record of nullable String, Long and Integer values on top of CommMvo, with one
 * plain getter and setter per field and no logic of its own. Nothing here validates, converts,
 * trims or derives a value, so each field holds whatever the last caller set, or null.
 * PrsPaprQstiMvo's constructor reads prsPaprNid and tenantId from an instance of this class to
 * start a question record for it.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PrsPaprMvo extends CommMvo{


	/**
	 * Changing this value makes streams written by the current class fail to deserialize with
	 * InvalidClassException, so keep it fixed unless the serialized form is meant to break.
	 */
	private static final long serialVersionUID = -9020566552773235429L;
	private String		dtmgNm;	
	private Long		dtmgNid;
	private String		langCd;
	private String		langNm;
	private Long		orgNid;
	private String		prsPaprDesc;
	/**
	 * This field is a Long, matching prsPaprNid in PrsPaprQstiMvo and PrsPaprQstiExamMvo, so the
	 * value copies between them without conversion.
	 */
	private Long		prsPaprNid;
	private String		prsPaprNm;
	private String		prsPaprSeCd;
	/**
	 * This field is boxed, so it is null until set, and unboxing it into an int while it is null
	 * throws NullPointerException.
	 */
	private Integer		qstiCnt;
	/**
	 * Date-time values are kept as plain Strings, so no format is checked or parsed here.
	 */
	private String		regDtm;	
	private Long		regUserNid;
	private String		repLangCd;
	private String		shaeLvSeCd;
	private String		shaeLvSeNm;
	/**
	 * Both bounds are Strings with no check here that they are set, well-formed or in order.
	 */
	private String		srhEndDt;
	private String		srhStrDt;
	private String		tenantId;
	private String		updDtm;
	private Long		updUserNid;
	private String		useYn;
	/**
	 * Any String is accepted, and this class compares it against no fixed set of values.
	 */
	private String		mode;
    
	public Long getDtmgNid() {
		return dtmgNid;
	}
	
	public String getDtmgNm() {
		return dtmgNm;
	}
	public String getLangCd() {
		return langCd;
	}
	public String getLangNm() {
		return langNm;
	}
	public String getMode() {
		return mode;
	}
	public Long getOrgNid() {
		return orgNid;
	}
	public String getPrsPaprDesc() {
		return prsPaprDesc;
	}
	public Long getPrsPaprNid() {
		return prsPaprNid;
	}
	public String getPrsPaprNm() {
		return prsPaprNm;
	}
	public String getPrsPaprSeCd() {
		return prsPaprSeCd;
	}
	public Integer getQstiCnt() {
		return qstiCnt;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public Long getRegUserNid() {
		return regUserNid;
	}
	public String getRepLangCd() {
		return repLangCd;
	}
	public String getShaeLvSeCd() {
		return shaeLvSeCd;
	}
	public String getShaeLvSeNm() {
		return shaeLvSeNm;
	}
	
	public String getSrhEndDt() {
		return srhEndDt;
	}
	public String getSrhStrDt() {
		return srhStrDt;
	}
	public String getTenantId() {
		return tenantId;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public Long getUpdUserNid() {
		return updUserNid;
	}
	public String getUseYn() {
		return useYn;
	}
	public void setDtmgNid(Long dtmgNid) {
		this.dtmgNid = dtmgNid;
	}
	public void setDtmgNm(String dtmgNm) {
		this.dtmgNm = dtmgNm;
	}
	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}
	public void setLangNm(String langNm) {
		this.langNm = langNm;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public void setOrgNid(Long orgNid) {
		this.orgNid = orgNid;
	}
	public void setPrsPaprDesc(String prsPaprDesc) {
		this.prsPaprDesc = prsPaprDesc;
	}
	public void setPrsPaprNid(Long prsPaprNid) {
		this.prsPaprNid = prsPaprNid;
	}
	public void setPrsPaprNm(String prsPaprNm) {
		this.prsPaprNm = prsPaprNm;
	}
	public void setPrsPaprSeCd(String prsPaprSeCd) {
		this.prsPaprSeCd = prsPaprSeCd;
	}
	public void setQstiCnt(Integer qstiCnt) {
		this.qstiCnt = qstiCnt;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserNid(Long regUserNid) {
		this.regUserNid = regUserNid;
	}
	public void setRepLangCd(String repLangCd) {
		this.repLangCd = repLangCd;
	}
	public void setShaeLvSeCd(String shaeLvSeCd) {
		this.shaeLvSeCd = shaeLvSeCd;
	}
	public void setShaeLvSeNm(String shaeLvSeNm) {
		this.shaeLvSeNm = shaeLvSeNm;
	}
	public void setSrhEndDt(String srhEndDt) {
		this.srhEndDt = srhEndDt;
	}
	public void setSrhStrDt(String srhStrDt) {
		this.srhStrDt = srhStrDt;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public void setUpdUserNid(Long updUserNid) {
		this.updUserNid = updUserNid;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	
}
