/*
 * Node that holds child nodes of its own type, so instances can form a tree; each new instance
 * starts with its own empty, mutable child list.
 */
package com.garvotro.cms.bcm.ctg.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CateListMvo extends CommMvo implements Serializable  {

	private static final long serialVersionUID = 1L;

	private Integer ctgrNid;
	private String ctgrNm ;
	private String ctgrNidPathVal;
	/**
	 * setCtgrList replaces this list outright, and passing null leaves it null.
	 */
	private List<CateListMvo> ctgrList;
	
	
	/**
	 * The field has no initializer, so this check always passes and every instance gets a separate
	 * ArrayList; no list is shared between nodes.
	 */
	public CateListMvo() {
		if (ctgrList == null) {
			ctgrList= new ArrayList<CateListMvo>();
		}
	}
	public List<CateListMvo> getCtgrList() {
		return ctgrList;
	}
	public Integer getCtgrNid() {
		return ctgrNid;
	}
	public String getCtgrNidPathVal() {
		return ctgrNidPathVal;
	}

	public String getCtgrNm() {
		return ctgrNm;
	}
	public void setCtgrList(List<CateListMvo> ctgrList) {
		this.ctgrList = ctgrList;
	}

	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}
	public void setCtgrNidPathVal(String ctgrNidPathVal) {
		this.ctgrNidPathVal = ctgrNidPathVal;
	}

	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}
	
}
