/*
 * Holds a list of CityMvo entries plus an Integer flag for the search outcome.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.cmm.tnm.str.mvo.CityMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class CitySearchMvo extends CommMvo  implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<CityMvo> cityList;
	/**
	 * Integer rather than int, so it is null until set, and callers comparing or unboxing it must
	 * handle that null.
	 */
	private Integer citySrhResFgr;  // 도시/국가 검색결과 구분

	public List<CityMvo> getCityList() {
		return cityList;
	}
	public Integer getCitySrhResFgr() {
		return citySrhResFgr;
	}
	public void setCityList(List<CityMvo> cityList) {
		this.cityList = cityList;
	}
	public void setCitySrhResFgr(Integer citySrhResFgr) {
		this.citySrhResFgr = citySrhResFgr;
	}
}
