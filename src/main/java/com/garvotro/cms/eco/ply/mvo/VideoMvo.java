/*
 * Extends the player bean with a media server URL, a save-time value and a content directory path,
 * all stored and returned without change.
 */
package com.garvotro.cms.eco.ply.mvo;

public class VideoMvo extends PlayerMvo
{
	private static final long serialVersionUID = -5210793753785209970L;

	private String mediaServerFullUrl;
	/**
	 * Primitive int, so it reads 0 until setUpdateSaveTime is called.
	 */
	private int updateSaveTime;
	
	private String cntsDirPath;

	
	public String getCntsDirPath()
	{
		return cntsDirPath;
	}

	public void setCntsDirPath(String cntsDirPath)
	{
		this.cntsDirPath = cntsDirPath;
	}

	public String getMediaServerFullUrl() {
		return mediaServerFullUrl;
	}

	public int getUpdateSaveTime() {
		return updateSaveTime;
	}

	public void setMediaServerFullUrl(String mediaServerFullUrl) {
		this.mediaServerFullUrl = mediaServerFullUrl;
	}

	public void setUpdateSaveTime(int saveTime) {
		this.updateSaveTime = saveTime;
	}
}
