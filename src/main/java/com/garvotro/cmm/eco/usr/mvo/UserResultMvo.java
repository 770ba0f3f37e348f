package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * < 사용자 목록 결과 > Mvo 클래스
 * </pre>
 */
public class UserResultMvo extends CommMvo implements Serializable {

	/**
	 * Fixed at 1, so the serialized form must stay compatible when fields change.
	 */
	private static final long serialVersionUID = 1L;

	/** 주소록사용자건수 */
	private Integer abookUserCnt;
	/** 더보기여부 */
	private String moreYn;
	/** 전체건수 */
	private Integer totalCnt;
	/** 사용자목록 */
	private List<UserMvo> userList;

	/**
	 * <pre>
	 * 주소록사용자건수 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public Integer getAbookUserCnt() {
		return this.abookUserCnt;
	}

	/**
	 * <pre>
	 * 더보기여부 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getMoreYn() {
		return this.moreYn;
	}

	/**
	 * <pre>
	 * 전체건수 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public Integer getTotalCnt() {
		// Boxed Integer; null means no total was set, and nothing here ties it to the size of the
		// user list.
		return this.totalCnt;
	}

	/**
	 * <pre>
	 * 사용자목록 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public List<UserMvo> getUserList() {
		// Returns the same list reference that was set, not a copy, so changes made by callers
		// show up in this object.
		return this.userList;
	}

	/**
	 * <pre>
	 * 주소록사용자건수
	 * </pre>
	 * 
	 * @param value
	 */
	public void setAbookUserCnt(Integer value) {
		this.abookUserCnt = value;
	}

	/**
	 * <pre>
	 * 더보기여부
	 * </pre>
	 * 
	 * @param value
	 */
	public void setMoreYn(String value) {
		this.moreYn = value;
	}

	/**
	 * <pre>
	 * 전체건수
	 * </pre>
	 * 
	 * @param value
	 */
	public void setTotalCnt(Integer value) {
		this.totalCnt = value;
	}

	/**
	 * <pre>
	 * 사용자목록
	 * </pre>
	 * 
	 * @param value
	 */
	public void setUserList(List<UserMvo> value) {
		this.userList = value;
	}

}
