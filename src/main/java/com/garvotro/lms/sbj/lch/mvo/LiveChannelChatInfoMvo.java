/*
 * Bundles one page of chat history entries with two flags that tell whether more entries exist
 * before and after the page; it only stores what the caller sets.
 */
package com.garvotro.lms.sbj.lch.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
 * 실시간 채팅 - 채팅 정보
 */
public class LiveChannelChatInfoMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both flags are Boolean wrappers, so they read null until set and must be checked before
	 * unboxing.
	 */
	private Boolean hasBefore;
	private Boolean hasAfter;
	private List<LiveChannelChatHisMvo> liveChannelChatHisList;

	public Boolean getHasAfter() {
		return hasAfter;
	}
	
	public Boolean getHasBefore() {
		return hasBefore;
	}
	
	/**
	 * Returns the stored list itself, so changes made through it show in this object; it is null
	 * until set.
	 */
	public List<LiveChannelChatHisMvo> getLiveChannelChatHisList() {
		return liveChannelChatHisList;
	}
	
	public void setHasAfter(Boolean hasAfter) {
		this.hasAfter = hasAfter;
	}
	
	public void setHasBefore(Boolean hasBefore) {
		this.hasBefore = hasBefore;
	}
	
	public void setLiveChannelChatHisList(
			List<LiveChannelChatHisMvo> liveChannelChatHisList) {
		this.liveChannelChatHisList = liveChannelChatHisList;
	}
	

}
