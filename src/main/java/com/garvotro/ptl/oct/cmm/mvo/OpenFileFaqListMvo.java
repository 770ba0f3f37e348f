/*
 * Groups filter values for an FAQ list, which are language, search text, row position, page size,
 * country and tenant, with a total count and a list of OpenFileFaqMvo entries in one mutable bean.
 * All fields are wrappers or references, so each reads null until set.
 */
package com.garvotro.ptl.oct.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class OpenFileFaqListMvo extends CommMvo {
	private static final long serialVersionUID = -3992303342897468788L;

	private String langCd;
	private String searchCont;
	/**
	 * rowNum and pageSize are boxed Integers, so unboxing either while it is null throws
	 * NullPointerException.
	 */
	private Integer rowNum;
	private Integer pageSize;
	private Integer totalCnt;       // 등록된 FAQ 수
	private Integer natNid;
	
	/**
	 * The setter keeps the given list reference, so the list is shared with whoever passed it in.
	 */
	private List<OpenFileFaqMvo> faqList;
	
	private String tenantId;

	public String getLangCd() {
		return langCd;
	}

	public String getSearchCont() {
		return searchCont;
	}

	public Integer getRowNum() {
		return rowNum;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public Integer getTotalCnt() {
		return totalCnt;
	}

	public Integer getNatNid() {
		return natNid;
	}

	public List<OpenFileFaqMvo> getFaqList() {
		return faqList;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}

	public void setSearchCont(String searchCont) {
		this.searchCont = searchCont;
	}

	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}

	public void setNatNid(Integer natNid) {
		this.natNid = natNid;
	}

	public void setFaqList(List<OpenFileFaqMvo> faqList) {
		this.faqList = faqList;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	
}
