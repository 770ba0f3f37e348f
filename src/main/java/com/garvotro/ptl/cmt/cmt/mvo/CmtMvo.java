/*
 * Mutable bean extending CommMvo that gathers many String, int, Integer and int[] fields, each
 * reached only through a plain getter and setter. Nothing here validates, converts or links
 * fields, so every value reads back exactly as it was last set. Unset fields read as null or 0
 * depending on their declared type. The same class is used as the single nested detail in
 * CmtResultMvo and as the list elements of CmtListMvo, so a field added here appears in both.
 */
package com.garvotro.ptl.cmt.cmt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 커뮤니티를 위한 Model Value Object Class
 *
 */
public class CmtMvo extends CommMvo {
	/**
	 * Fixed at 1L: if instances are serialized, leaving this value unchanged keeps previously
	 * written copies readable after fields are added.
	 */
	private static final long serialVersionUID = 1L;
	
	private String userSrhType;
	private String cmtStepCd;
	private String estsRsn;
	
	private String fileDelYn;
	/**
	 * fileNid is an Integer, unlike the int fields, so it can hold null to mean unset, while
	 * cmtNid or userNid read 0 when never set.
	 */
	private Integer fileNid;
	private String fileUuid;
	private String pushSendCont;
	
    private String cmtNm;			//커뮤니티명
    private int cmtNid;				//커뮤니티 고유번호
    private String joinCnstEsstYn;	//가입제한 필수여부
    private int joinUserCnt;		//가입자수
    private String cmtDesc;			//커뮤니티설명
    private String regDtm;			//커뮤니티 등록일시
    private int regOrgNid;
    private String userNm;			// 사용자명 
    private int userNid;
    private String lgnId;
    private String repImgId;		//대표이미지ID
    private String repImgUuid;		//대표이미지UUID
    private String openYn;			//공개여부
    private String invtDtm;			//초대일자
    private String viewType;		//커뮤니티 어떤 구분 리스트인지
    /**
     * admNid is held as a String, whereas cmtNid, userNid and regOrgNid are ints, so comparing it
     * with those values needs an explicit conversion.
     */
    private String admNid;			//대표관리자 Id
    private String admNm;			//대표관리자명
    private String defaultTenantId;
    /**
     * Stored and returned as the same array reference, with no copy made in either direction, so
     * writing into the array returned by getCmtNidArr changes this object's state.
     */
    private int[] cmtNidArr;
	private int stbyUserCnt;
	private String userAuthCd;
	private String userStsCd;
	
	/**
	 * crsNm, crsNid, openYn, regDtm and useYn share names with fields in BoardMvo, but they are
	 * separate fields: nothing here copies values between the two classes.
	 */
	private String crsNm;
	private String strDtm;
	private String endDtm;
	/**
	 * lastCmtNid and pageSize are primitive ints, so a caller that never sets them gets 0 and
	 * cannot tell that apart from a deliberate 0.
	 */
	private int lastCmtNid;
	private int crsNid;
	private int pageSize;
	private String cmtStepNm;
	private String cmtSrhTxt;
	private String cmtSrhType;
	private String cmtSeCd;
	private String useYn;
    
    
	/**
	 * Accessors appear in a different order from the field declarations and hold no logic, so
	 * their order has no effect.
	 */
	public String getUserAuthCd() {
		return userAuthCd;
	}
	public void setUserAuthCd(String userAuthCd) {
		this.userAuthCd = userAuthCd;
	}
	public String getUserStsCd() {
		return userStsCd;
	}
	public void setUserStsCd(String userStsCd) {
		this.userStsCd = userStsCd;
	}
	public String getEstsRsn() {
		return estsRsn;
	}
	public void setEstsRsn(String estsRsn) {
		this.estsRsn = estsRsn;
	}
	public String getCmtSeCd() {
		return cmtSeCd;
	}
	public void setCmtSeCd(String cmtSeCd) {
		this.cmtSeCd = cmtSeCd;
	}
	public String getFileDelYn() {
		return fileDelYn;
	}
	public void setFileDelYn(String fileDelYn) {
		this.fileDelYn = fileDelYn;
	}
	/**
	 * May return null; assigning the result to an int unboxes it and throws NullPointerException
	 * when no value was set.
	 */
	public Integer getFileNid() {
		return fileNid;
	}
	public void setFileNid(Integer fileNid) {
		this.fileNid = fileNid;
	}
	public String getFileUuid() {
		return fileUuid;
	}
	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}
	public String getUseYn() {
		return useYn;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	public String getAdmNid() {
		return admNid;
	}
	public void setAdmNid(String admNid) {
		this.admNid = admNid;
	}
	public String getAdmNm() {
		return admNm;
	}
	public void setAdmNm(String admNm) {
		this.admNm = admNm;
	}
	public String getDefaultTenantId() {
		return defaultTenantId;
	}
	public void setDefaultTenantId(String defaultTenantId) {
		this.defaultTenantId = defaultTenantId;
	}
	public String getJoinCnstEsstYn() {
		return joinCnstEsstYn;
	}
	public void setJoinCnstEsstYn(String joinCnstEsstYn) {
		this.joinCnstEsstYn = joinCnstEsstYn;
	}
	public String getRepImgUuid() {
		return repImgUuid;
	}
	public void setRepImgUuid(String repImgUuid) {
		this.repImgUuid = repImgUuid;
	}
	public String getCmtStepCd() {
		return cmtStepCd;
	}
	public void setCmtStepCd(String cmtStepCd) {
		this.cmtStepCd = cmtStepCd;
	}
	public String getCmtNm() {
		return cmtNm;
	}
	public void setCmtNm(String cmtNm) {
		this.cmtNm = cmtNm;
	}
	public int getCmtNid() {
		return cmtNid;
	}
	public void setCmtNid(int cmtNid) {
		this.cmtNid = cmtNid;
	}
	public int getJoinUserCnt() {
		return joinUserCnt;
	}
	public void setJoinUserCnt(int joinUserCnt) {
		this.joinUserCnt = joinUserCnt;
	}
	public String getCmtDesc() {
		return cmtDesc;
	}
	public void setCmtDesc(String cmtDesc) {
		this.cmtDesc = cmtDesc;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public int getRegOrgNid() {
		return regOrgNid;
	}
	public void setRegOrgNid(int regOrgNid) {
		this.regOrgNid = regOrgNid;
	}
	public String getUserNm() {
		return userNm;
	}
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}
	public int getUserNid() {
		return userNid;
	}
	public void setUserNid(int userNid) {
		this.userNid = userNid;
	}
	public String getLgnId() {
		return lgnId;
	}
	public void setLgnId(String lgnId) {
		this.lgnId = lgnId;
	}
	public String getRepImgId() {
		return repImgId;
	}
	public void setRepImgId(String repImgId) {
		this.repImgId = repImgId;
	}
	public String getOpenYn() {
		return openYn;
	}
	public void setOpenYn(String openYn) {
		this.openYn = openYn;
	}
	public String getInvtDtm() {
		return invtDtm;
	}
	public void setInvtDtm(String invtDtm) {
		this.invtDtm = invtDtm;
	}
	public String getViewType() {
		return viewType;
	}
	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
	
	public int[] getCmtNidArr() {
		return cmtNidArr;
	}
	/**
	 * Accepts null, after which getCmtNidArr returns null, so callers that loop over the array
	 * must check for that first.
	 */
	public void setCmtNidArr(int[] cmtNidArr) {
		this.cmtNidArr = cmtNidArr;
	}
	public int getStbyUserCnt() {
		return stbyUserCnt;
	}
	public void setStbyUserCnt(int stbyUserCnt) {
		this.stbyUserCnt = stbyUserCnt;
	}
	public String getCrsNm() {
		return crsNm;
	}
	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}
	public String getStrDtm() {
		return strDtm;
	}
	public void setStrDtm(String strDtm) {
		this.strDtm = strDtm;
	}
	public String getEndDtm() {
		return endDtm;
	}
	public void setEndDtm(String endDtm) {
		this.endDtm = endDtm;
	}
	public int getLastCmtNid() {
		return lastCmtNid;
	}
	public void setLastCmtNid(int lastCmtNid) {
		this.lastCmtNid = lastCmtNid;
	}
	public int getCrsNid() {
		return crsNid;
	}
	public void setCrsNid(int crsNid) {
		this.crsNid = crsNid;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public String getCmtStepNm() {
		return cmtStepNm;
	}
	public void setCmtStepNm(String cmtStepNm) {
		this.cmtStepNm = cmtStepNm;
	}
	public String getCmtSrhTxt() {
		return cmtSrhTxt;
	}
	public void setCmtSrhTxt(String cmtSrhTxt) {
		this.cmtSrhTxt = cmtSrhTxt;
	}
	public String getCmtSrhType() {
		return cmtSrhType;
	}
	public void setCmtSrhType(String cmtSrhType) {
		this.cmtSrhType = cmtSrhType;
	}
	public String getUserSrhType() {
		return userSrhType;
	}
	public void setUserSrhType(String userSrhType) {
		this.userSrhType = userSrhType;
	}
	public String getPushSendCont() {
		return pushSendCont;
	}
	public void setPushSendCont(String pushSendCont) {
		this.pushSendCont = pushSendCont;
	}
}
