/*
 * Holds one result row as plain properties: numeric ids, a tenant id, timestamps kept as strings,
 * registering and updating user ids and names, display names, two date counters and a list of
 * PrsResultDetailMvo children. Every method is a getter or setter for a single field, with no
 * validation, conversion or defaults. It is the element type of the list that PrsResultResMvo
 * carries.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class PrsResultMvo extends CommMvo {
	/**
	 * tryNid is Long, but the other ids here are Integer, so values typed Long elsewhere
	 * (PrsTryMvo's prsPaprNid and actvtImplNid) need an explicit conversion before being set here,
	 * and Long.intValue silently truncates values outside the int range.
	 */
	private Long 	 	tryNid;
	private Integer 	prsImplNid;
	private Integer 	actvtImplNid;
	private Integer 	deptNid;
	private Integer 	prsPaprNid;
	private Integer 	orgNid;
	private String 		trySeCd;
	private Integer 	prsTrySeq;
	private String 		tenantId;
	/**
	 * Date-time values are held as strings exactly as set; nothing here parses or checks their
	 * format, so comparing or ordering them depends on what the caller supplies.
	 */
	private String 		prstDtm;
	private String 		regDtm;
	private Long 	    regUserNid;
	private String 		regUserNm;
	private String 		updDtm;
	private Long 		updUserNid;
	private String 		updUserNm;
	private String      deptNm;
	private String      orgNm;
	private String      prsImplNm;
	private String      prsPaprNm;
	/**
	 * dateRowSeq and dateTotCnt are only stored and returned; nothing in this class computes or
	 * checks them, and both stay null until set.
	 */
	private Integer     dateRowSeq;
	private Integer     dateTotCnt;
	
	/**
	 * Declared without an access modifier, so other classes in this package can read and assign it
	 * directly without the accessors; it is null until set.
	 */
	List<PrsResultDetailMvo> details;

	public Integer getActvtImplNid() {
		return actvtImplNid;
	}

	public Integer getDateRowSeq() {
		return dateRowSeq;
	}

	public Integer getDateTotCnt() {
		return dateTotCnt;
	}

	public Integer getDeptNid() {
		return deptNid;
	}

	public String getDeptNm() {
		return deptNm;
	}

	public List<PrsResultDetailMvo> getDetails() {
		return details;
	}

	public Integer getOrgNid() {
		return orgNid;
	}

	public String getOrgNm() {
		return orgNm;
	}

	public Integer getPrsImplNid() {
		return prsImplNid;
	}

	public String getPrsImplNm() {
		return prsImplNm;
	}

	public Integer getPrsPaprNid() {
		return prsPaprNid;
	}

	public String getPrsPaprNm() {
		return prsPaprNm;
	}

	public Integer getPrsTrySeq() {
		return prsTrySeq;
	}

	public String getPrstDtm() {
		return prstDtm;
	}

	public String getRegDtm() {
		return regDtm;
	}

	public Long getRegUserNid() {
		return regUserNid;
	}

	public String getRegUserNm() {
		return regUserNm;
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

	public String getUpdDtm() {
		return updDtm;
	}

	public Long getUpdUserNid() {
		return updUserNid;
	}

	public String getUpdUserNm() {
		return updUserNm;
	}

	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}

	public void setDateRowSeq(Integer dateRowSeq) {
		this.dateRowSeq = dateRowSeq;
	}

	public void setDateTotCnt(Integer dateTotCnt) {
		this.dateTotCnt = dateTotCnt;
	}

	public void setDeptNid(Integer deptNid) {
		this.deptNid = deptNid;
	}

	public void setDeptNm(String deptNm) {
		this.deptNm = deptNm;
	}

	/**
	 * Stores the caller's list reference as is, and getDetails returns that same instance, so
	 * later changes to the list by either side are shared.
	 */
	public void setDetails(List<PrsResultDetailMvo> details) {
		this.details = details;
	}

	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}

	public void setOrgNm(String orgNm) {
		this.orgNm = orgNm;
	}

	public void setPrsImplNid(Integer prsImplNid) {
		this.prsImplNid = prsImplNid;
	}

	public void setPrsImplNm(String prsImplNm) {
		this.prsImplNm = prsImplNm;
	}

	public void setPrsPaprNid(Integer prsPaprNid) {
		this.prsPaprNid = prsPaprNid;
	}

	public void setPrsPaprNm(String prsPaprNm) {
		this.prsPaprNm = prsPaprNm;
	}

	public void setPrsTrySeq(Integer prsTrySeq) {
		this.prsTrySeq = prsTrySeq;
	}

	public void setPrstDtm(String prstDtm) {
		this.prstDtm = prstDtm;
	}

	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}

	public void setRegUserNid(Long regUserNid) {
		this.regUserNid = regUserNid;
	}

	public void setRegUserNm(String regUserNm) {
		this.regUserNm = regUserNm;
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

	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}

	public void setUpdUserNid(Long updUserNid) {
		this.updUserNid = updUserNid;
	}

	public void setUpdUserNm(String updUserNm) {
		this.updUserNm = updUserNm;
	}
}
