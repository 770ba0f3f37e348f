package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
 * Request and result carrier for a list of tries, with an optional total for paging.
 */
public class PrsReqTryMvo  extends CommMvo{

	
	/**
	 * Serial id of 1 while the sibling classes use generated ids.
	 */
	private static final long serialVersionUID = 1L;
	private Integer 	deptNid;
	/**
	 * Stored and returned as given, not copied; callers share the same list.
	 */
	private List<PrsSMTTryMvo> 	prsTryList;
	private String 		srhEndDtm;
	private String 		srhStrDtm;
	/**
	 * Kept as a string; no format is enforced.
	 */
	private String 	srhYear;
	private String 		tenantId;
	/**
	 * Stays null until set; it need not match the list size.
	 */
	private Integer 	totalCnt;
	private Long tryNid;
	
	/**
	 * @return the deptNid
	 */
	public Integer getDeptNid() {
		return deptNid;
	}
	/**
	 * @return the prsTryList
	 */
	public List<PrsSMTTryMvo> getPrsTryList() {
		return prsTryList;
	}
	
	/**
	 * @return the srhEndDtm
	 */
	public String getSrhEndDtm() {
		return srhEndDtm;
	}
	/**
	 * @return the srhStrDtm
	 */
	public String getSrhStrDtm() {
		return srhStrDtm;
	}
	/**
	 * @return the srhYear
	 */
	public String getSrhYear() {
		return srhYear;
	}
	/**
	 * @return the tenantId
	 */
	public String getTenantId() {
		return tenantId;
	}
	/**
	 * @return the totalCnt
	 */
	public Integer getTotalCnt() {
		return totalCnt;
	}
	
	
	/**
	 * @param deptNid the deptNid to set
	 */
	public void setDeptNid(Integer deptNid) {
		this.deptNid = deptNid;
	}
	/**
	 * @param prsTryList the prsTryList to set
	 */
	public void setPrsTryList(List<PrsSMTTryMvo> prsTryList) {
		this.prsTryList = prsTryList;
	}
	
	/**
	 * @param srhEndDtm the srhEndDtm to set
	 */
	public void setSrhEndDtm(String srhEndDtm) {
		this.srhEndDtm = srhEndDtm;
	}
	/**
	 * @param srhStrDtm the srhStrDtm to set
	 */
	public void setSrhStrDtm(String srhStrDtm) {
		this.srhStrDtm = srhStrDtm;
	}
	/**
	 * @param srhYear the srhYear to set
	 */
	public void setSrhYear(String srhYear) {
		this.srhYear = srhYear;
	}
	/**
	 * @param tenantId the tenantId to set
	 */
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	/**
	 * @param totalCnt the totalCnt to set
	 */
	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}
	/**
	 * @return the tryNid
	 */
	public Long getTryNid() {
		return tryNid;
	}
	/**
	 * @param tryNid the tryNid to set
	 */
	public void setTryNid(Long tryNid) {
		this.tryNid = tryNid;
	}
	
}
