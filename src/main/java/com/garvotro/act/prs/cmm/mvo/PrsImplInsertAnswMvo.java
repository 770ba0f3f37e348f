/*
 * Serializable holder with no logic for one answer row: the ids tryNid, prsPaprNid, qstiNid and
 * ctgrNid, the Integer qstiSeq, and three strings. Every field is nullable and stays null until
 * its setter runs.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * One answer of a survey try.
 */
public class PrsImplInsertAnswMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer tryNid;
	private Integer prsPaprNid;
	private Integer qstiNid;
	/**
	 * Boxed like the ids, so sorting rows by qstiSeq needs a null check.
	 */
	private Integer qstiSeq;
	private Integer ctgrNid;
	/**
	 * answCont is a String here but an Integer in PrsImplTryAnswsMvo, so copying a loaded answer
	 * into this holder needs a conversion; for example, 3 becomes "3".
	 */
	private String answCont;
	private String answOpnn;
	private String qstiTypCd;

	public Integer getTryNid() {
		return tryNid;
	}

	public Integer getPrsPaprNid() {
		return prsPaprNid;
	}

	public Integer getQstiNid() {
		return qstiNid;
	}

	public Integer getQstiSeq() {
		return qstiSeq;
	}

	public Integer getCtgrNid() {
		return ctgrNid;
	}

	public String getAnswCont() {
		return answCont;
	}

	public String getAnswOpnn() {
		return answOpnn;
	}

	public String getQstiTypCd() {
		return qstiTypCd;
	}

	public void setTryNid(Integer tryNid) {
		this.tryNid = tryNid;
	}

	public void setPrsPaprNid(Integer prsPaprNid) {
		this.prsPaprNid = prsPaprNid;
	}

	public void setQstiNid(Integer qstiNid) {
		this.qstiNid = qstiNid;
	}

	public void setQstiSeq(Integer qstiSeq) {
		this.qstiSeq = qstiSeq;
	}

	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}

	public void setAnswCont(String answCont) {
		this.answCont = answCont;
	}

	public void setAnswOpnn(String answOpnn) {
		this.answOpnn = answOpnn;
	}

	public void setQstiTypCd(String qstiTypCd) {
		this.qstiTypCd = qstiTypCd;
	}
}
