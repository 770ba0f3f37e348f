/*
 * Carries one crtfs entry (id, name, start and end strings, a status code with its name, and
 * repLangCd) plus an optional list of further CrtfsMvo entries, so a result can nest children
 * under a parent. Each accessor only reads or writes its own field.
 */
package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class CrtfsMvo extends CommMvo {

	private static final long serialVersionUID = 1L;

	private Integer crtfsNid;
	private String crtfsNm;
	private String crtfsStrDtm;
	private String crtfsEndDtm;

	/**
	 * The status code and its name are separate fields, and setting one never updates the other,
	 * so callers must keep the pair in step.
	 */
	private String crtfsStsCd;
	private String crtfsStsNm;

	private String repLangCd;

	/**
	 * Self-typed list: nothing here limits how deep entries nest or stops an entry from listing
	 * itself, so code that walks it recursively needs its own stop rule; null until set.
	 */
	private List<CrtfsMvo> crtfsList;

	 public String getRepLangCd() {
		 	return repLangCd;
		 }
		public void setRepLangCd(String repLangCd) {
			this.repLangCd = repLangCd;
		}

    public List<CrtfsMvo> getCrtfsList() {
			return crtfsList;
		}
		public void setCrtfsList(List<CrtfsMvo> crtfsList) {
			this.crtfsList = crtfsList;
		}

	/**
	 * @return crtfsEndDtm
	 */
	public String getCrtfsEndDtm() {
		return crtfsEndDtm;
	}
	/**
	 * @param crtfsEndDtm 설정할 crtfsEndDtm
	 */
	public void setCrtfsEndDtm(String crtfsEndDtm) {
		this.crtfsEndDtm = crtfsEndDtm;
	}
	/**
	 * @return crtfsNid
	 */
	public Integer getCrtfsNid() {
		return crtfsNid;
	}
	/**
	 * @param crtfsNid 설정할 crtfsNid
	 */
	public void setCrtfsNid(Integer crtfsNid) {
		this.crtfsNid = crtfsNid;
	}
	/**
	 * @return crtfsNm
	 */
	public String getCrtfsNm() {
		return crtfsNm;
	}
	/**
	 * @param crtfsNm 설정할 crtfsNm
	 */
	public void setCrtfsNm(String crtfsNm) {
		this.crtfsNm = crtfsNm;
	}
	/**
	 * @return crtfsStrDtm
	 */
	public String getCrtfsStrDtm() {
		return crtfsStrDtm;
	}
	/**
	 * @param crtfsStrDtm 설정할 crtfsStrDtm
	 */
	public void setCrtfsStrDtm(String crtfsStrDtm) {
		this.crtfsStrDtm = crtfsStrDtm;
	}
	/**
	 * @return crtfsStsCd
	 */
	public String getCrtfsStsCd() {
		return crtfsStsCd;
	}
	/**
	 * @param crtfsStsCd 설정할 crtfsStsCd
	 */
	public void setCrtfsStsCd(String crtfsStsCd) {
		this.crtfsStsCd = crtfsStsCd;
	}
	/**
	 * @return crtfsStsNm
	 */
	public String getCrtfsStsNm() {
		return crtfsStsNm;
	}
	/**
	 * @param crtfsStsNm 설정할 crtfsStsNm
	 */
	public void setCrtfsStsNm(String crtfsStsNm) {
		this.crtfsStsNm = crtfsStsNm;
	}

}
