/*
 * Progress values for a content item, built on top of the play-history holder, so it also carries
 * that holder's start and end positions and the inherited content fields. Every accessor only
 * stores or returns a value, with no checks or conversion.
 */
package com.garvotro.cms.eco.prg.mvo;

public class PrgsMvo extends PlayHisMvo{
	
	private static final long serialVersionUID = 5139735314312658190L;
	
	private Integer lastPlayLocFgr;
	private Integer lastPlayLocIdx;
	/**
	 * Kept as a free-form String; nothing here limits it to particular values.
	 */
	private String prgsCmptYn;
	private String prgsCont;
	/**
	 * Primitive int, so unlike the Integer fields here it reads 0 when never set and can never be
	 * null.
	 */
	private int prgsRt;
	private String prgsSaveYn;
	public Integer getLastPlayLocFgr() {
		return lastPlayLocFgr;
	}
	public Integer getLastPlayLocIdx() {
		return lastPlayLocIdx;
	}
	public String getPrgsCmptYn() {
		return prgsCmptYn;
	}
	public String getPrgsCont() {
		return prgsCont;
	}
	public int getPrgsRt() {
		return prgsRt;
	}
	public String getPrgsSaveYn() {
		return prgsSaveYn;
	}
	public void setLastPlayLocFgr(Integer lastPlayLocFgr) {
		this.lastPlayLocFgr = lastPlayLocFgr;
	}
	public void setLastPlayLocIdx(Integer lastPlayLocIdx) {
		this.lastPlayLocIdx = lastPlayLocIdx;
	}
	public void setPrgsCmptYn(String prgsCmptYn) {
		this.prgsCmptYn = prgsCmptYn;
	}
	public void setPrgsCont(String prgsCont) {
		this.prgsCont = prgsCont;
	}
	public void setPrgsRt(int prgsRt) {
		this.prgsRt = prgsRt;
	}
	public void setPrgsSaveYn(String prgsSaveYn) {
		this.prgsSaveYn = prgsSaveYn;
	}
}
