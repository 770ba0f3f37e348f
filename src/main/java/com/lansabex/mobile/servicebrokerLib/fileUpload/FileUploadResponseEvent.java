package com.lansabex.mobile.servicebrokerLib.fileUpload;

/**
 * 파일전송 응답 객체
 * 
 * 
 */
public class FileUploadResponseEvent {
	/**
	 * These match the ResponseEvent values, so both classes must be changed together. -105 and
	 * -106 belong only to file upload.
	 */
	public static final int _notConnected = -100; // 에러메시지 : 연결되지 않았습니다.
	public static final int _userIdNull = -102; // 에러메시지 : 사용자 아이디가 없습니다.
	public static final int _ipNull = -104; // 에러메시지 : 아이피가 없습니다.
	public static final int _requestIdnotUnique = -105; // 에러메시지 : 파일 전송에 ID 는
														// 고유해야 합니다.
	public static final int _requestIdNull = -106; // 에러메시지 : 파일 전송에 ID 가
													// 없습니다.

	public static final int _connectionTimeout = -107; // 에러메시지 : 연결 시간 초과
	public static final int _serverNotFound = -108; // 에러메시지 : 서버 찾을 수 없음
	public static final int _unknownError = -109; // 에러메시지 : 알 수 없습니다.

	public static final int _fileNull = -120; // 에러메시지 : 전송 가능한 파일이 없습니다.
	public static final int _exceedFileSize = -121; // 에러메시지 : 전송 가능한
													// 파일 용량이 초과되었습니다.

	// 파일 전송 중단
	public static final int _cancel = -130; // 에러메시지 : 전송이 중단되었습니다.

	public static final int _success = 0;

	private int resultCode;
	private String resultData;
	private byte[] resultBytes;
	/**
	 * Echoes the ID from the constructor, which may be null when _requestIdNull is reported.
	 */
	private String requestId;

	/**
	 * 생성자
	 * 
	 * @param resultCode
	 *            결과 코드
	 * @param resultData
	 *            결과 메시지
	 * @param requestId
	 *            요청ID
	 */
	public FileUploadResponseEvent(int resultCode, String resultData,
			String requestId) {
		this.resultCode = resultCode;
		this.resultData = resultData;
		this.requestId = requestId;
	}

	/**
	 * 생성 시 사용한 requestID 반환
	 * 
	 * @return 요청ID
	 */
	public String getRequestId() {
		return requestId;
	}

	/**
	 * 결과 데이터
	 * 
	 * @return 결과 바이트데이터
	 */
	public byte[] getResultBytes() {
		return resultBytes;
	}

	/**
	 * 결과 코드
	 * 
	 * @return 결과 코드
	 */
	public int getResultCode() {
		return resultCode;
	}

	/**
	 * 결과 메시지
	 * 
	 * @return 결과 메시지
	 */
	public String getResultData() {
		return resultData;
	}

	/**
	 * 결과 바이트데이터 설정
	 * 
	 * @param resultBytes
	 *            결과 바이트데이터
	 */
	public void setResultBytes(byte[] resultBytes) {
		this.resultBytes = resultBytes;
	}

}
