/*
 * Holds ranking results: a list of RankItemMvo entries, a separate myRankItem, a rankCalcDtm
 * string and a hasMore flag. DashboardRankMvo extends it with myRankDelta and rankUserTotal.
 */
package com.garvotro.ptl.mbd.rnk.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.ArrayList;
import java.util.List;

public class MyBoardRankMvo extends CommMvo {

	private static final long	serialVersionUID	= -521510932789976613L;

	/**
	 * Defaults to false, and rankItems defaults to an empty list, so an unfilled result reads as
	 * empty with nothing more rather than as null.
	 */
	private Boolean				hasMore			= false;
	/**
	 * Same type as the list elements; stays null until set.
	 */
	private RankItemMvo			myRankItem;
	private String				rankCalcDtm;
	private List<RankItemMvo>	rankItems		= new ArrayList<RankItemMvo>();

	public Boolean getHasMore() {
		return this.hasMore;
	}

	public RankItemMvo getMyRankItem() {
		return this.myRankItem;
	}

	public String getRankCalcDtm() {
		return this.rankCalcDtm;
	}

	public List<RankItemMvo> getRankItems() {
		return this.rankItems;
	}

	public void setHasMore(Boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void setMyRankItem(RankItemMvo myRankItem) {
		this.myRankItem = myRankItem;
	}

	public void setRankCalcDtm(String rankCalcDtm) {
		this.rankCalcDtm = rankCalcDtm;
	}

	public void setRankItems(List<RankItemMvo> rankItems) {
		this.rankItems = rankItems;
	}

}
