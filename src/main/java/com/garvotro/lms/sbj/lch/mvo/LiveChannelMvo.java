/*
 * Extends the activity implementation bean with the settings of a live channel. It covers the
 * implementation id and state, description, VOD support and window, scheduled live start and end,
 * and chat support with its input limit and time interval. It also holds a broadcast id,
 * representative image references and the ids of an image to delete. Every value is a String or
 * Integer that stays null until set, and no value is checked against another. The three VOD
 * accessor pairs override ActActvtImplMvo's, so reads and writes through this type use the fields
 * declared here.
 */
package com.garvotro.lms.sbj.lch.mvo;

import com.garvotro.lms.sbj.avt.mvo.ActActvtImplMvo;

/**
 * 실시간채널
 */
public class LiveChannelMvo extends ActActvtImplMvo {
	private static final long serialVersionUID = 1L;

	/** 실시간채널구현순번 */
	private Integer lchImplNid;
	/** 실시간채널상태코드 */
	private String lchStsCd;
	/** 실시간채널상태명 */
	private String lchStsNm;
	/** 실시간채널설명 */
	private String lchDesc;
	/** VOD지원여부 */
	private String vodSupYn;
	/** 실시간채널VOD시작일시 */
	private String vodStrDtm;
	/** 실시간채널VOD종료일시 */
	private String vodEndDtm;
	/** 실시간채널예정시작일시 */
	private String liveSchdStrDtm;
	/** 실시간채널예정종료일시 */
	private String liveSchdEndDtm;
	/** 채팅지원여부 */
	private String chatSupYn;
	/** 채팅최대입력자수 */
	private Integer chatMaxNmprFgr;
	/** 채팅타임간격 */
	private Integer timeInterval;
	/** 실시간채널BDCT ID */
	private String lchBdctId;
	/** 대표이미지파일순번 */
	private Integer repImgFileNid;
	/** 이미지파일UUID */ 
	private String repImgFileUuid;
	/** 삭제이미지파일순번 */
	private Integer delImgNid;
	/** 삭제이미지UUID */ 
	private String delImgUuid;

	/**
	 * chatMaxNmprFgr and timeInterval are Integers, so callers must handle null before using them
	 * as numbers; no minimum or maximum is enforced here.
	 */
	public Integer getChatMaxNmprFgr() {
		return chatMaxNmprFgr;
	}

	public String getChatSupYn() {
		return chatSupYn;
	}

	public Integer getDelImgNid() {
		return delImgNid;
	}

	public String getDelImgUuid() {
		return delImgUuid;
	}

	public String getLchBdctId() {
		return lchBdctId;
	}

	public String getLchDesc() {
		return lchDesc;
	}

	public Integer getLchImplNid() {
		return lchImplNid;
	}

	public String getLchStsCd() {
		return lchStsCd;
	}

	public String getLchStsNm() {
		return lchStsNm;
	}

	public String getLiveSchdEndDtm() {
		return liveSchdEndDtm;
	}

	public String getLiveSchdStrDtm() {
		return liveSchdStrDtm;
	}

	public Integer getRepImgFileNid() {
		return repImgFileNid;
	}

	public String getRepImgFileUuid() {
		return repImgFileUuid;
	}

	public Integer getTimeInterval() {
		return timeInterval;
	}

	/**
	 * Reads this class's own field rather than any value the parent keeps; the matching setter is
	 * overridden too, so the pair stays consistent.
	 */
	@Override
	public String getVodEndDtm() {
		return vodEndDtm;
	}

	@Override
	public String getVodStrDtm() {
		return vodStrDtm;
	}

	@Override
	public String getVodSupYn() {
		return vodSupYn;
	}

	public void setChatMaxNmprFgr(Integer chatMaxNmprFgr) {
		this.chatMaxNmprFgr = chatMaxNmprFgr;
	}

	public void setChatSupYn(String chatSupYn) {
		this.chatSupYn = chatSupYn;
	}

	/**
	 * delImgNid and delImgUuid are kept apart from repImgFileNid and repImgFileUuid; setting one
	 * pair leaves the other unchanged.
	 */
	public void setDelImgNid(Integer delImgNid) {
		this.delImgNid = delImgNid;
	}

	public void setDelImgUuid(String delImgUuid) {
		this.delImgUuid = delImgUuid;
	}

	public void setLchBdctId(String lchBdctId) {
		this.lchBdctId = lchBdctId;
	}

	public void setLchDesc(String lchDesc) {
		this.lchDesc = lchDesc;
	}

	public void setLchImplNid(Integer lchImplNid) {
		this.lchImplNid = lchImplNid;
	}

	public void setLchStsCd(String lchStsCd) {
		this.lchStsCd = lchStsCd;
	}

	public void setLchStsNm(String lchStsNm) {
		this.lchStsNm = lchStsNm;
	}

	public void setLiveSchdEndDtm(String liveSchdEndDtm) {
		this.liveSchdEndDtm = liveSchdEndDtm;
	}

	public void setLiveSchdStrDtm(String liveSchdStrDtm) {
		this.liveSchdStrDtm = liveSchdStrDtm;
	}

	public void setRepImgFileNid(Integer repImgFileNid) {
		this.repImgFileNid = repImgFileNid;
	}

	public void setRepImgFileUuid(String repImgFileUuid) {
		this.repImgFileUuid = repImgFileUuid;
	}

	public void setTimeInterval(Integer timeInterval) {
		this.timeInterval = timeInterval;
	}

	/**
	 * Writes only the field declared here. With the overridden getters, the VOD start, end and
	 * support values set through this type are the ones read back through it.
	 */
	@Override
	public void setVodEndDtm(String vodEndDtm) {
		this.vodEndDtm = vodEndDtm;
	}

	@Override
	public void setVodStrDtm(String vodStrDtm) {
		this.vodStrDtm = vodStrDtm;
	}

	@Override
	public void setVodSupYn(String vodSupYn) {
		this.vodSupYn = vodSupYn;
	}
}
