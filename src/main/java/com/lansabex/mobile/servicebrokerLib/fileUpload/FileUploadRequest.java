package com.lansabex.mobile.servicebrokerLib.fileUpload;

/**
 * 파일 전송시 필요한 데이터를 설정할 수 있는 클래스
 * 
 * 
 */
public class FileUploadRequest {
	/**
	 * The default scheme is "http"; set this to "https" explicitly when needed.
	 */
	private String connectionType = "http"; // default값
	private String contextType;
	private String contextUrl;
	/**
	 * Kept as a string; the default "0" is used when no other value is set.
	 */
	private String ekeyType = "0"; // default 0
	private String dataType;
	private String fileDescription;
	private String fileName;
	private String ipAddress;
	/**
	 * The port is kept as a string and is not checked to be numeric.
	 */
	private String portNumber;
	/**
	 * Must be non-null and unique among active uploads; FileUploadManager rejects a null or
	 * duplicate ID.
	 */
	private String requestId;
	private String sType;
	private String userId;
	private String deviceId;

	// 파일 업로드 전송용량 제어용
	private boolean fileTransferUseLimit = true; // 사용 default값 true
	/**
	 * The size is stored as a string, so it is parsed wherever it is used. No unit or format is
	 * checked here.
	 */
	private String fileTransferMaxSize;

	// 전송 제한 시간
	private int timeoutInterval = 30000; // default 30초

	/**
	 * 도메인 접속프로토콜(기본값 http)
	 * 
	 * @return 도메인 접속프로토콜
	 */
	public String getConnectionType() {
		return connectionType;
	}

	/**
	 * 업로드에 전달할 context type
	 * 
	 * @return context type
	 */
	public String getContextType() {
		return contextType;
	}

	/**
	 * 업로드시 사용할 컨텍스트 URL
	 * 
	 * @return 컨텍스트 URL
	 */
	public String getContextUrl() {
		return contextUrl;
	}

	/**
	 * 데이터 타입을 반환한다.
	 * 
	 * @return 데이터 타입
	 */
	public String getDataType() {
		return dataType;
	}

	/**
	 * 디바이스 ID를 반환한다.
	 * 
	 * @return 디바이스 ID
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * EKEY 타입 설정값(문자열, 기본값 "0")
	 * 
	 * @return EKEY 타입설정값(문자열)
	 */
	public String getEkeyType() {
		return ekeyType;
	}

	/**
	 * 파일 업로드시 같이 보낼 파일설명
	 * 
	 * @return 파일 설명
	 */
	public String getFileDescription() {
		return fileDescription;
	}

	/**
	 * 파일 이름
	 * 
	 * @return 파일 명
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 업로드 가능한 파일 최대 크기 값
	 * 
	 * @return 최대값
	 */
	public String getFileTransferMaxSize() {
		return fileTransferMaxSize;
	}

	/**
	 * 도메인 접속 Host
	 * 
	 * @return Host 정보
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * 접속 Port 번호 정보
	 * 
	 * @return 포트번호
	 */
	public String getPortNumber() {
		return portNumber;
	}

	/**
	 * 파일 전송시 요청 고유 ID 값
	 * 
	 * @return 요청ID
	 */
	public String getRequestId() {
		return requestId;
	}

	/**
	 * 정보 전송 제한 시간을 반환한다.
	 * 
	 * @return 정보 전송 제한시간(milliseconds)
	 */
	public int getTimeoutInterval() {
		return timeoutInterval;
	}

	/**
	 * 사용자 ID를 반환한다.
	 * 
	 * @return 사용자 ID
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 서비스 타입코드를 반환한다.
	 * 
	 * @return 서비스 타입코드
	 */
	public String getsType() {
		return sType;
	}

	/**
	 * 파일 업로드 용량사용값을 반환한다.
	 * 
	 * @return 파일 업로드 용량사용값
	 */
	public boolean isFileTransferUseLimit() {
		return fileTransferUseLimit;
	}

	/**
	 * 도메인 접속프로토콜을 설정한다.
	 * 
	 * @param connectionType
	 *            도메인 접속프로토콜
	 */
	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	/**
	 * 업로드에 전달할 context type
	 * 
	 * @param contextType
	 *            context type
	 */
	public void setContextType(String contextType) {
		this.contextType = contextType;
	}

	/**
	 * 업로드시 사용할 컨텍스트 URL
	 * 
	 * @param contextUrl
	 *            컨텍스트 URL
	 */
	public void setContextUrl(String contextUrl) {
		this.contextUrl = contextUrl;
	}

	/**
	 * 데이터 타입 설정
	 * 
	 * @param dataType
	 *            데이터 타입
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/**
	 * 디바이스 ID 설정
	 * 
	 * @param deviceId
	 *            디바이스 ID
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * EKEY 타입 설정(문자열)
	 * 
	 * @param ekeyType
	 *            EKEY 타입설정값
	 */
	public void setEkeyType(String ekeyType) {
		this.ekeyType = ekeyType;
	}

	/**
	 * 파일 업로드시 같이 보낼 파일설명
	 * 
	 * @param fileDescription
	 *            파일 설명
	 */
	public void setFileDescription(String fileDescription) {
		this.fileDescription = fileDescription;
	}

	/**
	 * 파일 이름
	 * 
	 * @param fileName
	 *            파일 명
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * 업로드 가능한 파일 최대 크기 값 지정
	 * 
	 * @param fileTransferMaxSize
	 *            최대값
	 */
	public void setFileTransferMaxSize(String fileTransferMaxSize) {
		this.fileTransferMaxSize = fileTransferMaxSize;
	}

	/**
	 * 파일 업로드 전송 사용값 설정
	 * 
	 * @param fileTransferUseLimit
	 *            사용 값
	 */
	public void setFileTransferUseLimit(boolean fileTransferUseLimit) {
		this.fileTransferUseLimit = fileTransferUseLimit;
	}

	/**
	 * 도메인 접속 Host
	 * 
	 * @param host
	 *            Host 정보
	 */
	public void setIpAddress(String host) {
		this.ipAddress = host;
	}

	/**
	 * 접속 Port 번호 정보
	 * 
	 * @param portNumber
	 *            포트번호
	 */
	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
	}

	/**
	 * 파일 전송시 요청 고유 ID 값
	 * 
	 * @param requestId
	 *            요청ID
	 */
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	/**
	 * 정보 전송 제한 시간을 설정한다.
	 * 
	 * @param timeoutInterval
	 *            정보 전송 제한시간(milliseconds)
	 */
	public void setTimeoutInterval(int timeoutInterval) {
		this.timeoutInterval = timeoutInterval;
	}

	/**
	 * 사용자 ID 설정
	 * 
	 * @param userId
	 *            사용자 ID
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 서비스 타입 코드 설정
	 * 
	 * @param sType
	 *            서비스 타입코드
	 */
	public void setsType(String sType) {
		this.sType = sType;
	}
}
