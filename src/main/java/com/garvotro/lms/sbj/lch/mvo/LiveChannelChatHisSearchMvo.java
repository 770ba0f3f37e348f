/*
 * Carries the conditions for reading live-channel chat history: the activity implementation, a
 * search type code, an anchor entry id and time, a start second and a page size. Setters store
 * values as given and getters return them unchanged.
 */
package com.garvotro.lms.sbj.lch.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 실시간 채팅 - 채팅이력 조회 조건
 */
public class LiveChannelChatHisSearchMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	
	/** 활동구현순번 */
	private Integer actvtImplNid;
	/** 검색유형구분*/
	private String searchTypCd;
	/** 채팅이력순번*/
	private Integer chatHisNid;
	/** 채팅이력일시 */
	private String chatHisDtm;
	/**채팅시작초*/
	private int chatStrSecond;
	/** 사이즈 */
	private Integer size;
	
	
	public Integer getActvtImplNid() {
		return actvtImplNid;
	}
	public String getChatHisDtm() {
		return chatHisDtm;
	}
	public Integer getChatHisNid() {
		return chatHisNid;
	}
	/**
	 * chatStrSecond is a primitive int, so unlike the Integer fields it reads 0, not null, when
	 * never set. A stored 0 therefore cannot be told apart from a value that was never supplied.
	 */
	public int getChatStrSecond() {
		return chatStrSecond;
	}
	public String getSearchTypCd() {
		return searchTypCd;
	}
	public Integer getSize() {
		return size;
	}
	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}
	public void setChatHisDtm(String chatHisDtm) {
		this.chatHisDtm = chatHisDtm;
	}
	public void setChatHisNid(Integer chatHisNid) {
		this.chatHisNid = chatHisNid;
	}
	public void setChatStrSecond(int chatStrSecond) {
		this.chatStrSecond = chatStrSecond;
	}
	public void setSearchTypCd(String searchTypCd) {
		this.searchTypCd = searchTypCd;
	}
	public void setSize(Integer size) {
		this.size = size;
	}
	
}
