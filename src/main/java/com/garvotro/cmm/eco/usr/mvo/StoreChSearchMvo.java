/*
 * Carries a store-channel search result: a list of StoreChMvo matches and an Integer figure kept
 * beside it. The two are set separately, so nothing keeps the figure equal to the list size.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.cmm.tnm.str.mvo.StoreChMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class StoreChSearchMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<StoreChMvo> streChList;
	private Integer streChSrhResFgr;
	
	public List<StoreChMvo> getStreChList() {
		return streChList;
	}
	public Integer getStreChSrhResFgr() {
		return streChSrhResFgr;
	}
	public void setStreChList(List<StoreChMvo> streChList) {
		this.streChList = streChList;
	}
	public void setStreChSrhResFgr(Integer streChSrhResFgr) {
		this.streChSrhResFgr = streChSrhResFgr;
	}


}
