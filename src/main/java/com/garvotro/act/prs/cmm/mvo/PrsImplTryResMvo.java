/*
 * Serializable holder with no logic that carries a try as three separate lists of questions,
 * choices and prior answers. Nothing here links them; each entry type has a qstiNid field that
 * callers can match on.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * A survey try: its questions, their choices and the answers already given.
 */
public class PrsImplTryResMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer tryNid;
	private String partiStsCd;
	/**
	 * No initializer, so each list stays null until its setter runs, unlike prsTryAnsws in
	 * PrsImplInsertReqMvo.
	 */
	private List<PrsImplTryQstiMvo> qstiList;
	private List<PrsImplTryExamMvo> qstiExamList;
	private List<PrsImplTryAnswsMvo> answs;

	public Integer getTryNid() {
		return tryNid;
	}

	public String getPartiStsCd() {
		return partiStsCd;
	}

	public List<PrsImplTryQstiMvo> getQstiList() {
		return qstiList;
	}

	public List<PrsImplTryExamMvo> getQstiExamList() {
		return qstiExamList;
	}

	public List<PrsImplTryAnswsMvo> getAnsws() {
		return answs;
	}

	public void setTryNid(Integer tryNid) {
		this.tryNid = tryNid;
	}

	public void setPartiStsCd(String partiStsCd) {
		this.partiStsCd = partiStsCd;
	}

	public void setQstiList(List<PrsImplTryQstiMvo> qstiList) {
		this.qstiList = qstiList;
	}

	public void setQstiExamList(List<PrsImplTryExamMvo> qstiExamList) {
		this.qstiExamList = qstiExamList;
	}

	public void setAnsws(List<PrsImplTryAnswsMvo> answs) {
		this.answs = answs;
	}
}
