/*
 * Holds one FAQ entry as a mutable bean with question and answer text, country, a public flag,
 * attachments, a view figure, audit fields, tenant and the language to apply to the text.
 * Attachments appear in two forms, a list of UploadedFileMvo and a plain array of file UUIDs, next
 * to a file group id, and each is set on its own. Every accessor reads or writes one field without
 * checks or copies.
 */
package com.garvotro.ptl.oct.cmm.mvo;

import com.garvotro.cmm.eco.fil.mvo.UploadedFileMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class OpenFileFaqMvo extends CommMvo {
	private static final long serialVersionUID = 7711733265234281605L;
	
	private Integer faqNid;              // PK
	private String qstnCont;             // FAQ 질문 내용
	private String answCont;             // FAQ 답변 내용
	private String natNm;                // 국가이름
	private Integer natNid;              // 국가 PK
	/**
	 * The setter stores any string, and the allowed values are not checked here.
	 */
	private String openYn;               // 사내외 공개 여부 ('Y' or 'N')
	
	/**
	 * Boxed file group id that stays null when the entry has no group set.
	 */
	private Integer fileGrpNid;
	
	private List<UploadedFileMvo> uploadedFiles;
	/**
	 * The array getter and setter pass the same array reference through, so changes a caller makes
	 * to the array are seen by this object too.
	 */
	private String[] fileUuidArr;
	
	/**
	 * Boxed view figure that is null when unset rather than 0.
	 */
	private Integer viewFgr;
	
	private String regDtm;               // 등록일시
	private Integer regUserNid;          // 등록회원PK
	private String regUserNm;            // 등록회원명
	private String updDtm;               // 변경일시
	private Integer updUserNid;          // 변경회원PK
	
	private String tenantId;
	
	private String appliedLangCd;        // FAQ 질문/답변 내용에 적용하고자 하는 Language


	public String getAnswCont() {
		return answCont;
	}

	/**
	 * Returns the stored language code, and this class does not apply it to the question or answer
	 * text itself.
	 */
	public String getAppliedLangCd() {
		return appliedLangCd;
	}

	public Integer getFaqNid() {
		return faqNid;
	}

	public Integer getFileGrpNid() {
		return fileGrpNid;
	}

	public String[] getFileUuidArr() {
		return fileUuidArr;
	}

	public Integer getNatNid() {
		return natNid;
	}

	public String getNatNm() {
		return natNm;
	}

	public String getOpenYn() {
		return openYn;
	}

	public String getQstnCont() {
		return qstnCont;
	}

	public String getRegDtm() {
		return regDtm;
	}

	public Integer getRegUserNid() {
		return regUserNid;
	}

	public String getRegUserNm() {
		return regUserNm;
	}

	public String getTenantId() {
		return tenantId;
	}

	public String getUpdDtm() {
		return updDtm;
	}

	public Integer getUpdUserNid() {
		return updUserNid;
	}

	public List<UploadedFileMvo> getUploadedFiles() {
		return uploadedFiles;
	}

	public Integer getViewFgr() {
		return viewFgr;
	}

	public void setAnswCont(String answCont) {
		this.answCont = answCont;
	}

	public void setAppliedLangCd(String appliedLangCd) {
		this.appliedLangCd = appliedLangCd;
	}

	public void setFaqNid(Integer faqNid) {
		this.faqNid = faqNid;
	}

	public void setFileGrpNid(Integer fileGrpNid) {
		this.fileGrpNid = fileGrpNid;
	}

	public void setFileUuidArr(String[] fileUuidArr) {
		this.fileUuidArr = fileUuidArr;
	}

	public void setNatNid(Integer natNid) {
		this.natNid = natNid;
	}

	public void setNatNm(String natNm) {
		this.natNm = natNm;
	}

	public void setOpenYn(String openYn) {
		this.openYn = openYn;
	}

	public void setQstnCont(String qstnCont) {
		this.qstnCont = qstnCont;
	}

	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}

	public void setRegUserNid(Integer regUserNid) {
		this.regUserNid = regUserNid;
	}

	public void setRegUserNm(String regUserNm) {
		this.regUserNm = regUserNm;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}

	public void setUpdUserNid(Integer updUserNid) {
		this.updUserNid = updUserNid;
	}

	public void setUploadedFiles(List<UploadedFileMvo> uploadedFiles) {
		this.uploadedFiles = uploadedFiles;
	}

	public void setViewFgr(Integer viewFgr) {
		this.viewFgr = viewFgr;
	}

    
}
