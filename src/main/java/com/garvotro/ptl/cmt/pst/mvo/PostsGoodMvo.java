/*
 * Holds one PostsGoodMvo record, pairing a pstsNid with a userNid plus registration, update, useYn
 * and tenantId fields, each behind a plain getter and setter.
 */
package com.garvotro.ptl.cmt.pst.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class PostsGoodMvo extends CommMvo implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * pstsNid and userNid are separate from regUserNid and updUserNid; setting one does not fill
	 * the others, and each stays 0 until it is set.
	 */
	private int pstsNid;
	private int userNid;
	private int regUserNid;
	/**
	 * Dates are kept as strings, so this class does no parsing or format checking on regDtm or
	 * updDtm.
	 */
	private String regDtm;
	private int updUserNid;
	private String updDtm;
	private String useYn;
	private String tenantId;
	
	
	
	public int getPstsNid() {
		return pstsNid;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public int getRegUserNid() {
		return regUserNid;
	}
	public String getTenantId() {
		return tenantId;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public int getUpdUserNid() {
		return updUserNid;
	}
	public String getUseYn() {
		return useYn;
	}
	public int getUserNid() {
		return userNid;
	}
	public void setPstsNid(int pstsNid) {
		this.pstsNid = pstsNid;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserNid(int regUserNid) {
		this.regUserNid = regUserNid;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public void setUpdUserNid(int updUserNid) {
		this.updUserNid = updUserNid;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	public void setUserNid(int userNid) {
		this.userNid = userNid;
	}
	
}
