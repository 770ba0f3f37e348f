/*
 * Mutable holder for three job group values, extending CommMvo; each accessor only reads or
 * replaces one field, and unset fields stay null.
 */
package com.garvotro.cmm.tnm.jbg.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class JobGroupMvo extends CommMvo implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	private Integer jbgpNid;
	private String jbgpNm;
	/**
	 * jbgpBlngCd is free text with no check against a fixed set of codes.
	 */
	private String jbgpBlngCd;
	
	public String getJbgpBlngCd() {
		return jbgpBlngCd;
	}
	public Integer getJbgpNid() {
		return jbgpNid;
	}
	public String getJbgpNm() {
		return jbgpNm;
	}
	public void setJbgpBlngCd(String jbgpBlngCd) {
		this.jbgpBlngCd = jbgpBlngCd;
	}
	public void setJbgpNid(Integer jbgpNid) {
		this.jbgpNid = jbgpNid;
	}
	public void setJbgpNm(String jbgpNm) {
		this.jbgpNm = jbgpNm;
	}

}
