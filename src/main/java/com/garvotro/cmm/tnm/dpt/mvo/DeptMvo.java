/*
 * Mutable holder for one department's values, extending CommMvo, with paired getters and setters
 * and no validation. Fields start null and setters store arguments as given.
 */
package com.garvotro.cmm.tnm.dpt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class DeptMvo extends CommMvo implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private Integer deptNid;
	private String deptNm;
	private Integer orgNid;
	/**
	 * upperDeptNid and upperDeptNm are set separately, so nothing keeps the name in step with the
	 * id. The same holds for orgNid against any organisation name.
	 */
	private Integer upperDeptNid;
	private String upperDeptNm;
	
	public Integer getDeptNid() {
		return deptNid;
	}

	public String getDeptNm() {
		return deptNm;
	}

	public Integer getOrgNid() {
		return orgNid;
	}

	public Integer getUpperDeptNid() {
		return upperDeptNid;
	}

	public String getUpperDeptNm() {
		return upperDeptNm;
	}

	public void setDeptNid(Integer deptNid) {
		this.deptNid = deptNid;
	}

	public void setDeptNm(String deptNm) {
		this.deptNm = deptNm;
	}

	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}

	public void setUpperDeptNid(Integer upperDeptNid) {
		this.upperDeptNid = upperDeptNid;
	}

	public void setUpperDeptNm(String upperDeptNm) {
		this.upperDeptNm = upperDeptNm;
	}
}
