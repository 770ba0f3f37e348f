/*
 * Flat record of two Integer ids and seven Strings. It keeps no reference to ArMvo, CityMvo,
 * NatMvo or StoreChMvo objects, so any names copied from them stay as they were even if those
 * objects change later.
 */
package com.garvotro.cmm.tnm.str.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class StoreMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer streNid;
	/**
	 * orgNid and orgNm are independent fields; setting one never updates the other, so callers
	 * must keep them consistent.
	 */
	private Integer orgNid;
	private String streNm;
	private String streDesc;
	/**
	 * These four fields use the same names as the name fields of NatMvo, CityMvo, ArMvo and
	 * StoreChMvo, but only the names are held here, not their ids.
	 */
	private String natNm;
	private String cityNm;
	private String arNm;
	private String streChNm;
	
	//스토어가 속해있는 조직이름
	private String  orgNm; 

	

	public Integer getStreNid() {
		return streNid;
	}


	public Integer getOrgNid() {
		return orgNid;
	}


	public String getStreNm() {
		return streNm;
	}


	public String getStreDesc() {
		return streDesc;
	}


	public String getNatNm() {
		return natNm;
	}


	public String getCityNm() {
		return cityNm;
	}


	public String getArNm() {
		return arNm;
	}
	


	public String getOrgNm() {
		return orgNm;
	}


	public String getStreChNm() {
		return streChNm;
	}


	public void setStreNid(Integer streNid) {
		this.streNid = streNid;
	}


	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}


	public void setStreNm(String streNm) {
		this.streNm = streNm;
	}


	public void setStreDesc(String streDesc) {
		this.streDesc = streDesc;
	}


	public void setNatNm(String natNm) {
		this.natNm = natNm;
	}


	public void setCityNm(String cityNm) {
		this.cityNm = cityNm;
	}


	public void setArNm(String arNm) {
		this.arNm = arNm;
	}



	public void setOrgNm(String orgNm) {
		this.orgNm = orgNm;
	}


	public void setStreChNm(String streChNm) {
		this.streChNm = streChNm;
	}

}
