/*
 * One table-of-contents entry with its id, name, parent id, content URL, level and two flags;
 * JsTreeNodeMvo carries it as node metadata. Entries form a tree by having upperScrmTocNid hold
 * the scrmTocNid of another entry.
 */
package com.garvotro.cms.eco.scm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class ScormTocMvo extends CommMvo{

	private static final long serialVersionUID = -5598589257078471L;
	
	private int scrmTocNid;
	private String scrmTocNm;
	/**
	 * Primitive int, so an entry whose parent id was never set reads 0.
	 */
	private int upperScrmTocNid;
	private String cntsUrl;
	private String level;
	/**
	 * Kept as a free-form String; nothing here limits it to particular values.
	 */
	private String prgsRfctYn;
	private String isLast;

	/**
	 * 이 항목이 전체 Toc중 마지막 항목인지 여부 (Y,N)
	 */
	public String getIsLast() {
		return isLast;
	}
	public String getCntsUrl() {
		return cntsUrl;
	}
	public String getLevel() {
		return level;
	}
	public String getPrgsRfctYn() {
		return prgsRfctYn;
	}
	public int getScrmTocNid() {
		return scrmTocNid;
	}
	public String getScrmTocNm() {
		return scrmTocNm;
	}
	public int getUpperScrmTocNid() {
		return upperScrmTocNid;
	}
	/**
	 * 이 항목이 전체 Toc중 마지막 항목인지 여부 (Y,N)
	 */
	public void setIsLast(String isLast) {
		this.isLast = isLast;
	}
	public void setCntsUrl(String cntsUrl) {
		this.cntsUrl = cntsUrl;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setPrgsRfctYn(String prgsRfctYn) {
		this.prgsRfctYn = prgsRfctYn;
	}
	public void setScrmTocNid(int scrmTocNid) {
		this.scrmTocNid = scrmTocNid;
	}
	public void setScrmTocNm(String scrmTocNm) {
		this.scrmTocNm = scrmTocNm;
	}
	public void setUpperScrmTocNid(int upperScrmTocNid) {
		this.upperScrmTocNid = upperScrmTocNid;
	}

}
