/*
 * Pairs a list of winner user entries with a count that is set separately.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/** 
* 리워드당첨자 사용자 목록 데이터전달 객체(MVO:Model Value Object) 
*/
public class RewardWinnerUserListMvo extends CommMvo {
	
	private static final long serialVersionUID = 1028203716560025457L;
	private Integer totalCnt; // 건수 
	/**
	 * Nothing ties totalCnt to list.size(), and the setter keeps the caller's list itself, so
	 * later changes to that list show through here.
	 */
	private List<RewardWinnerUserMvo> list; // 목록
	
	public List<RewardWinnerUserMvo> getList() {
		return list;
	}
	public Integer getTotalCnt() {
		return totalCnt;
	}
	public void setList(List<RewardWinnerUserMvo> list) {
		this.list = list;
	}
	
	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}
	
}
