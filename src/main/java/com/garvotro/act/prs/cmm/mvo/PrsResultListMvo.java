package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * One row of a result list.
 */
public class PrsResultListMvo extends CommMvo implements Serializable {
	private static final long serialVersionUID = -1640649127507544256L;
	/**
	 * Row order within a date, filled by whoever builds the row; nothing here computes it.
	 */
	private Integer dateRowSeq;
	private Integer deptNid;
	private String deptNm;
	private Integer prsImplNid;
	private Integer prsPaprNid;
	private Integer prsTrySeq;
	/**
	 * Kept as a string; no date format is enforced.
	 */
	private String prstDate;
	private String tenantId;
	private Integer tryNid;
	private String trySeCd;
	private String userNm;
	/**
	 * @return the dateRowSeq
	 */
	public Integer getDateRowSeq() {
		return dateRowSeq;
	}
	/**
	 * @return the deptNid
	 */
	public Integer getDeptNid() {
		return deptNid;
	}
	/**
	 * @return the deptNm
	 */
	public String getDeptNm() {
		return deptNm;
	}
	/**
	 * @return the prsImplNid
	 */
	public Integer getPrsImplNid() {
		return prsImplNid;
	}
	/**
	 * @return the prsPaprNid
	 */
	public Integer getPrsPaprNid() {
		return prsPaprNid;
	}
	/**
	 * @return the prsTrySeq
	 */
	public Integer getPrsTrySeq() {
		return prsTrySeq;
	}
	/**
	 * @return the prstDate
	 */
	public String getPrstDate() {
		return prstDate;
	}
	/**
	 * @return the tenantId
	 */
	public String getTenantId() {
		return tenantId;
	}
	/**
	 * @return the tryNid
	 */
	public Integer getTryNid() {
		return tryNid;
	}
	/**
	 * @return the trySeCd
	 */
	public String getTrySeCd() {
		return trySeCd;
	}
	/**
	 * @return the userNm
	 */
	public String getUserNm() {
		return userNm;
	}
	/**
	 * @param dateRowSeq the dateRowSeq to set
	 */
	public void setDateRowSeq(Integer dateRowSeq) {
		this.dateRowSeq = dateRowSeq;
	}
	/**
	 * @param deptNid the deptNid to set
	 */
	public void setDeptNid(Integer deptNid) {
		this.deptNid = deptNid;
	}
	/**
	 * @param deptNm the deptNm to set
	 */
	public void setDeptNm(String deptNm) {
		this.deptNm = deptNm;
	}
	/**
	 * @param prsImplNid the prsImplNid to set
	 */
	public void setPrsImplNid(Integer prsImplNid) {
		this.prsImplNid = prsImplNid;
	}
	/**
	 * @param prsPaprNid the prsPaprNid to set
	 */
	public void setPrsPaprNid(Integer prsPaprNid) {
		this.prsPaprNid = prsPaprNid;
	}
	/**
	 * @param prsTrySeq the prsTrySeq to set
	 */
	public void setPrsTrySeq(Integer prsTrySeq) {
		this.prsTrySeq = prsTrySeq;
	}
	/**
	 * @param prstDate the prstDate to set
	 */
	public void setPrstDate(String prstDate) {
		this.prstDate = prstDate;
	}
	/**
	 * @param tenantId the tenantId to set
	 */
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	/**
	 * @param tryNid the tryNid to set
	 */
	public void setTryNid(Integer tryNid) {
		this.tryNid = tryNid;
	}
	/**
	 * @param trySeCd the trySeCd to set
	 */
	public void setTrySeCd(String trySeCd) {
		this.trySeCd = trySeCd;
	}
	/**
	 * @param userNm the userNm to set
	 */
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}
	
	
}
