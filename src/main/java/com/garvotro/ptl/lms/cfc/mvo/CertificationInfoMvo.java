/*
 * Groups a trkNm with two independent lists, one of CrtfsMvo and one of CertificateLevelMvo; the
 * class links neither list to the other or to the name.
 */
package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.ptl.lms.crt.mvo.CertificateLevelMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class CertificationInfoMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String trkNm;

	/**
	 * Both lists are stored and returned by reference with no copy, and each stays null until its
	 * setter runs.
	 */
	private List<CrtfsMvo> crtfsList;

	private List<CertificateLevelMvo> lvList;

	/**
	 * @return crtfsList
	 */
	public List<CrtfsMvo> getCrtfsList() {
		return crtfsList;
	}

	/**
	 * @return lvList
	 */
	public List<CertificateLevelMvo> getLvList() {
		return lvList;
	}

	/**
	 * @return trkNm
	 */
	public String getTrkNm() {
		return trkNm;
	}

	/**
	 * @param crtfsList
	 */
	public void setCrtfsList(List<CrtfsMvo> crtfsList) {
		this.crtfsList = crtfsList;
	}

	/**
	 * @param lvList
	 */
	public void setLvList(List<CertificateLevelMvo> lvList) {
		this.lvList = lvList;
	}

	/**
	 * @param trkNm
	 */
	public void setTrkNm(String trkNm) {
		this.trkNm = trkNm;
	}

}
