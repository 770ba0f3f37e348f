/*
 * Carries password rule data as four Strings (the rule text, a message, a message code and an
 * isExp value), each stored and returned unchanged, with no parsing or checking here.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class PasswordRegulrMvo extends CommMvo implements Serializable {
    
	private static final long serialVersionUID = 1L;
	private String pwRegulr;
	private String pwMsg;
	private String pwMsgCd;
	private String isExp;
	
	public String getIsExp() {
		return isExp;
	}
	public String getPwMsg() {
		return pwMsg;
	}
	public String getPwMsgCd() {
		return pwMsgCd;
	}
	public String getPwRegulr() {
		return pwRegulr;
	}
	/**
	 * A plain String, not a boolean, so any value is accepted.
	 */
	public void setIsExp(String isExp) {
		this.isExp = isExp;
	}
	public void setPwMsg(String pwMsg) {
		this.pwMsg = pwMsg;
	}
	public void setPwMsgCd(String pwMsgCd) {
		this.pwMsgCd = pwMsgCd;
	}
	public void setPwRegulr(String pwRegulr) {
		this.pwRegulr = pwRegulr;
	}


	
}
