package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class TodoTypMvo extends CommMvo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	 
	private String toDoTypCd;
	 
	private String toDoTypNm;

	public String getToDoTypCd() {
		return toDoTypCd;
	}

	public void setToDoTypCd(String toDoTypCd) {
		this.toDoTypCd = toDoTypCd;
	}

	public String getToDoTypNm() {
		return toDoTypNm;
	}

	public void setToDoTypNm(String toDoTypNm) {
		this.toDoTypNm = toDoTypNm;
	}

}
