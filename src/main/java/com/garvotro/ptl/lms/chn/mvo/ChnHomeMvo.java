/*
 * Holds scalar fields as boxed Integer and String, plus two lists: complStdList of ChnPrgDtlMvo
 * and boardList of ChnBrdMvo. Each field has a plain getter and setter with no defaults,
 * conversion or checks. Every field, the lists included, reads as null until its setter runs, and
 * no method derives one field from another.
 */
package com.garvotro.ptl.lms.chn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class ChnHomeMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	
	private Integer chPrgNid;
	private String chPrgNm;
	private Integer cmtNid;
	private String cmtUseYn;
	/**
	 * The start and end values are Strings with no ordering or format check, so an end earlier
	 * than the start is kept as given.
	 */
	private String chStrDtm;
	private String chEndDtm;
	private String chPrgDtlDesc;
	/**
	 * Both averages are Integers, so any fractional result must be rounded or truncated before it
	 * is set, and null stays distinct from 0.
	 */
	private Integer myAvgTotPt; //내 평균 성취도
	private Integer myAvgPrgsRt; //내 평균 진도율
	private Integer fileNid;
	private String fileTypCd;
	private String fileUuid;
	/**
	 * chUserCnt is stored independently of the lists, so nothing keeps it equal to any list size.
	 */
	private Integer chUserCnt;
	
	/**
	 * Both lists are held by reference, and setters neither copy nor wrap them, so later changes
	 * to the caller's list show through the getter.
	 */
	private List<ChnPrgDtlMvo> complStdList;
	private List<ChnBrdMvo> boardList;
	
	public List<ChnBrdMvo> getBoardList() {
		return boardList;
	}
	public String getChEndDtm() {
		return chEndDtm;
	}
	public String getChPrgDtlDesc() {
		return chPrgDtlDesc;
	}
	public Integer getChPrgNid() {
		return chPrgNid;
	}
	public String getChPrgNm() {
		return chPrgNm;
	}
	
	public String getChStrDtm() {
		return chStrDtm;
	}
	
	public Integer getChUserCnt() {
		return chUserCnt;
	}
	
	public Integer getCmtNid() {
		return cmtNid;
	}
	
	public String getCmtUseYn() {
		return cmtUseYn;
	}

	public List<ChnPrgDtlMvo> getComplStdList() {
		return complStdList;
	}

	public Integer getFileNid() {
		return fileNid;
	}
	public String getFileTypCd() {
		return fileTypCd;
	}
	
	public String getFileUuid() {
		return fileUuid;
	}
	
	public Integer getMyAvgPrgsRt() {
		return myAvgPrgsRt;
	}
	
	public Integer getMyAvgTotPt() {
		return myAvgTotPt;
	}
	
	public void setBoardList(List<ChnBrdMvo> boardList) {
		this.boardList = boardList;
	}

	public void setChEndDtm(String chEndDtm) {
		this.chEndDtm = chEndDtm;
	}

	public void setChPrgDtlDesc(String chPrgDtlDesc) {
		this.chPrgDtlDesc = chPrgDtlDesc;
	}

	public void setChPrgNid(Integer chPrgNid) {
		this.chPrgNid = chPrgNid;
	}

	public void setChPrgNm(String chPrgNm) {
		this.chPrgNm = chPrgNm;
	}

	public void setChStrDtm(String chStrDtm) {
		this.chStrDtm = chStrDtm;
	}

	public void setChUserCnt(Integer chUserCnt) {
		this.chUserCnt = chUserCnt;
	}


	public void setCmtNid(Integer cmtNid) {
		this.cmtNid = cmtNid;
	}

	public void setCmtUseYn(String cmtUseYn) {
		this.cmtUseYn = cmtUseYn;
	}

	public void setComplStdList(List<ChnPrgDtlMvo> complStdList) {
		this.complStdList = complStdList;
	}

	public void setFileNid(Integer fileNid) {
		this.fileNid = fileNid;
	}

	public void setFileTypCd(String fileTypCd) {
		this.fileTypCd = fileTypCd;
	}

	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}
	
	public void setMyAvgPrgsRt(Integer myAvgPrgsRt) {
		this.myAvgPrgsRt = myAvgPrgsRt;
	}

	public void setMyAvgTotPt(Integer myAvgTotPt) {
		this.myAvgTotPt = myAvgTotPt;
	}

	

}
