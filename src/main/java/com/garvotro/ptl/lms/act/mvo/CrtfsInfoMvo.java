/*
 * Describes one certificate record, with its level, level badge image, track, acquisition time and
 * thumbnail. It uses private fields that paired getters and setters store and return unchanged.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class CrtfsInfoMvo extends CommMvo implements Serializable{
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 획득수료증번호
	 */
	private Integer crtfsNid;
	
	/**
	 * 획득수료증명
	 */
	private String  crtfsNm;
	
	
	/**
	 * 획득수료표준레벨번호
	 */
	private Integer lvNid;
	
	/**
	 * 획득수료표준레벨명
	 */
	private String  lvNm;
	
	/**
	 * 획득수료표준레벨파일그룹번호
	 */
	private Integer lvBdgImgNid;
	
	/**
	 * 획득수료표준레벨이미지파일UUID
	 */
	private String  lvBdgImgFileUuid;
	
	/**
	 * 획득수료표준레벨트랙번호
	 */
	private Integer trkNid;
	
	/**
	 * 획득수료표준레벨트랙명
	 */
	private String  trkNm;
	
	/**
	 * 획득일시
	 */
	private String gainDtm;
	
	/**
	 * 썸네일이미지URL
	 */
	private String thumbImgUrl;
	
	/**
	 * 썸네일이미지UUID
	 */
	private String thumbImgUuid;
	

	
	/**
	 * The numeric ids are boxed Integers, so null marks an unset value, and unboxing one that was
	 * never set throws NullPointerException.
	 */
	public Integer getCrtfsNid() {
		return crtfsNid;
	}

	
	public String getCrtfsNm() {
		return crtfsNm;
	}

	
	/**
	 * gainDtm is a String in whatever format the producer used; it is not parsed or validated
	 * here.
	 */
	public String getGainDtm() {
		return gainDtm;
	}

	
	/**
	 * The level badge has both a numeric id (lvBdgImgNid) and a UUID string. The two are set
	 * independently, and nothing keeps them consistent, so either can be null while the other is
	 * filled.
	 */
	public String getLvBdgImgFileUuid() {
		return lvBdgImgFileUuid;
	}

	
	public Integer getLvBdgImgNid() {
		return lvBdgImgNid;
	}

	
	public Integer getLvNid() {
		return lvNid;
	}

	
	public String getLvNm() {
		return lvNm;
	}

	
	/**
	 * thumbImgUrl and thumbImgUuid are separate inputs in the same way, with no check that both
	 * refer to the same image.
	 */
	public String getThumbImgUrl() {
		return thumbImgUrl;
	}

	
	public String getThumbImgUuid() {
		return thumbImgUuid;
	}

	
	/**
	 * trkNid and trkNm are stored side by side, but setting one never updates the other.
	 */
	public Integer getTrkNid() {
		return trkNid;
	}

	
	public String getTrkNm() {
		return trkNm;
	}

	
	public void setCrtfsNid(Integer crtfsNid) {
		this.crtfsNid = crtfsNid;
	}

	
	public void setCrtfsNm(String crtfsNm) {
		this.crtfsNm = crtfsNm;
	}

	
	public void setGainDtm(String gainDtm) {
		this.gainDtm = gainDtm;
	}

	
	public void setLvBdgImgFileUuid(String lvBdgImgFileUuid) {
		this.lvBdgImgFileUuid = lvBdgImgFileUuid;
	}

	
	public void setLvBdgImgNid(Integer lvBdgImgNid) {
		this.lvBdgImgNid = lvBdgImgNid;
	}

	
	public void setLvNid(Integer lvNid) {
		this.lvNid = lvNid;
	}

	
	public void setLvNm(String lvNm) {
		this.lvNm = lvNm;
	}

	
	public void setThumbImgUrl(String thumbImgUrl) {
		this.thumbImgUrl = thumbImgUrl;
	}

	
	public void setThumbImgUuid(String thumbImgUuid) {
		this.thumbImgUuid = thumbImgUuid;
	}

	
	public void setTrkNid(Integer trkNid) {
		this.trkNid = trkNid;
	}

	
	public void setTrkNm(String trkNm) {
		this.trkNm = trkNm;
	}

}
