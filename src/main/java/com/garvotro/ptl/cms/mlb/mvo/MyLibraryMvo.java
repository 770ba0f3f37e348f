/*
 * Describes one item of a personal library and also serves as a container for lists of such items.
 * An instance can hold course, content, clip and channel ids and titles, image and user
 * references, and progress. It can also hold a total count, version order, release window,
 * position values, a player code and a search type code. All of these are nullable fields with
 * plain accessors. Nested lists of the same type, myLibraryList and cntsDelList, let one object
 * carry item lists alongside its own values such as totalCnt.
 */
package com.garvotro.ptl.cms.mlb.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class MyLibraryMvo extends CommMvo {

	/**
	 * An explicit long value; if instances are serialized, keeping it unchanged lets earlier
	 * serialized forms be read back.
	 */
	private static final long serialVersionUID = 7775256188663566532L;
	
	/**
	 * 마이라이브러리
	 */
	private List<MyLibraryMvo> myLibraryList;
	
	/**
	 * A second list of the same type, separate from myLibraryList; setting one never touches the
	 * other, and both are null until set.
	 */
	private List<MyLibraryMvo> cntsDelList;
	/**
	 * 과정순번
	 */
	private Integer crsNid;
	/**
	 * 과정명
	 */
	private String crsNm;

	/**
	 * 대분류명
	 */
	private String ctgrNm;
	
	/**
	 * cmsNm has its own getter and setter and is not derived from ctgrNm or crsNm.
	 */
	private String cmsNm;
	
	/**
	 * 노출여부
	 */
	private String epsrYn;
	
	/**
	 * 사용자이미지순번
	 */
	private Integer userPhotoNid;
	
	/**
	 * 이미지파일UUID
	 */
	private String imgFileUuid;
	
	/**
	 * 이미지파일명
	 */
	private String repImgFileNm;
	
	/**
	 * 사용자명
	 */
	private String userNm;
	
	/**
	 * 진행률
	 */
	private Integer prgsRt;
	
	/**
	 * 전체 카운트
	 */
	private Integer totalCnt;
	
	/**
	 * 버전순서
	 */
	private Integer verSeq;
	
	/**
	 * 등록일시
	 */
	private String regDtm;
	
	/**
	 * 수정일시
	 */
	private String updDtm;
	
	/**
	 * 콘텐츠순번
	 */
	private Integer cntsNid;
	
	/**
	 * 콘텐츠명
	 */
	private String cntsTitle;
	
	/**
	 * 종료위치구분
	 */
	private String endLocFgr;
	
	/**
	 * 시작위치구분
	 */
	private String strLocFgr;
	
	/**
	 * 콘텐츠유형코드
	 */
	private String cntsTypCd;
	
	/**
	 * 클립순번
	 */
	private Integer clipNid;
	
	/**
	 * 클립제목
	 */
	private String clipTitle;

	/**
	 * 통계통합 목록구분코드
	 */
	private String cmsSrhType;
	
	/**
	 * 채널순번
	 */
	private Integer chNid;
	
	/**
	 * 채널유형코드
	 */
	private String chTypCd;
	
	/**
	 * 릴리즈종료일시
	 */
	private String rlsEndDtm;
	
	/**
	 * 릴리즈시작일시
	 */
	private String rlsStrDtm;
	
	/**
	 * 재생구분코드
	 */
	private String plyrSeCd;
	
	public Integer getCrsNid() {
		return crsNid;
	}
	
	public String getCrsNm() {
		return crsNm;
	}

	public String getCtgrNm() {
		return ctgrNm;
	}

	public String getCmsNm() {
		return cmsNm;
	}

	public String getEpsrYn() {
		return epsrYn;
	}

	public Integer getUserPhotoNid() {
		return userPhotoNid;
	}

	public String getImgFileUuid() {
		return imgFileUuid;
	}

	public String getUserNm() {
		return userNm;
	}

	/**
	 * prgsRt is an Integer, so it is null until set, and no range is enforced here.
	 */
	public Integer getPrgsRt() {
		return prgsRt;
	}

	public Integer getTotalCnt() {
		return totalCnt;
	}

	public Integer getVerSeq() {
		return verSeq;
	}

	public String getRegDtm() {
		return regDtm;
	}

	public String getUpdDtm() {
		return updDtm;
	}

	public Integer getCntsNid() {
		return cntsNid;
	}

	public String getCntsTitle() {
		return cntsTitle;
	}

	/**
	 * endLocFgr and strLocFgr are kept as Strings; nothing here parses or compares them.
	 */
	public String getEndLocFgr() {
		return endLocFgr;
	}

	public String getStrLocFgr() {
		return strLocFgr;
	}

	public String getCntsTypCd() {
		return cntsTypCd;
	}

	public Integer getClipNid() {
		return clipNid;
	}

	public String getClipTitle() {
		return clipTitle;
	}

	public String getRepImgFileNm() {
		return repImgFileNm;
	}

	/**
	 * Returns the stored list reference, so additions through it change this object's list; it is
	 * null when never set.
	 */
	public List<MyLibraryMvo> getMyLibraryList() {
		return myLibraryList;
	}

	public void setCrsNid(Integer crsNid) {
		this.crsNid = crsNid;
	}

	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}

	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}

	public void setCmsNm(String cmsNm) {
		this.cmsNm = cmsNm;
	}

	public void setEpsrYn(String epsrYn) {
		this.epsrYn = epsrYn;
	}

	public void setUserPhotoNid(Integer userPhotoNid) {
		this.userPhotoNid = userPhotoNid;
	}

	public void setImgFileUuid(String imgFileUuid) {
		this.imgFileUuid = imgFileUuid;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public void setPrgsRt(Integer prgsRt) {
		this.prgsRt = prgsRt;
	}

	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}

	public void setVerSeq(Integer verSeq) {
		this.verSeq = verSeq;
	}

	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}

	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}

	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}

	public void setCntsTitle(String cntsTitle) {
		this.cntsTitle = cntsTitle;
	}

	public void setEndLocFgr(String endLocFgr) {
		this.endLocFgr = endLocFgr;
	}

	public void setStrLocFgr(String strLocFgr) {
		this.strLocFgr = strLocFgr;
	}

	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}

	public void setClipNid(Integer clipNid) {
		this.clipNid = clipNid;
	}

	public void setClipTitle(String clipTitle) {
		this.clipTitle = clipTitle;
	}

	public void setRepImgFileNm(String repImgFileNm) {
		this.repImgFileNm = repImgFileNm;
	}

	public void setMyLibraryList(List<MyLibraryMvo> myLibraryList) {
		this.myLibraryList = myLibraryList;
	}

	public String getCmsSrhType() {
		return cmsSrhType;
	}

	public void setCmsSrhType(String cmsSrhType) {
		this.cmsSrhType = cmsSrhType;
	}

	/**
	 * Like the main list, the stored reference is returned, or null when nothing was set.
	 */
	public List<MyLibraryMvo> getCntsDelList() {
		return cntsDelList;
	}

	public void setCntsDelList(List<MyLibraryMvo> cntsDelList) {
		this.cntsDelList = cntsDelList;
	}

	public Integer getChNid() {
		return chNid;
	}

	public String getChTypCd() {
		return chTypCd;
	}

	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}

	public void setChTypCd(String chTypCd) {
		this.chTypCd = chTypCd;
	}

	public String getRlsEndDtm() {
		return rlsEndDtm;
	}

	public void setRlsEndDtm(String rlsEndDtm) {
		this.rlsEndDtm = rlsEndDtm;
	}

	/**
	 * rlsStrDtm and rlsEndDtm are plain Strings, and nothing checks that the start comes before
	 * the end.
	 */
	public String getRlsStrDtm() {
		return rlsStrDtm;
	}

	public void setRlsStrDtm(String rlsStrDtm) {
		this.rlsStrDtm = rlsStrDtm;
	}

	public String getPlyrSeCd() {
		return plyrSeCd;
	}

	public void setPlyrSeCd(String plyrSeCd) {
		this.plyrSeCd = plyrSeCd;
	}
	
	
}
