/*
 * Single record with no children: an Integer id, a name, a path String, an image UUID String and a
 * flag, all null until set; unlike CateListMvo it holds no list.
 */
package com.garvotro.cms.bcm.ctg.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class CateMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 카테고리 이미지 UUID
	 */
	private String ctgrImgUuid;

	private Integer ctgrNid;

	private String ctgrNm;

	/**
	 * The path is stored as one String; this class neither builds it from ctgrNid nor parses it.
	 */
	private String ctgrNidPathVal;

	/**
	 * The flag is kept as a raw String with no value check.
	 */
	private String itrtCtgrYn;

	
	
	public String getCtgrImgUuid() {
		return ctgrImgUuid;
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

	public String getItrtCtgrYn() {
		return itrtCtgrYn;
	}

	public void setCtgrImgUuid(String ctgrImgUuid) {
		this.ctgrImgUuid = ctgrImgUuid;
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

	public void setItrtCtgrYn(String itrtCtgrYn) {
		this.itrtCtgrYn = itrtCtgrYn;
	}

}
