/*
 * Bundles tenant-wide settings in one mutable bean: tenant ID and name, time zone and other codes,
 * password length limit, password rule list, country list and a count of custom user-info items.
 * It stores values only; nothing here enforces the password limit or checks the count against any
 * list.
 */
package com.garvotro.cmm.eco.tnt.mvo;

import com.garvotro.cmm.eco.usr.mvo.PasswordRegulrMvo;
import com.garvotro.cmm.tnm.str.mvo.NatMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * 테넌트 정보 MVO<br>
 *
 */
public class TenantInfoMvo extends CommMvo implements Serializable {
	private static final long serialVersionUID = 1L;
		
	private List<NatMvo> natList;
	/**
	 * Boxed Integer, so null means no maximum has been supplied, which is different from zero.
	 */
	private Integer pwMaxLnt;	// 비밀번호 최대 길이
	/**
	 * Shared by reference with the caller; neither the getter nor the setter makes a defensive
	 * copy.
	 */
	private List<PasswordRegulrMvo> pwRegulrList; 
	private String repCntntCd;
	private String repTimzCd;	// 대표 시간대 코드
	private String streUseYn;
	private String tenantId;		// 테넌트 아이디
	private String tenantNm;	// 테넌트명
	/**
	 * A count only; the bean does not keep it in step with the size of any list.
	 */
	private Integer userInfoItemCnt;	// 사용자 정보수정 커스텀 항목 수 

	public List<NatMvo> getNatList() {
		return natList;
	}
	
	public Integer getPwMaxLnt() {
		return pwMaxLnt;
	}
	
	public List<PasswordRegulrMvo> getPwRegulrList() {
		return pwRegulrList;
	}
	
	public String getRepCntntCd() {
		return repCntntCd;
	}
	public String getRepTimzCd() {
		return repTimzCd;
	}
	public String getStreUseYn() {
		return streUseYn;
	}
	
	public String getTenantId() {
		return tenantId;
	}
	
	public String getTenantNm() {
		return tenantNm;
	}
	
	public Integer getUserInfoItemCnt() {
		return userInfoItemCnt;
	}
	
	public void setNatList(List<NatMvo> natList) {
		this.natList = natList;
	}
	
	public void setPwMaxLnt(Integer pwMaxLnt) {
		this.pwMaxLnt = pwMaxLnt;
	}
	
	public void setPwRegulrList(List<PasswordRegulrMvo> pwRegulrList) {
		this.pwRegulrList = pwRegulrList;
	}
	
	public void setRepCntntCd(String repCntntCd) {
		this.repCntntCd = repCntntCd;
	}
	public void setRepTimzCd(String repTimzCd) {
		this.repTimzCd = repTimzCd;
	}
	
	public void setStreUseYn(String streUseYn) {
		this.streUseYn = streUseYn;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	
	public void setTenantNm(String tenantNm) {
		this.tenantNm = tenantNm;
	}
	
	public void setUserInfoItemCnt(Integer userInfoItemCnt) {
		this.userInfoItemCnt = userInfoItemCnt;
	}
}
