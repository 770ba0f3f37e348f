package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * 로그인 결과
 * tenantId : 테넌트 아이디
 * userNid : 사용자 키
 * accsUrl : 가입후 접속 url
 * chngPwPopYn : 비밀번호 변경 팝업 여부
 * polyPopYn : 정책동의 팝업 여부
 * userAgrPolyNid : 마지막 정책동의 정보 nid
 * wlcmSurCd : 환영설문 분기코드
 * noAgrRqrPolyCnt : 미숙지(미동의)된 필수 정책정보 카운트
 *
 *
 */

public class LoginResultMvo  extends CommMvo implements Serializable
{
	/**
	 * Kept at 1L. Field changes keep the same number.
	 */
	private static final long serialVersionUID = 1L;
	private String tenantId;
	/**
	 * Integer, so a failed login can leave it null. Callers should not unbox it without checking.
	 */
	private Integer userNid;
	/**
	 * Sent back as a plain String, and it is included when this object is serialized.
	 */
	private String idToken;
	private String accsUrl;
	/**
	 * Code and message are set apart from each other. Nothing here makes both present together.
	 */
	private String lgnResCd;
	private String lgnResMsg;
	private String chngPwPopYn;		// 비밀번호 변경 팝업 여부
	private String polyPopYn;		// 정책동의 팝업 여부
	private Integer userAgrPolyNid;		// 마지막 정책동의 정보 nid
	private String wlcmSurCd;		// 환영설문 분기코드
	/**
	 * Integer, so null and 0 are different. A null means the count was not set, while 0 means a
	 * count of none.
	 */
	private Integer noAgrRqrPolyCnt;
	/**
	 * The only field not described in the class comment above.
	 */
	private String alrmMsg;
	
	/**
	 * alrmMsg's accessors come first, and the rest follow in alphabetical order.
	 */
	public String getAlrmMsg() {
		return alrmMsg;
	}
	public String getAccsUrl() {
		return accsUrl;
	}
	public String getChngPwPopYn() {
		return chngPwPopYn;
	}
	public String getIdToken() {
		return idToken;
	}
	public String getLgnResCd() {
		return lgnResCd;
	}
	public String getLgnResMsg() {
		return lgnResMsg;
	}
	public Integer getNoAgrRqrPolyCnt() {
		return noAgrRqrPolyCnt;
	}
	public String getPolyPopYn() {
		return polyPopYn;
	}
	public String getTenantId() {
		return tenantId;
	}
	public Integer getUserAgrPolyNid() {
		return userAgrPolyNid;
	}
	public Integer getUserNid() {
		return userNid;
	}
	public String getWlcmSurCd() {
		return wlcmSurCd;
	}
	public void setAlrmMsg(String alrmMsg) {
		this.alrmMsg = alrmMsg;
	}
	public void setAccsUrl(String accsUrl) {
		this.accsUrl = accsUrl;
	}
	public void setChngPwPopYn(String chngPwPopYn) {
		this.chngPwPopYn = chngPwPopYn;
	}
	public void setIdToken(String idToken) {
		this.idToken = idToken;
	}
	public void setLgnResCd(String lgnResCd) {
		this.lgnResCd = lgnResCd;
	}
	public void setLgnResMsg(String lgnResMsg) {
		this.lgnResMsg = lgnResMsg;
	}
	public void setNoAgrRqrPolyCnt(Integer noAgrRqrPolyCnt) {
		this.noAgrRqrPolyCnt = noAgrRqrPolyCnt;
	}
	public void setPolyPopYn(String polyPopYn) {
		this.polyPopYn = polyPopYn;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setUserAgrPolyNid(Integer userAgrPolyNid) {
		this.userAgrPolyNid = userAgrPolyNid;
	}
	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}
	public void setWlcmSurCd(String wlcmSurCd) {
		this.wlcmSurCd = wlcmSurCd;
	}
	
}
