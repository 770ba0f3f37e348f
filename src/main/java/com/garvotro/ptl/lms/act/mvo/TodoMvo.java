package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class TodoMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String resOpenYn;

	private Integer rownum;
	
	private Integer userNid;
	
	private Integer toDoNid;
	
	private String toDoEsstYn;
	
	private String toDoDtmStd;
	
	private String toDoDeadLine;
	
	private String toDoTypCd;
	
	private String toDoTypNm;
	
	private Integer crsNid;
	
	private Integer cntsNid;
	
	private String cntsTypCd;
	
	private String toDoDtm;
	
	private String toDoNm;
	
	private String toDoSecrtYn;

	/**
	 * Integer, so null means unset; unboxing it into an int throws NullPointerException.
	 */
	private Integer toDoStsPt;
	
	private String toDoStsCd;
	
	/**
	 * Stored as plain text with no UUID format check, so any string, including an empty one, is
	 * accepted.
	 */
	private String toDoImgUuid;
	
	private String cntsNm;
	
	private String crsNm;

	public String getResOpenYn() {
		return resOpenYn;
	}

	public void setResOpenYn(String resOpenYn) {
		this.resOpenYn = resOpenYn;
	}

	public Integer getRownum() {
		return rownum;
	}

	public void setRownum(Integer rownum) {
		this.rownum = rownum;
	}

	public Integer getUserNid() {
		return userNid;
	}

	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}

	public Integer getToDoNid() {
		return toDoNid;
	}

	public void setToDoNid(Integer toDoNid) {
		this.toDoNid = toDoNid;
	}

	public String getToDoEsstYn() {
		return toDoEsstYn;
	}

	public void setToDoEsstYn(String toDoEsstYn) {
		this.toDoEsstYn = toDoEsstYn;
	}

	public String getToDoDeadLine() {
		return toDoDeadLine;
	}

	public void setToDoDeadLine(String toDoDeadLine) {
		this.toDoDeadLine = toDoDeadLine;
	}

	public String getToDoTypCd() {
		return toDoTypCd;
	}

	public void setToDoTypCd(String toDoTypCd) {
		this.toDoTypCd = toDoTypCd;
	}

	public String getToDoTypNm() {
		return toDoTypNm;
	}

	public void setToDoTypNm(String toDoTypNm) {
		this.toDoTypNm = toDoTypNm;
	}

	public Integer getCrsNid() {
		return crsNid;
	}

	public void setCrsNid(Integer crsNid) {
		this.crsNid = crsNid;
	}

	public Integer getCntsNid() {
		return cntsNid;
	}

	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}

	public String getCntsTypCd() {
		return cntsTypCd;
	}

	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}

	public String getToDoDtm() {
		return toDoDtm;
	}

	public void setToDoDtm(String toDoDtm) {
		this.toDoDtm = toDoDtm;
	}

	public String getToDoDtmStd() {
		return toDoDtmStd;
	}

	public void setToDoDtmStd(String toDoDtmStd) {
		this.toDoDtmStd = toDoDtmStd;
	}

	public String getToDoNm() {
		return toDoNm;
	}

	public void setToDoNm(String toDoNm) {
		this.toDoNm = toDoNm;
	}

	public String getToDoSecrtYn() {
		return toDoSecrtYn;
	}

	public void setToDoSecrtYn(String toDoSecrtYn) {
		this.toDoSecrtYn = toDoSecrtYn;
	}

	public Integer getToDoStsPt() {
		return toDoStsPt;
	}

	public void setToDoStsPt(Integer toDoStsPt) {
		this.toDoStsPt = toDoStsPt;
	}

	public String getToDoStsCd() {
		return toDoStsCd;
	}

	public void setToDoStsCd(String toDoStsCd) {
		this.toDoStsCd = toDoStsCd;
	}

	public String getToDoImgUuid() {
		return toDoImgUuid;
	}

	public void setToDoImgUuid(String toDoImgUuid) {
		this.toDoImgUuid = toDoImgUuid;
	}

	public String getCntsNm() {
		return cntsNm;
	}

	public void setCntsNm(String cntsNm) {
		this.cntsNm = cntsNm;
	}

	public String getCrsNm() {
		return crsNm;
	}

	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}

	
}
