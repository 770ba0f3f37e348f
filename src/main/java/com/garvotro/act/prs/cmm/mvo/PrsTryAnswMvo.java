/*
 * Holds answer data: tryNid and qstiNid, sequence numbers, text contents, codes and audit fields,
 * plus the two counters answCnt and tgtpCnt. Apart from getRespRt, every method reads or writes a
 * single field. The rate has no backing field or setter and is recomputed from the two counters on
 * each call, so changing either counter changes what getRespRt returns next.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PrsTryAnswMvo extends CommMvo {
	private static final long serialVersionUID = -4880775442971524122L;
	private Long 		tryNid;
	private Long 		qstiNid;
	private String 		tenantId;
	private String 		langCd;
	private Integer 	qstiSeq;
	private Integer 	examSeq;
	private String 		examCont;
	private String 		answCont;
	private String 		qstiTypCd;
	private String 		respYn;
	private String 		regDtm;
	private Long 		regUserNid;
	private String 		updDtm;
	private Long 		updUserNid;
	private Integer     answCnt;
	private Integer     tgtpCnt;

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
	
	// Response rate in percent, two decimals
	public String getRespRt() {
		// The cast to float makes the division floating-point; with ints, 3/8 would give 0.
		// Example: answCnt 3 and tgtpCnt 8 give 0.375 * 100 = 37.5, formatted as "37.50" using the
		// default locale's decimal separator. If either count is null, the result is the bare
		// string "0", not "0.00". A tgtpCnt of 0 gives "Infinity", or "NaN" when answCnt is also
		// 0, rather than an exception.
		return (this.answCnt != null && this.tgtpCnt != null) ? String.format("%.2f", this.answCnt/(float)this.tgtpCnt * 100 ) : "0";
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
