package com.garvotro.ptl.cmt.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
 * 사용자 코멘트 Custom MVO
 * - ui용
 *
 */
public class UserCmmtListMvo extends CommMvo {

	/**
	 * Kept at 1L. Changing it makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	// 더보기 체크 Y/N
	private String moreYn;
	
	// 총 사용자 코멘트 수
	private int totalCnt;

	// 사용자 코멘트 리스트
	private List<UserCmmtMvo> userCmmtList;
	
	public String getMoreYn() {
		return moreYn;
	}

	/**
	 * An int, so this reads 0 when never set, the same as a real count of zero.
	 */
	public int getTotalCnt() {
		return totalCnt;
	}

	public List<UserCmmtMvo> getUserCmmtList() {
		return userCmmtList;
	}

	public void setMoreYn(String moreYn) {
		this.moreYn = moreYn;
	}

	public void setTotalCnt(int totalCnt) {
		this.totalCnt = totalCnt;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getUserCmmtList.
	 */
	public void setUserCmmtList(List<UserCmmtMvo> userCmmtList) {
		this.userCmmtList = userCmmtList;
	}
	
}
