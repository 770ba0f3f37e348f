/*
 * Holds one FAQ entry with its category id and name, question and answer text, attached file UUIDs
 * and a view value, each exposed through a plain getter and setter.
 */
package com.garvotro.ptl.spt.faq.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/** 
* FAQ 데이터전달 객체(MVO:Model Value Object) 
*/
public class FaqMvo extends CommMvo {

	private static final long serialVersionUID = 1L;
	private String ctgrNm; // 카테고리 명
	private Integer ctgrNid; // 카테고리 id
	private Integer faqNid; // 자주하는질문 id
	private String qstnCont; // 질문 내용
	private String answCont; // 답변내용
	/**
	 * The getter and setter pass this array by reference without copying, so a caller that changes
	 * an element changes this object too; it is null until set.
	 */
	private String[] fileUuidArr; // 첨부파일 uuid 배열
	private Integer viewFgr; // 열람비트값

	public String getAnswCont() {
		return answCont;
	}

	public Integer getCtgrNid() {
		return ctgrNid;
	}

	public String getCtgrNm() {
		return ctgrNm;
	}

	public Integer getFaqNid() {
		return faqNid;
	}

	public String[] getFileUuidArr() {
		return fileUuidArr;
	}

	public String getQstnCont() {
		return qstnCont;
	}

	public Integer getViewFgr() {
		return viewFgr;
	}

	public void setAnswCont(String answCont) {
		this.answCont = answCont;
	}

	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}

	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}

	public void setFaqNid(Integer faqNid) {
		this.faqNid = faqNid;
	}

	public void setFileUuidArr(String[] fileUuidArr) {
		this.fileUuidArr = fileUuidArr;
	}

	public void setQstnCont(String qstnCont) {
		this.qstnCont = qstnCont;
	}

	public void setViewFgr(Integer viewFgr) {
		this.viewFgr = viewFgr;
	}

    
}
