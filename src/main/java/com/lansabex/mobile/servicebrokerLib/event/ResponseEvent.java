package com.lansabex.mobile.servicebrokerLib.event;

/**
 * 응답 결과들을 담는 클래스
 * 
 */
public class ResponseEvent {
	// ─────────────────────────────────────
	// SDK에서 내부적으로 사용하는 에러코드
	// ─────────────────────────────────────
	public static final int _notConnected = -100; // 에러메시지 : 연결되지 않았습니다.
	/**
	 * The SDK-internal error codes are negative, while 0 means success; codes -101, -105 and -106
	 * are not defined here.
	 */
	public static final int _userIdNull = -102; // 에러메시지 : 사용자 아이디가 없습니다.
	public static final int _serviceCodeNull = -103; // 에러메시지 : 서비스 코드가 없습니다.
	public static final int _ipNull = -104; // 에러메시지 : 아이피가 없습니다.
	public static final int _connectionTimeout = -107; // 에러메시지 : 연결 시간 초과
	public static final int _serverNotFound = -108; // 에러메시지 : 서버 찾을 수 없음
	public static final int _unknownError = -109; // 에러메시지 : 알 수 없습니다.

	/**
	 * Set only by the constructor; there is no setter, so a result code cannot change after
	 * creation.
	 */
	private int resultCode;
	private String resultData;
	/**
	 * Stays null unless setResultBytes is called; the constructor never fills it.
	 */
	private byte[] resultBytes;

	/**
	 * 클래스 생성자
	 * 
	 * @param resultCode
	 *            응답결과 코드(ex 0:성공)
	 * @param resultData
	 *            응답결과 데이터
	 */
	public ResponseEvent(int resultCode, String resultData) {
		this.resultCode = resultCode;
		this.resultData = resultData;
	}

	/**
	 * 응답결과 바이트데이터를 반환한다.
	 * 
	 * @return 응답결과 바이트데이터
	 */
	public byte[] getResultBytes() {
		return resultBytes;
	}

	/**
	 * 응답결과 코드를 반환한다.
	 * 
	 * @return 응답결과 코드(ex 0:성공)
	 */
	public int getResultCode() {
		return resultCode;
	}

	/**
	 * 응답결과 데이터를 반환한다.
	 * 
	 * @return 응답결과 데이터
	 */
	public String getResultData() {
		return resultData;
	}

	/**
	 * 응답결과 바이트데이터를 설정한다.
	 * 
	 * @param resultBytes
	 *            응답결과 바이트데이터
	 */
	public void setResultBytes(byte[] resultBytes) {
		this.resultBytes = resultBytes;
	}

}
