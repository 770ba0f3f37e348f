/*
 * Holds one content item's table of contents for display, both as a list of tree nodes and as JSON
 * text, together with a file path and a toc node id. The list and its JSON form have separate
 * setters, so nothing here keeps them in step.
 */
package com.garvotro.cms.eco.scm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class ScormMvo extends CommMvo {
	private static final long serialVersionUID = -6918831922457896291L;
	
	private int cntsNid;
	private int chNid;
	
	/**
	 * Primitive int, so it reads 0 until a caller sets it.
	 */
	private int doingCntsTocNid;
	/**
	 * Each element is a tree node whose children list can nest more nodes to any depth.
	 */
	private List<JsTreeNodeMvo> cmsCntsTocList;
	private String cntsFilePathNm;
	private String cmsCntsTocListJson;
	
	public int getChNid() {
		return chNid;
	}
	public List<JsTreeNodeMvo> getCmsCntsTocList() {
		return cmsCntsTocList;
	}
	public String getCmsCntsTocListJson() {
		return cmsCntsTocListJson;
	}
	public String getCntsFilePathNm() {
		return cntsFilePathNm;
	}
	public int getCntsNid() {
		return cntsNid;
	}
	public int getDoingCntsTocNid() {
		return doingCntsTocNid;
	}
	public void setChNid(int chNid) {
		this.chNid = chNid;
	}
	public void setCmsCntsTocList(List<JsTreeNodeMvo> cmsCntsTocList) {
		this.cmsCntsTocList = cmsCntsTocList;
	}
	public void setCmsCntsTocListJson(String cmsCntsTocListJson) {
		this.cmsCntsTocListJson = cmsCntsTocListJson;
	}
	public void setCntsFilePathNm(String cntsFilePathNm) {
		this.cntsFilePathNm = cntsFilePathNm;
	}
	public void setCntsNid(int cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setDoingCntsTocNid(int doingCntsTocNid) {
		this.doingCntsTocNid = doingCntsTocNid;
	}

	
}
