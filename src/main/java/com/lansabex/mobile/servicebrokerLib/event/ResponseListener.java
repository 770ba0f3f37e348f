package com.lansabex.mobile.servicebrokerLib.event;

/**
 * 서비스 요청의 응답을 받는 리스너
 */
public interface ResponseListener {
	/**
	 * 응답 수신 시 호출되는 메소드
	 * 
	 * @param event
	 *            응답 결과 클래스
	 */
	void receive(ResponseEvent event);
}
