/*
 * Carries one row of try data as plain properties: ids, a type code, a sequence, a tenant id, a
 * date string, department and user names, and a row sequence. Each method reads or writes a single
 * field, with no checks or defaults. Unlike PrsResultMvo, it names its date field prstDate rather
 * than prstDtm and has a userNm, so copying between the two types needs those fields mapped by
 * hand.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PrsSMTTryMvo extends CommMvo {
	private Long 		tryNid;
	private Integer 	prsImplNid;
	private Integer 	deptNid;
	private Integer 	prsPaprNid;
	private String 		trySeCd;
	private Integer 	prsTrySeq;
	private String 		tenantId;
	/**
	 * Held as a string exactly as set; nothing here parses or checks its format.
	 */
	private String 		prstDate;
	private String 		deptNm;
	private String 		userNm;
	/**
	 * An Integer wrapper, so it is null until set rather than zero.
	 */
	private Integer     dateRowSeq;
	
	public Integer getDateRowSeq() {
		return dateRowSeq;
	}
	public Integer getDeptNid() {
		return deptNid;
	}
	public String getDeptNm() {
		return deptNm;
	}
	public Integer getPrsImplNid() {
		return prsImplNid;
	}
	public Integer getPrsPaprNid() {
		return prsPaprNid;
	}
	public Integer getPrsTrySeq() {
		return prsTrySeq;
	}
	public String getPrstDate() {
		return prstDate;
	}
	public String getTenantId() {
		return tenantId;
	}
	public Long getTryNid() {
		return tryNid;
	}
	public String getTrySeCd() {
		return trySeCd;
	}
	public String getUserNm() {
		return userNm;
	}
	public void setDateRowSeq(Integer dateRowSeq) {
		this.dateRowSeq = dateRowSeq;
	}
	public void setDeptNid(Integer deptNid) {
		this.deptNid = deptNid;
	}
	public void setDeptNm(String deptNm) {
		this.deptNm = deptNm;
	}
	public void setPrsImplNid(Integer prsImplNid) {
		this.prsImplNid = prsImplNid;
	}
	public void setPrsPaprNid(Integer prsPaprNid) {
		this.prsPaprNid = prsPaprNid;
	}
	public void setPrsTrySeq(Integer prsTrySeq) {
		this.prsTrySeq = prsTrySeq;
	}
	public void setPrstDate(String prstDate) {
		this.prstDate = prstDate;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setTryNid(Long tryNid) {
		this.tryNid = tryNid;
	}
	public void setTrySeCd(String trySeCd) {
		this.trySeCd = trySeCd;
	}
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}	
}
