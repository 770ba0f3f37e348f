/*
 * Flat carrier for one crtfs row on a dashboard, holding crtfs id and name, level code, id and
 * name, and two module counts with a Double beside them. Getters return exactly what the setters
 * stored.
 */
package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class DashboardCrtfsInfoMvo extends CommMvo {

	private static final long serialVersionUID = 1L;

	private Integer crtfsNid;
	private String crtfsNm;
	private String lvCd;
	private Integer lvNid;
	private String lvNm;
	private Integer moduleCmplCnt;
	/**
	 * moduleCmplPcnt is stored, not derived: with moduleCmplCnt 3 and moduleTotCnt 4, it still
	 * returns whatever its setter last received, or null, so callers must keep it in step with the
	 * counts.
	 */
	private Double moduleCmplPcnt;
	private Integer moduleTotCnt;

	public Integer getCrtfsNid() {
		return crtfsNid;
	}

	public String getCrtfsNm() {
		return crtfsNm;
	}

	public String getLvCd() {
		return lvCd;
	}

	public Integer getLvNid() {
		return lvNid;
	}

	public String getLvNm() {
		return lvNm;
	}

	public Integer getModuleCmplCnt() {
		return moduleCmplCnt;
	}

	public Double getModuleCmplPcnt() {
		return moduleCmplPcnt;
	}

	public Integer getModuleTotCnt() {
		return moduleTotCnt;
	}

	public void setCrtfsNid(Integer crtfsNid) {
		this.crtfsNid = crtfsNid;
	}

	public void setCrtfsNm(String crtfsNm) {
		this.crtfsNm = crtfsNm;
	}

	public void setLvCd(String lvCd) {
		this.lvCd = lvCd;
	}

	public void setLvNid(Integer lvNid) {
		this.lvNid = lvNid;
	}

	public void setLvNm(String lvNm) {
		this.lvNm = lvNm;
	}

	public void setModuleCmplCnt(Integer moduleCmplCnt) {
		this.moduleCmplCnt = moduleCmplCnt;
	}

	public void setModuleCmplPcnt(Double moduleCmplPcnt) {
		this.moduleCmplPcnt = moduleCmplPcnt;
	}

	public void setModuleTotCnt(Integer moduleTotCnt) {
		this.moduleTotCnt = moduleTotCnt;
	}

}
