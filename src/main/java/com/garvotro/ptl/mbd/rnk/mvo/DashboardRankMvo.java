package com.garvotro.ptl.mbd.rnk.mvo;

/**
 *
 *
 { "myRankItem": { "userNid": , "userNm": "", "pointPt": , "blngNm": "", "jbgpNm": "", "rank": , "userPhotoUuid": "" }, "rankCalcDtm": "", "rankItems": [ { "userNid": , "userNm": "", "pointPt": , "blngNm": "", "jbgpNm": "", "rank": , "userPhotoUuid": "" } ], "rankUserTotal": , "myRankDelta": 1 }
 *
 */

public class DashboardRankMvo extends MyBoardRankMvo {

	private static final long	serialVersionUID	= -6100386883128044075L;

	/**
	 * Null when it was never set; the class supplies no default.
	 */
	private Integer				myRankDelta;
	private Integer				rankUserTotal;

	public Integer getMyRankDelta() {
		return this.myRankDelta;
	}

	public Integer getRankUserTotal() {
		return this.rankUserTotal;
	}

	public void setMyRankDelta(Integer myRankDelta) {
		this.myRankDelta = myRankDelta;
	}

	public void setRankUserTotal(Integer rankUserTotal) {
		this.rankUserTotal = rankUserTotal;
	}

}
