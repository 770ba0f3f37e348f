/*
 * Serializable request holder with no logic: the try's ids, its authority and status codes, and
 * the list of PrsImplInsertAnswMvo rows it carries.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Request that saves a survey try with its answers.
 */
public class PrsImplInsertReqMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer tryNid;
	private Integer deptNid;
	private String prsAuth;
	private Long prsImplNid;
	private Integer prsPaprNid;
	private String partiStsCd;
	/**
	 * Starts as an empty ArrayList, so callers can add answers through getPrsTryAnsws() without a
	 * null check. The getter returns this same list, not a copy, so adding to it changes the
	 * request.
	 */
	private List<PrsImplInsertAnswMvo> prsTryAnsws = new ArrayList<PrsImplInsertAnswMvo>();

	public Integer getTryNid() {
		return tryNid;
	}

	public Integer getDeptNid() {
		return deptNid;
	}

	public String getPrsAuth() {
		return prsAuth;
	}

	public Long getPrsImplNid() {
		return prsImplNid;
	}

	public Integer getPrsPaprNid() {
		return prsPaprNid;
	}

	public String getPartiStsCd() {
		return partiStsCd;
	}

	public List<PrsImplInsertAnswMvo> getPrsTryAnsws() {
		return prsTryAnsws;
	}

	public void setTryNid(Integer tryNid) {
		this.tryNid = tryNid;
	}

	public void setDeptNid(Integer deptNid) {
		this.deptNid = deptNid;
	}

	public void setPrsAuth(String prsAuth) {
		this.prsAuth = prsAuth;
	}

	public void setPrsImplNid(Long prsImplNid) {
		this.prsImplNid = prsImplNid;
	}

	public void setPrsPaprNid(Integer prsPaprNid) {
		this.prsPaprNid = prsPaprNid;
	}

	public void setPartiStsCd(String partiStsCd) {
		this.partiStsCd = partiStsCd;
	}

	/**
	 * Replaces the list outright; passing null brings back the null case that the initializer
	 * avoids.
	 */
	public void setPrsTryAnsws(List<PrsImplInsertAnswMvo> prsTryAnsws) {
		this.prsTryAnsws = prsTryAnsws;
	}
}
