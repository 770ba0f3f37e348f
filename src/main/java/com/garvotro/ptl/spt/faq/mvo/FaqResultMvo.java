/*
 * Bundles one FAQ result: the category list, the FAQ list with a total count and a more-entries
 * flag, the related support information and the search order, all read and written through plain
 * accessors.
 */
package com.garvotro.ptl.spt.faq.mvo;

import com.garvotro.ptl.spt.ctg.mvo.SptCtgrMvo;
import com.garvotro.ptl.spt.spt.mvo.SupportMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/** 
* FAQ 결과목록 데이터전달 객체(MVO:Model Value Object) 
*/
public class FaqResultMvo extends CommMvo {

	private static final long serialVersionUID = 1L;
	private List<SptCtgrMvo> ctgrList; // 지원 카테고리 목록
	private List<FaqMvo> faqList; // FAQ 목록
	/**
	 * totalCnt and moreYn are set on their own and nothing here derives them from faqList, so they
	 * match it only if the code filling this object keeps them in step.
	 */
	private Integer totalCnt; // 총 건수
	private String moreYn; // 추가 FAQ 유무
	private SupportMvo sptInfo; // 지원사업정보
	private String srchOrd; // 검색순서 카테고리,문의유형

	public List<SptCtgrMvo> getCtgrList() {
		return ctgrList;
	}

	public List<FaqMvo> getFaqList() {
		return faqList;
	}

	public String getMoreYn() {
		return moreYn;
	}

	public SupportMvo getSptInfo() {
		return sptInfo;
	}

	public String getSrchOrd() {
		return srchOrd;
	}

	public Integer getTotalCnt() {
		return totalCnt;
	}

	public void setCtgrList(List<SptCtgrMvo> ctgrList) {
		this.ctgrList = ctgrList;
	}

	public void setFaqList(List<FaqMvo> faqList) {
		this.faqList = faqList;
	}

	public void setMoreYn(String moreYn) {
		this.moreYn = moreYn;
	}

	public void setSptInfo(SupportMvo sptInfo) {
		this.sptInfo = sptInfo;
	}

	public void setSrchOrd(String srchOrd) {
		this.srchOrd = srchOrd;
	}

	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}

    
}
