package com.lansabex.mobile.servicebrokerLib.fileUpload;

import android.util.Log;

import com.lansabex.mobile.servicebrokerLib.ServiceBrokerMobileInfo;

import java.util.HashMap;

/**
 * 파일 전송 Class 들을 관리하는 Manager Class
 * 
 * 
 */
public class FileUploadManager {
	/**
	 * Holds the outcome of the latest getFileUploadLib call only, and is shared by every caller of
	 * the singleton.
	 */
	private boolean compareRequestId = true; 
	/**
	 * Created eagerly, so the null check in getInstance only matters if this field is ever
	 * cleared.
	 */
	private static FileUploadManager instance = new FileUploadManager();
	private final String tag = this.getClass().getSimpleName();
	private static boolean debugMode = false;
	/**
	 * Keyed by request ID; an entry stays until notifyEvent receives EVENT_COMPLETE or
	 * EVENT_CANCEL for it. This plain HashMap has no synchronization.
	 */
	private HashMap<String, FileUploadLib> libraries;

	// 이벤트
	public final static int EVENT_CANCEL = 0;
	public final static int EVENT_COMPLETE = 1;
	public final static int EVENT_ERROR = 2;

	private FileUploadManager() {
		libraries = new HashMap<String, FileUploadLib>();
	}

	/**
	 * 파일 업로드 Manager Class 를 가져온다.
	 * 
	 * @return 파일 업로드 Manager Class
	 */
	public static FileUploadManager getInstance() {
		if (instance == null)
			instance = new FileUploadManager();

		// 업로드 시 로그 플래그 값 설정
		debugMode = new ServiceBrokerMobileInfo().isDebugMode();
		if (debugMode)
			Log.i("FileUploadManager", "isDebugMode : " + debugMode);

		return instance;
	}

	/**
	 * 파일 전송 라이브러리 객체를 생성 및 요청ID 유니크 여부를 판단
	 * 
	 * @param requestId
	 *            요청ID
	 * @param listener
	 *            응답 리스너
	 * @return 파일 전송 라이브러리 객체
	 */
	public FileUploadLib getFileUploadLib(String requestId,
			FileUploadResponseListener listener) {

		if (debugMode)
			Log.i(tag, "CREATE : " + requestId);

		// A library object is returned even when the request ID is null or a duplicate; callers
		// must check isCompareRequestId to tell the cases apart.
		FileUploadLib uploadLib = new FileUploadLib(listener);

		if (requestId != null) {
			String msg = "";

			// 생성 시 요청ID 중복제거
			if (!libraries.containsKey(requestId)) {
				libraries.put(requestId, uploadLib);
				compareRequestId = true;
			} else {
				msg = "Request ID must be unique to upload File";

				FileUploadResponseEvent uErr = new FileUploadResponseEvent(
						FileUploadResponseEvent._requestIdnotUnique, msg,
						requestId);
				if (listener != null) {
					listener.receive(uErr);
				}
				compareRequestId = false;
			}
		} else {
			String msg = "Request ID is mandatory to upload File";

			FileUploadResponseEvent uErr2 = new FileUploadResponseEvent(
					FileUploadResponseEvent._requestIdNull, msg, requestId);
			if (listener != null) {
				listener.receive(uErr2);
			}
			compareRequestId = false;
		}

		return uploadLib;
	}

	/**
	 * Manager Class 전송 중복체크
	 * 
	 * @return 중복ID 체크여부
	 */
	public boolean isCompareRequestId() {
		return compareRequestId;
	}

	/**
	 * 이벤트 실행
	 * 
	 * @param requestId
	 *            파일 전송 요청ID
	 * @param event
	 *            이벤트 종류(취소, 완료)
	 * @return 결과값
	 */
	public FileUploadResponseEvent notifyEvent(String requestId, int event) {

		if (debugMode)
			Log.i(tag, "notifyEvent : " + requestId);

		int statusCode = FileUploadResponseEvent._success;
		String resultMessage = "";

		// An empty ID is rejected here, yet getFileUploadLib accepts and registers an empty
		// string.
		if (requestId == null || requestId.isEmpty()) {
			statusCode = FileUploadResponseEvent._requestIdNull;
			resultMessage = "Request ID is mandatory to upload File";
			return new FileUploadResponseEvent(statusCode, resultMessage,
					requestId);
		}

		try {
			if (!libraries.containsKey(requestId)) {
				// -1 has no named constant in FileUploadResponseEvent; unknown IDs and exceptions
				// both report it.
				statusCode = -1;
				resultMessage = "EVENT FAIL(containsKey error)";

			} else {
				// 전송완료
				if (event == EVENT_COMPLETE) {
					// Any event value other than COMPLETE or CANCEL leaves the entry in place and
					// returns _success with an empty message.
					if (libraries.get(requestId) != null) {
						libraries.remove(requestId);

						if (debugMode)
							Log.i(tag, "EVENT_COMPLETE : " + requestId);

						resultMessage = "EVENT SUCCESS";
					}
					// 전송 중단
				} else if (event == EVENT_CANCEL) {
					if (libraries.get(requestId) != null) {
						// The request is cancelled before the entry is removed, so a cancel that
						// throws leaves the entry registered.
						libraries.get(requestId).cancelRequest();
						libraries.remove(requestId);

						if (debugMode)
							Log.i(tag, "EVENT_CANCEL : " + requestId);

						resultMessage = "The transfer has been canceled";
						statusCode = FileUploadResponseEvent._cancel;
					}
				}
			}
		} catch (Exception e) {
			StackTraceElement[] stack = e.getStackTrace();
			for (int i = 0; i < stack.length; i++) {
				Log.e(tag, stack[i].toString());
			}

			statusCode = -1;
			resultMessage = "Event fail(exception error)";
		}

		return new FileUploadResponseEvent(statusCode, resultMessage, requestId);
	}
}
