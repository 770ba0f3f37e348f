/*
 * Holds one stored file's record as a mutable bean with paired getters and setters and no logic.
 * It covers group membership and order within the group, image size, names, paths, size, type,
 * audit fields and tenant. Every field is a boxed or String type, so null stands for a value the
 * caller has not set, and nothing here checks ranges or formats.
 */
package com.garvotro.cmm.eco.fil.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 서비스 리소스 파일 정보 MVO<br>
 * 
 */
public class FileMvo extends CommMvo {
	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3263263632658585982L;

	private Integer fileNid; // 파일 시스템 seq
	private Integer fileGrpNid; // 파일 그룹 seq
	/**
	 * Position inside the group named by fileGrpNid, so read it together with that field.
	 */
	private Integer fileGrpSeq; // 파일 그룹 내 순번
	private Integer imgWidth; // 이미지 가로 사이즈
	private Integer imgHeight; // 이미지 세로 사이즈
	private String origFileNm; // 원본 파일명
	private String phySavePath; // 물리적 저장 경로
	/**
	 * Play time is text rather than a numeric duration, so callers parse it themselves.
	 */
	private String cntsPlayTime; // 영상 플레이타임
	/**
	 * Long rather than Integer, so sizes above 2,147,483,647 fit without overflow.
	 */
	private Long fileSize; // 파일 사이즈
	private String fileTypCd; // 파일 유형 코드
	private String pathSeVal; // 파일 path 구분 값
	private String fileUuid; // 파일  UUID
	/**
	 * Kept as text with no parsing or format check, so the stored form is whatever the setter
	 * received.
	 */
	private String updDtm; // 최종 수정 일시
	private Integer updUserNid; // 최종 수정자 seq
	private String regDtm; // 등록 일시
	private Integer regUserNid; // 등록자 seq
	private String tenantId; // 테넌트 ID
	/**
	 * A String rather than a boolean; the bean passes the value through unchanged and applies no
	 * default.
	 */
	private String useYn; // 사용여부

	public String getCntsPlayTime() {
		return cntsPlayTime;
	}
	public Integer getFileGrpNid() {
		return fileGrpNid;
	}
	public Integer getFileGrpSeq() {
		return fileGrpSeq;
	}
	public Integer getFileNid() {
		return fileNid;
	}
	public Long getFileSize() {
		return fileSize;
	}
	public String getFileTypCd() {
		return fileTypCd;
	}
	public String getFileUuid() {
		return fileUuid;
	}
	public Integer getImgHeight() {
		return imgHeight;
	}
	public Integer getImgWidth() {
		return imgWidth;
	}
	public String getOrigFileNm() {
		return origFileNm;
	}
	public String getPathSeVal() {
		return pathSeVal;
	}
	public String getPhySavePath() {
		return phySavePath;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public Integer getRegUserNid() {
		return regUserNid;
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
	
	public String getUseYn() {
		return useYn;
	}

	public void setCntsPlayTime(String cntsPlayTime) {
		this.cntsPlayTime = cntsPlayTime;
	}

	public void setFileGrpNid(Integer fileGrpNid) {
		this.fileGrpNid = fileGrpNid;
	}

	public void setFileGrpSeq(Integer fileGrpSeq) {
		this.fileGrpSeq = fileGrpSeq;
	}

	public void setFileNid(Integer fileNid) {
		this.fileNid = fileNid;
	}
	
	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}
	
	public void setFileTypCd(String fileTypCd) {
		this.fileTypCd = fileTypCd;
	}

	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}

	public void setImgHeight(Integer imgHeight) {
		this.imgHeight = imgHeight;
	}

	public void setImgWidth(Integer imgWidth) {
		this.imgWidth = imgWidth;
	}

	public void setOrigFileNm(String origFileNm) {
		this.origFileNm = origFileNm;
	}
	
	public void setPathSeVal(String pathSeVal) {
		this.pathSeVal = pathSeVal;
	}
	
	public void setPhySavePath(String phySavePath) {
		this.phySavePath = phySavePath;
	}
	
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	
	public void setRegUserNid(Integer regUserNid) {
		this.regUserNid = regUserNid;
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
	
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}

}
