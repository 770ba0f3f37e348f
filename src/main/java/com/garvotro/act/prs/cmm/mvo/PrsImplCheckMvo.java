/*
 * Serializable holder with no logic for one survey implementation: an id, two display strings and
 * a flag.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Survey implementation open for the user, with whether it may be taken.
 */
public class PrsImplCheckMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * prsImplNid is a Long in every holder here while the other ids are Integer, so these values
	 * can exceed the int range.
	 */
	private Long prsImplNid;
	private String prsImplNm;
	private String prsImplDeptNm;
	/**
	 * Primitive boolean, so it is false until set and can never be null.
	 */
	private boolean prsTryCheck;

	public Long getPrsImplNid() {
		return prsImplNid;
	}

	public String getPrsImplNm() {
		return prsImplNm;
	}

	public String getPrsImplDeptNm() {
		return prsImplDeptNm;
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

	public void setPrsImplDeptNm(String prsImplDeptNm) {
		this.prsImplDeptNm = prsImplDeptNm;
	}

	public void setPrsTryCheck(boolean prsTryCheck) {
		this.prsTryCheck = prsTryCheck;
	}
}
