/*
 * Describes one ranked user: userNid, userNm, userPhotoUuid, the blngNm and jbgpNm labels, pointPt
 * and rank. MyBoardRankMvo uses this type both for its rankItems entries and for myRankItem.
 */
package com.garvotro.ptl.mbd.rnk.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class RankItemMvo extends CommMvo {

	private static final long	serialVersionUID	= -2990727229150513353L;

	private String	blngNm;
	private String	jbgpNm;
	/**
	 * Nothing here ties rank to pointPt; both are stored as given, so ordering and ties are
	 * whatever the filling code sets.
	 */
	private Integer pointPt;
	private Integer rank;
	private Integer userNid;
	private String	userNm;
	/**
	 * Stored as a plain String with no format check.
	 */
	private String	userPhotoUuid;

	public String getBlngNm() {
		return this.blngNm;
	}

	public String getJbgpNm() {
		return this.jbgpNm;
	}

	public Integer getPointPt() {
		return this.pointPt;
	}

	public Integer getRank() {
		return this.rank;
	}

	public Integer getUserNid() {
		return this.userNid;
	}

	public String getUserNm() {
		return this.userNm;
	}

	public String getUserPhotoUuid() {
		return this.userPhotoUuid;
	}

	public void setBlngNm(String blngNm) {
		this.blngNm = blngNm;
	}

	public void setJbgpNm(String jbgpNm) {
		this.jbgpNm = jbgpNm;
	}

	public void setPointPt(Integer pointPt) {
		this.pointPt = pointPt;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public void setUserPhotoUuid(String userPhotoUuid) {
		this.userPhotoUuid = userPhotoUuid;
	}

}
