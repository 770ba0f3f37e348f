/*
 * Carries one user's profile data together with board-related fields as a plain bean: private
 * fields with public getters and setters, no logic and no validation. Each group is filled
 * independently, so a caller that sets only the user fields leaves the board fields at their
 * defaults, 0 for every int and null for every String and for the array. No method links related
 * fields to each other, such as the two tenant ids, the array and the string of user NIDs, or
 * codes and their names.
 */
package com.garvotro.ptl.cmt.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 사용자 정보 MVO
 *
 */
public class UserMvo extends CommMvo {

	/**
	 * Java serialization compares this value when reading an object back, so keeping it fixed lets
	 * older streams still be read after the class changes.
	 */
	private static final long serialVersionUID = 1L;
	
	// 테넌트 ID
	private String tenantId;
	
	// 사용자 NID
	private int userNid;

	// 조직 NID
	private int orgNid;

	// 부서 NID
	private int deptNid;

	// 직책 NID
	private int jbgpNid;

	// 사용자 상태 코드
	private String userStsCd;

	// 사용자 상태 명
	private String userStsNm;

	// 사용자 권한 코드
	private String userAuthCd;

	// 사용자 권한 명
	private String userAuthNm;

	// 최종 이력 순번
	private int lastHisSeq;

	// 사용자 명
	private String userNm;

	// 로그인 ID
	private String lgnId;

	// 사용자 사진 UUID
	private String userPhotoUuid;

	// 사용자 이메일
	private String userEmail;

	// 페이지 사이즈
	private int pageSize;

	// 조직 명
	private String orgNm;

	// 부서 명
	private String deptNm;

	// 소속 명
	private String blngNm;

	// 직책 명
	private String jbgpNm;

	// 사용자 검색 타입
	private String userSrhType;

	// 사용자 NID Arr
	private int[] userNidArr;

	// 사용자 NID String
	private String userNids;

	// 대표 테넌트 ID
	private String defaultTenantId;

	// 마지막 접속일시
	private String lastLgnDtm;
	
	/* 게시판 업무 */
	// 게시판 NID
	private int brdNid;
	
	// 코멘트 NID
	private int cmtNid;
	
	// 게시판 사용자 권한 여부(Y/N)
	private String brdAuthYn;
	
	// 게시판 NID별 권한 설정 코드
	private String brdAuthCd;
	
	// 게시판 NID별 권한 설정 명
	private String brdAuthNm;
	
	// 컨텍스트 유형
	private String ctxTyp;
	
	// 등록자 NID
	private int regUserNid;

	// 등록일시
	private String regDtm;
	
	// 수정자 NID
	private int updUserNid;

	// 수정일시
	private String updDtm;
	
	// 최종 사용자 NID
	private int lastUserNid;
	
	public String getTenantId() {
		return tenantId;
	}
	/**
	 * The field is a primitive int, so an id that was never set reads as 0, and callers cannot
	 * tell that apart from a real id of 0.
	 */
	public int getUserNid() {
		return userNid;
	}
	public int getOrgNid() {
		return orgNid;
	}
	public int getDeptNid() {
		return deptNid;
	}
	public int getJbgpNid() {
		return jbgpNid;
	}
	public String getUserStsCd() {
		return userStsCd;
	}
	public String getUserStsNm() {
		return userStsNm;
	}
	public String getUserAuthCd() {
		return userAuthCd;
	}
	public String getUserAuthNm() {
		return userAuthNm;
	}
	public int getLastHisSeq() {
		return lastHisSeq;
	}
	public String getUserNm() {
		return userNm;
	}
	public String getLgnId() {
		return lgnId;
	}
	public String getUserPhotoUuid() {
		return userPhotoUuid;
	}
	public String getUserEmail() {
		return userEmail;
	}
	public int getPageSize() {
		return pageSize;
	}
	public String getOrgNm() {
		return orgNm;
	}
	public String getDeptNm() {
		return deptNm;
	}
	public String getBlngNm() {
		return blngNm;
	}
	public String getJbgpNm() {
		return jbgpNm;
	}
	public String getUserSrhType() {
		return userSrhType;
	}
	/**
	 * Returns the stored array itself, not a copy, so any write through the returned array changes
	 * this object's state.
	 */
	public int[] getUserNidArr() {
		return userNidArr;
	}
	public String getUserNids() {
		return userNids;
	}
	public String getDefaultTenantId() {
		return defaultTenantId;
	}
	public String getLastLgnDtm() {
		return lastLgnDtm;
	}
	/**
	 * The board fields from here on have no link to the user fields above; each is read back
	 * exactly as it was last set.
	 */
	public int getBrdNid() {
		return brdNid;
	}
	public int getCmtNid() {
		return cmtNid;
	}
	public String getBrdAuthYn() {
		return brdAuthYn;
	}
	public String getBrdAuthCd() {
		return brdAuthCd;
	}
	public String getBrdAuthNm() {
		return brdAuthNm;
	}
	public String getCtxTyp() {
		return ctxTyp;
	}
	public int getRegUserNid() {
		return regUserNid;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public int getUpdUserNid() {
		return updUserNid;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public int getLastUserNid() {
		return lastUserNid;
	}
	
	/**
	 * tenantId and defaultTenantId are separate fields, and setting one leaves the other
	 * unchanged.
	 */
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setUserNid(int userNid) {
		this.userNid = userNid;
	}
	public void setOrgNid(int orgNid) {
		this.orgNid = orgNid;
	}
	public void setDeptNid(int deptNid) {
		this.deptNid = deptNid;
	}
	public void setJbgpNid(int jbgpNid) {
		this.jbgpNid = jbgpNid;
	}
	public void setUserStsCd(String userStsCd) {
		this.userStsCd = userStsCd;
	}
	public void setUserStsNm(String userStsNm) {
		this.userStsNm = userStsNm;
	}
	public void setUserAuthCd(String userAuthCd) {
		this.userAuthCd = userAuthCd;
	}
	public void setUserAuthNm(String userAuthNm) {
		this.userAuthNm = userAuthNm;
	}
	public void setLastHisSeq(int lastHisSeq) {
		this.lastHisSeq = lastHisSeq;
	}
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}
	public void setLgnId(String lgnId) {
		this.lgnId = lgnId;
	}
	public void setUserPhotoUuid(String userPhotoUuid) {
		this.userPhotoUuid = userPhotoUuid;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	/**
	 * No range check is made: 0, a negative number or a very large value is stored as given, and
	 * an unset size reads as 0.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setOrgNm(String orgNm) {
		this.orgNm = orgNm;
	}
	public void setDeptNm(String deptNm) {
		this.deptNm = deptNm;
	}
	public void setBlngNm(String blngNm) {
		this.blngNm = blngNm;
	}
	public void setJbgpNm(String jbgpNm) {
		this.jbgpNm = jbgpNm;
	}
	public void setUserSrhType(String userSrhType) {
		this.userSrhType = userSrhType;
	}
	/**
	 * Keeps a reference to the caller's array rather than a copy, so later changes the caller
	 * makes to that array show through this object. Null is accepted. Nothing here updates
	 * userNids to match.
	 */
	public void setUserNidArr(int[] userNidArr) {
		this.userNidArr = userNidArr;
	}
	/**
	 * The string is stored without parsing and is not checked against userNidArr, so the two can
	 * disagree.
	 */
	public void setUserNids(String userNids) {
		this.userNids = userNids;
	}
	public void setDefaultTenantId(String defaultTenantId) {
		this.defaultTenantId = defaultTenantId;
	}
	public void setLastLgnDtm(String lastLgnDtm) {
		this.lastLgnDtm = lastLgnDtm;
	}
	public void setBrdNid(int brdNid) {
		this.brdNid = brdNid;
	}
	public void setCmtNid(int cmtNid) {
		this.cmtNid = cmtNid;
	}
	public void setBrdAuthYn(String brdAuthYn) {
		this.brdAuthYn = brdAuthYn;
	}
	public void setBrdAuthCd(String brdAuthCd) {
		this.brdAuthCd = brdAuthCd;
	}
	public void setBrdAuthNm(String brdAuthNm) {
		this.brdAuthNm = brdAuthNm;
	}
	public void setCtxTyp(String ctxTyp) {
		this.ctxTyp = ctxTyp;
	}
	public void setRegUserNid(int regUserNid) {
		this.regUserNid = regUserNid;
	}
	/**
	 * The date-time is kept as a string, and the text comes back exactly as given, with no parsing
	 * or format check.
	 */
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setUpdUserNid(int updUserNid) {
		this.updUserNid = updUserNid;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public void setLastUserNid(int lastUserNid) {
		this.lastUserNid = lastUserNid;
	}
	
}
