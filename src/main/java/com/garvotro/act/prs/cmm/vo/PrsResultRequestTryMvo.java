/*
 * Carries a single list of PrsTryMvo entries on top of what CommMvo holds; the setter stores the
 * list and the getter returns that same list.
 */
package com.garvotro.act.prs.cmm.vo;

import com.garvotro.act.prs.cmm.mvo.PrsTryMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class PrsResultRequestTryMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	
	private List<PrsTryMvo> prsTryVos;

	public List<PrsTryMvo> getPrsTryVos() {
		return prsTryVos;
	}

	public void setPrsTryVos(List<PrsTryMvo> prsTryVos) {
		this.prsTryVos = prsTryVos;
	}

}
