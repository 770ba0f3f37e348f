/*
 * Carries fourteen mutable values for one record: identifiers and counts as Integer, text and
 * date-time values as String, and a list of FileMvo entries. Each is read and written through a
 * plain getter and setter that neither validates nor converts.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class HomeWorkTryMvo extends CommMvo implements Serializable {

	/**
	 * The UID is fixed at 1, so adding or removing fields does not on its own make earlier
	 * serialized instances unreadable; fields missing from the stream come back null.
	 */
	private static final long serialVersionUID = 1L;
	
	private String actionType;
	
	private Integer actvtImplNid;
	
	private String evalDtm;
	
	private String evalOpnn;
	
	/**
	 * Independent of fileList: setFileList never updates this count, and nothing here keeps the
	 * two in step.
	 */
	private Integer fileCnt;
	
	private Integer fileGrpNid;
	
	private Integer tryNid;
	
	private Integer userNid;
	
	private String userNm;
	
	private Integer hwPt;
	
	private String hwPrstCont;
	
	private String hwPrstTitle;
	
	private String regDtm;
	
	/**
	 * Java serialization of this object also writes this list and each element, so the list class
	 * and every FileMvo in it must be serializable at runtime or writing throws
	 * NotSerializableException.
	 */
	private List<FileMvo> fileList;

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public Integer getActvtImplNid() {
		return actvtImplNid;
	}

	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}

	public String getEvalDtm() {
		return evalDtm;
	}

	public void setEvalDtm(String evalDtm) {
		this.evalDtm = evalDtm;
	}

	public String getEvalOpnn() {
		return evalOpnn;
	}

	public void setEvalOpnn(String evalOpnn) {
		this.evalOpnn = evalOpnn;
	}

	public Integer getFileCnt() {
		return fileCnt;
	}

	public void setFileCnt(Integer fileCnt) {
		this.fileCnt = fileCnt;
	}

	public Integer getFileGrpNid() {
		return fileGrpNid;
	}

	public void setFileGrpNid(Integer fileGrpNid) {
		this.fileGrpNid = fileGrpNid;
	}

	public Integer getTryNid() {
		return tryNid;
	}

	public void setTryNid(Integer tryNid) {
		this.tryNid = tryNid;
	}

	public Integer getUserNid() {
		return userNid;
	}

	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}

	public String getUserNm() {
		return userNm;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public Integer getHwPt() {
		return hwPt;
	}

	public void setHwPt(Integer hwPt) {
		this.hwPt = hwPt;
	}

	public String getHwPrstCont() {
		return hwPrstCont;
	}

	public void setHwPrstCont(String hwPrstCont) {
		this.hwPrstCont = hwPrstCont;
	}

	public String getHwPrstTitle() {
		return hwPrstTitle;
	}

	public void setHwPrstTitle(String hwPrstTitle) {
		this.hwPrstTitle = hwPrstTitle;
	}

	public List<FileMvo> getFileList() {
		return fileList;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getFileList.
	 */
	public void setFileList(List<FileMvo> fileList) {
		this.fileList = fileList;
	}

	public String getRegDtm() {
		return regDtm;
	}

	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	
	

}
