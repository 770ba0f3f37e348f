/*
 * Pairs a login id with a registration time kept as a String, so its format is whatever the
 * producer supplies; nothing here parses it.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class LoginIdSearchMvo extends CommMvo implements Serializable{

	private static final long serialVersionUID = 1L;

	private String lgnId;
	private String regDtm;

	public String getLgnId() {
		return lgnId;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public void setLgnId(String lgnId) {
		this.lgnId = lgnId;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
}
