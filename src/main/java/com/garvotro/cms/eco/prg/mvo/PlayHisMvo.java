/*
 * Data holder that adds a nullable start position and end position to the inherited content
 * fields.
 */
package com.garvotro.cms.eco.prg.mvo;

import com.garvotro.cms.eco.ply.mvo.CntsInfoMvo;

public class PlayHisMvo extends CntsInfoMvo {

	private static final long serialVersionUID = 2248821984239643214L;

	/**
	 * Integer rather than int, so a position that was never set stays null instead of reading 0.
	 */
	private Integer endLocFgr;
	private Integer strLocFgr;
	
	public Integer getEndLocFgr() {
		return endLocFgr;
	}
	public Integer getStrLocFgr() {
		return strLocFgr;
	}
	public void setEndLocFgr(Integer endLocFgr) {
		this.endLocFgr = endLocFgr;
	}
	public void setStrLocFgr(Integer strLocFgr) {
		this.strLocFgr = strLocFgr;
	}
	
	
}
