/*
 * Holds the values of one PostsCmmtMvo record as private fields, each with a getter and a setter
 * and no logic of its own. Setters accept any value, including null strings and zero or negative
 * ints, so any checks belong to the code that fills the object. Because it is Serializable with a
 * fixed serialVersionUID, an instance written before fields are added or removed still reads back,
 * and new fields are left at their defaults.
 */
package com.garvotro.ptl.cmt.pst.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class PostsCmmtMvo extends CommMvo implements Serializable{
	/**
	 * Fixed at 1L, so Java serialization does not reject older streams when the field list
	 * changes; change it only if old serialized data must be refused.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Int ids here default to 0 when never set, so reading the field cannot tell 0 apart from an
	 * unset value.
	 */
	private int cmmtSeq;
	private int pstsNid;
	private String ctxTyp;
	private String cont;
	private int upperCmmtSeq;
	private int lv;
	private int regUserNid;
	/**
	 * The regUser string fields are independent of regUserNid, and nothing in this class keeps
	 * them consistent with it.
	 */
	private String regUserNm;
	private String regUserPrfUuid;
	private String regUserBlngNm;
	private int updUserNid;
	private String regDtm;
	private String updDtm;
	private String useYn;
	private String tenantId;
	private int pageSize;
	private String userAuthCd;	
	private String hideMsg;
	
	
	public int getCmmtSeq() {
		return cmmtSeq;
	}
	public String getCont() {
		return cont;
	}
	public String getCtxTyp() {
		return ctxTyp;
	}
	public String getHideMsg() {
		return hideMsg;
	}
	public int getLv() {
		return lv;
	}
	public int getPageSize() {
		return pageSize;
	}
	public int getPstsNid() {
		return pstsNid;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public String getRegUserBlngNm() {
		return regUserBlngNm;
	}
	public int getRegUserNid() {
		return regUserNid;
	}
	public String getRegUserNm() {
		return regUserNm;
	}
	public String getRegUserPrfUuid() {
		return regUserPrfUuid;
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
	public int getUpperCmmtSeq() {
		return upperCmmtSeq;
	}
	public String getUseYn() {
		return useYn;
	}
	public String getUserAuthCd() {
		return userAuthCd;
	}
	public void setCmmtSeq(int cmmtSeq) {
		this.cmmtSeq = cmmtSeq;
	}
	public void setCont(String cont) {
		this.cont = cont;
	}
	public void setCtxTyp(String ctxTyp) {
		this.ctxTyp = ctxTyp;
	}
	public void setHideMsg(String hideMsg) {
		this.hideMsg = hideMsg;
	}
	public void setLv(int lv) {
		this.lv = lv;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setPstsNid(int pstsNid) {
		this.pstsNid = pstsNid;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserBlngNm(String regUserBlngNm) {
		this.regUserBlngNm = regUserBlngNm;
	}
	public void setRegUserNid(int regUserNid) {
		this.regUserNid = regUserNid;
	}
	public void setRegUserNm(String regUserNm) {
		this.regUserNm = regUserNm;
	}
	public void setRegUserPrfUuid(String regUserPrfUuid) {
		this.regUserPrfUuid = regUserPrfUuid;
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
	public void setUpperCmmtSeq(int upperCmmtSeq) {
		this.upperCmmtSeq = upperCmmtSeq;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	public void setUserAuthCd(String userAuthCd) {
		this.userAuthCd = userAuthCd;
	}


}
