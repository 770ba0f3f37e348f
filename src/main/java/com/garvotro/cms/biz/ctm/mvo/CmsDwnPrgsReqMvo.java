/*
 * Carries a request payload of a request key, an organization id and a content type, on top of
 * what PrgsMvo supplies. It nests a list of further requests of the same type and a list of
 * ScormPrgsMvo entries, so one object can hold a whole batch. Both lists are stored and returned
 * by reference and stay null until set.
 */
package com.garvotro.cms.biz.ctm.mvo;

import com.garvotro.cms.eco.prg.mvo.PrgsMvo;
import com.garvotro.cms.eco.scm.mvo.ScormPrgsMvo;

import java.io.Serializable;
import java.util.List;

/****************************************
 * 개요 : 다운로드경로통보요청처리  모델
 * 상세내용 :  정보의 각종 항목을 정의를 한다
 ****************************************/
public class CmsDwnPrgsReqMvo extends PrgsMvo implements Serializable  {
	private static final long serialVersionUID = 1L;

	private String requestKey;
	private Integer orgNid;
	private String cntsTypCd;
	private List<CmsDwnPrgsReqMvo> cntsList;
	private List<ScormPrgsMvo> cmiList;
		
	public List<ScormPrgsMvo> getCmiList() {
		return cmiList;
	}
	public void setCmiList(List<ScormPrgsMvo> cmiList) {
		this.cmiList = cmiList;
	}
	public List<CmsDwnPrgsReqMvo> getCntsList() {
		return cntsList;
	}
	public void setCntsList(List<CmsDwnPrgsReqMvo> cntsList) {
		this.cntsList = cntsList;
	}
	public String getCntsTypCd() {
		return cntsTypCd;
	}
	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}

	public String getRequestKey() {
		return requestKey;
	}
	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}

	public Integer getOrgNid() {
		return orgNid;
	}
	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}
	
	
	
}
