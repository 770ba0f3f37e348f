/*
 * Mutable holder for an organisation's id and name, extending CommMvo, with no logic beyond plain
 * accessors.
 */
package com.garvotro.cmm.tnm.org.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class OrgMvo extends CommMvo implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * orgNid is a boxed Integer and may be null until set.
	 */
	private Integer orgNid;
	private String orgNm;

	public Integer getOrgNid() {
		return orgNid;
	}

	public String getOrgNm() {
		return orgNm;
	}

	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}

	public void setOrgNm(String orgNm) {
		this.orgNm = orgNm;
	}

}
