/*
 * Holds one star-rating row for a content item, plus the content title, its average score, and
 * channel and user ids, as a mutable bean whose boxed fields stay null until set. The self-typed
 * list lets one instance also carry a batch of rating rows, and the class does not keep that list
 * consistent with its own row fields.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;
import java.util.List;

/********************************************
 * 개요 : 콘텐츠 별점 model
 * 상세내용 : 콘텐츠 별점 정보의 각종 항목을 정의함
 ********************************************/

public class CmsCntsMrkMvo extends CmsCntsCommMvo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer cntsMrkNid; // 콘텐츠 별점 일련번호(NID)
	private Integer cntsNid; // 콘텐츠 일련번호(NID)
	/**
	 * Boxed, so a missing score stays null rather than 0.0, and no range check or rounding is
	 * applied here.
	 */
	private Double cntsMrkPt; // 콘텐츠 만족도 점수; 별점 정보
	private String cntsTitle; // 콘텐츠 제목
	private Double cntsAvgMrkPt; // 콘텐츠 평균만족도 점수
	
	private Integer chNid;
	public Integer getChNid() {
		return chNid;
	}

	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}

	private Integer userNid;

	public Integer getUserNid() {
		return userNid;
	}

	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}

	/**
	 * The list is stored and returned as the same reference, so changes made through either side
	 * show in the other.
	 */
	private List<CmsCntsMrkMvo> cmsCntsMrkList;

	public List<CmsCntsMrkMvo> getCmsCntsMrkList() {
		return cmsCntsMrkList;
	}

	public void setCmsCntsMrkList(List<CmsCntsMrkMvo> cmsCntsMrkList) {
		this.cmsCntsMrkList = cmsCntsMrkList;
	}


	public Integer getCntsMrkNid() {
		return cntsMrkNid;
	}
	public void setCntsMrkNid(Integer cntsMrkNid) {
		this.cntsMrkNid = cntsMrkNid;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public Double getCntsMrkPt() {
		return cntsMrkPt;
	}
	public void setCntsMrkPt(Double cntsMrkPt) {
		this.cntsMrkPt = cntsMrkPt;
	}
	public String getCntsTitle() {
		return cntsTitle;
	}
	public void setCntsTitle(String cntsTitle) {
		this.cntsTitle = cntsTitle;
	}
	public Double getCntsAvgMrkPt() {
		return cntsAvgMrkPt;
	}
	public void setCntsAvgMrkPt(Double cntsAvgMrkPt) {
		this.cntsAvgMrkPt = cntsAvgMrkPt;
	}
	
	
}
