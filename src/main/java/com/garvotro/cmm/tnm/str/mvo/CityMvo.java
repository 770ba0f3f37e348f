/*
 * Same shape as ArMvo: an Integer id and a String name with pass-through accessors, and a null id
 * means no value was assigned.
 */
package com.garvotro.cmm.tnm.str.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class CityMvo extends CommMvo implements Serializable {


	private static final long serialVersionUID = 1L;

	private Integer cityNid;

	private String cityNm;

	public Integer getCityNid() {
		return cityNid;
	}

	public String getCityNm() {
		return cityNm;
	}

	public void setCityNid(Integer cityNid) {
		this.cityNid = cityNid;
	}

	public void setCityNm(String cityNm) {
		this.cityNm = cityNm;
	}
}
