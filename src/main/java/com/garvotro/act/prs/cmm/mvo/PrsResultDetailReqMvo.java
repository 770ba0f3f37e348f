package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Request filter for a result detail lookup.
 */
public class PrsResultDetailReqMvo extends CommMvo implements Serializable{
	/**
	 * Shares its serial id with the other result classes; it only has to stay stable within this
	 * class.
	 */
	private static final long serialVersionUID = -1640649127507544256L;

	private Integer deptNid;
	private Integer prsImplNid;
	private Integer prsPaprNid;
	private String tenantId;
	/**
	 * Integer here while the detail result holds the try id as Long.
	 */
	private Integer tryNid;
	/**
	 * @return the deptNid
	 */
	public Integer getDeptNid() {
		return deptNid;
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
	 * @param deptNid the deptNid to set
	 */
	public void setDeptNid(Integer deptNid) {
		this.deptNid = deptNid;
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
	
}
