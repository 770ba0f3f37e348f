/*
 * Carries one community post record for a search result and extends CommMvo; SearchRespVo gathers
 * these in its communities list. Nothing here converts, validates or defaults values: Integer ids
 * stay null when absent, and timestamps and flags are kept as raw strings. Each field has one
 * getter and one setter that pass the value straight through.
 */
package net.garvotro.mobile.chatbot.vo.search;

import com.garvotro.scm.sys.mvo.CommMvo;

public class CmtRespVo extends CommMvo {

	/**
	 * 커뮤니티 게시물 vo
	 */
	private static final long serialVersionUID = 1L;

	private String admNm;
	/**
	 * Integer rather than int, so a missing id stays null instead of becoming 0; unboxing it
	 * without a null check throws NullPointerException.
	 */
	private Integer brdNid;
	private Integer cmmtSeq;
	private Integer cmtNid;
	private String cmtStepCd;
	private String content;
	/**
	 * Unlike the other ids here it is a String, so setting it involves no numeric parsing.
	 */
	private String crsNid;		//과정 NID
	private String dataTyp;
	private String fileUuid;
	/**
	 * Null when no count has been set, which is distinct from a count of 0.
	 */
	private Integer joinUserCnt;
	/**
	 * Kept as a raw string, so any flag text, or null, passes through unchecked.
	 */
	private String openYn;
	private Integer pstsNid;
	/**
	 * Timestamps are stored as strings in whatever format the producer supplied, so comparing them
	 * requires parsing by the caller.
	 */
	private String regDtm;
	private String regUserNm;
	private String tenantId;
	private String title;
	private String updDtm;
	private String useYn;
	public String getAdmNm() {
		return admNm;
	}
	public Integer getBrdNid() {
		return brdNid;
	}
	public Integer getCmmtSeq() {
		return cmmtSeq;
	}
	public Integer getCmtNid() {
		return cmtNid;
	}
	public String getCmtStepCd() {
		return cmtStepCd;
	}
	public String getContent() {
		return content;
	}
	public String getCrsNid() {
		return crsNid;
	}
	public String getDataTyp() {
		return dataTyp;
	}
	public String getFileUuid() {
		return fileUuid;
	}
	public Integer getJoinUserCnt() {
		return joinUserCnt;
	}
	public String getOpenYn() {
		return openYn;
	}
	public Integer getPstsNid() {
		return pstsNid;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public String getRegUserNm() {
		return regUserNm;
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
	public String getUseYn() {
		return useYn;
	}
	public void setAdmNm(String admNm) {
		this.admNm = admNm;
	}
	public void setBrdNid(Integer brdNid) {
		this.brdNid = brdNid;
	}
	public void setCmmtSeq(Integer cmmtSeq) {
		this.cmmtSeq = cmmtSeq;
	}
	public void setCmtNid(Integer cmtNid) {
		this.cmtNid = cmtNid;
	}
	public void setCmtStepCd(String cmtStepCd) {
		this.cmtStepCd = cmtStepCd;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCrsNid(String crsNid) {
		this.crsNid = crsNid;
	}
	public void setDataTyp(String dataTyp) {
		this.dataTyp = dataTyp;
	}
	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}
	public void setJoinUserCnt(Integer joinUserCnt) {
		this.joinUserCnt = joinUserCnt;
	}
	public void setOpenYn(String openYn) {
		this.openYn = openYn;
	}
	public void setPstsNid(Integer pstsNid) {
		this.pstsNid = pstsNid;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserNm(String regUserNm) {
		this.regUserNm = regUserNm;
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
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}

}
