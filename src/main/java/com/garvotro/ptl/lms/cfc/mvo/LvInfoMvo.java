/*
 * Serializable holder with no logic: track fields, level fields and a list of LvCrsMvo, each of
 * which nests its own activity list.
 */
package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * A level of a track with its courses.
 */
public class LvInfoMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer trkNid;
	private String trkNm;
	private String trkDesc;
	private String lvNm;
	private String lvDesc;
	/**
	 * Null until set; the getter hands back the stored list, so changes made through it change
	 * this object.
	 */
	private List<LvCrsMvo> lvCrsList;

	public Integer getTrkNid() {
		return trkNid;
	}

	public String getTrkNm() {
		return trkNm;
	}

	public String getTrkDesc() {
		return trkDesc;
	}

	public String getLvNm() {
		return lvNm;
	}

	public String getLvDesc() {
		return lvDesc;
	}

	public List<LvCrsMvo> getLvCrsList() {
		return lvCrsList;
	}

	public void setTrkNid(Integer trkNid) {
		this.trkNid = trkNid;
	}

	public void setTrkNm(String trkNm) {
		this.trkNm = trkNm;
	}

	public void setTrkDesc(String trkDesc) {
		this.trkDesc = trkDesc;
	}

	public void setLvNm(String lvNm) {
		this.lvNm = lvNm;
	}

	public void setLvDesc(String lvDesc) {
		this.lvDesc = lvDesc;
	}

	public void setLvCrsList(List<LvCrsMvo> lvCrsList) {
		this.lvCrsList = lvCrsList;
	}
}
