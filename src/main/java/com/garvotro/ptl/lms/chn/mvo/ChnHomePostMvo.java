/*
 * Holds one post as shown on a channel home: its text, the board it belongs to, its counters, the
 * author's profile fields and the files attached to it. Every instance field is private and
 * reached only through a plain getter and setter pair, with no checks, copies or derived values,
 * so whatever a caller sets is returned unchanged. The int fields read zero and the object fields
 * read null until they are set.
 */
package com.garvotro.ptl.lms.chn.mvo;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
 * Extends CommMvo, so whatever fields or behaviour that class defines come along with these post
 * fields.
 */
public class ChnHomePostMvo extends CommMvo{ 
  
    private static final long serialVersionUID = 1L;	

	/**
	 * Primitive int, so an unset post key reads 0 rather than null, and 0 cannot be told apart
	 * from a real key of 0.
	 */
	private int pstsNid;			  			//게시글 pk
	private String title;			  			//게시글 제목
	/**
	 * Independent of cont; setting cont does not refresh this summary, so a caller that changes
	 * one must set the other itself.
	 */
	private String contSmry;        //게시글내용 요약
	private String brdNm;								//게시판명
	private int brdNid;									//게시판 pk
	private String cont;		  					//게시글내용
	private int cmmtCnt;                //댓글 count
	private int goodCnt;                //좋아요 count
	private int viewCnt;                //게시글 조회수 count
	/**
	 * Kept as a String rather than a boolean, and nothing here checks its value, so any text is
	 * stored as given.
	 */
	private String myGoodYn;            //좋아요 클릭여부
	/**
	 * Stored as text with no date parsing here, so its format is whatever the caller supplies.
	 */
	private String regDtm;              //게시글등록일자
	/**
	 * A String key, while pstsNid and brdNid are int, so callers comparing or converting these
	 * keys must handle the two types.
	 */
	private String regUserNid;                //게시글등록자
	private String regUserNm;                //게시글등록자명
	private String regUserOrgNm;        //기관
	private String regUserBlngNm;        //소속
	private String regUserJbgpNm;        //직군
	private String regUserPrfUuid;          //프로필사진uuid
	/**
	 * Boxed Long, so it can be null when no size is set, unlike the int fields beside it that
	 * default to zero.
	 */
	private Long fileSize;
	private int fileGrpNid;
	private String fileTypCdNotForUse;                //파일유형코드
	private String origFileNmNotForUse;
	private String fileUuidNotForUse;                         //파일 uuid
	/**
	 * Images and other attachments are kept in separate lists; each setter stores the given list
	 * reference and its getter returns that same reference, so changes made through either side
	 * are shared.
	 */
	private List<FileMvo> imgFileList;      //이미지 첨부파일 리스트
	private List<FileMvo> attFileList;      //첨부파일 리스트

	/**
	 * One width and height for the whole post, not one per entry of imgFileList; both read 0 when
	 * never set.
	 */
	private int imgWidth;                    //이미지 너비
	private int imgHeight;        //이미지 높이
	
	/**
	 * Returns null until setAttFileList is called; no empty list is substituted.
	 */
	public List<FileMvo> getAttFileList() {
		return attFileList;
	}
	public void setAttFileList(List<FileMvo> attFileList) {
		this.attFileList = attFileList;
	}
	public List<FileMvo> getImgFileList() {
		return imgFileList;
	}
	public void setImgFileList(List<FileMvo> imgFileList) {
		this.imgFileList = imgFileList;
	}	
	public int getFileGrpNid() {
		return fileGrpNid;
	}
	public void setFileGrpNid(int fileGrpNid) {
		this.fileGrpNid = fileGrpNid;
	}
	/**
	 * May return null; unboxing the result into a long then throws NullPointerException.
	 */
	public Long getFileSize() {
		return fileSize;
	}
	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}
	public String getFileTypCdNotForUse() {
		return fileTypCdNotForUse;
	}
	public void setFileTypCdNotForUse(String fileTypCdNotForUse) {
		this.fileTypCdNotForUse = fileTypCdNotForUse;
	}
	public String getOrigFileNmNotForUse() {
		return origFileNmNotForUse;
	}
	public void setOrigFileNmNotForUse(String origFileNmNotForUse) {
		this.origFileNmNotForUse = origFileNmNotForUse;
	}
	public String getFileUuidNotForUse() {
		return fileUuidNotForUse;
	}
	public void setFileUuidNotForUse(String fileUuidNotForUse) {
		this.fileUuidNotForUse = fileUuidNotForUse;
	}

	public int getPstsNid() {
		return pstsNid;
	}
	public void setPstsNid(int pstsNid) {
		this.pstsNid = pstsNid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBrdNm() {
		return brdNm;
	}
	public void setBrdNm(String brdNm) {
		this.brdNm = brdNm;
	}
	public int getBrdNid() {
		return brdNid;
	}
	public void setBrdNid(int brdNid) {
		this.brdNid = brdNid;
	}
	public String getCont() {
		return cont;
	}
	public void setCont(String cont) {
		this.cont = cont;
	}
	public int getCmmtCnt() {
		return cmmtCnt;
	}
	public void setCmmtCnt(int cmmtCnt) {
		this.cmmtCnt = cmmtCnt;
	}
	public int getGoodCnt() {
		return goodCnt;
	}
	public void setGoodCnt(int goodCnt) {
		this.goodCnt = goodCnt;
	}
	public int getViewCnt() {
		return viewCnt;
	}
	public void setViewCnt(int viewCnt) {
		this.viewCnt = viewCnt;
	}
	public String getMyGoodYn() {
		return myGoodYn;
	}
	public void setMyGoodYn(String myGoodYn) {
		this.myGoodYn = myGoodYn;
	}
	
	public String getRegDtm() {
		return regDtm;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public String getRegUserNid() {
		return regUserNid;
	}
	public void setRegUserNid(String regUserNid) {
		this.regUserNid = regUserNid;
	}
	public String getRegUserNm() {
		return regUserNm;
	}
	public void setRegUserNm(String regUserNm) {
		this.regUserNm = regUserNm;
	}
	public String getRegUserOrgNm() {
		return regUserOrgNm;
	}
	public void setRegUserOrgNm(String regUserOrgNm) {
		this.regUserOrgNm = regUserOrgNm;
	}
	public String getRegUserBlngNm() {
		return regUserBlngNm;
	}
	public void setRegUserBlngNm(String regUserBlngNm) {
		this.regUserBlngNm = regUserBlngNm;
	}
	public String getRegUserJbgpNm() {
		return regUserJbgpNm;
	}
	public void setRegUserJbgpNm(String regUserJbgpNm) {
		this.regUserJbgpNm = regUserJbgpNm;
	}
	public String getRegUserPrfUuid() {
		return regUserPrfUuid;
	}
	public void setRegUserPrfUuid(String regUserPrfUuid) {
		this.regUserPrfUuid = regUserPrfUuid;
	}
	public String getContSmry() {
		return contSmry;
	}
	public void setContSmry(String contSmry) {
		this.contSmry = contSmry;
	}
	public int getImgWidth() {
		return imgWidth;
	}
	public void setImgWidth(int imgWidth) {
		this.imgWidth = imgWidth;
	}
	public int getImgHeight() {
		return imgHeight;
	}
	public void setImgHeight(int imgHeight) {
		this.imgHeight = imgHeight;
	}
	


}
