/*
 * Holds an Integer id and a String name on top of CommMvo; the setters store values unchanged, and
 * the id stays null until set.
 */
package com.garvotro.cmm.tnm.str.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class ArMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer arNid;

	private String arNm;

	public Integer getArNid() {
		return arNid;
	}

	public String getArNm() {
		return arNm;
	}

	public void setArNid(Integer arNid) {
		this.arNid = arNid;
	}

	public void setArNm(String arNm) {
		this.arNm = arNm;
	}


}
