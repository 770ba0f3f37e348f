package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * <pre>
 * < 사용자 정보 관리 > Mvo 클래스
 * 
 * 설정 > 회원가입관리 > 사용자 테이블과 매핑
 * </pre>
 */
public class UserMvo extends CommMvo implements Serializable {

	/**
	 * Fixed at 1, so added or removed fields change the serialized form silently rather than
	 * failing on version mismatch.
	 */
	private static final long serialVersionUID = 1L;

	/** 소속명 */
	private String blngNm;
	/** 이메일유효성확인여부 */
	private String emailValidChkYn;
	/** 직책명 */
	private String jbgpNm;
	/** 가입구분코드 */
	private String joinTypCd;
	/** 로그인 아이디 */
	private String lgnId;
	/** 퀘스트수 */
	private Integer questFgr;
	/** 추천인id */
	private String rcmdId;
	/** 발송키 */
	private String sendKey;
	/** ujac 여부(Y/N) */
	private String ujacYn;
	/** 사용자 이메일 */
	private String userEmail;
	/** 사용자Nid */
	private Integer userNid;
	/** 사용자명 */
	private String userNm;
	/** 사용자사진파일UUID */
	private String userPhotoUuid;
	/** 유효시간 */
	private Integer validTime;

	/**
	 * <pre>
	 * 소속명 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getBlngNm() {
		return this.blngNm;
	}

	/**
	 * <pre>
	 * 이메일유효성확인여부 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getEmailValidChkYn() {
		return this.emailValidChkYn;
	}

	/**
	 * <pre>
	 * 직책명 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getJbgpNm() {
		return this.jbgpNm;
	}

	/**
	 * <pre>
	 * 가입구분코드 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getJoinTypCd() {
		return this.joinTypCd;
	}

	/**
	 * <pre>
	 * 로그인 아이디 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getLgnId() {
		return this.lgnId;
	}

	/**
	 * <pre>
	 * 퀘스트수 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public Integer getQuestFgr() {
		// Null when no count was loaded, which is not the same as zero quests.
		return this.questFgr;
	}

	/**
	 * <pre>
	 * 추천인id 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getRcmdId() {
		return this.rcmdId;
	}

	/**
	 * <pre>
	 * 발송키 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getSendKey() {
		return this.sendKey;
	}

	/**
	 * <pre>
	 * ujac 여부(Y/N) 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getUjacYn() {
		// Held as a String, so any value other than "Y" or "N", including null, is kept as is.
		return this.ujacYn;
	}

	/**
	 * <pre>
	 * 사용자 이메일 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getUserEmail() {
		return this.userEmail;
	}

	/**
	 * <pre>
	 * 사용자Nid 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public Integer getUserNid() {
		// Boxed Integer, so an unset user stays null; unboxing it as an int throws a
		// NullPointerException.
		return this.userNid;
	}

	/**
	 * <pre>
	 * 사용자명 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getUserNm() {
		return this.userNm;
	}

	/**
	 * <pre>
	 * 사용자사진파일UUID 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getUserPhotoUuid() {
		return this.userPhotoUuid;
	}

	/**
	 * <pre>
	 * 유효시간 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public Integer getValidTime() {
		// Boxed and unitless here; null means no validity time was set, and the unit is not stated
		// by this class.
		return this.validTime;
	}

	/**
	 * <pre>
	 * 소속명
	 * </pre>
	 * 
	 * @param value
	 */
	public void setBlngNm(String value) {
		this.blngNm = value;
	}

	/**
	 * <pre>
	 * 이메일유효성확인여부
	 * </pre>
	 * 
	 * @param value
	 */
	public void setEmailValidChkYn(String value) {
		this.emailValidChkYn = value;
	}

	/**
	 * <pre>
	 * 직책명
	 * </pre>
	 * 
	 * @param value
	 */
	public void setJbgpNm(String value) {
		this.jbgpNm = value;
	}

	/**
	 * <pre>
	 * 가입구분코드
	 * </pre>
	 * 
	 * @param value
	 */
	public void setJoinTypCd(String value) {
		this.joinTypCd = value;
	}

	/**
	 * <pre>
	 * 로그인 아이디
	 * </pre>
	 * 
	 * @param value
	 */
	public void setLgnId(String value) {
		this.lgnId = value;
	}

	/**
	 * <pre>
	 * 퀘스트수
	 * </pre>
	 * 
	 * @param value
	 */
	public void setQuestFgr(Integer value) {
		this.questFgr = value;
	}

	/**
	 * <pre>
	 * 추천인id
	 * </pre>
	 * 
	 * @param value
	 */
	public void setRcmdId(String value) {
		this.rcmdId = value;
	}

	/**
	 * <pre>
	 * 발송키
	 * </pre>
	 * 
	 * @param value
	 */
	public void setSendKey(String value) {
		// Returned as stored with no copy or masking, so whatever holds this object can read the
		// key.
		this.sendKey = value;
	}

	/**
	 * <pre>
	 * ujac 여부(Y/N)
	 * </pre>
	 * 
	 * @param value
	 */
	public void setUjacYn(String value) {
		this.ujacYn = value;
	}

	/**
	 * <pre>
	 * 사용자 이메일
	 * </pre>
	 * 
	 * @param value
	 */
	public void setUserEmail(String value) {
		this.userEmail = value;
	}

	/**
	 * <pre>
	 * 사용자Nid
	 * </pre>
	 * 
	 * @param value
	 */
	public void setUserNid(Integer value) {
		this.userNid = value;
	}

	/**
	 * <pre>
	 * 사용자명
	 * </pre>
	 * 
	 * @param value
	 */
	public void setUserNm(String value) {
		this.userNm = value;
	}

	/**
	 * <pre>
	 * 사용자사진파일UUID
	 * </pre>
	 * 
	 * @param value
	 */
	public void setUserPhotoUuid(String value) {
		this.userPhotoUuid = value;
	}

	/**
	 * <pre>
	 * 유효시간
	 * </pre>
	 * 
	 * @param value
	 */
	public void setValidTime(Integer value) {
		this.validTime = value;
	}

}
