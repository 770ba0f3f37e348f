/*
 * Carries a request type in one direction and a result code and message in the other, all as
 * Strings.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * 이메일 전송시
 * actTyp : 요청 구분
 *  resCd, resMsg : 응답값
 *
 */

public class EmailSendMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String actTyp;  // 요청 구분
	/**
	 * resCd and resMsg are not linked in code: setting one neither sets nor clears the other.
	 */
	private String resCd;
	private String resMsg;

	public String getActTyp() {
		return actTyp;
	}
	public String getResCd() {
		return resCd;
	}

	public String getResMsg() {
		return resMsg;
	}
	public void setActTyp(String actTyp) {
		this.actTyp = actTyp;
	}
	public void setResCd(String resCd) {
		this.resCd = resCd;
	}
	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}
}
