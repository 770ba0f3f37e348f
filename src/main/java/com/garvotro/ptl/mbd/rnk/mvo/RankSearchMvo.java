/*
 * Carries ranking query parameters with defaults: lastRow 0, type "week" and rankCalcDtm null.
 */
package com.garvotro.ptl.mbd.rnk.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class RankSearchMvo extends CommMvo {

	private static final long	serialVersionUID	= -135235479481356762L;

	private Integer	lastRow		= 0;
	private String	rankCalcDtm	= null;
	private String	type		= "week";

	public Integer getLastRow() {
		return this.lastRow;
	}

	public String getRankCalcDtm() {
		return this.rankCalcDtm;
	}

	public String getType() {
		return this.type;
	}

	public void setLastRow(Integer integer) {
		// Null becomes 0, so getLastRow never returns null: setLastRow(null) stores 0, and
		// setLastRow(20) stores 20.
		this.lastRow = integer == null ? 0 : integer;
	}

	public void setRankCalcDtm(String rankCalcDtm) {
		this.rankCalcDtm = rankCalcDtm;
	}

	public void setType(String type) {
		// No default is restored here; setType(null) leaves type null.
		this.type = type;
	}

}
