/*
 * Carries one content item's speech-to-text transcript together with the channel, content and
 * version numbers that identify it, as a plain bean with no logic between its fields.
 */
package com.garvotro.cms.cnt.stt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class CntsSttMvo extends CommMvo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * These fields have package-private access, so classes in this package can read or set them
	 * without going through the accessors.
	 */
	Integer chNid;         // 채널 고유번호 
    Integer cntsNid;       // 콘텐츠 고유번호 
    String sttText;        // stt 파일 텍스트
    String sttYn;          // 음성 콘텐츠 여부 
    Integer verSeq;        // 버전 순번  
    
	public Integer getChNid() {
		return chNid;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public String getSttText() {
		return sttText;
	}
	public String getSttYn() {
		return sttYn;
	}
	public Integer getVerSeq() {
		return verSeq;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setSttText(String sttText) {
		this.sttText = sttText;
	}
	public void setSttYn(String sttYn) {
		this.sttYn = sttYn;
	}
	public void setVerSeq(Integer verSeq) {
		this.verSeq = verSeq;
	} 
    
}
