/*
 * Describes one entry tying a crtfs id and name to a trk id and name and an lv id and name, with
 * lvBdgImgFileUuid, cqftUrl and an updDtm string. It can hold a list of further LevelHisMvo
 * entries, and CrtfsMyInfoMvo keeps a list of these in lvHisMvoList.
 */
package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class LevelHisMvo  extends CommMvo  implements Serializable{

	private static final long serialVersionUID = 1L;

	private String crtfsNm;
	private Integer crtfsNid;
	private String cqftUrl; // CQFT URL
	private String lvBdgImgFileUuid;
	private String trkNm;
	private Integer trkNid;
	private String lvNm;
	private Integer lvNid;
	/**
	 * Kept as text and never parsed, so sorting entries by it depends on the string format the
	 * caller supplies.
	 */
	private String updDtm;
	/**
	 * Self-typed list, null until set and returned by reference; nesting depth is left to the
	 * caller.
	 */
	private List<LevelHisMvo> lvHisMvoList;

	public Integer getCrtfsNid() {
		return crtfsNid;
	}
	public void setCrtfsNid(Integer crtfsNid) {
		this.crtfsNid = crtfsNid;
	}
	public String getCrtfsNm() {
		return crtfsNm;
	}
	public void setCrtfsNm(String crtfsNm) {
		this.crtfsNm = crtfsNm;
	}
	public String getCqftUrl() {
		return cqftUrl;
	}
	public void setCqftUrl(String cqftUrl) {
		this.cqftUrl = cqftUrl;
	}
	public String getLvBdgImgFileUuid() {
		return lvBdgImgFileUuid;
	}
	public void setLvBdgImgFileUuid(String lvBdgImgFileUuid) {
		this.lvBdgImgFileUuid = lvBdgImgFileUuid;
	}
	public String getTrkNm() {
		return trkNm;
	}
	public void setTrkNm(String trkNm) {
		this.trkNm = trkNm;
	}
	public Integer getTrkNid() {
		return trkNid;
	}
	public void setTrkNid(Integer trkNid) {
		this.trkNid = trkNid;
	}
	public String getLvNm() {
		return lvNm;
	}
	public void setLvNm(String lvNm) {
		this.lvNm = lvNm;
	}
	public Integer getLvNid() {
		return lvNid;
	}
	public void setLvNid(Integer lvNid) {
		this.lvNid = lvNid;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public List<LevelHisMvo> getLvHisMvoList() {
		return lvHisMvoList;
	}
	public void setLvHisMvoList(List<LevelHisMvo> lvHisMvoList) {
		this.lvHisMvoList = lvHisMvoList;
	}
}
