/*
 * Keeps one record in a serializable object of boxed and String fields, each with a plain getter
 * and setter. It inherits offset, totalCnt and moreYn from CmsCntsCommMvo. cmsCntsCtgrList holds
 * instances of this same class, so one object can carry nested instances, though the class neither
 * builds nor sorts that nesting.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;
import java.util.List;

public class CmsCntsCtgrMvo extends CmsCntsCommMvo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer ctgrNid;
	/**
	 * Same type as ctgrNid, and no check links it to another instance or to cmsCntsCtgrList.
	 */
	private Integer upperCtgrNid;
	private String ctgrNm;
	private String ctgrDesc;
	/**
	 * A nullable Integer that nothing here sorts by, so any ordering step must handle null values.
	 */
	private Integer sortOrd;
	private String ctgrMstrLangCd;
	private Integer orgNid;
	private Integer chNid;
	/**
	 * CmsCntsDtlMvo has a field of the same name, and no code here copies between the two.
	 */
	private String ctgrNmPathVal;
	
	private List<CmsCntsCtgrMvo> cmsCntsCtgrList;
	
	public Integer getChNid() {
		return chNid;
	}
	public List<CmsCntsCtgrMvo> getCmsCntsCtgrList() {
		return cmsCntsCtgrList;
	}
	public String getCtgrDesc() {
		return ctgrDesc;
	}
	public String getCtgrMstrLangCd() {
		return ctgrMstrLangCd;
	}
	public Integer getCtgrNid() {
		return ctgrNid;
	}
	public String getCtgrNm() {
		return ctgrNm;
	}
	public String getCtgrNmPathVal() {
		return ctgrNmPathVal;
	}
	public Integer getOrgNid() {
		return orgNid;
	}
	public Integer getSortOrd() {
		return sortOrd;
	}
	public Integer getUpperCtgrNid() {
		return upperCtgrNid;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	public void setCmsCntsCtgrList(List<CmsCntsCtgrMvo> cmsCntsCtgrList) {
		this.cmsCntsCtgrList = cmsCntsCtgrList;
	}
	public void setCtgrDesc(String ctgrDesc) {
		this.ctgrDesc = ctgrDesc;
	}
	public void setCtgrMstrLangCd(String ctgrMstrLangCd) {
		this.ctgrMstrLangCd = ctgrMstrLangCd;
	}
	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}
	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}
	public void setCtgrNmPathVal(String ctgrNmPathVal) {
		this.ctgrNmPathVal = ctgrNmPathVal;
	}
	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}
	public void setSortOrd(Integer sortOrd) {
		this.sortOrd = sortOrd;
	}
	public void setUpperCtgrNid(Integer upperCtgrNid) {
		this.upperCtgrNid = upperCtgrNid;
	}
}
