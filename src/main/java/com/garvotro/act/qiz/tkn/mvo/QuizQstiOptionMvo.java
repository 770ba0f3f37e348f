/*
 * Holds the fields of one entry in the option list of QuizQstiObjMvo, each with a plain getter and
 * setter and no checks.
 */
package com.garvotro.act.qiz.tkn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class QuizQstiOptionMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	
	private Integer atcfNid;
	private String atcfTypCd;
	private String atcfUuid;
	private String cntsStsCd;
	private String examCont;
	/**
	 * examSeq is a nullable Integer. Nothing here orders entries by it or rejects duplicates, so
	 * any sorting is up to the code that reads the list.
	 */
	private Integer examSeq;
	private String origFileNm;
	/**
	 * This is set independently of the enclosing QuizQstiObjMvo's qstiNid, so the two can
	 * disagree.
	 */
	private Integer qstiNid;
	
	public QuizQstiOptionMvo() {
		super();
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

	public String getCntsStsCd() {
		return cntsStsCd;
	}

	public String getExamCont() {
		return examCont;
	}

	public Integer getExamSeq() {
		return examSeq;
	}

	public String getOrigFileNm() {
		return origFileNm;
	}

	public Integer getQstiNid() {
		return qstiNid;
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

	public void setCntsStsCd(String cntsStsCd) {
		this.cntsStsCd = cntsStsCd;
	}

	public void setExamCont(String examCont) {
		this.examCont = examCont;
	}

	public void setExamSeq(Integer examSeq) {
		this.examSeq = examSeq;
	}

	public void setOrigFileNm(String origFileNm) {
		this.origFileNm = origFileNm;
	}

	public void setQstiNid(Integer qstiNid) {
		this.qstiNid = qstiNid;
	}

}
