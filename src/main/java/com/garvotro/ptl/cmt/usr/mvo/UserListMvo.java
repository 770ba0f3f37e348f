/*
 * Holds one page of a user list: the rows, a total count and a more-rows flag, each set on its own
 * with no code tying the count or the flag to the list's size.
 */
package com.garvotro.ptl.cmt.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
 * 사용자 정보 Custom MVO
 *
 */
public class UserListMvo extends CommMvo {

	private static final long serialVersionUID = 1L;

	// 더보기 체크 Y/N
	private String moreYn;
	
	// 총 사용자 수
	private int totalCnt;

	// 사용자 리스트
	private List<UserMvo> userList;
	
	public String getMoreYn() {
		return moreYn;
	}

	public int getTotalCnt() {
		return totalCnt;
	}
	
	public List<UserMvo> getUserList() {
		return userList;
	}


	public void setMoreYn(String moreYn) {
		this.moreYn = moreYn;
	}


	public void setTotalCnt(int totalCnt) {
		this.totalCnt = totalCnt;
	}
	
	public void setUserList(List<UserMvo> userList) {
		this.userList = userList;
	}
	
}
