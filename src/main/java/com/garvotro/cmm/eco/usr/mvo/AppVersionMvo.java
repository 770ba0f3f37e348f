/*
 * Carries two Strings, lastAppVer and linkUrl, behind plain accessors. Both stay null until set,
 * and neither value's format is checked here.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class AppVersionMvo  extends CommMvo implements Serializable{

	private static final long serialVersionUID = 1L;

	private String lastAppVer;
	private String linkUrl;

	public String getLastAppVer() {
		return lastAppVer;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLastAppVer(String lastAppVer) {
		this.lastAppVer = lastAppVer;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
