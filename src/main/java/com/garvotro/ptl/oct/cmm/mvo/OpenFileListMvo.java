/*
 * Groups the filter and paging values for a document list with a total count and a list of
 * OpenFileMvo entries, all in one mutable bean. It matches OpenFileFaqListMvo in shape, but it
 * adds a sort option and holds documents instead of FAQ entries.
 */
package com.garvotro.ptl.oct.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class OpenFileListMvo extends CommMvo {
	private static final long serialVersionUID = -8852555861593513691L;
    
    private String langCd;          // 언어코드
	private String searchCont;
	/**
	 * Stored as a free string, and no allowed values are checked here.
	 */
	private String sortOption;      // 정렬 기준
	/**
	 * Boxed row and page values read null until set, so arithmetic on them needs a null check
	 * first.
	 */
	private Integer rowNum;
	private Integer pageSize;
	private Integer totalCnt;       // 현재 등록된 자료수
	private Integer natNid;
	
	private List<OpenFileMvo> openFileList;
	
	private String tenantId;
	

	public String getLangCd() {
		return langCd;
	}

	public Integer getNatNid() {
		return natNid;
	}

	public List<OpenFileMvo> getOpenFileList() {
		return openFileList;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public Integer getRowNum() {
		return rowNum;
	}

	public String getSearchCont() {
		return searchCont;
	}

	public String getSortOption() {
		return sortOption;
	}

	public String getTenantId() {
		return tenantId;
	}

	public Integer getTotalCnt() {
		return totalCnt;
	}

	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}

	public void setNatNid(Integer natNid) {
		this.natNid = natNid;
	}

	public void setOpenFileList(List<OpenFileMvo> openFileList) {
		this.openFileList = openFileList;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}

	public void setSearchCont(String searchCont) {
		this.searchCont = searchCont;
	}

	public void setSortOption(String sortOption) {
		this.sortOption = sortOption;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}
	
}
