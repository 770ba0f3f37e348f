/*
 * Mutable value holder extending CommMvo that carries one board row as int and String fields, each
 * reached through a plain getter and setter pair. Setters store whatever they receive without
 * checks or conversion, so any validation or defaulting belongs to the code that fills or reads
 * the object. CmtResultMvo holds these objects as the elements of its list.
 */
package com.garvotro.ptl.cmt.brd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class BoardMvo extends CommMvo {
	/**
	 * Fixed at 1L: if instances are serialized, keeping this value lets copies written before a
	 * field change still load, and changing it makes those earlier copies fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Numeric fields are primitive int, so an unset one reads back as 0, never null, and a caller
	 * cannot tell an absent value from a real 0.
	 */
	private int brdNid;
	private int cmtNid;
	private String brdNm;
	private String brdTypCd;
	/**
	 * The Yn fields are plain Strings: nothing here limits them to particular values, and each
	 * stays null until set.
	 */
	private String openYn;
	private String insertYn;
	private int sortOrd;
	private int regUserNid;
	/**
	 * regDtm and updDtm are Strings, so their format is whatever the caller supplies; nothing here
	 * parses or compares them.
	 */
	private String regDtm;
	private int updUserNid;
	private String updDtm;
	private String useYn;
	private int authUser;
	private String crsNm;
	private int crsNid;
	private String typCd;
	private int menuNid;
	private String menuNm;
	private String menuTypCd;
	private int totalUser;
	
	public int getAuthUser() {
		return authUser;
	}
	public int getBrdNid() {
		return brdNid;
	}
	public String getBrdNm() {
		return brdNm;
	}
	public String getBrdTypCd() {
		return brdTypCd;
	}
	public int getCmtNid() {
		return cmtNid;
	}
	public int getCrsNid() {
		return crsNid;
	}
	public String getCrsNm() {
		return crsNm;
	}
	public String getInsertYn() {
		return insertYn;
	}
	public int getMenuNid() {
		return menuNid;
	}
	public String getMenuNm() {
		return menuNm;
	}
	public String getMenuTypCd() {
		return menuTypCd;
	}
	public String getOpenYn() {
		return openYn;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public int getRegUserNid() {
		return regUserNid;
	}
	public int getSortOrd() {
		return sortOrd;
	}
	public int getTotalUser() {
		return totalUser;
	}
	public String getTypCd() {
		return typCd;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public int getUpdUserNid() {
		return updUserNid;
	}
	public String getUseYn() {
		return useYn;
	}
	/**
	 * Each setter assigns directly, and passing null to a String setter clears that field.
	 */
	public void setAuthUser(int authUser) {
		this.authUser = authUser;
	}
	public void setBrdNid(int brdNid) {
		this.brdNid = brdNid;
	}
	public void setBrdNm(String brdNm) {
		this.brdNm = brdNm;
	}
	public void setBrdTypCd(String brdTypCd) {
		this.brdTypCd = brdTypCd;
	}
	public void setCmtNid(int cmtNid) {
		this.cmtNid = cmtNid;
	}
	public void setCrsNid(int crsNid) {
		this.crsNid = crsNid;
	}
	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}
	public void setInsertYn(String insertYn) {
		this.insertYn = insertYn;
	}
	public void setMenuNid(int menuNid) {
		this.menuNid = menuNid;
	}
	public void setMenuNm(String menuNm) {
		this.menuNm = menuNm;
	}
	public void setMenuTypCd(String menuTypCd) {
		this.menuTypCd = menuTypCd;
	}
	public void setOpenYn(String openYn) {
		this.openYn = openYn;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserNid(int regUserNid) {
		this.regUserNid = regUserNid;
	}
	public void setSortOrd(int sortOrd) {
		this.sortOrd = sortOrd;
	}
	public void setTotalUser(int totalUser) {
		this.totalUser = totalUser;
	}
	public void setTypCd(String typCd) {
		this.typCd = typCd;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public void setUpdUserNid(int updUserNid) {
		this.updUserNid = updUserNid;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
}
