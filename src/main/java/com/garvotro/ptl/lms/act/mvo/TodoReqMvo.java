/*
 * Carries seven mutable values through plain accessors. On a new instance rownum and pageSize
 * start at 0 and 30 and keep those values until a setter replaces them, while the other five start
 * null.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class TodoReqMvo extends CommMvo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String toDoTypCd;

	private String toDoNm;
	
	private String toDoSchWord;
	
	/**
	 * The setters do no range checks, so a negative, zero or null rownum or pageSize is stored
	 * unchanged. For example, setPageSize(null) makes getPageSize return null, not the default 30.
	 */
	private Integer rownum = 0;
	
	private Integer pageSize = 30;
	
	/**
	 * Starts null, unlike rownum and pageSize, so unboxing it before it is set throws
	 * NullPointerException.
	 */
	private Integer totalCnt;
	
	private Integer toDoNid;

	public String getToDoTypCd() {
		return toDoTypCd;
	}

	public void setToDoTypCd(String toDoTypCd) {
		this.toDoTypCd = toDoTypCd;
	}

	public String getToDoNm() {
		return toDoNm;
	}

	public void setToDoNm(String toDoNm) {
		this.toDoNm = toDoNm;
	}

	public String getToDoSchWord() {
		return toDoSchWord;
	}

	public void setToDoSchWord(String toDoSchWord) {
		this.toDoSchWord = toDoSchWord;
	}

	public Integer getRownum() {
		return rownum;
	}

	public void setRownum(Integer rownum) {
		this.rownum = rownum;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getTotalCnt() {
		return totalCnt;
	}

	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}

	public Integer getToDoNid() {
		return toDoNid;
	}

	public void setToDoNid(Integer toDoNid) {
		this.toDoNid = toDoNid;
	}
	
}
