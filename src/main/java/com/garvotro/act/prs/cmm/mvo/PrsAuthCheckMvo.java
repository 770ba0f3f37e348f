/*
 * Plain serializable holder with no logic; each of its three fields is read and written only
 * through its getter and setter.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Survey authority of the user: the department and its authority code.
 */
public class PrsAuthCheckMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Integer, so an absent department stays null instead of 0.
	 */
	private Integer deptNid;
	private String deptNm;
	private String prsAuth;

	public Integer getDeptNid() {
		return deptNid;
	}

	public String getDeptNm() {
		return deptNm;
	}

	public String getPrsAuth() {
		return prsAuth;
	}

	public void setDeptNid(Integer deptNid) {
		this.deptNid = deptNid;
	}

	public void setDeptNm(String deptNm) {
		this.deptNm = deptNm;
	}

	public void setPrsAuth(String prsAuth) {
		this.prsAuth = prsAuth;
	}
}
