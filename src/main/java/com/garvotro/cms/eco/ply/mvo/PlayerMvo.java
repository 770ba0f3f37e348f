/*
 * Adds to CntsInfoMvo what a player needs: the user number, OS type, content title and type code,
 * and a progress record; SwipeMvo and VideoMvo build on it.
 */
package com.garvotro.cms.eco.ply.mvo;

import com.garvotro.cms.eco.prg.mvo.PrgsMvo;

public class PlayerMvo extends CntsInfoMvo
{
	private static final long serialVersionUID = -2097359831380786636L;

	/**
	 * Primitive int, so it reads 0 when never set, while the inherited ids read null.
	 */
	private int userNid;
	private String osType;  // OS Type
	private String cntsTitle; // 콘텐츠 명
	private String cntsTypCd;   // 컨텐츠 유형 코드
	/**
	 * Stored by reference exactly as passed to the setter.
	 */
	private PrgsMvo prgsMvo; //진행률 내역	

	public String getCntsTitle() {
		return cntsTitle;
	}

	public String getCntsTypCd() {
		return cntsTypCd;
	}
	
	public String getOsType() {
		return osType;
	}
	
	public PrgsMvo getPrgsMvo() {
		return prgsMvo;
	}

	public int getUserNid() {
		return userNid;
	}

	public void setCntsTitle(String cntsTitle) {
		this.cntsTitle = cntsTitle;
	}

	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}
	
	public void setOsType(String osType) {
		this.osType = osType;
	}

	public void setPrgsMvo(PrgsMvo prgsMvo) {
		this.prgsMvo = prgsMvo;
	}

	public void setUserNid(int userNid) {
		this.userNid = userNid;
	}

}
