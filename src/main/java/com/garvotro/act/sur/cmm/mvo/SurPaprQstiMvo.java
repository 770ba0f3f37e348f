/*
 * Represents one survey question as a mutable bean, together with its choice rows in the qstiExams
 * array. Constructors seed the paper, tenant and question keys directly or copy the paper and
 * tenant keys from a SurPaprMvo, and SurPaprQstiExamMvo in turn copies its keys from an instance
 * of this class. shouldHaveQstiExam is the only method with logic: it tests qstiTypCd against
 * fixed code strings.
 */
package com.garvotro.act.sur.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 설문문항 Vo
 */
public class SurPaprQstiMvo extends CommMvo {
	
	private static final long serialVersionUID = -8751199498483624793L;

	/*** Table Columns ***/
	private Long surPaprNid; // 설문지ID
	private Long qstiNid; // 문항ID
	private String tenantId;
	private Integer qstiSeq; // 문항순번
	private String qstiTypCd; // 문항유형코드
	/**
	 * The minimum and maximum are independent nullable Integers that this class never compares, so
	 * any required relation between them is left to callers.
	 */
	private Integer minChoiExamFgr; // 최소선택검항별수
	private Integer maxChoiExamFgr; // 최대선택검항별수
	private String adveCont; // 조언내용
	
	// 기타
	private String mode;
	private String langCd;
	private Integer atcfNid;
	private String atcfTypCd;
	private String atcfUuid;
	private Integer cntsNid;
	private String cntsStsCd; // Y,N
	private Long regUserNid;
	private Long updUserNid;
	private String regDtm;
	private String updDtm;
	
	// i18n
	private String qstiCont;
	// end i18n
	
	// 검색관련
	private Integer qstiCnt;
	/**
	 * A Y/N-style string rather than a boolean; it is only stored and returned here.
	 */
	private String shouldGetAllMlngYn; // Y,N
	
	/**
	 * The array reference is stored and returned as given, so element changes made through the
	 * getter change this object's contents too; it is null until set, and its entries' keys are
	 * not checked against this question's keys.
	 */
	private SurPaprQstiExamMvo[] qstiExams;
	
	public SurPaprQstiMvo() {
		super();
	}
	
	public SurPaprQstiMvo(Long surPaprNid) {
		// Delegates through the two-argument form, so tenantId and qstiNid both end up null.
		this(surPaprNid, null);
	}
	
	public SurPaprQstiMvo(Long surPaprNid, String tenantId) {
		this(surPaprNid, tenantId, null);
	}
	
	public SurPaprQstiMvo(Long surPaprNid, String tenantId, Long qstiNid) {
		// Every narrower key constructor ends here, so all direct key assignment happens in one
		// place; the remaining fields stay null.
		super();
		this.surPaprNid = surPaprNid;
		this.tenantId = tenantId;
		this.qstiNid = qstiNid;
	}
	
	public SurPaprQstiMvo(SurPaprMvo mvo) {
		// Copies only surPaprNid and tenantId, leaving qstiNid null; a null mvo throws
		// NullPointerException.
		super();
		this.surPaprNid = mvo.getSurPaprNid();
		this.tenantId = mvo.getTenantId();
	}

	/**
	 * Returns true only for a non-null type code that equals "O01" or "O02" exactly or begins with
	 * "O05"; the null test runs first, so startsWith is never called on null. Examples: "O02" and
	 * "O051" give true, while "O03", "o01", an empty string and null give false.
	 */
	public boolean shouldHaveQstiExam() {		
		return qstiTypCd != null && !"".equals(qstiTypCd)
			&& ("O01".equals(qstiTypCd)
				|| "O02".equals(qstiTypCd)
				|| qstiTypCd.startsWith("O05")
			);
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

	public Integer getQstiCnt() {
		return qstiCnt;
	}

	public String getQstiCont() {
		return qstiCont;
	}

	public SurPaprQstiExamMvo[] getQstiExams() {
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

	public Long getSurPaprNid() {
		return surPaprNid;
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
	
	public void setQstiCnt(Integer qstiCnt) {
		this.qstiCnt = qstiCnt;
	}
	
	public void setQstiCont(String qstiCont) {
		this.qstiCont = qstiCont;
	}
	
	public void setQstiExams(SurPaprQstiExamMvo[] qstiExams) {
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
	
	public void setSurPaprNid(Long surPaprNid) {
		this.surPaprNid = surPaprNid;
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
