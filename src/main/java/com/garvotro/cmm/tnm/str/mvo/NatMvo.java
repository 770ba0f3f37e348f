/*
 * Holds an Integer id, a name and a String flag, all null until set, and the setters store each
 * value as given.
 */
package com.garvotro.cmm.tnm.str.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class NatMvo extends CommMvo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The flag is a free String; nothing here limits it to particular values, so comparisons must
	 * handle null and any other text.
	 */
	private String blngCdUseYn;
	
	private Integer natNid;
	
	private String natNm;

	public String getBlngCdUseYn() {
		return blngCdUseYn;
	}

	public Integer getNatNid() {
		return natNid;
	}

	public String getNatNm() {
		return natNm;
	}

	public void setBlngCdUseYn(String blngCdUseYn) {
		this.blngCdUseYn = blngCdUseYn;
	}

	public void setNatNid(Integer natNid) {
		this.natNid = natNid;
	}

	public void setNatNm(String natNm) {
		this.natNm = natNm;
	}
	
	
}
