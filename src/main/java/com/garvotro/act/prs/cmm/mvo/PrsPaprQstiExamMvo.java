/*
 * Holds one flat record on top of CommMvo, with getter and setter pairs and no logic besides a
 * constructor that seeds it from a PrsPaprQstiMvo. That constructor copies the question's
 * prsPaprNid, qstiNid and tenantId, so an instance built this way carries the same keys as the
 * question it came from. The remaining fields stay null until set. PrsPaprQstiMvo holds an array
 * of these under qstiExams.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PrsPaprQstiExamMvo extends CommMvo{

	/**
	 * This value is fixed so serialized instances stay readable, and changing it breaks
	 * deserialization of streams written earlier.
	 */
	private static final long serialVersionUID = -1174190676394445680L;
  
	private String adveCont;
	private Integer atcfNid;
	private String atcfTypCd;
	private String atcfUuid;
	private Integer cntsNid;
	private String cntsStsCd;
	private String examCont;
	/**
	 * This field is a boxed Integer that is null until set, and nothing here keeps values unique
	 * or ordered among a question's entries.
	 */
	private Integer examSeq;
	private String langCd;
	private String mode;
	private Long prsPaprNid;
	private String qstiCont;
	private Long qstiNid;
	private String regDtm;
	private Long regUserNid;
	private String tenantId;
	private String updDtm;
	private Long updUserNid;

	/**
	 * Leaves every field null.
	 */
	public PrsPaprQstiExamMvo() {}

	/**
	 * Dereferences the argument at once, so a null argument throws NullPointerException. Fields
	 * other than the three keys are not copied, so values such as langCd or qstiCont must be set
	 * separately.
	 */
	public PrsPaprQstiExamMvo(PrsPaprQstiMvo prsPaprQstiMvo) {
		this.prsPaprNid = prsPaprQstiMvo.getPrsPaprNid();
		this.qstiNid = prsPaprQstiMvo.getQstiNid();
		this.tenantId = prsPaprQstiMvo.getTenantId();
	}

	public String getAdveCont() {
		return adveCont;
	}

	public Integer getAtcfNid() {
		return atcfNid;
	}

	public String getAtcfTypCd() {
		return atcfTypCd;
	}

	public String getAtcfUuid() {
		return atcfUuid;
	}

	public Integer getCntsNid() {
		return cntsNid;
	}

	public String getCntsStsCd() {
		return cntsStsCd;
	}

	public String getExamCont() {
		return examCont;
	}

	public Integer getExamSeq() {
		return examSeq;
	}

	public String getLangCd() {
		return langCd;
	}

	public String getMode() {
		return mode;
	}

	public Long getPrsPaprNid() {
		return prsPaprNid;
	}

	public String getQstiCont() {
		return qstiCont;
	}

	public Long getQstiNid() {
		return qstiNid;
	}

	public String getRegDtm() {
		return regDtm;
	}

	public Long getRegUserNid() {
		return regUserNid;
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

	public void setAdveCont(String adveCont) {
		this.adveCont = adveCont;
	}

	public void setAtcfNid(Integer atcfNid) {
		this.atcfNid = atcfNid;
	}

	public void setAtcfTypCd(String atcfTypCd) {
		this.atcfTypCd = atcfTypCd;
	}

	public void setAtcfUuid(String atcfUuid) {
		this.atcfUuid = atcfUuid;
	}

	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}

	public void setCntsStsCd(String cntsStsCd) {
		this.cntsStsCd = cntsStsCd;
	}

	public void setExamCont(String examCont) {
		this.examCont = examCont;
	}

	public void setExamSeq(Integer examSeq) {
		this.examSeq = examSeq;
	}

	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setPrsPaprNid(Long prsPaprNid) {
		this.prsPaprNid = prsPaprNid;
	}

	public void setQstiCont(String qstiCont) {
		this.qstiCont = qstiCont;
	}

	public void setQstiNid(Long qstiNid) {
		this.qstiNid = qstiNid;
	}

	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}

	public void setRegUserNid(Long regUserNid) {
		this.regUserNid = regUserNid;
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

}
