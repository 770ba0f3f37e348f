/*
 * Holds one downloadable document as a mutable bean with title, country, display order, language,
 * uploaded file name and extension, file and thumbnail UUIDs, size in two forms, download count,
 * timestamps and tenant. Every accessor reads or writes one field with no checks, so related
 * values such as the byte size and its display text are kept consistent only by whoever sets them.
 */
package com.garvotro.ptl.oct.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class OpenFileMvo extends CommMvo {
	private static final long serialVersionUID = 3454608796562665320L;
	
	private Integer openFileNid;         // 문서 Primary Key
	/**
	 * Flag string, and nothing here derives it from the registration time or checks its value.
	 */
	private String isNewYn;
	private String openFileTitle;        // 문서 제목
	private Integer natNid;              // 국가 Primary Key
	private String natCd;                // 국가코드
	
	/**
	 * Boxed, so it reads null until set, and comparing display orders needs a null check.
	 */
	private Integer dispOrd;             // 게시화면에서의 표시순서
	private String langCd;               // 언어코드
	private String langCdNm;             // 언어명
	
	private String origFileNm;           // 업로드된 파일명
	private String origFileExt;          //     확장자
	private String fileUuid;
	private String tmnlImgUuid;          // 문서별 썸네일 이미지 UUID
	
	/**
	 * The byte count is a Long, wide enough for sizes past the int limit of 2147483647 bytes, and
	 * the display text in fileSize is a separate field that is not computed from it.
	 */
	private Long fileByteSize;           // 파일사이즈(바이트)
	private String fileSize;             // 파일 Display 크기
	/**
	 * Boxed count that is null until set, and incrementing it means reading, adding and writing
	 * back through the getter and setter.
	 */
	private Integer dwnCnt;              // 누적 다운로드 수
	
	/**
	 * Times are kept as strings exactly as set, with no format enforced.
	 */
	private String regDtm;               // 등록일시
	private String updDtm;               // 수정일시
	
	private String tenantId;


	public Integer getDispOrd() {
		return dispOrd;
	}

	public Integer getDwnCnt() {
		return dwnCnt;
	}

	public Long getFileByteSize() {
		return fileByteSize;
	}

	public String getFileSize() {
		return fileSize;
	}

	public String getFileUuid() {
		return fileUuid;
	}

	public String getIsNewYn() {
		return isNewYn;
	}

	public String getLangCd() {
		return langCd;
	}

	public String getLangCdNm() {
		return langCdNm;
	}

	public String getNatCd() {
		return natCd;
	}

	public Integer getNatNid() {
		return natNid;
	}

	public Integer getOpenFileNid() {
		return openFileNid;
	}

	public String getOpenFileTitle() {
		return openFileTitle;
	}

	public String getOrigFileExt() {
		return origFileExt;
	}

	public String getOrigFileNm() {
		return origFileNm;
	}

	public String getRegDtm() {
		return regDtm;
	}

	public String getTenantId() {
		return tenantId;
	}

	public String getTmnlImgUuid() {
		return tmnlImgUuid;
	}

	public String getUpdDtm() {
		return updDtm;
	}

	public void setDispOrd(Integer dispOrd) {
		this.dispOrd = dispOrd;
	}

	public void setDwnCnt(Integer dwnCnt) {
		this.dwnCnt = dwnCnt;
	}

	public void setFileByteSize(Long fileByteSize) {
		this.fileByteSize = fileByteSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}

	public void setIsNewYn(String isNewYn) {
		this.isNewYn = isNewYn;
	}

	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}

	public void setLangCdNm(String langCdNm) {
		this.langCdNm = langCdNm;
	}

	public void setNatCd(String natCd) {
		this.natCd = natCd;
	}

	public void setNatNid(Integer natNid) {
		this.natNid = natNid;
	}

	public void setOpenFileNid(Integer openFileNid) {
		this.openFileNid = openFileNid;
	}

	public void setOpenFileTitle(String openFileTitle) {
		this.openFileTitle = openFileTitle;
	}

	public void setOrigFileExt(String origFileExt) {
		this.origFileExt = origFileExt;
	}

	public void setOrigFileNm(String origFileNm) {
		this.origFileNm = origFileNm;
	}

	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public void setTmnlImgUuid(String tmnlImgUuid) {
		this.tmnlImgUuid = tmnlImgUuid;
	}

	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	
}
