/*
 * Keeps one record in a serializable object of nullable boxed and String fields with plain getters
 * and setters. It extends CmsCntsCommMvo for offset, totalCnt and moreYn. cmsCntsFvrtList holds
 * instances of this same class, so one object can carry others nested inside it.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;
import java.util.List;

public class CmsCntsFvrtMvo extends CmsCntsCommMvo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer cntsFvrtNid;
	/**
	 * userNid and regUserNid are separate fields set independently, and nothing here requires them
	 * to match.
	 */
	private Integer userNid;
	private Integer cntsNid;
	/**
	 * A raw string with no parsing or format check.
	 */
	private String regDtm;
	private Integer orgNid;
	private Integer regUserNid;
	private Integer chNid;
	
	private List<CmsCntsFvrtMvo> cmsCntsFvrtList;

	public Integer getChNid() {
		return chNid;
	}
	public List<CmsCntsFvrtMvo> getCmsCntsFvrtList() {
		return cmsCntsFvrtList;
	}
	public Integer getCntsFvrtNid() {
		return cntsFvrtNid;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public Integer getOrgNid() {
		return orgNid;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public Integer getRegUserNid() {
		return regUserNid;
	}
	public Integer getUserNid() {
		return userNid;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	public void setCmsCntsFvrtList(List<CmsCntsFvrtMvo> cmsCntsFvrtList) {
		this.cmsCntsFvrtList = cmsCntsFvrtList;
	}
	public void setCntsFvrtNid(Integer cntsFvrtNid) {
		this.cntsFvrtNid = cntsFvrtNid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserNid(Integer regUserNid) {
		this.regUserNid = regUserNid;
	}
	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}
	
	
}
