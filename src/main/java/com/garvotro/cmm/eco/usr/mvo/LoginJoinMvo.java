/*
 * Holds one user's data as independent properties: tenant, login id and password, email, nickname
 * and first and last names, status, type and affiliation codes, numeric keys for a company,
 * department, job group and streNid, language and time zone codes, and two lists of PolyMvo and
 * UserItemMvo entries. It has no logic of its own: each getter returns the field as stored and
 * each setter overwrites it, so values read back exactly as the last caller wrote them.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.cmm.eco.poy.mvo.PolyMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class LoginJoinMvo extends CommMvo implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String tenantId;    // 테넌트 아이디
	/**
	 * Each numeric key here is an Integer, so null means not supplied. Unboxing a null one, as in
	 * int n = getOrgNid(), throws NullPointerException.
	 */
	private Integer orgNid;     // 회사 NID
	private String joinTypCd;    // 가입구분코드
	private String lgnId;        // 로그인 아이디
	private String userPw;        // 비밀번호
	private String userEmail;        // 이메일
	private String userNm;        // 사용자 닉네임
	private String userStsCd;    // 사용자 상태코드
	private String userTypCd;    // 사용자 타입 코드
	private String blngCd;        // 소속 코드
	/**
	 * Also nullable. An increment such as setLgnFailCnt(getLgnFailCnt() + 1) fails on null, so a
	 * caller starting a count must set 0 first.
	 */
	private Integer lgnFailCnt;                // 로그인 실패 횟수
	private Integer deptNid;        // 부서 NID
	private Integer streNid;
	private String lastNm;                // 성
	/**
	 * Its accessors are getFistNm and setFistNm. Anything binding properties by name must use that
	 * exact spelling.
	 */
	private String fistNm;                // 이름
	/**
	 * Flags here are Strings, not booleans, so any text can be stored. This class neither
	 * restricts nor defaults the value.
	 */
	private String tmpPwYn;                // 임시비밀번호 여부
	private String crtfId;                // 인증ID
	private Integer jbgpNid;    // 직무그룹키
	private String prefLangCd;    // 사용자선호언어
	private String timzCd;    // timzonecode
	/**
	 * Both lists are kept by reference and start as null rather than empty, so a caller looping
	 * over getPolyList() or getUserItemList() must check for null first.
	 */
	private List<PolyMvo> polyList;        // 동의된 정책목록
	private List<UserItemMvo> userItemList;

	public String getBlngCd() {
		return blngCd;
	}

	public String getCrtfId() {
		return crtfId;
	}

	public Integer getDeptNid() {
		return deptNid;
	}

	public String getFistNm() {
		return fistNm;
	}

	public Integer getJbgpNid() {
		return jbgpNid;
	}

	public String getJoinTypCd() {
		return joinTypCd;
	}

	public String getLastNm() {
		return lastNm;
	}

	public Integer getLgnFailCnt() {
		return lgnFailCnt;
	}

	public String getLgnId() {
		return lgnId;
	}

	public Integer getOrgNid() {
		return orgNid;
	}

	public List<PolyMvo> getPolyList() {
		return polyList;
	}

	public String getPrefLangCd() {
		return prefLangCd;
	}

	public Integer getStreNid() {
		return streNid;
	}

	public String getTenantId() {
		return tenantId;
	}

	public String getTimzCd() {
		return timzCd;
	}

	public String getTmpPwYn() {
		return tmpPwYn;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public List<UserItemMvo> getUserItemList() {
		return userItemList;
	}

	public String getUserNm() {
		return userNm;
	}

	public String getUserPw() {
		return userPw;
	}

	public String getUserStsCd() {
		return userStsCd;
	}

	public String getUserTypCd() {
		return userTypCd;
	}

	/**
	 * Setters only assign. None checks format, length or null, so an empty or malformed code is
	 * accepted as given.
	 */
	public void setBlngCd(String blngCd) {
		this.blngCd = blngCd;
	}

	public void setCrtfId(String crtfId) {
		this.crtfId = crtfId;
	}

	public void setDeptNid(Integer deptNid) {
		this.deptNid = deptNid;
	}

	public void setFistNm(String fistNm) {
		this.fistNm = fistNm;
	}

	public void setJbgpNid(Integer jbgpNid) {
		this.jbgpNid = jbgpNid;
	}

	public void setJoinTypCd(String joinTypCd) {
		this.joinTypCd = joinTypCd;
	}

	public void setLastNm(String lastNm) {
		this.lastNm = lastNm;
	}

	public void setLgnFailCnt(Integer lgnFailCnt) {
		this.lgnFailCnt = lgnFailCnt;
	}

	public void setLgnId(String lgnId) {
		this.lgnId = lgnId;
	}

	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}

	public void setPolyList(List<PolyMvo> polyList) {
		this.polyList = polyList;
	}

	public void setPrefLangCd(String prefLangCd) {
		this.prefLangCd = prefLangCd;
	}

	public void setStreNid(Integer streNid) {
		this.streNid = streNid;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public void setTimzCd(String timzCd) {
		this.timzCd = timzCd;
	}

	public void setTmpPwYn(String tmpPwYn) {
		this.tmpPwYn = tmpPwYn;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public void setUserItemList(List<UserItemMvo> userItemList) {
		this.userItemList = userItemList;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public void setUserPw(String userPw) {
		this.userPw = userPw;
	}

	public void setUserStsCd(String userStsCd) {
		this.userStsCd = userStsCd;
	}

	public void setUserTypCd(String userTypCd) {
		this.userTypCd = userTypCd;
	}



	
}
