/*
 * Describes one content item with its ids, type code and name, title, organization, and who
 * registered and last updated it and when. It can also hold a list of further instances of its own
 * type, so a single object can carry several items at once. Every numeric field is Integer and
 * every other field is a String or a list, so any value that was never set reads null; nothing
 * here validates or converts values.
 */
package com.garvotro.cms.eco.shae.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class CntsShaeMvo extends CommMvo implements Serializable {

	/**
	 * Fixed at 1L; changing it makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private Integer cntsNid;
	private Integer chNid;

	/**
	 * Code and name are set independently, so nothing here keeps them matching each other.
	 */
	private String cntsTypCd;
	private String cntsTypNm;
	private String cntsTitle;
	private Integer milePt;
	/**
	 * Timestamps are plain Strings in whatever format the caller supplies.
	 */
	private String updDtm;
	private String orgNm;
	private Integer regUserNid;
	private String regUserNm;
	private String regDtm;
	private Integer updUserNid;
	private String updUserNm;
	private String useYn;
	/**
	 * A list of the same type, null until set; instances inside it can hold their own lists in
	 * turn.
	 */
	private List<CntsShaeMvo> cntsShaeList;
	
	public Integer getChNid() {
		return chNid;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public List<CntsShaeMvo> getCntsShaeList() {
		return cntsShaeList;
	}
	public String getCntsTitle() {
		return cntsTitle;
	}
	public String getCntsTypCd() {
		return cntsTypCd;
	}
	public String getCntsTypNm() {
		return cntsTypNm;
	}
	public Integer getMilePt() {
		return milePt;
	}
	public String getOrgNm() {
		return orgNm;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public Integer getRegUserNid() {
		return regUserNid;
	}
	public String getRegUserNm() {
		return regUserNm;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public Integer getUpdUserNid() {
		return updUserNid;
	}
	public String getUpdUserNm() {
		return updUserNm;
	}
	public String getUseYn() {
		return useYn;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setCntsShaeList(List<CntsShaeMvo> cntsShaeList) {
		this.cntsShaeList = cntsShaeList;
	}
	public void setCntsTitle(String cntsTitle) {
		this.cntsTitle = cntsTitle;
	}
	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}
	public void setCntsTypNm(String cntsTypNm) {
		this.cntsTypNm = cntsTypNm;
	}
	public void setMilePt(Integer milePt) {
		this.milePt = milePt;
	}
	public void setOrgNm(String orgNm) {
		this.orgNm = orgNm;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserNid(Integer regUserNid) {
		this.regUserNid = regUserNid;
	}
	public void setRegUserNm(String regUserNm) {
		this.regUserNm = regUserNm;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public void setUpdUserNid(Integer updUserNid) {
		this.updUserNid = updUserNid;
	}
	public void setUpdUserNm(String updUserNm) {
		this.updUserNm = updUserNm;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	
	

}
