/*
 * Carries an uploaded question media item as a mutable bean. It mixes file facts such as name,
 * size and id with content facts such as play time, representative image UUID, and status and type
 * codes. It only stores and returns values; nothing is validated or derived.
 */
package com.garvotro.cmm.eco.fil.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 업로드된 문항 미디어 MVO<br>
 *
 */
public class UploadedQuestMediaMvo extends CommMvo {

	private static final long serialVersionUID = -6674239398830648561L;

	private Integer chNid;
	private Integer cntsNid;
	/**
	 * Stored as text, so any duration format set by the caller passes through unparsed.
	 */
	private String cntsPlayTime; // 재생 시간
	/**
	 * Holds a UUID string that refers to an image, not the image data itself.
	 */
	private String cntsRepImgUuid; // 대표 이미지
	private String cntsStsCd; // 컨텐츠 상태 코드
	private String cntsTypCd;  // 컨텐츠 유형 코드
	/**
	 * Long, to hold sizes beyond the Integer range.
	 */
	private Long fileSize;
	private String id;
	private String origFileNm; // 원본 파일명

	public Integer getChNid() {
		return chNid;
	}

	public Integer getCntsNid() {
		return cntsNid;
	}

	public String getCntsPlayTime() {
		return cntsPlayTime;
	}

	public String getCntsRepImgUuid() {
		return cntsRepImgUuid;
	}

	public String getCntsStsCd() {
		return cntsStsCd;
	}

	public String getCntsTypCd() {
		return cntsTypCd;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public String getId() {
		return id;
	}

	public String getOrigFileNm() {
		return origFileNm;
	}

	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}

	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}

	public void setCntsPlayTime(String cntsPlayTime) {
		this.cntsPlayTime = cntsPlayTime;
	}

	public void setCntsRepImgUuid(String cntsRepImgUuid) {
		this.cntsRepImgUuid = cntsRepImgUuid;
	}

	public void setCntsStsCd(String cntsStsCd) {
		this.cntsStsCd = cntsStsCd;
	}

	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrigFileNm(String origFileNm) {
		this.origFileNm = origFileNm;
	}

}
