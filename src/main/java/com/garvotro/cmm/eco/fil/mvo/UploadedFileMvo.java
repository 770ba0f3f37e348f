/*
 * Describes a file just received from an upload as a small mutable bean: original name, size,
 * UUID, order in its group and a string id, with no logic beyond storing values.
 */
package com.garvotro.cmm.eco.fil.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 업로드된 첨부파일 MVO<br>
 *
 */
public class UploadedFileMvo extends CommMvo {

	private static final long serialVersionUID = 1501195163175624823L;

	private Integer fileGrpSeq; // 파일 그룹 내 순번
	/**
	 * Long, so sizes above the Integer range fit; null if never set.
	 */
	private Long fileSize;
	private String fileUuid; // 파일  UUID
	private String id;
	private String origFileNm; // 원본 파일명

	public Integer getFileGrpSeq() {
		return fileGrpSeq;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public String getFileUuid() {
		return fileUuid;
	}

	public String getId() {
		return id;
	}

	public String getOrigFileNm() {
		return origFileNm;
	}

	public void setFileGrpSeq(Integer fileGrpSeq) {
		this.fileGrpSeq = fileGrpSeq;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrigFileNm(String origFileNm) {
		this.origFileNm = origFileNm;
	}

}
