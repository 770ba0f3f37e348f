/*
 * Holds one record as a nullable Integer key, abookNid, and a String name, abookNm, alongside
 * whatever CommMvo carries, and supports Java serialization.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class ABookMvo extends CommMvo implements Serializable{

	private static final long serialVersionUID = 1L;
	private Integer abookNid;
	private String abookNm;

	public Integer getAbookNid() {
		return abookNid;
	}
	public String getAbookNm() {
		return abookNm;
	}
	public void setAbookNid(Integer abookNid) {
		this.abookNid = abookNid;
	}
	public void setAbookNm(String abookNm) {
		this.abookNm = abookNm;
	}
}
