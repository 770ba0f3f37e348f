/*
 * Serializable holder with no logic for one stored answer, keyed by qstiNid.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Answer already given to a survey question.
 */
public class PrsImplTryAnswsMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer qstiNid;
	/**
	 * Integer here but a String in PrsImplInsertAnswMvo, so sending a loaded answer back needs a
	 * conversion, for example 3 to "3".
	 */
	private Integer answCont;
	private String answOpnn;

	public Integer getQstiNid() {
		return qstiNid;
	}

	public Integer getAnswCont() {
		return answCont;
	}

	public String getAnswOpnn() {
		return answOpnn;
	}

	public void setQstiNid(Integer qstiNid) {
		this.qstiNid = qstiNid;
	}

	public void setAnswCont(Integer answCont) {
		this.answCont = answCont;
	}

	public void setAnswOpnn(String answOpnn) {
		this.answOpnn = answOpnn;
	}
}
