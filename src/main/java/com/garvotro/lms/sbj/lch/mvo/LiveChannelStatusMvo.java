/*
 * Holds the state of a live channel for one activity implementation. It covers the channel and VOD
 * state codes, VOD and chat support, the start time, the chat input limit, a play second, last-try
 * values, a target flag and the tenant id. As a plain bean, its setters store values and its
 * getters return them with no checks or defaults, so unset fields read null.
 */
package com.garvotro.lms.sbj.lch.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 실시간채널 상태
 */
public class LiveChannelStatusMvo extends CommMvo {
	private static final long serialVersionUID = 1L;

	/** 활동구현순번 */
	private Integer actvtImplNid;
	/** 실시간채널상태코드 */
	private String lchStsCd;
	
	/** VOD상태코드 */
	private String vodStsCd;
	/** VOD지원여부 */
	private String vodSupYn;
	
	/** 채팅지원여부 */
	private String chatSupYn;
	/** 실시간채널시작일시 */
	private String lchStrDtm;
	/** 채팅최대입력자수 */
	private Integer chatMaxNmprFgr;
	/** 재생초 */
	private Integer playSec;
	/** 최근시도여부 */
	private String lastTryYn;
	/** 대상자여부 */
	private String tgtpYn;
	/** 다시보기최종시도지점*/	
	private Integer lastTryPt;
	/** 사업자ID */ 
	private String tenantId;

	
	public Integer getActvtImplNid() {
		return actvtImplNid;
	}
	public Integer getChatMaxNmprFgr() {
		return chatMaxNmprFgr;
	}
	public String getChatSupYn() {
		return chatSupYn;
	}
	/**
	 * lastTryPt, playSec and chatMaxNmprFgr are Integers, so null means unset and must be checked
	 * before unboxing into int.
	 */
	public Integer getLastTryPt() {
		return lastTryPt;
	}
	public String getLastTryYn() {
		return lastTryYn;
	}
	/**
	 * The start time is kept as a String, so no date format is checked or enforced here.
	 */
	public String getLchStrDtm() {
		return lchStrDtm;
	}
	public String getLchStsCd() {
		return lchStsCd;
	}
	public Integer getPlaySec() {
		return playSec;
	}
	public String getTenantId() {
		return tenantId;
	}
	/**
	 * tgtpYn, lastTryYn, chatSupYn and vodSupYn are stored as free Strings; nothing here limits
	 * them to a fixed set of values.
	 */
	public String getTgtpYn() {
		return tgtpYn;
	}
	public String getVodStsCd() {
		return vodStsCd;
	}
	public String getVodSupYn() {
		return vodSupYn;
	}
	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}
	public void setChatMaxNmprFgr(Integer chatMaxNmprFgr) {
		this.chatMaxNmprFgr = chatMaxNmprFgr;
	}
	public void setChatSupYn(String chatSupYn) {
		this.chatSupYn = chatSupYn;
	}
	public void setLastTryPt(Integer lastTryPt) {
		this.lastTryPt = lastTryPt;
	}
	public void setLastTryYn(String lastTryYn) {
		this.lastTryYn = lastTryYn;
	}
	public void setLchStrDtm(String lchStrDtm) {
		this.lchStrDtm = lchStrDtm;
	}
	public void setLchStsCd(String lchStsCd) {
		this.lchStsCd = lchStsCd;
	}
	public void setPlaySec(Integer playSec) {
		this.playSec = playSec;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setTgtpYn(String tgtpYn) {
		this.tgtpYn = tgtpYn;
	}
	public void setVodStsCd(String vodStsCd) {
		this.vodStsCd = vodStsCd;
	}
	public void setVodSupYn(String vodSupYn) {
		this.vodSupYn = vodSupYn;
	}
	
	
}
