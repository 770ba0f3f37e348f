/*
 * Extends the player bean with a content status code, a file path, a service-period flag, the
 * device model, a download size, a streaming media id, a display-ratio code and two width and
 * height pairs. Each accessor stores or returns its field with no conversion, and nothing links
 * one size pair to the other.
 */
package com.garvotro.cms.eco.ply.mvo;

public class SwipeMvo extends PlayerMvo
{
	private static final long serialVersionUID = 8044620012506965537L;
	
	private String cntsStsCd; // 콘텐츠 상태 코드
	private String swipeCntsFilePath; // 스우이프 파일 경로
	private String servicePeriorYn;
	private String deviceModel;
	/**
	 * As an Integer it can hold at most 2,147,483,647, in whatever unit the caller uses, and is
	 * null when unset.
	 */
	private Integer dwnFileSize;
	private String strmMediaId;
	private String dsplRatioTypCd;
	/**
	 * This pair is kept apart from width and height below; either pair may be set without the
	 * other, and unset values read null.
	 */
	private Integer swipeReqWidth;
	private Integer swipeReqHeight;
	
	private Integer width;
	private Integer height;
	
	public String getCntsStsCd() {
		return cntsStsCd;
	}
	
	public String getDeviceModel() {
		return deviceModel;
	}
	public String getDsplRatioTypCd() {
		return dsplRatioTypCd;
	}
	public Integer getDwnFileSize() {
		return dwnFileSize;
	}
	public Integer getHeight() {
		return height;
	}
	public String getServicePeriorYn() {
		return servicePeriorYn;
	}
	public String getStrmMediaId() {
		return strmMediaId;
	}
	
	public String getSwipeCntsFilePath() {
		return swipeCntsFilePath;
	}
	public Integer getSwipeReqHeight() {
		return swipeReqHeight;
	}
	public Integer getSwipeReqWidth() {
		return swipeReqWidth;
	}
	public Integer getWidth() {
		return width;
	}
	public void setCntsStsCd(String cntsStsCd) {
		this.cntsStsCd = cntsStsCd;
	}
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
	public void setDsplRatioTypCd(String dsplRatioTypCd) {
		this.dsplRatioTypCd = dsplRatioTypCd;
	}
	public void setDwnFileSize(Integer dwnFileSize) {
		this.dwnFileSize = dwnFileSize;
	}
	public void setHeight(Integer height) {
		this.height = height;
	}
	public void setServicePeriorYn(String servicePeriorYn) {
		this.servicePeriorYn = servicePeriorYn;
	}
	public void setStrmMediaId(String strmMediaId) {
		this.strmMediaId = strmMediaId;
	}
	public void setSwipeCntsFilePath(String swipeCntsFilePath) {
		this.swipeCntsFilePath = swipeCntsFilePath;
	}
	public void setSwipeReqHeight(Integer swipeReqHeight) {
		this.swipeReqHeight = swipeReqHeight;
	}
	public void setSwipeReqWidth(Integer swipeReqWidth) {
		this.swipeReqWidth = swipeReqWidth;
	}
	public void setWidth(Integer width) {
		this.width = width;
	}
	
}
