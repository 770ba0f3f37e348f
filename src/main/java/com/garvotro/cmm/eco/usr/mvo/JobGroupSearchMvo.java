/*
 * Holds a list of JobGroupMvo entries with an int flag for the search outcome.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.cmm.tnm.jbg.mvo.JobGroupMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * 직무그룹리스트
 *
 * (job group result)
 *
 */

public class JobGroupSearchMvo extends CommMvo  implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive int, so it defaults to 0 and can never be null, and a reader cannot tell an unset
	 * flag from an explicit 0.
	 */
	private int jbgpSrhResFgr;
	private List<JobGroupMvo> jbgpList;
	
	public int getJbgpSrhResFgr() {
		return jbgpSrhResFgr;
	}
	public List<JobGroupMvo> getJbgpList() {
		return jbgpList;
	}
	public void setJbgpSrhResFgr(int jbgpSrhResFgr) {
		this.jbgpSrhResFgr = jbgpSrhResFgr;
	}
	public void setJbgpList(List<JobGroupMvo> jbgpList) {
		this.jbgpList = jbgpList;
	}
	
}
