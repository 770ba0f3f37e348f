/*
 * Carries query parameters for the history rows: srchStrDt and srchEndDt date strings, a lastNid
 * value and a pageSize, all null until set.
 */
package com.garvotro.ptl.mbd.pnt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class UserPointHistorySearchMvo extends CommMvo {

	private static final long	serialVersionUID	= 4118247813840455248L;

	/**
	 * Unlike RankSearchMvo.setLastRow, these setters store null as given, so code reading lastNid
	 * or pageSize must handle null.
	 */
	private Integer lastNid;
	private Integer pageSize;
	/**
	 * Dates stay strings; nothing here checks their format or that srchStrDt comes before
	 * srchEndDt.
	 */
	private String	srchEndDt;
	private String	srchStrDt;

	public Integer getLastNid() {
		return this.lastNid;
	}

	public Integer getPageSize() {
		return this.pageSize;
	}

	public String getSrchEndDt() {
		return this.srchEndDt;
	}

	public String getSrchStrDt() {
		return this.srchStrDt;
	}

	public void setLastNid(Integer lastNid) {
		this.lastNid = lastNid;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setSrchEndDt(String srchEndDt) {
		this.srchEndDt = srchEndDt;
	}

	public void setSrchStrDt(String srchStrDt) {
		this.srchStrDt = srchStrDt;
	}
}
