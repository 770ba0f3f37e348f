/*
 * Holds four values (two Strings, an Integer sort position and a String flag) with getters and
 * setters that store and return exactly what they receive, with no checks or defaults.
 */
package com.garvotro.cmm.tnm.srv.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class SrvMvo extends CommMvo implements Serializable {

	/**
	 * Fixed serial id; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8759058512159045003L;

	/**
	 * 서비스ID
	 */
	private String sltId;
	/**
	 * 서비스명
	 */
	private String sltNm;
	/**
	 * 정렬순서
	 */
	private Integer sortOrd;
	/**
	 * 사용여부
	 */
	public String useYn;

	public String getSltId() {
		return sltId;
	}

	public String getSltNm() {
		return sltNm;
	}

	public Integer getSortOrd() {
		return sortOrd;
	}

	public String getUseYn() {
		return useYn;
	}

	public void setSltId(String sltId) {
		this.sltId = sltId;
	}

	public void setSltNm(String sltNm) {
		this.sltNm = sltNm;
	}

	public void setSortOrd(Integer sortOrd) {
		this.sortOrd = sortOrd;
	}

	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}

}
