/*
 * Holds the values of one PostsMvo as private fields, each with a plain getter and setter and no
 * logic between them. Besides per-record fields such as ids, title, cont and counts, it holds
 * pageSize, ordTyp, srhTxt, userSrhType and two arrays. Nothing in the class ties any field to
 * another. Setters take any value without checks, and object values, arrays included, are kept by
 * reference.
 */
package com.garvotro.ptl.cmt.pst.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class PostsMvo extends CommMvo implements Serializable{
	/**
	 * This value stays 1L as fields change, so serialized copies from before a change still load,
	 * with added fields at their default values and removed ones dropped.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every int field here, ids and counts alike, starts at 0 and has no null state, so callers
	 * cannot tell an unset id from an id of 0.
	 */
	private int pstsNid;
	private int brdNid;
	private String brdTypCd;
	private int cmtNid; 
	private String cmtSeCd; 
	private int crsNid;
	private String cmtNm;
	private String title;
	private String contSmry;
	private String cont;
	/**
	 * notiYn, useYn and myGoodYn are plain strings, and no allowed values are enforced here.
	 */
	private String notiYn;
	private int fileGrpNid;
	private String regDtm;
	private int regUserNid;
	private String regUserNm;
	private String regUserPrfUuid;
	private String regUserBlngNm;
	private int updUserNid;
	private String updDtm;
	/**
	 * viewCnt, goodCnt and cmmtCnt are stored as given; no method here increments them or checks
	 * that they stay non-negative.
	 */
	private int viewCnt;
	private int goodCnt;
	private String useYn;
	/**
	 * tenantId is held per instance and is not filled from anywhere, so callers must set it on
	 * each object they build.
	 */
	private String tenantId;
	/**
	 * pageSize is a plain int with no lower bound, so 0 or a negative value is stored as is.
	 */
	private int pageSize;
	private String ordTyp;
	/**
	 * No code in this class reads cntUpdTyp to change any count.
	 */
	private String cntUpdTyp;
	private int cmmtCnt;
	private String userSrhType;
	private String srhTxt;
	private String userAuthCd;
	/**
	 * attFileCnt is set on its own and is not kept in step with fileUuidArr or fileGrpNid.
	 */
	private int attFileCnt;
	/**
	 * setPstsNidArr stores the caller's array and getPstsNidArr returns that same array, so
	 * writing to an element through either one changes this object.
	 */
	private int[] pstsNidArr;
	/**
	 * fileUuidArr is shared by reference in the same way, and a null or empty array is stored
	 * without complaint.
	 */
	private String[] fileUuidArr;
	private String menuNm;
	private String myGoodYn;
	/**
	 * fileUuid and fileUuidArr are independent fields, so setting one leaves the other unchanged.
	 */
	private String fileUuid;
	private String hideMsg;
	/**
	 * regLgnId sits beside regUserNid and regUserNm, but nothing in this class links them.
	 */
	private String regLgnId;
	
	public int getAttFileCnt() {
		return attFileCnt;
	}
	public int getBrdNid() {
		return brdNid;
	}
	public String getBrdTypCd() {
		return brdTypCd;
	}
	public int getCmmtCnt() {
		return cmmtCnt;
	}
	public int getCmtNid() {
		return cmtNid;
	}
	public String getCmtNm() {
		return cmtNm;
	}
	public String getCmtSeCd() {
		return cmtSeCd;
	}
	public String getCntUpdTyp() {
		return cntUpdTyp;
	}
	public String getCont() {
		return cont;
	}
	public String getContSmry() {
		return contSmry;
	}
	public int getCrsNid() {
		return crsNid;
	}
	public int getFileGrpNid() {
		return fileGrpNid;
	}
	public String getFileUuid() {
		return fileUuid;
	}
	public String[] getFileUuidArr() {
		return fileUuidArr;
	}
	public int getGoodCnt() {
		return goodCnt;
	}
	public String getHideMsg() {
		return hideMsg;
	}
	public String getMenuNm() {
		return menuNm;
	}
	public String getMyGoodYn() {
		return myGoodYn;
	}
	public String getNotiYn() {
		return notiYn;
	}
	public String getOrdTyp() {
		return ordTyp;
	}
	public int getPageSize() {
		return pageSize;
	}
	public int getPstsNid() {
		return pstsNid;
	}
	public int[] getPstsNidArr() {
		return pstsNidArr;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public String getRegLgnId() {
		return regLgnId;
	}
	public String getRegUserBlngNm() {
		return regUserBlngNm;
	}
	public int getRegUserNid() {
		return regUserNid;
	}
	public String getRegUserNm() {
		return regUserNm;
	}
	public String getRegUserPrfUuid() {
		return regUserPrfUuid;
	}
	public String getSrhTxt() {
		return srhTxt;
	}
	public String getTenantId() {
		return tenantId;
	}
	public String getTitle() {
		return title;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public int getUpdUserNid() {
		return updUserNid;
	}
	public String getUseYn() {
		return useYn;
	}
	public String getUserAuthCd() {
		return userAuthCd;
	}
	public String getUserSrhType() {
		return userSrhType;
	}
	public int getViewCnt() {
		return viewCnt;
	}
	public void setAttFileCnt(int attFileCnt) {
		this.attFileCnt = attFileCnt;
	}
	public void setBrdNid(int brdNid) {
		this.brdNid = brdNid;
	}
	public void setBrdTypCd(String brdTypCd) {
		this.brdTypCd = brdTypCd;
	}
	public void setCmmtCnt(int cmmtCnt) {
		this.cmmtCnt = cmmtCnt;
	}
	public void setCmtNid(int cmtNid) {
		this.cmtNid = cmtNid;
	}
	public void setCmtNm(String cmtNm) {
		this.cmtNm = cmtNm;
	}
	public void setCmtSeCd(String cmtSeCd) {
		this.cmtSeCd = cmtSeCd;
	}
	public void setCntUpdTyp(String cntUpdTyp) {
		this.cntUpdTyp = cntUpdTyp;
	}
	public void setCont(String cont) {
		this.cont = cont;
	}
	public void setContSmry(String contSmry) {
		this.contSmry = contSmry;
	}
	public void setCrsNid(int crsNid) {
		this.crsNid = crsNid;
	}
	public void setFileGrpNid(int fileGrpNid) {
		this.fileGrpNid = fileGrpNid;
	}
	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}
	public void setFileUuidArr(String[] fileUuidArr) {
		this.fileUuidArr = fileUuidArr;
	}
	public void setGoodCnt(int goodCnt) {
		this.goodCnt = goodCnt;
	}
	public void setHideMsg(String hideMsg) {
		this.hideMsg = hideMsg;
	}
	public void setMenuNm(String menuNm) {
		this.menuNm = menuNm;
	}
	public void setMyGoodYn(String myGoodYn) {
		this.myGoodYn = myGoodYn;
	}
	public void setNotiYn(String notiYn) {
		this.notiYn = notiYn;
	}
	public void setOrdTyp(String ordTyp) {
		this.ordTyp = ordTyp;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setPstsNid(int pstsNid) {
		this.pstsNid = pstsNid;
	}
	public void setPstsNidArr(int[] pstsNidArr) {
		this.pstsNidArr = pstsNidArr;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegLgnId(String regLgnId) {
		this.regLgnId = regLgnId;
	}
	public void setRegUserBlngNm(String regUserBlngNm) {
		this.regUserBlngNm = regUserBlngNm;
	}
	public void setRegUserNid(int regUserNid) {
		this.regUserNid = regUserNid;
	}
	public void setRegUserNm(String regUserNm) {
		this.regUserNm = regUserNm;
	}
	public void setRegUserPrfUuid(String regUserPrfUuid) {
		this.regUserPrfUuid = regUserPrfUuid;
	}
	public void setSrhTxt(String srhTxt) {
		this.srhTxt = srhTxt;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public void setUpdUserNid(int updUserNid) {
		this.updUserNid = updUserNid;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	public void setUserAuthCd(String userAuthCd) {
		this.userAuthCd = userAuthCd;
	}
	public void setUserSrhType(String userSrhType) {
		this.userSrhType = userSrhType;
	}
	public void setViewCnt(int viewCnt) {
		this.viewCnt = viewCnt;
	}
		
}
