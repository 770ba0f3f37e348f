/*
 * Pairs an Integer pwMaxLnt with a list of PasswordRegulrMvo entries. The class applies neither
 * value to any password; it only stores and returns them, and both are null until set.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class BasicsJoinInfoMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer pwMaxLnt;
	private List<PasswordRegulrMvo> pwRegulrList;

	public Integer getPwMaxLnt() {
		return pwMaxLnt;
	}
	public List<PasswordRegulrMvo> getPwRegulrList() {
		return pwRegulrList;
	}
	public void setPwMaxLnt(Integer pwMaxLnt) {
		this.pwMaxLnt = pwMaxLnt;
	}
	public void setPwRegulrList(List<PasswordRegulrMvo> pwRegulrList) {
		this.pwRegulrList = pwRegulrList;
	}
}
