package com.lansabex.mobile.servicebrokerLib.fileUpload;

/**
 * 파일 전송 진행 상태를 받을 수 있는 리스너
 * 
 * 
 */
public interface IProgressListener {
	/**
	 * 파일 전송 진행 상태를 업데이트하는 메소드
	 * 
	 * @param event
	 *            진행 상태 클래스
	 */
	void setUpdate(ProgressEvent event);
}
