/*
 * Holds seven values through plain accessors: the identifiers and tryPt as Integer, and the codes
 * and tenantId as String. Like its siblings it extends CommMvo and adds no logic of its own.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class LectureImplBookMvo extends CommMvo implements Serializable {

	/**
	 * An explicit, fixed UID keeps the serialized identity stable when fields are added or
	 * removed, as long as no field's type changes.
	 */
	private static final long serialVersionUID = 3256551774969411385L;
	
	private Integer actvtImplNid;
	
	private String langCd;
	
	private String langCdNm;
	
	private String tenantId;
	
	/**
	 * Integer rather than int, so an unset value is null and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer tryPt;
	
	private Integer chNid;
	
	private Integer cntsNid;

	public Integer getActvtImplNid() {
		return actvtImplNid;
	}

	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}

	public String getLangCd() {
		return langCd;
	}

	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}

	public String getLangCdNm() {
		return langCdNm;
	}

	public void setLangCdNm(String langCdNm) {
		this.langCdNm = langCdNm;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public Integer getTryPt() {
		return tryPt;
	}

	public void setTryPt(Integer tryPt) {
		this.tryPt = tryPt;
	}

	public Integer getChNid() {
		return chNid;
	}

	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}

	public Integer getCntsNid() {
		return cntsNid;
	}

	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}

}
