/*
 * Holds one user linked to one reward: the reward id, the user's numeric id, login id, name and
 * affiliation name, each with a plain getter and setter and no checks.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/** 
* 리워드당첨자 사용자 데이터전달 객체(MVO:Model Value Object) 
*/
public class RewardWinnerUserMvo extends CommMvo {
	
	private static final long serialVersionUID = 8301809591338029897L;
	private String blngNm; 		// 소속이름
	private String lgnId; 	// 로그인ID
	private Integer rwdNid; 		// 리워드 ID
	/**
	 * The numeric user id and the string login id are separate fields, and setting one does not
	 * fill the other.
	 */
	private Integer userNid; 		// 사용자ID
	private String userNm; 	// 사용자이름
	
	public String getBlngNm() {
		return blngNm;
	}
	public String getLgnId() {
		return lgnId;
	}
	public Integer getRwdNid() {
		return rwdNid;
	}
	public Integer getUserNid() {
		return userNid;
	}
	public String getUserNm() {
		return userNm;
	}
	public void setBlngNm(String blngNm) {
		this.blngNm = blngNm;
	}
	public void setLgnId(String lgnId) {
		this.lgnId = lgnId;
	}
	public void setRwdNid(Integer rwdNid) {
		this.rwdNid = rwdNid;
	}
	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}
	
}
