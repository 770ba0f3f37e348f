/*
 * Pairs a language code with its name as two Strings. Both begin null and are stored exactly as
 * given, with no validation or trimming.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class LangMvo extends CommMvo implements Serializable{

	private static final long serialVersionUID = 1L;

	private String langCd;
	private String langNm;
	public String getLangCd() {
		return langCd;
	}
	public String getLangNm() {
		return langNm;
	}
	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}
	public void setLangNm(String langNm) {
		this.langNm = langNm;
	}  
}
