package com.garvotro.ptl.ctg.lst.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
 * 카테고리 컨텐츠 리스트 응답 정보 MVO
 *
 */
public class CategoryItemResMvo extends CommMvo {
	/**
	 * Kept at 1L. Changing it breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 카테고리 NID
	 */
	private Integer ctgrNid;

	/**
	 * 정렬기준
	 */
	private String orderBy;

	/**
	 * 관심 카테고리 선별 여부
	 */
	private String interestCtgrYn;

	/**
	 * 활동 유형 코드
	 */
	private String actvtTypCd;

	/**
	 * 페이지 사이즈
	 */
	private Integer pageSize;

	/**
	 * 이전 페이지의 마지막 컨텐츠 조회 순번
	 */
	private Integer rowNum = 0;
	/**
	 * 총 카테고리 컨텐츠 정보 수
	 */
	private Integer totalCnt;

	/**
	 * 카테고리 컨텐츠 리스트 정보
	 */
	private List<CategoryItemMvo> itemList;
	
	/**
	 * 컨텐츠명 검색어
	 */
	private String searchCont;

	/**
	 * 카테고리 NID
	 * @return ctgrNid 카테고리 NID
	 */
	public Integer getCtgrNid() {
		return ctgrNid;
	}

	/**
	 * 정렬기준
	 * @return orderBy 정렬기준
	 */
	public String getOrderBy() {
		// Any string is stored as given. Nothing here restricts it to known sort keys.
		return orderBy;
	}

	/**
	 * 관심 카테고리 선별 여부
	 * @return interestCtgrYn 관심 카테고리 선별 여부
	 */
	public String getInterestCtgrYn() {
		return interestCtgrYn;
	}

	/**
	 * 활동 유형 코드
	 * @return actvtTypCd 활동 유형 코드
	 */
	public String getActvtTypCd() {
		return actvtTypCd;
	}

	/**
	 * 페이지 사이즈
	 * @return pageSize 페이지 사이즈
	 */
	public Integer getPageSize() {
		// Null when unset, and unboxing it to int then throws NullPointerException.
		return pageSize;
	}

	/**
	 * 이전 페이지의 마지막 컨텐츠 조회 순번
	 * @return rowNum 이전 페이지의 마지막 컨텐츠 조회 순번
	 */
	public Integer getRowNum() {
		// Starts at 0, so a first request with no previous page reads 0. setRowNum(null) replaces
		// that default with null.
		return rowNum;
	}

	/**
	 * 총 카테고리 컨텐츠 정보 수
	 * @return totalCnt 총 카테고리 컨텐츠 정보 수
	 */
	public Integer getTotalCnt() {
		// An Integer, so null means "not set" and stays distinct from a count of 0.
		return totalCnt;
	}

	/**
	 * 카테고리 컨텐츠 리스트 정보
	 * @return itemList 카테고리 컨텐츠 리스트 정보
	 */
	public List<CategoryItemMvo> getItemList() {
		return itemList;
	}

	/**
	 * 카테고리 NID
	 * @param ctgrNid 카테고리 NID
	 */
	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}

	/**
	 * 정렬기준
	 * @param orderBy 정렬기준
	 */
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	/**
	 * 관심 카테고리 선별 여부
	 * @param interestCtgrYn 관심 카테고리 선별 여부
	 */
	public void setInterestCtgrYn(String interestCtgrYn) {
		this.interestCtgrYn = interestCtgrYn;
	}

	/**
	 * 활동 유형 코드
	 * @param actvtTypCd 활동 유형 코드
	 */
	public void setActvtTypCd(String actvtTypCd) {
		this.actvtTypCd = actvtTypCd;
	}

	/**
	 * 페이지 사이즈
	 * @param pageSize 페이지 사이즈
	 */
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 이전 페이지의 마지막 컨텐츠 조회 순번
	 * @param rowNum 이전 페이지의 마지막 컨텐츠 조회 순번
	 */
	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}

	/**
	 * 총 카테고리 컨텐츠 정보 수
	 * @param totalCnt 총 카테고리 컨텐츠 정보 수
	 */
	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}

	/**
	 * 카테고리 컨텐츠 리스트 정보
	 * @param itemList 카테고리 컨텐츠 리스트 정보
	 */
	public void setItemList(List<CategoryItemMvo> itemList) {
		// Stores the caller's list itself, so later changes to that list show through getItemList.
		this.itemList = itemList;
	}

	public String getSearchCont() {
		return searchCont;
	}

	public void setSearchCont(String searchCont) {
		this.searchCont = searchCont;
	}

}
