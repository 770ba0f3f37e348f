/*
 * Holds one clip record: its ids, short URL, title, owner name and photo, the source content and
 * version it was cut from, and its start and end positions within that source. Every accessor
 * stores or returns its field directly, with no validation or derived values, so any rule about
 * these values lives in the code that fills the bean.
 */
package com.garvotro.cms.eco.clp.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class ClipMvo extends CommMvo {
	private static final long serialVersionUID = 7775256188663566532L;

	/**
	 * Primitive int, so an unset clip reads as 0 rather than null; the same holds for clipTmnlNid.
	 */
	private int clipNid;                   // 클립 고유번호
	private int clipTmnlNid;               // 클립 - 매개고유번호
	private String clipTmnlUrl;            // 클립 초단축 URL
	private String clipTitle;              // 클립 제목
	private String userNm;                 // 사용자명
	private String imgFileUuid;            // 이미지 파일 UUID
	private String cntsTypCd;              // 클립 구분자
	/**
	 * Boxed types such as this one stay null until set, unlike the two int ids above.
	 */
	private Integer userPhotoNid;          // 사용자 사진표시 ID
	private String userPhotoUuid;          // 사용자 사진표시
	private Integer cntsNid;               // 콘텐츠 아이디
	private Integer chNid;                 // 채널 아이디 
	private String cntsFilePathNm;         // 첨부원본WMV,3GP파일
	/**
	 * Neither position setter compares the pair, so a null value or an end before the start is
	 * stored as given.
	 */
	private Integer strLocFgr;             // 시작위치
	private Integer endLocFgr;             // 종료위치
	private Integer verSeq;                // 버전시퀀스 
	/**
	 * Kept as a String, so no date format is checked here.
	 */
	private String updDtm;                 // 저장 날짜
	/**
	 * Null until set; a caller that unboxes it to int before setting it gets a
	 * NullPointerException.
	 */
	private Integer offset;                // Paging Offset
	
	public Integer getChNid() {
		return chNid;
	}
	public int getClipNid() {
		return clipNid;
	}
	public String getClipTitle() {
		return clipTitle;
	}
	public int getClipTmnlNid() {
		return clipTmnlNid;
	}
	public String getClipTmnlUrl() {
		return clipTmnlUrl;
	}
	public String getCntsFilePathNm() {
		return cntsFilePathNm;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public String getCntsTypCd() {
		return cntsTypCd;
	}
	public Integer getEndLocFgr() {
		return endLocFgr;
	}
	public String getImgFileUuid() {
		return imgFileUuid;
	}
	public Integer getOffset() {
		return offset;
	}
	public Integer getStrLocFgr() {
		return strLocFgr;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public String getUserNm() {
		return userNm;
	}
	public Integer getUserPhotoNid() {
		return userPhotoNid;
	}
	public String getUserPhotoUuid() {
		return userPhotoUuid;
	}
	public Integer getVerSeq() {
		return verSeq;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	/**
	 * Accepts any int, including 0 or negative values.
	 */
	public void setClipNid(int clipNid) {
		this.clipNid = clipNid;
	}
	public void setClipTitle(String clipTitle) {
		this.clipTitle = clipTitle;
	}
	public void setClipTmnlNid(int clipTmnlNid) {
		this.clipTmnlNid = clipTmnlNid;
	}
	public void setClipTmnlUrl(String clipTmnlUrl) {
		this.clipTmnlUrl = clipTmnlUrl;
	}
	public void setCntsFilePathNm(String cntsFilePathNm) {
		this.cntsFilePathNm = cntsFilePathNm;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}
	public void setEndLocFgr(Integer endLocFgr) {
		this.endLocFgr = endLocFgr;
	}
	public void setImgFileUuid(String imgFileUuid) {
		this.imgFileUuid = imgFileUuid;
	}
	public void setOffset(Integer offset) {
		this.offset = offset;
	}
	public void setStrLocFgr(Integer strLocFgr) {
		this.strLocFgr = strLocFgr;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}
	public void setUserPhotoNid(Integer userPhotoNid) {
		this.userPhotoNid = userPhotoNid;
	}
	public void setUserPhotoUuid(String userPhotoUuid) {
		this.userPhotoUuid = userPhotoUuid;
	}
	public void setVerSeq(Integer verSeq) {
		this.verSeq = verSeq;
	}
	
	
	
	
}
