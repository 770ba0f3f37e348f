/*
 * Bundles search inputs and results. The inputs are the ids orgNid, accsNatNid and blngOrgNid, the
 * blngCdUseYn flag and a channel name. The results are lists of StoreMvo, StoreChMvo, JobGroupMvo,
 * NatMvo, ArMvo and CityMvo entries, and every list except the job groups is paired with an
 * Integer SrhResFgr value. Every accessor stores or returns its value unchanged, so the lists are
 * shared with callers rather than copied.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.cmm.tnm.jbg.mvo.JobGroupMvo;
import com.garvotro.cmm.tnm.str.mvo.ArMvo;
import com.garvotro.cmm.tnm.str.mvo.CityMvo;
import com.garvotro.cmm.tnm.str.mvo.NatMvo;
import com.garvotro.cmm.tnm.str.mvo.StoreChMvo;
import com.garvotro.cmm.tnm.str.mvo.StoreMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class StoreSearchMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer orgNid;
	/**
	 * Integer ids here are null when unset, and unboxing a null one throws NullPointerException.
	 */
	private Integer accsNatNid;
	private Integer blngOrgNid;
	private String blngCdUseYn;

	// store, store channel 검색 조건
	private Integer streSrhResFgr;
	/**
	 * Each SrhResFgr value is set on its own, and nothing here ties it to the size of its matching
	 * list, so callers must keep the two consistent.
	 */
	private Integer streChSrhResFgr;
	/**
	 * Null until set; no trimming or case handling is done here.
	 */
	private String streChNm;
	private List<StoreMvo> streList;
	private List<StoreChMvo> streChList;

	/**
	 * The only list with no paired result figure.
	 */
	private List<JobGroupMvo> jbgpList;
	private Integer natSrhResFgr;
	private List<NatMvo> natList;

	private List<ArMvo> arList;
	private Integer arSrhResFgr;

	private List<CityMvo> cityList;
	private Integer citySrhResFgr;

	public Integer getAccsNatNid() {
		return accsNatNid;
	}

	public List<ArMvo> getArList() {
		return arList;
	}

	public Integer getArSrhResFgr() {
		return arSrhResFgr;
	}

	public String getBlngCdUseYn() {
		return blngCdUseYn;
	}

	public Integer getBlngOrgNid() {
		return blngOrgNid;
	}

	public List<CityMvo> getCityList() {
		return cityList;
	}

	public Integer getCitySrhResFgr() {
		return citySrhResFgr;
	}

	public List<JobGroupMvo> getJbgpList() {
		return jbgpList;
	}

	public List<NatMvo> getNatList() {
		return natList;
	}

	public Integer getNatSrhResFgr() {
		return natSrhResFgr;
	}

	public Integer getOrgNid() {
		return orgNid;
	}

	/**
	 * Returns the stored list itself, so callers that modify it change this bean's contents.
	 */
	public List<StoreChMvo> getStreChList() {
		return streChList;
	}

	public String getStreChNm() {
		return streChNm;
	}

	public Integer getStreChSrhResFgr() {
		return streChSrhResFgr;
	}

	public List<StoreMvo> getStreList() {
		return streList;
	}

	public Integer getStreSrhResFgr() {
		return streSrhResFgr;
	}

	public void setAccsNatNid(Integer accsNatNid) {
		this.accsNatNid = accsNatNid;
	}

	public void setArList(List<ArMvo> arList) {
		this.arList = arList;
	}

	public void setArSrhResFgr(Integer arSrhResFgr) {
		this.arSrhResFgr = arSrhResFgr;
	}

	public void setBlngCdUseYn(String blngCdUseYn) {
		this.blngCdUseYn = blngCdUseYn;
	}

	public void setBlngOrgNid(Integer blngOrgNid) {
		this.blngOrgNid = blngOrgNid;
	}

	public void setCityList(List<CityMvo> cityList) {
		this.cityList = cityList;
	}

	public void setCitySrhResFgr(Integer citySrhResFgr) {
		this.citySrhResFgr = citySrhResFgr;
	}

	public void setJbgpList(List<JobGroupMvo> jbgpList) {
		this.jbgpList = jbgpList;
	}

	public void setNatList(List<NatMvo> natList) {
		this.natList = natList;
	}

	public void setNatSrhResFgr(Integer natSrhResFgr) {
		this.natSrhResFgr = natSrhResFgr;
	}

	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setStreChList(List<StoreChMvo> streChList) {
		this.streChList = streChList;
	}

	public void setStreChNm(String streChNm) {
		this.streChNm = streChNm;
	}

	public void setStreChSrhResFgr(Integer streChSrhResFgr) {
		this.streChSrhResFgr = streChSrhResFgr;
	}

	public void setStreList(List<StoreMvo> streList) {
		this.streList = streList;
	}

	public void setStreSrhResFgr(Integer streSrhResFgr) {
		this.streSrhResFgr = streSrhResFgr;
	}

	

	

}
