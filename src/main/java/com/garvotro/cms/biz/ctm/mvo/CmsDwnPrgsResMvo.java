/*
 * Carries a response payload built on PrgsMvo. Each entry holds a content key, status code and
 * name, title, organization id, release window, the fields ending in Yn, a view code and the most
 * recent version sequence. A self-typed list lets one response hold an entry per content item;
 * that list is returned by reference and is null until set. All values are Strings or boxed
 * numbers, and no accessor checks or converts them.
 */
package com.garvotro.cms.biz.ctm.mvo;

import com.garvotro.cms.eco.prg.mvo.PrgsMvo;

import java.io.Serializable;
import java.util.List;

/****************************************
 * 개요 : 다운로드경로통보응답처리  모델
 * 상세내용 :  정보의 각종 항목을 정의를 한다
 ****************************************/
public class CmsDwnPrgsResMvo extends PrgsMvo implements Serializable  {
	/**
	 * Fixed UID, so Java serialization keeps treating serialized forms as compatible across
	 * compatible field changes unless this value is changed.
	 */
	private static final long serialVersionUID = 1L;

	private String cntsKey;
	/**
	 * Code and name are separate fields, so setting one does not update the other.
	 */
	private String cntsStsCd;
	private String cntsStsNm;
	private String cntsTitle;
	private Integer orgNid;
	private String rlsStrDtm;
	private String rlsEndDtm;
	private String useYn;
	private String servicePeriorYn;
	private String viewSeCd;
	private List<CmsDwnPrgsResMvo> cntsList;
	/**
	 * Boxed, so null means no version was supplied rather than version 0.
	 */
	private Integer recentVerSeq;
	
	public Integer getRecentVerSeq() {
		return recentVerSeq;
	}
	public void setRecentVerSeq(Integer recentVerSeq) {
		this.recentVerSeq = recentVerSeq;
	}
	public String getViewSeCd() {
		return viewSeCd;
	}
	public void setViewSeCd(String viewSeCd) {
		this.viewSeCd = viewSeCd;
	}
	public List<CmsDwnPrgsResMvo> getCntsList() {
		return cntsList;
	}
	public void setCntsList(List<CmsDwnPrgsResMvo> cntsList) {
		this.cntsList = cntsList;
	}
	public String getCntsKey() {
		return cntsKey;
	}
	public void setCntsKey(String cntsKey) {
		this.cntsKey = cntsKey;
	}
	public String getCntsStsCd() {
		return cntsStsCd;
	}
	public void setCntsStsCd(String cntsStsCd) {
		this.cntsStsCd = cntsStsCd;
	}
	public String getCntsStsNm() {
		return cntsStsNm;
	}
	public void setCntsStsNm(String cntsStsNm) {
		this.cntsStsNm = cntsStsNm;
	}
	public String getCntsTitle() {
		return cntsTitle;
	}
	public void setCntsTitle(String cntsTitle) {
		this.cntsTitle = cntsTitle;
	}
	public Integer getOrgNid() {
		return orgNid;
	}
	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}
	public String getRlsStrDtm() {
		return rlsStrDtm;
	}
	public void setRlsStrDtm(String rlsStrDtm) {
		this.rlsStrDtm = rlsStrDtm;
	}
	public String getRlsEndDtm() {
		return rlsEndDtm;
	}
	public void setRlsEndDtm(String rlsEndDtm) {
		this.rlsEndDtm = rlsEndDtm;
	}
	public String getUseYn() {
		return useYn;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	public String getServicePeriorYn() {
		return servicePeriorYn;
	}
	public void setServicePeriorYn(String servicePeriorYn) {
		this.servicePeriorYn = servicePeriorYn;
	}
	
	

}
