/*
 * Gathers an organization's settings for one tenant into a single mutable bean: identifiers and
 * name, several code values, and three lists of related items (organizations, PolyMvo agreement
 * items and CntntMvo entries). It holds no logic; callers fill it through setters and read it back
 * through getters, so every value is null until set.
 */
package com.garvotro.cmm.eco.tnt.mvo;

import com.garvotro.cmm.eco.poy.mvo.PolyMvo;
import com.garvotro.cmm.eco.usr.mvo.CntntMvo;
import com.garvotro.cmm.tnm.org.mvo.OrgMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class OrgInfoMvo extends CommMvo implements Serializable {
	/**
	 * Fixed version; editing it breaks deserialization of instances that were serialized under the
	 * old value.
	 */
	private static final long serialVersionUID = 1L;
		
	private String blngCd;
	private List<CntntMvo> cntntList;
	private String joinTypCd;
	private Integer natNid;	// 국가 NID
	/**
	 * The list getters and setters store and return the caller's list reference directly, with no
	 * copy, so mutating a returned list changes this object's state.
	 */
	private	List<OrgMvo> orgList;
	private Integer orgNid;		// 조직 NID
	private String orgNm;		// 조직명
	/**
	 * Same element type as PolyMvo's own nested list, so items here may themselves contain further
	 * items.
	 */
	private List<PolyMvo> polyList;
	private String repCntntCd;
	private String repTimzCd;	// 대표 시간대 코드
	private String tenantId;		// 테넌트 ID
	private String userNmTypCd;	// 사용자 이름 표기 타입 코드
	
	public String getBlngCd() {
		return blngCd;
	}
	public List<CntntMvo> getCntntList() {
		return cntntList;
	}
	public String getJoinTypCd() {
		return joinTypCd;
	}
	
	public Integer getNatNid() {
		return natNid;
	}
	public List<OrgMvo> getOrgList() {
		return orgList;
	}
		
	
	public Integer getOrgNid() {
		return orgNid;
	}
	public String getOrgNm() {
		return orgNm;
	}
	
	
	public List<PolyMvo> getPolyList() {
		return polyList;
	}
	public String getRepCntntCd() {
		return repCntntCd;
	}
	public String getRepTimzCd() {
		return repTimzCd;
	}
	public String getTenantId() {
		return tenantId;
	}
	
	public String getUserNmTypCd() {
		return userNmTypCd;
	}
	public void setBlngCd(String blngCd) {
		this.blngCd = blngCd;
	}
	public void setCntntList(List<CntntMvo> cntntList) {
		this.cntntList = cntntList;
	}
	public void setJoinTypCd(String joinTypCd) {
		this.joinTypCd = joinTypCd;
	}
	public void setNatNid(Integer natNid) {
		this.natNid = natNid;
	}
	public void setOrgList(List<OrgMvo> orgList) {
		this.orgList = orgList;
	}
	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}
	public void setOrgNm(String orgNm) {
		this.orgNm = orgNm;
	}
	
	public void setPolyList(List<PolyMvo> polyList) {
		this.polyList = polyList;
	}
	public void setRepCntntCd(String repCntntCd) {
		this.repCntntCd = repCntntCd;
	}
	public void setRepTimzCd(String repTimzCd) {
		this.repTimzCd = repTimzCd;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setUserNmTypCd(String userNmTypCd) {
		this.userNmTypCd = userNmTypCd;
	}
}
