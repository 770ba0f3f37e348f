/*
 * Returns two search results in one object: companies with their outcome flag, and departments
 * with theirs. Each flag and list is set independently, so no code here ties a flag's value to the
 * contents or emptiness of its list.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.cmm.tnm.dpt.mvo.DeptMvo;
import com.garvotro.cmm.tnm.org.mvo.OrgMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * 부서검색
 */
public class DeptSearchMvo extends CommMvo  implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Nullable, unlike the int flag in JobGroupSearchMvo, so an unset flag and an explicit 0 stay
	 * distinct.
	 */
	private Integer orgSrhResFgr; // 회사 검색 결과 구분
	private List<OrgMvo> orgList;
	private Integer deptSrhResFgr; // 부서 검색 결과 구분
	private List<DeptMvo> deptList;

	public List<DeptMvo> getDeptList() {
		return deptList;
	}
	public Integer getDeptSrhResFgr() {
		return deptSrhResFgr;
	}
	public List<OrgMvo> getOrgList() {
		return orgList;
	}
	public Integer getOrgSrhResFgr() {
		return orgSrhResFgr;
	}
	public void setDeptList(List<DeptMvo> deptList) {
		this.deptList = deptList;
	}
	public void setDeptSrhResFgr(Integer deptSrhResFgr) {
		this.deptSrhResFgr = deptSrhResFgr;
	}
	public void setOrgList(List<OrgMvo> orgList) {
		this.orgList = orgList;
	}
	public void setOrgSrhResFgr(Integer orgSrhResFgr) {
		this.orgSrhResFgr = orgSrhResFgr;
	}
}
