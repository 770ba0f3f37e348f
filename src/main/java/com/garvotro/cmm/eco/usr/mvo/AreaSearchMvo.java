/*
 * Serializable holder with no logic: a list of ArMvo entries and three label strings.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.cmm.tnm.str.mvo.ArMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * Result of an area search: the areas, and the default labels of the area, city and channel filters.
 */
public class AreaSearchMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No initializer, so it is null until setArList runs; iterate over it only after a null check.
	 */
	private List<ArMvo> arList;
	/**
	 * address1, address2 and address3 are independent strings, and nothing here keeps them
	 * consistent with arList.
	 */
	private String address1;
	private String address2;
	private String address3;

	public List<ArMvo> getArList() {
		return arList;
	}

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getAddress3() {
		return address3;
	}

	public void setArList(List<ArMvo> arList) {
		this.arList = arList;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public void setAddress3(String address3) {
		this.address3 = address3;
	}
}
