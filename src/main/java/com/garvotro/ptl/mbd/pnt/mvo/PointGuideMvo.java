/*
 * Carries one entry of guideNm, guideDesc and pointPt as a plain bean; every field starts null and
 * each setter stores its value unchecked.
 */
package com.garvotro.ptl.mbd.pnt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PointGuideMvo extends CommMvo {

	private static final long	serialVersionUID	= 394577830187972998L;

	private String	guideDesc;
	private String	guideNm;
	/**
	 * Boxed Integer, so an unset point value reads back as null rather than 0.
	 */
	private Integer pointPt;

	public String getGuideDesc() {
		return this.guideDesc;
	}

	public String getGuideNm() {
		return this.guideNm;
	}

	public Integer getPointPt() {
		return this.pointPt;
	}

	public void setGuideDesc(String guideDesc) {
		this.guideDesc = guideDesc;
	}

	public void setGuideNm(String guideNm) {
		this.guideNm = guideNm;
	}

	public void setPointPt(Integer pointPt) {
		this.pointPt = pointPt;
	}
}
