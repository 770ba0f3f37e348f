/*
 * Carries one user's profile as a mutable, serializable bean: store and channel ids, time zone and
 * language values, organization, contact and login details, display flags and counts for stamps,
 * badges and ranking, an item list, a BadgeInfoMvo and a certification string. Every field is
 * reached only through its own getter and setter, which store and return values as given, with no
 * checks and no copies. Two flag fields start as "Y", and all the others start as null until set.
 * These fields are added to whatever CommMvo already carries.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.ptl.pnt.cmm.mvo.BadgeInfoMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class MyInfoMvo extends CommMvo  implements Serializable {

	/**
	 * Kept at 1L so serialized instances stay readable after compatible edits; changing it makes
	 * streams written with the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Integer rather than int, so an unset id is null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	private  Integer streNid;
	private   String timzCd;
	
	private  String langCd;
	private  String langNm;
	
	/**
	 * The Yn fields in this class are plain Strings, and nothing here limits them to particular
	 * values.
	 */
	private  String dstYn;
	private  String gmtNm;
	private  String timzNm;
	
	private   Integer orgNid;
	private   String orgNm;
	private   String tenantId;
	private   String userEmail;
	private   String userPhotoUuid;
	private   String userNm;
	private   String blngCd;
	private   String blngNm;
	private   String lgnId;
	private   String jbgpNm;
	
	private   String streChNm;
	private   String emailValidChkYn;
	
	private   String orgTypCd;
	private   String cntntCd;
	
	private   String pfleUpdCd;
	
	//userItem add list
	private   List<UserItemMvo> addItemList;
	
	//유저 사진 변경 가능 여부
	private   String enableEditUserImage = "Y"; 
	
	//마케팅 개인정보 수신동의 여부
	private   String isMktAgrYn = "Y";
	
	//스탬프 정보
	private   String pointDispYn;
	/**
	 * Null until set, so code that adds to these points must check for null before unboxing.
	 */
	private   Integer eventPoint;
	
	//업적 정보
	private   String badgeDispYn;
	private   Integer completeCnt;
	private   Integer inprogressCnt;
	
	//랭킹 정보
	private   String rankDispYn;
	/**
	 * Null when no rank has been set, which is distinct from any numeric rank, zero included.
	 */
	private   Integer rank;
	
	//업적 획득 정보
	private   BadgeInfoMvo badgeInfo;
	
	//서명 필드
	private   String certification;
	
	/**
	 * Returns the stored list object itself, so edits made through the returned reference change
	 * this bean's list; returns null if the list was never set.
	 */
	public List<UserItemMvo> getAddItemList() {
		return addItemList;
	}
	public String getBadgeDispYn() {
		return badgeDispYn;
	}
	public BadgeInfoMvo getBadgeInfo() {
		return badgeInfo;
	}
	public String getBlngCd() {
		return blngCd;
	}
	public String getBlngNm() {
		return blngNm;
	}
	public String getCertification() {
		return certification;
	}
	public String getCntntCd() {
		return cntntCd;
	}
	public Integer getCompleteCnt() {
		return completeCnt;
	}
	public String getDstYn() {
		return dstYn;
	}
	public String getEmailValidChkYn() {
		return emailValidChkYn;
	}
	/**
	 * Returns "Y" until the setter runs, because the field is initialized to that value; after
	 * setEnableEditUserImage(null) it returns null.
	 */
	public String getEnableEditUserImage() {
		return enableEditUserImage;
	}
	public Integer getEventPoint() {
		return eventPoint;
	}
	public String getGmtNm() {
		return gmtNm;
	}
	public Integer getInprogressCnt() {
		return inprogressCnt;
	}
	/**
	 * Has the same default as the image flag: "Y" unless it is overwritten.
	 */
	public String getIsMktAgrYn() {
		return isMktAgrYn;
	}
	public String getJbgpNm() {
		return jbgpNm;
	}
	public String getLangCd() {
		return langCd;
	}
	public String getLangNm() {
		return langNm;
	}
	public String getLgnId() {
		return lgnId;
	}
	public Integer getOrgNid() {
		return orgNid;
	}
	public String getOrgNm() {
		return orgNm;
	}
	public String getOrgTypCd() {
		return orgTypCd;
	}
	public String getPfleUpdCd() {
		return pfleUpdCd;
	}
	public String getPointDispYn() {
		return pointDispYn;
	}
	public Integer getRank() {
		return rank;
	}
	public String getRankDispYn() {
		return rankDispYn;
	}
	public String getStreChNm() {
		return streChNm;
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
	public String getTimzNm() {
		return timzNm;
	}
	public String getUserEmail() {
		return userEmail;
	}
	public String getUserNm() {
		return userNm;
	}
	public String getUserPhotoUuid() {
		return userPhotoUuid;
	}
	/**
	 * Stores the caller's list reference without copying it, so later changes the caller makes
	 * show through getAddItemList.
	 */
	public void setAddItemList(List<UserItemMvo> addItemList) {
		this.addItemList = addItemList;
	}
	public void setBadgeDispYn(String badgeDispYn) {
		this.badgeDispYn = badgeDispYn;
	}
	public void setBadgeInfo(BadgeInfoMvo badgeInfo) {
		this.badgeInfo = badgeInfo;
	}
	public void setBlngCd(String blngCd) {
		this.blngCd = blngCd;
	}
	public void setBlngNm(String blngNm) {
		this.blngNm = blngNm;
	}
	/**
	 * Stored exactly as passed; no verification or formatting happens here.
	 */
	public void setCertification(String certification) {
		this.certification = certification;
	}
	public void setCntntCd(String cntntCd) {
		this.cntntCd = cntntCd;
	}
	public void setCompleteCnt(Integer completeCnt) {
		this.completeCnt = completeCnt;
	}
	public void setDstYn(String dstYn) {
		this.dstYn = dstYn;
	}
	public void setEmailValidChkYn(String emailValidChkYn) {
		this.emailValidChkYn = emailValidChkYn;
	}
	public void setEnableEditUserImage(String enableEditUserImage) {
		this.enableEditUserImage = enableEditUserImage;
	}
	public void setEventPoint(Integer eventPoint) {
		this.eventPoint = eventPoint;
	}
	public void setGmtNm(String gmtNm) {
		this.gmtNm = gmtNm;
	}
	public void setInprogressCnt(Integer inprogressCnt) {
		this.inprogressCnt = inprogressCnt;
	}
	public void setIsMktAgrYn(String isMktAgrYn) {
		this.isMktAgrYn = isMktAgrYn;
	}
	public void setJbgpNm(String jbgpNm) {
		this.jbgpNm = jbgpNm;
	}
	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}
	public void setLangNm(String langNm) {
		this.langNm = langNm;
	}
	public void setLgnId(String lgnId) {
		this.lgnId = lgnId;
	}
	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}
	public void setOrgNm(String orgNm) {
		this.orgNm = orgNm;
	}
	public void setOrgTypCd(String orgTypCd) {
		this.orgTypCd = orgTypCd;
	}
	public void setPfleUpdCd(String pfleUpdCd) {
		this.pfleUpdCd = pfleUpdCd;
	}
	public void setPointDispYn(String pointDispYn) {
		this.pointDispYn = pointDispYn;
	}
	/**
	 * Accepts null and negative values alike, since no range is enforced.
	 */
	public void setRank(Integer rank) {
		this.rank = rank;
	}
	public void setRankDispYn(String rankDispYn) {
		this.rankDispYn = rankDispYn;
	}
	public void setStreChNm(String streChNm) {
		this.streChNm = streChNm;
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
	public void setTimzNm(String timzNm) {
		this.timzNm = timzNm;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}
	public void setUserPhotoUuid(String userPhotoUuid) {
		this.userPhotoUuid = userPhotoUuid;
	}
	
	

}
