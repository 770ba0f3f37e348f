/*
 * Describes one category as an Integer key, a name, an image identifier and a flag. All four are
 * nullable and are stored without checks.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class MyCateMvo extends CommMvo implements Serializable{

	private static final long serialVersionUID = 1L;
	private Integer ctgrNid;
	private String ctgrNm;
	private String ctgrImgUuid;
	/**
	 * A String flag rather than a boolean, so callers must compare its text. It is null when never
	 * set, so comparisons should put the literal first or guard against null.
	 */
	private String itrtCtgrYn;

	public String getCtgrImgUuid() {
		return ctgrImgUuid;
	}
	public Integer getCtgrNid() {
		return ctgrNid;
	}
	public String getCtgrNm() {
		return ctgrNm;
	}
	public String getItrtCtgrYn() {
		return itrtCtgrYn;
	}
	public void setCtgrImgUuid(String ctgrImgUuid) {
		this.ctgrImgUuid = ctgrImgUuid;
	}
	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}
	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}
	public void setItrtCtgrYn(String itrtCtgrYn) {
		this.itrtCtgrYn = itrtCtgrYn;
	}
}
