/*
 * Serializable holder with no logic. Callers rebuild the department tree themselves by matching
 * each node's upperDeptNid to another node's deptNid.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Department node of the site list; upperDeptNid names the parent, deptLvFgr the depth (1 is a top node).
 */
public class PrsDeptDetailMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer deptNid;
	private String deptNm;
	private Integer upperDeptNid;
	/**
	 * Nullable Integer; compare it with equals, or unbox it only after a null check, since
	 * unboxing null throws NullPointerException.
	 */
	private Integer deptLvFgr;

	public Integer getDeptNid() {
		return deptNid;
	}

	public String getDeptNm() {
		return deptNm;
	}

	public Integer getUpperDeptNid() {
		return upperDeptNid;
	}

	public Integer getDeptLvFgr() {
		return deptLvFgr;
	}

	public void setDeptNid(Integer deptNid) {
		this.deptNid = deptNid;
	}

	public void setDeptNm(String deptNm) {
		this.deptNm = deptNm;
	}

	public void setUpperDeptNid(Integer upperDeptNid) {
		this.upperDeptNid = upperDeptNid;
	}

	public void setDeptLvFgr(Integer deptLvFgr) {
		this.deptLvFgr = deptLvFgr;
	}
}
