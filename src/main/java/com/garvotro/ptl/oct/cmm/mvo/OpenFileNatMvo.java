/*
 * Holds one country entry, with its id, code and name, as a mutable bean; each accessor reads or
 * writes one field without checks, and the boxed id reads null until set.
 */
package com.garvotro.ptl.oct.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class OpenFileNatMvo extends CommMvo {
	private static final long serialVersionUID = -5278258164413683980L;

	private Integer natNid;                // PK
	private String natCd;                  // 국가코드
	private String natNm;
	
	
	public String getNatCd() {
		return natCd;
	}
	public Integer getNatNid() {
		return natNid;
	}
	public String getNatNm() {
		return natNm;
	}
	public void setNatCd(String natCd) {
		this.natCd = natCd;
	}
	public void setNatNid(Integer natNid) {
		this.natNid = natNid;
	}
	public void setNatNm(String natNm) {
		this.natNm = natNm;
	}
	
}
