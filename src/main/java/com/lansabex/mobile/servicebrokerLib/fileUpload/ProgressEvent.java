package com.lansabex.mobile.servicebrokerLib.fileUpload;

/**
 * Progress 결과객체
 * 
 * 
 */
public class ProgressEvent {
	/**
	 * Holds whatever the sender passes in; no range is enforced here.
	 */
	private int progressResult;

	/**
	 * Progress 결과객체 생성자
	 * 
	 * @param progressResult
	 *            Progress 결과
	 */
	public ProgressEvent(int progressResult) {
		this.progressResult = progressResult;
	}

	/**
	 * Progress 결과값을 반환한다.
	 * 
	 * @return Progress 결과
	 */
	public int getProgressResult() {
		return progressResult;
	}

	/**
	 * Progress 결과값을 설정한다.
	 * 
	 * @param progressResult
	 *            Progress 결과
	 */
	public void setProgressResult(int progressResult) {
		this.progressResult = progressResult;
	}
}
