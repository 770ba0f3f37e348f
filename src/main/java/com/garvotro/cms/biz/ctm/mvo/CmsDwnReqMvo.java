/*
 * Carries the identifiers for one request (tenant, request key, channel, organization, user,
 * content and version) plus a field ending in Yn, as a Serializable bean with no superclass
 * besides Object. Every field is a String or a boxed Integer, so unset values read null, and the
 * accessors only store and return them.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;

/****************************************
 * 개요 : 다운로드경로  모델
 * 상세내용 :  정보의 각종 항목을 정의를 한다
 ****************************************/
public class CmsDwnReqMvo implements Serializable{
	/**
	 * Fixed at 1L, so Java serialization keeps accepting instances written before compatible
	 * fields were added or removed.
	 */
	private static final long serialVersionUID = 1L;
	private String tenantId; //시도교육청코드
	private String requestKey;//요청_key
	private Integer chNid;//채널_Nid
	private Integer orgNid; //조직_nid
	private Integer userNid ;//사용자_Nid
	private Integer cntsNid;//콘텐츠_Nid
	
	private Integer verSeq;//버전_순번
	/**
	 * A plain String, so any value is accepted and null means unset.
	 */
	private String dwnYn;//다운로드_여부
	
	

	public Integer getChNid() {
		return chNid;
	}

	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}

	public Integer getCntsNid() {
		return cntsNid;
	}

	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}

	public String getDwnYn() {
		return dwnYn;
	}

	public void setDwnYn(String dwnYn) {
		this.dwnYn = dwnYn;
	}

	public Integer getVerSeq() {
		return verSeq;
	}

	public void setVerSeq(Integer verSeq) {
		this.verSeq = verSeq;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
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

	public Integer getUserNid() {
		return userNid;
	}

	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}
	
	
	

}
