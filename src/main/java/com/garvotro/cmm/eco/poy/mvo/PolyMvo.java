/*
 * Models a user agreement item as a mutable bean: name, description, required and agreed flags,
 * tenant name, and a list of further items of the same type. The list field lets one instance act
 * as a container for many, so a whole set can be passed as a single object.
 */
package com.garvotro.cmm.eco.poy.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * 사용자약관 정보 MVO<br>
 * 
 */
public class PolyMvo extends CommMvo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String agrYn;	// 약관 동의 여부
	private String esstYn;	// 필수 여부
	private String polyDesc;	// 약관 설명
	/**
	 * Self-referential list: the getter and setter hand over the same reference, so changes made
	 * through it are seen by every holder.
	 */
	private List<PolyMvo> polyList;	// 사용자 약관 리스트
	private String tenantNm;	// 테넌트명
	private Integer userAgrPolyNid;	// 사용자약관 nid
	private String userAgrPolyNm;	// 사용자약관명
	
	public String getAgrYn() {
		return agrYn;
	}

	public String getEsstYn() {
		return esstYn;
	}

	public String getPolyDesc() {
		return polyDesc;
	}
	public List<PolyMvo> getPolyList() {
		return polyList;
	}
	public String getTenantNm() {
		return tenantNm;
	}
	public Integer getUserAgrPolyNid() {
		return userAgrPolyNid;
	}

	public String getUserAgrPolyNm() {
		return userAgrPolyNm;
	}
	public void setAgrYn(String agrYn) {
		this.agrYn = agrYn;
	}
	public void setEsstYn(String esstYn) {
		this.esstYn = esstYn;
	}
	public void setPolyDesc(String polyDesc) {
		this.polyDesc = polyDesc;
	}
	public void setPolyList(List<PolyMvo> polyList) {
		this.polyList = polyList;
	}
	public void setTenantNm(String tenantNm) {
		this.tenantNm = tenantNm;
	}
	public void setUserAgrPolyNid(Integer userAgrPolyNid) {
		this.userAgrPolyNid = userAgrPolyNid;
	}
	
	public void setUserAgrPolyNm(String userAgrPolyNm) {
		this.userAgrPolyNm = userAgrPolyNm;
	}
}
