/*
 * Holds one live-channel chat history entry as a plain bean with no logic. It stores ids for the
 * entry, its activity implementation, the session and the member, plus the member's name and type
 * code. It also stores the message text, a history type code, timestamps kept as strings, the
 * tenant id and an isMe flag. Each field is a wrapper type or String, so it stays null until its
 * setter runs. LiveChannelChatInfoMvo carries a list of these entries as one page of chat.
 */
package com.garvotro.lms.sbj.lch.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 실시간 채팅 - 채팅 이력
 */
public class LiveChannelChatHisMvo extends CommMvo{
	/**
	 * Fixed at 1L; if instances are serialized, changing this value stops older serialized forms
	 * from being read back.
	 */
	private static final long serialVersionUID = 1L;

	/** 채팅이력순번*/
	private Integer chatHisNid;
	/** 활동구현순번 */
	private Integer actvtImplNid;
	/** 세션아이디 */
	private String sessId; 	
	/** 회원순번 */
	private Integer userNid;
	/** 회원명 */
	private String userNm;
	/** 구성원유형코드 */
	private String chatUserTypCd; 
	/** 채팅내용 */
	private String chatCont;   
	/** 채팅이력유형코드 */
	private String chatHisTypCd; 
	/** 채팅이력일시 */
	private String chatHisDtm; 
	/** 등록일시 */
	private String regDtm;
	/** 사업자ID */ 
	private String tenantId;
	/** 채팅입력초 */
	private String chatInputSecond;
	
	/**
	 * Nothing in this class derives it from userNid or sessId; whoever builds the entry must set
	 * it, and it reads null otherwise.
	 */
	private Boolean isMe;
	
	public Integer getActvtImplNid() {
		return actvtImplNid;
	}
	
	public String getChatCont() {
		return chatCont;
	}
	
	public String getChatHisDtm() {
		return chatHisDtm;
	}
	
	public Integer getChatHisNid() {
		return chatHisNid;
	}
	
	public String getChatHisTypCd() {
		return chatHisTypCd;
	}
	
	/**
	 * Returned exactly as it was set; there is no parsing or range check here, so callers that
	 * need the seconds as a number must convert it themselves.
	 */
	public String getChatInputSecond() {
		return chatInputSecond;
	}
	
	public String getChatUserTypCd() {
		return chatUserTypCd;
	}
	
	/**
	 * Because the getter is named getIsMe, JavaBeans introspection reports a property called isMe.
	 */
	public Boolean getIsMe() {
		return isMe;
	}
	
	public String getRegDtm() {
		return regDtm;
	}
	
	public String getSessId() {
		return sessId;
	}
	
	public String getTenantId() {
		return tenantId;
	}
	
	public Integer getUserNid() {
		return userNid;
	}
	
	public String getUserNm() {
		return userNm;
	}
	
	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}
	
	public void setChatCont(String chatCont) {
		this.chatCont = chatCont;
	}
	
	public void setChatHisDtm(String chatHisDtm) {
		this.chatHisDtm = chatHisDtm;
	}
	
	public void setChatHisNid(Integer chatHisNid) {
		this.chatHisNid = chatHisNid;
	}
	
	public void setChatHisTypCd(String chatHisTypCd) {
		this.chatHisTypCd = chatHisTypCd;
	}

	public void setChatInputSecond(String chatInputSecond) {
		this.chatInputSecond = chatInputSecond;
	}

	public void setChatUserTypCd(String chatUserTypCd) {
		this.chatUserTypCd = chatUserTypCd;
	}
	
	public void setIsMe(Boolean isMe) {
		this.isMe = isMe;
	}
	
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	
	public void setSessId(String sessId) {
		this.sessId = sessId;
	}
	
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	
	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	} 
	
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}
}
