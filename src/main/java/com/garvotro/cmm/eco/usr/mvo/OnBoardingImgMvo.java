/*
 * Holds one entry of OnBoardingMvo's image list: a file UUID string and a file size, also kept as
 * a String, both stored and returned unchanged.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class OnBoardingImgMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String fileUuid;
	private String fileSize;
	
	public String getFileSize() {
		return fileSize;
	}
	public String getFileUuid() {
		return fileUuid;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}

}
