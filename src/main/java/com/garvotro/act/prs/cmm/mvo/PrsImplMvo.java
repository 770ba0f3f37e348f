/*
 * Serializable holder with no logic for a survey implementation's id, name and flag; it has
 * PrsImplCheckMvo's fields minus prsImplDeptNm.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Survey implementation shown on the home screen.
 */
public class PrsImplMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long prsImplNid;
	private String prsImplNm;
	/**
	 * Primitive, so it is false by default and never null.
	 */
	private boolean prsTryCheck;

	public Long getPrsImplNid() {
		return prsImplNid;
	}

	public String getPrsImplNm() {
		return prsImplNm;
	}

	public boolean isPrsTryCheck() {
		return prsTryCheck;
	}

	public void setPrsImplNid(Long prsImplNid) {
		this.prsImplNid = prsImplNid;
	}

	public void setPrsImplNm(String prsImplNm) {
		this.prsImplNm = prsImplNm;
	}

	public void setPrsTryCheck(boolean prsTryCheck) {
		this.prsTryCheck = prsTryCheck;
	}
}
