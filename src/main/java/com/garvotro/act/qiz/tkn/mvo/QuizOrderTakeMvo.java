/*
 * Bundles search inputs, paging numbers and a result list of QuizDetailMvo in one object, so a
 * caller can send criteria and receive rows through the same instance. Each accessor reads or
 * writes one field directly, with no checks.
 */
package com.garvotro.act.qiz.tkn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class QuizOrderTakeMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	
	private Integer actvtImplNid;
	/**
	 * pageSize and totalCnt are unchecked Integers, so null, zero or negative values are stored as
	 * given.
	 */
	private Integer pageSize;
	private Integer quizImplOdnum;
	/**
	 * The list is kept by reference. A caller that changes it after setting it also changes what
	 * this object returns.
	 */
	private List<QuizDetailMvo> quizOrderList;
	/**
	 * The start and end bounds are independent Strings, and nothing checks their order.
	 */
	private String srhEndDtm;
	private String srhStrDtm;
	private String srhStsCd;
	private String srhTxt;
	private Integer totalCnt;
	
	public QuizOrderTakeMvo() {
		super();
	}

	public Integer getActvtImplNid() {
		return actvtImplNid;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public Integer getQuizImplOdnum() {
		return quizImplOdnum;
	}

	public List<QuizDetailMvo> getQuizOrderList() {
		return quizOrderList;
	}

	public String getSrhEndDtm() {
		return srhEndDtm;
	}

	public String getSrhStrDtm() {
		return srhStrDtm;
	}

	public String getSrhStsCd() {
		return srhStsCd;
	}

	public String getSrhTxt() {
		return srhTxt;
	}

	public Integer getTotalCnt() {
		return totalCnt;
	}

	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setQuizImplOdnum(Integer quizImplOdnum) {
		this.quizImplOdnum = quizImplOdnum;
	}

	public void setQuizOrderList(List<QuizDetailMvo> quizOrderList) {
		this.quizOrderList = quizOrderList;
	}

	public void setSrhEndDtm(String srhEndDtm) {
		this.srhEndDtm = srhEndDtm;
	}

	public void setSrhStrDtm(String srhStrDtm) {
		this.srhStrDtm = srhStrDtm;
	}

	public void setSrhStsCd(String srhStsCd) {
		this.srhStsCd = srhStsCd;
	}

	public void setSrhTxt(String srhTxt) {
		this.srhTxt = srhTxt;
	}

	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}

}
