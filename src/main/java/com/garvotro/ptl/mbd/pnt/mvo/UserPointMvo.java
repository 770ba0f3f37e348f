/*
 * Pairs three point totals, totGainPointPt, usedPointPt and usePsblPointPt, with the list of
 * UserPointHistoryMvo rows. The totals are stored independently, and nothing here computes one
 * from the others.
 */
package com.garvotro.ptl.mbd.pnt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.ArrayList;
import java.util.List;

public class UserPointMvo extends CommMvo {

	private static final long	serialVersionUID	= -2857860645045696790L;

	/**
	 * Starts as an empty ArrayList, so getListUserHistory returns a list that accepts add calls
	 * until a setter replaces it, possibly with null.
	 */
	private List<UserPointHistoryMvo> listUserHistory = new ArrayList<UserPointHistoryMvo>();
	private Integer totGainPointPt;
	private Integer usePsblPointPt;
	private Integer usedPointPt;

	public List<UserPointHistoryMvo> getListUserHistory() {
		return this.listUserHistory;
	}

	public Integer getTotGainPointPt() {
		return this.totGainPointPt;
	}

	public Integer getUsePsblPointPt() {
		return this.usePsblPointPt;
	}

	public Integer getUsedPointPt() {
		return this.usedPointPt;
	}

	public void setListUserHistory(List<UserPointHistoryMvo> listUserHistory) {
		// Stores the given reference, not a copy, so later changes to the caller's list show
		// through this object.
		this.listUserHistory = listUserHistory;
	}

	public void setTotGainPointPt(Integer totGainPointPt) {
		this.totGainPointPt = totGainPointPt;
	}

	public void setUsePsblPointPt(Integer usePsblPointPt) {
		this.usePsblPointPt = usePsblPointPt;
	}

	public void setUsedPointPt(Integer usedPointPt) {
		this.usedPointPt = usedPointPt;
	}

}
