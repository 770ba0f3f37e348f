/*
 * Describes one entry by a String name and code together with its list of TimzMvo entries. The
 * nested list is stored by reference and stays null, not empty, until setTimzList is called.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class CntntMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cntntNm;
	private String cntntCd;
	private List<TimzMvo> timzList;

	public String getCntntNm() {
		return cntntNm;
	}

	public String getCntntCd() {
		return cntntCd;
	}
	public List<TimzMvo> getTimzList() {
		return timzList;
	}
	public void setCntntNm(String cntntNm) {
		this.cntntNm = cntntNm;
	}
	public void setCntntCd(String cntntCd) {
		this.cntntCd = cntntCd;
	}
	public void setTimzList(List<TimzMvo> timzList) {
		this.timzList = timzList;
	}
}
