/*
 * Holds four nullable Integer fields and a list of its own type behind plain getters and setters,
 * with offset, totalCnt and moreYn inherited from CmsCntsCommMvo.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;
import java.util.List;

public class CmsCntsHitMvo extends CmsCntsCommMvo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Integer cntsHitNid;
	private Integer cntsNid;
	/**
	 * A stored value only, and although CmsCntsDtlMvo has a field of the same name, no code here
	 * increments it or copies between the two.
	 */
	private Integer cntsHitFgr;
	private Integer chNid;
	
	private List<CmsCntsHitMvo> cmsCntsHitList;
	
	public Integer getChNid() {
		return chNid;
	}
	public List<CmsCntsHitMvo> getCmsCntsHitList() {
		return cmsCntsHitList;
	}
	public Integer getCntsHitFgr() {
		return cntsHitFgr;
	}
	public Integer getCntsHitNid() {
		return cntsHitNid;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	public void setCmsCntsHitList(List<CmsCntsHitMvo> cmsCntsHitList) {
		this.cmsCntsHitList = cmsCntsHitList;
	}
	public void setCntsHitFgr(Integer cntsHitFgr) {
		this.cntsHitFgr = cntsHitFgr;
	}
	public void setCntsHitNid(Integer cntsHitNid) {
		this.cntsHitNid = cntsHitNid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	
}
