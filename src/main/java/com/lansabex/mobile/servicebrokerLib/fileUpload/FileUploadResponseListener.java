package com.lansabex.mobile.servicebrokerLib.fileUpload;

/**
 * 파일 전송 완료 후 호출되는 리스너
 * 
 * 
 */
public interface FileUploadResponseListener {
	/**
	 * 파일 전송 완료 후 호출되는 메소드
	 * 
	 * @param event
	 *            전송 결과 클래스
	 */
	void receive(FileUploadResponseEvent event);
}
