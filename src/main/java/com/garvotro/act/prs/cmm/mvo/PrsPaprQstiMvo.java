/*
 * Holds one flat record on top of CommMvo plus an array of PrsPaprQstiExamMvo entries, with
 * getters, setters and one decision method. Constructors seed the keys either from a PrsPaprMvo or
 * from explicit values, and the explicit ones chain down to a single three-argument constructor
 * that alone assigns fields. shouldHaveQstiExam reads qstiTypCd to decide whether entries in
 * qstiExams apply. qstiTypCd must therefore be set before that method is called, or it returns
 * false.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PrsPaprQstiMvo extends CommMvo{

	private static final long serialVersionUID = -8751199498483624793L;
	private String adveCont;
	private Integer atcfNid;
	private String atcfTypCd;
	private String atcfUuid;
	private Integer cntsNid;
	private String cntsStsCd;
	private String langCd;
	/**
	 * Together with minChoiExamFgr, this is an Integer that may be null, and nothing here checks
	 * that the minimum is not above the maximum.
	 */
	private Integer maxChoiExamFgr;
	private Integer minChoiExamFgr;
	private String mode;
	private Long prsPaprNid;
	private Integer qstiCnt;
	private String qstiCont;
	private Long qstiNid;
	private Integer qstiSeq;
	private String qstiTypCd;
	private String regDtm;
	private Long regUserNid;
	private String tenantId;
	private String updDtm;
	private Long updUserNid;
	/**
	 * The array is stored and returned by reference without copying, so changes a caller makes to
	 * it show up in this object.
	 */
	private PrsPaprQstiExamMvo[] qstiExams;
	private String shouldGetAllMlngYn;
	
	public PrsPaprQstiMvo() {}

	
	/**
	 * Copies only prsPaprNid and tenantId, so qstiNid stays null, and a null argument throws
	 * NullPointerException.
	 */
	public PrsPaprQstiMvo(PrsPaprMvo prsPaprMvo) {
		prsPaprNid = prsPaprMvo.getPrsPaprNid();
		tenantId = prsPaprMvo.getTenantId();
	}

	/**
	 * Passes null as tenantId, and the chain then passes null as qstiNid too. For example, new
	 * PrsPaprQstiMvo(7L) ends with prsPaprNid 7, tenantId null and qstiNid null.
	 */
	public PrsPaprQstiMvo(Long prsPaprNid) {
		this(prsPaprNid, null);
	}

	public PrsPaprQstiMvo(Long prsPaprNid, String tenantId) {
		this(prsPaprNid, tenantId, null);
	}

	public PrsPaprQstiMvo(Long prsPaprNid, String tenantId, Long qstiNid) {
		this.prsPaprNid = prsPaprNid;
		this.tenantId = tenantId;
		this.qstiNid = qstiNid;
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
	public String getLangCd() {
		return langCd;
	}
	public Integer getMaxChoiExamFgr() {
		return maxChoiExamFgr;
	}
	public Integer getMinChoiExamFgr() {
		return minChoiExamFgr;
	}
	public String getMode() {
		return mode;
	}
	public Long getPrsPaprNid() {
		return prsPaprNid;
	}
	public Integer getQstiCnt() {
		return qstiCnt;
	}
	public String getQstiCont() {
		return qstiCont;
	}
	public PrsPaprQstiExamMvo[] getQstiExams() {
		return qstiExams;
	}
	public Long getQstiNid() {
		return qstiNid;
	}
	public Integer getQstiSeq() {
		return qstiSeq;
	}
	public String getQstiTypCd() {
		return qstiTypCd;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public Long getRegUserNid() {
		return regUserNid;
	}
	public String getShouldGetAllMlngYn() {
		return shouldGetAllMlngYn;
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
	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}
	public void setMaxChoiExamFgr(Integer maxChoiExamFgr) {
		this.maxChoiExamFgr = maxChoiExamFgr;
	}
	public void setMinChoiExamFgr(Integer minChoiExamFgr) {
		this.minChoiExamFgr = minChoiExamFgr;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public void setPrsPaprNid(Long prsPaprNid) {
		this.prsPaprNid = prsPaprNid;
	}
	public void setQstiCnt(Integer qstiCnt) {
		this.qstiCnt = qstiCnt;
	}
	public void setQstiCont(String qstiCont) {
		this.qstiCont = qstiCont;
	}
	public void setQstiExams(PrsPaprQstiExamMvo[] qstiExams) {
		this.qstiExams = qstiExams;
	}
	public void setQstiNid(Long qstiNid) {
		this.qstiNid = qstiNid;
	}
	public void setQstiSeq(Integer qstiSeq) {
		this.qstiSeq = qstiSeq;
	}
	public void setQstiTypCd(String qstiTypCd) {
		this.qstiTypCd = qstiTypCd;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserNid(Long regUserNid) {
		this.regUserNid = regUserNid;
	}
	public void setShouldGetAllMlngYn(String shouldGetAllMlngYn) {
		this.shouldGetAllMlngYn = shouldGetAllMlngYn;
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


	/** Question types O01, O02 and O05* carry exam choices. */
	public boolean shouldHaveQstiExam() {
		// The null test must come first so startsWith is never called on null. Matching is exact
		// and case-sensitive with no trimming, so "O05" and "O051" give true while "o01", " O01",
		// "O03" and "" give false.
		return qstiTypCd != null && !"".equals(qstiTypCd) && ("O01".equals(qstiTypCd) || "O02".equals(qstiTypCd) || qstiTypCd.startsWith("O05"));
	}

}
