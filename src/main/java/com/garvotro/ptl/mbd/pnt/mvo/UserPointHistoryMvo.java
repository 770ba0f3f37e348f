/*
 * Holds one history row: pointItemCd, pointItemNm, pointDesc, pointPt, regDtm and userPointHisNid.
 * UserPointMvo gathers these rows in its listUserHistory list. Each setter stores its argument as
 * given, and nothing here relates one field to another.
 */
package com.garvotro.ptl.mbd.pnt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class UserPointHistoryMvo extends CommMvo {

	private static final long	serialVersionUID	= -5700499736197558984L;

	private String	pointDesc;
	private String	pointItemCd;
	private String	pointItemNm;
	/**
	 * Integer rather than int, so an absent value reads back as null; nothing here limits its sign
	 * or range.
	 */
	private Integer pointPt;
	/**
	 * Kept as a String exactly as set; this class does no date parsing or format check.
	 */
	private String	regDtm;
	private Integer userPointHisNid;

	public String getPointDesc() {
		return this.pointDesc;
	}

	public String getPointItemCd() {
		return this.pointItemCd;
	}

	public String getPointItemNm() {
		return this.pointItemNm;
	}

	public Integer getPointPt() {
		return this.pointPt;
	}

	public String getRegDtm() {
		return this.regDtm;
	}

	public Integer getUserPointHisNid() {
		return this.userPointHisNid;
	}

	public void setPointDesc(String pointDesc) {
		this.pointDesc = pointDesc;
	}

	public void setPointItemCd(String pointItemCd) {
		this.pointItemCd = pointItemCd;
	}

	public void setPointItemNm(String pointItemNm) {
		this.pointItemNm = pointItemNm;
	}

	public void setPointPt(Integer pointPt) {
		this.pointPt = pointPt;
	}

	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}

	public void setUserPointHisNid(Integer userPointHisNid) {
		this.userPointHisNid = userPointHisNid;
	}

}
