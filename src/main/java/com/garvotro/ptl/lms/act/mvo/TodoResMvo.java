package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class TodoResMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Both lists start null, not empty, so iterating before a setter runs throws
	 * NullPointerException. The setters keep the caller's list reference, so later changes to that
	 * list show through the getters.
	 */
	private List<TodoTypMvo> toDoTypList;
	
	private String toDoTypCd;
	
	private List<TodoMvo> toDoList;
	
	private String toDoSchWord;
	
	private Integer rownum = 0;
	
	private Integer pageSize = 30;
	
	private Integer totalCnt;

	public List<TodoTypMvo> getToDoTypList() {
		return toDoTypList;
	}

	public void setToDoTypList(List<TodoTypMvo> toDoTypList) {
		this.toDoTypList = toDoTypList;
	}

	public String getToDoTypCd() {
		return toDoTypCd;
	}

	public void setToDoTypCd(String toDoTypCd) {
		this.toDoTypCd = toDoTypCd;
	}

	public List<TodoMvo> getToDoList() {
		return toDoList;
	}

	public void setToDoList(List<TodoMvo> toDoList) {
		this.toDoList = toDoList;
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

}
