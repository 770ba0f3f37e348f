/*
 * Holds one comment row as a mutable bean. Its private fields are read and written only through
 * paired getters and setters, with no validation, defaults or derived values. The bean is
 * serializable together with whatever it inherits from CommMvo.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class CmmtListMvo extends CommMvo implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 댓글고유번호
	 */
	private Integer cmmtNid;
	
	/**
	 * 댓글내용
	 */
	private String cmmtCont;
	
	/**
	 * 사용자고유번호
	 */
	private Integer userNid;
	
	/**
	 * 작성자
	 */
	private String userNm;
	
	/**
	 * 사용자프로필이미지고유번호
	 */
	private Integer userPrfImgNid;
	
	/**
	 * 등록일시
	 */
	private String regDtm;
	
	/**
	 * 대댓글수
	 */
	private Integer cmmtCnt;

	
	/**
	 * cmmtCnt is a boxed Integer, so null (its value before any set) stays distinct from a count
	 * of zero, and unboxing it while unset throws NullPointerException.
	 */
	public Integer getCmmtCnt() {
		return cmmtCnt;
	}

	
	public String getCmmtCont() {
		return cmmtCont;
	}

	
	public Integer getCmmtNid() {
		return cmmtNid;
	}

	
	/**
	 * The date-time is kept as a String in whatever format the caller set; nothing here parses or
	 * checks it.
	 */
	public String getRegDtm() {
		return regDtm;
	}

	
	public Integer getUserNid() {
		return userNid;
	}

	
	public String getUserNm() {
		return userNm;
	}

	
	public Integer getUserPrfImgNid() {
		return userPrfImgNid;
	}

	
	public void setCmmtCnt(Integer cmmtCnt) {
		this.cmmtCnt = cmmtCnt;
	}

	
	public void setCmmtCont(String cmmtCont) {
		this.cmmtCont = cmmtCont;
	}

	
	public void setCmmtNid(Integer cmmtNid) {
		this.cmmtNid = cmmtNid;
	}

	
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}

	
	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}

	
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	
	public void setUserPrfImgNid(Integer userPrfImgNid) {
		this.userPrfImgNid = userPrfImgNid;
	}
	
	

}
