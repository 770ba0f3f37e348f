/*
 * Pairs a qstiNid with the text examCont; it has no logic.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Choice of a survey question.
 */
public class PrsImplTryExamMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer qstiNid;
	/**
	 * Nullable, like qstiNid, until its setter runs.
	 */
	private String examCont;

	public Integer getQstiNid() {
		return qstiNid;
	}

	public String getExamCont() {
		return examCont;
	}

	public void setQstiNid(Integer qstiNid) {
		this.qstiNid = qstiNid;
	}

	public void setExamCont(String examCont) {
		this.examCont = examCont;
	}
}
