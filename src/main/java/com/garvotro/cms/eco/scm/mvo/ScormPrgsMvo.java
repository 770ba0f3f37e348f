/*
 * One progress record for a toc entry, identified by cntsNid, chNid and the toc number. It also
 * carries a cmi id and value pair, first and last timestamps, and a completion flag, all stored
 * and returned unchanged.
 */
package com.garvotro.cms.eco.scm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class ScormPrgsMvo extends CommMvo{

	private static final long serialVersionUID = -1339675462893365414L;
	
	/**
	 * The three id fields are primitive int, so any that were never set read 0 rather than null.
	 */
	private int cntsNid;
	private int chNid;
	private int scrmTocNid;//목차번호
	private String cmiId;
	private String cmiVal;
	
	/**
	 * Timestamps are plain Strings in whatever format the caller supplies; nothing here parses or
	 * checks them.
	 */
	private String fstStuDtm;
	private String lastStuDtm; 
	private String stuCmptYn;
	
	public int getChNid() {
		return chNid;
	}
	public String getCmiId() {
		return cmiId;
	}
	public String getCmiVal() {
		return cmiVal;
	}
	public int getCntsNid() {
		return cntsNid;
	}
	public String getFstStuDtm() {
		return fstStuDtm;
	}
	public String getLastStuDtm() {
		return lastStuDtm;
	}
	public int getScrmTocNid() {
		return scrmTocNid;
	}
	public String getStuCmptYn() {
		return stuCmptYn;
	}
	public void setChNid(int chNid) {
		this.chNid = chNid;
	}
	public void setCmiId(String cmiId) {
		this.cmiId = cmiId;
	}
	public void setCmiVal(String cmiVal) {
		this.cmiVal = cmiVal;
	}
	public void setCntsNid(int cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setFstStuDtm(String fstStuDtm) {
		this.fstStuDtm = fstStuDtm;
	}
	public void setLastStuDtm(String lastStuDtm) {
		this.lastStuDtm = lastStuDtm;
	}
	public void setScrmTocNid(int scrmTocNid) {
		this.scrmTocNid = scrmTocNid;
	}
	public void setStuCmptYn(String stuCmptYn) {
		this.stuCmptYn = stuCmptYn;
	}
	
}
