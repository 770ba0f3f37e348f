/*
 * Carries one user comment's data as a plain bean: private fields with public getters and setters,
 * no logic and no validation. Whatever CommMvo supplies is inherited. Every int field starts at 0
 * and every String field at null until its setter is called.
 */
package com.garvotro.ptl.cmt.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 사용자 코멘트 정보 MVO
 *
 */
public class UserCmmtMvo extends CommMvo {

	/**
	 * Java serialization compares this value when reading an object back, so it only needs
	 * changing if the serialized form must stop matching older streams.
	 */
	private static final long serialVersionUID = 1L;
	
	// 테넌트 ID
	private String tenantId;
	
	// 코멘트 순번
	private int cmmtSeq;

	// 코멘트 NID
	private int cmtNid;

	// 상위 코멘트 순번
	private int upperCmmtSeq;

	// 레벨
	private int lv;

	// 사용자 NID
	private int userNid;

	// 내용
	private String cont;

	// 사용 여부
	private String useYn;

	// 등록자 NID
	private int regUserNid;

	// 등록일시
	private String regDtm;

	// 수정자 NID
	private int updUserNid;

	// 수정일시
	private String updDtm;

	// 등록자 명
	private String regUserNm;

	// 사용자 사진 UUID
	private String userPhotoUuid;
	
	public String getTenantId() {
		return tenantId;
	}
	public int getCmmtSeq() {
		return cmmtSeq;
	}
	public int getCmtNid() {
		return cmtNid;
	}
	/**
	 * The field is a primitive int, so a parent sequence that was never set reads as 0, and
	 * nothing here tells that apart from a real sequence of 0.
	 */
	public int getUpperCmmtSeq() {
		return upperCmmtSeq;
	}
	public int getLv() {
		return lv;
	}
	public int getUserNid() {
		return userNid;
	}
	public String getCont() {
		return cont;
	}
	public String getUseYn() {
		return useYn;
	}
	public int getRegUserNid() {
		return regUserNid;
	}
	/**
	 * Date-times are kept as strings, and the text comes back exactly as the setter received it,
	 * with no parsing or format check.
	 */
	public String getRegDtm() {
		return regDtm;
	}
	public int getUpdUserNid() {
		return updUserNid;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public String getRegUserNm() {
		return regUserNm;
	}
	public String getUserPhotoUuid() {
		return userPhotoUuid;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public void setCmmtSeq(int cmmtSeq) {
		this.cmmtSeq = cmmtSeq;
	}

	public void setCmtNid(int cmtNid) {
		this.cmtNid = cmtNid;
	}

	public void setUpperCmmtSeq(int upperCmmtSeq) {
		this.upperCmmtSeq = upperCmmtSeq;
	}

	public void setLv(int lv) {
		this.lv = lv;
	}

	public void setUserNid(int userNid) {
		this.userNid = userNid;
	}

	public void setCont(String cont) {
		this.cont = cont;
	}

	/**
	 * Any string is stored as given, including null; no check limits the value.
	 */
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}

	public void setRegUserNid(int regUserNid) {
		this.regUserNid = regUserNid;
	}

	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}

	public void setUpdUserNid(int updUserNid) {
		this.updUserNid = updUserNid;
	}

	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}

	public void setRegUserNm(String regUserNm) {
		this.regUserNm = regUserNm;
	}

	public void setUserPhotoUuid(String userPhotoUuid) {
		this.userPhotoUuid = userPhotoUuid;
	}

}
