/*
 * Holds one crtfs record's id, name, start and end strings, a description and an image UUID, plus
 * a list of CertificateTrackMvo entries, as a plain get/set carrier on top of CommMvo. Each
 * accessor touches only its own field, so callers may fill fields in any order, and nothing is
 * checked or derived.
 */
package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.ptl.lms.crt.mvo.CertificateTrackMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class CertificationGuideMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer crtfsNid;
	private String crtfsNm;
	/**
	 * Start and end are raw strings that nothing here parses or compares, so an end earlier than
	 * the start is stored as given.
	 */
	private String crtfsStrDtm;
	private String crtfsEndDtm;
	private String crtfsDesc;//개요
	private String crtfsImgUuid;

	/**
	 * The setter keeps the caller's list reference and the getter returns that same list, so edits
	 * made through either side show in both; it is null until set.
	 */
	private List<CertificateTrackMvo> trkMapList;

	/**
	 * @return crtfsDesc
	 */
	public String getCrtfsDesc() {
		return crtfsDesc;
	}

	/**
	 * @return crtfsEndDtm
	 */
	public String getCrtfsEndDtm() {
		return crtfsEndDtm;
	}

	/**
	 * @return crtfsImgUuid
	 */
	public String getCrtfsImgUuid() {
		return crtfsImgUuid;
	}

	/**
	 * @return crtfsNid
	 */
	public Integer getCrtfsNid() {
		return crtfsNid;
	}

	/**
	 * @return crtfsNm
	 */
	public String getCrtfsNm() {
		return crtfsNm;
	}

	/**
	 * @return crtfsStrDtm
	 */
	public String getCrtfsStrDtm() {
		return crtfsStrDtm;
	}

	/**
	 * @return trkMapList
	 */
	public List<CertificateTrackMvo> getTrkMapList() {
		return trkMapList;
	}

	/**
	 * @param crtfsDesc
	 */
	public void setCrtfsDesc(String crtfsDesc) {
		this.crtfsDesc = crtfsDesc;
	}

	/**
	 * @param crtfsEndDtm
	 */
	public void setCrtfsEndDtm(String crtfsEndDtm) {
		this.crtfsEndDtm = crtfsEndDtm;
	}

	/**
	 * @param crtfsImgUuid
	 */
	public void setCrtfsImgUuid(String crtfsImgUuid) {
		this.crtfsImgUuid = crtfsImgUuid;
	}

	/**
	 * @param crtfsNid
	 */
	public void setCrtfsNid(Integer crtfsNid) {
		this.crtfsNid = crtfsNid;
	}

	/**
	 * @param crtfsNm
	 */
	public void setCrtfsNm(String crtfsNm) {
		this.crtfsNm = crtfsNm;
	}

	/**
	 * @param crtfsStrDtm
	 */
	public void setCrtfsStrDtm(String crtfsStrDtm) {
		this.crtfsStrDtm = crtfsStrDtm;
	}

	/**
	 * @param trkMapList
	 */
	public void setTrkMapList(List<CertificateTrackMvo> trkMapList) {
		this.trkMapList = trkMapList;
	}


}
