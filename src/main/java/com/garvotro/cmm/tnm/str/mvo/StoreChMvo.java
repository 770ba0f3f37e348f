/*
 * Another id-and-name holder; both fields start null, and the accessors do not copy, trim or
 * validate.
 */
package com.garvotro.cmm.tnm.str.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class StoreChMvo extends CommMvo implements Serializable{


	/**
	 * Keep this serial id unchanged to stay compatible with already serialized data.
	 */
	private static final long serialVersionUID = 1L;
	private Integer streChNid;
	private String streChNm;
	public Integer getStreChNid() {
		return streChNid;
	}
	public String getStreChNm() {
		return streChNm;
	}
	public void setStreChNid(Integer streChNid) {
		this.streChNid = streChNid;
	}
	public void setStreChNm(String streChNm) {
		this.streChNm = streChNm;
	}


}
