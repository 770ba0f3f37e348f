/*
 * Holds one survey answer row for a try: the question and option it belongs to, the answer
 * content, language and audit fields, plus an answer count and a target-person count. Besides the
 * plain accessors, getRespRt derives a response-rate string from those two counts, so both must be
 * set before it is read for a meaningful figure.
 */
package com.garvotro.act.sur.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * [온라인설문] 설문응시응답 VO
 */
public class SurTryAnswMvo extends CommMvo {

	/**
	 * Fixed so that serialized instances stay readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -4880775442971524122L;

	/**
	 * Numerator of getRespRt; when null the rate is reported as "0".
	 */
	private Integer answCnt;
	private String answCont;
	private String examCont;
	private Integer examSeq;
	private String langCd;
	private Long qstiNid;
	private Integer qstiSeq;
	private String qstiTypCd;

	private String regDtm;
	private Long regUserNid;
	private Long tryNid;
	private String updDtm;
	private Long updUserNid;
	private String tenantId;
	private String respYn;
	/**
	 * Denominator of getRespRt; null or zero makes it return "0" instead of dividing.
	 */
	private Integer tgtpCnt; // 대상자수

	public Integer getAnswCnt() {
		return answCnt;
	}

	public String getAnswCont() {
		return answCont;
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

	/**
	 * 응답률(응답수 / 대상자수 * 100), 소수점 둘째 자리까지
	 */
	public String getRespRt() {
		// All three checks guard the division: unboxing a null Integer would throw, and a zero
		// denominator would give Infinity or NaN in float arithmetic.
		if (this.answCnt != null && this.tgtpCnt != null && this.tgtpCnt.intValue() != 0) {
			// Both counts are cast to float first so integer division does not truncate the
			// quotient: 3 answers out of 8 targets gives 0.375, and times 100 that is 37.5.
			float respRate = ((float) this.answCnt / (float) this.tgtpCnt) * 100;
			// Formats to two decimals in the default locale, so 37.5 becomes "37.50" and 1 of 3
			// becomes "33.33"; some locales print a comma as the decimal separator.
			return String.format("%.2f", respRate);
		} else {
			// This branch returns "0" with no decimals, while answCnt 0 with a nonzero target goes
			// through the format above and returns "0.00", so callers may see either.
			return "0";
		}
	}

	public String getRespYn() {
		return respYn;
	}

	public String getTenantId() {
		return tenantId;
	}

	public Integer getTgtpCnt() {
		return tgtpCnt;
	}

	public Long getTryNid() {
		return tryNid;
	}

	public String getUpdDtm() {
		return updDtm;
	}

	public Long getUpdUserNid() {
		return updUserNid;
	}

	public void setAnswCnt(Integer answCnt) {
		this.answCnt = answCnt;
	}

	public void setAnswCont(String answCont) {
		this.answCont = answCont;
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

	public void setRespYn(String respYn) {
		this.respYn = respYn;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public void setTgtpCnt(Integer tgtpCnt) {
		this.tgtpCnt = tgtpCnt;
	}

	public void setTryNid(Long tryNid) {
		this.tryNid = tryNid;
	}

	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}

	public void setUpdUserNid(Long updUserNid) {
		this.updUserNid = updUserNid;
	}

}
