/*
 * Serializable holder with no logic for one question row: the Integer ids qstiNid, prsPaprNid and
 * ctgrNid, the Integer qstiSeq, and three display strings.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Question of a survey try.
 */
public class PrsImplTryQstiMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer qstiNid;
	/**
	 * Boxed and null until set, so code that sorts questions by qstiSeq must handle null before
	 * unboxing or comparing.
	 */
	private Integer qstiSeq;
	private Integer prsPaprNid;
	private Integer ctgrNid;
	private String ctgrNm;
	private String tgtpNm;
	private String qstiCont;

	public Integer getQstiNid() {
		return qstiNid;
	}

	public Integer getQstiSeq() {
		return qstiSeq;
	}

	public Integer getPrsPaprNid() {
		return prsPaprNid;
	}

	public Integer getCtgrNid() {
		return ctgrNid;
	}

	public String getCtgrNm() {
		return ctgrNm;
	}

	public String getTgtpNm() {
		return tgtpNm;
	}

	public String getQstiCont() {
		return qstiCont;
	}

	public void setQstiNid(Integer qstiNid) {
		this.qstiNid = qstiNid;
	}

	public void setQstiSeq(Integer qstiSeq) {
		this.qstiSeq = qstiSeq;
	}

	public void setPrsPaprNid(Integer prsPaprNid) {
		this.prsPaprNid = prsPaprNid;
	}

	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}

	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}

	public void setTgtpNm(String tgtpNm) {
		this.tgtpNm = tgtpNm;
	}

	public void setQstiCont(String qstiCont) {
		this.qstiCont = qstiCont;
	}
}
