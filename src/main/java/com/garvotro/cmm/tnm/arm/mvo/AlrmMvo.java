package com.garvotro.cmm.tnm.arm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * < 알림 정보 관리 > Mvo 클래스
 * </pre>
 */
public class AlrmMvo extends CommMvo implements Serializable {

	/**
	 * Fixed at 1, so serialized instances must stay compatible when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	/** 알림내역목록 */
	private List<AlrmMvo> alrmList;
	/** 알림Nid */
	private Integer alrmNid;
	/** 알림명 */
	private String alrmNm;
	/** 알림읽음여부 */
	private String alrmReadYn;
	/** 알림서브명 */
	private String alrmSubNm;
	/** 파일uuid */
	private String fileUuid;
	/** 작업구분코드 */
	private String jobSeCd;
	/** 작업구분id */
	private String jobSeId;
	/** 링크url */
	private String linkUrl;
	/** 링크존재여부(Y/N) */
	private String linkYn;
	/** 모바일파일uuid */
	private String moblFileUuid;
	/** 푸시전송내용 */
	private String pushSendCont;
	/** 푸시유형코드 */
	private String pushTypCd;
	/** 전송예약일시 */
	private String sendRsvDtm;
	/** 전체건수 */
	private Integer totalCnt;
	/** 미열람알림 카운트 */
	private Integer unreadCnt;

	/**
	 * <pre>
	 * 알림내역목록 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public List<AlrmMvo> getAlrmList() {
		// The list holds the same type as its owner, so one object can carry a page of notices
		// plus its own fields; the reference is returned as set, not copied.
		return this.alrmList;
	}

	/**
	 * <pre>
	 * 알림Nid 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public Integer getAlrmNid() {
		// Boxed Integer; an unset notice id is null, not 0.
		return this.alrmNid;
	}

	/**
	 * <pre>
	 * 알림명 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getAlrmNm() {
		return this.alrmNm;
	}

	/**
	 * <pre>
	 * 알림읽음여부 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getAlrmReadYn() {
		return this.alrmReadYn;
	}

	/**
	 * <pre>
	 * 알림서브명 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getAlrmSubNm() {
		return this.alrmSubNm;
	}

	/**
	 * <pre>
	 * 파일uuid 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getFileUuid() {
		return this.fileUuid;
	}

	/**
	 * <pre>
	 * 작업구분코드 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getJobSeCd() {
		return this.jobSeCd;
	}

	/**
	 * <pre>
	 * 작업구분id 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getJobSeId() {
		return this.jobSeId;
	}

	/**
	 * <pre>
	 * 링크url 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getLinkUrl() {
		return this.linkUrl;
	}

	/**
	 * <pre>
	 * 링크존재여부(Y/N) 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getLinkYn() {
		// Held as a plain String; nothing here ties this flag to whether linkUrl is null or
		// filled.
		return this.linkYn;
	}

	/**
	 * <pre>
	 * 모바일파일uuid 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getMoblFileUuid() {
		return this.moblFileUuid;
	}

	/**
	 * <pre>
	 * 푸시전송내용 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getPushSendCont() {
		return this.pushSendCont;
	}

	/**
	 * <pre>
	 * 푸시유형코드 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getPushTypCd() {
		return this.pushTypCd;
	}

	/**
	 * <pre>
	 * 전송예약일시 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public String getSendRsvDtm() {
		// The reservation time is a plain String, so no date format or time zone is enforced by
		// this class.
		return this.sendRsvDtm;
	}

	/**
	 * <pre>
	 * 전체건수 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public Integer getTotalCnt() {
		// Null when never set; nothing here ties it to the size of alrmList.
		return this.totalCnt;
	}

	/**
	 * <pre>
	 * 미열람알림 카운트 값 얻기
	 * </pre>
	 * 
	 * @return
	 */
	public Integer getUnreadCnt() {
		// Null when never set, which differs from a real count of zero unread notices.
		return this.unreadCnt;
	}

	/**
	 * <pre>
	 * 알림내역목록
	 * </pre>
	 * 
	 * @param value
	 */
	public void setAlrmList(List<AlrmMvo> value) {
		// Keeps the caller's list reference, so later changes to that list show up here.
		this.alrmList = value;
	}

	/**
	 * <pre>
	 * 알림Nid
	 * </pre>
	 * 
	 * @param value
	 */
	public void setAlrmNid(Integer value) {
		// Accepts null, which clears the id.
		this.alrmNid = value;
	}

	/**
	 * <pre>
	 * 알림명
	 * </pre>
	 * 
	 * @param value
	 */
	public void setAlrmNm(String value) {
		this.alrmNm = value;
	}

	/**
	 * <pre>
	 * 알림읽음여부
	 * </pre>
	 * 
	 * @param value
	 */
	public void setAlrmReadYn(String value) {
		this.alrmReadYn = value;
	}

	/**
	 * <pre>
	 * 알림서브명
	 * </pre>
	 * 
	 * @param value
	 */
	public void setAlrmSubNm(String value) {
		this.alrmSubNm = value;
	}

	/**
	 * <pre>
	 * 파일uuid
	 * </pre>
	 * 
	 * @param value
	 */
	public void setFileUuid(String value) {
		this.fileUuid = value;
	}

	/**
	 * <pre>
	 * 작업구분코드
	 * </pre>
	 * 
	 * @param value
	 */
	public void setJobSeCd(String value) {
		this.jobSeCd = value;
	}

	/**
	 * <pre>
	 * 작업구분id
	 * </pre>
	 * 
	 * @param value
	 */
	public void setJobSeId(String value) {
		this.jobSeId = value;
	}

	/**
	 * <pre>
	 * 링크url
	 * </pre>
	 * 
	 * @param value
	 */
	public void setLinkUrl(String value) {
		this.linkUrl = value;
	}

	/**
	 * <pre>
	 * 링크존재여부(Y/N)
	 * </pre>
	 * 
	 * @param value
	 */
	public void setLinkYn(String value) {
		this.linkYn = value;
	}

	/**
	 * <pre>
	 * 모바일파일uuid
	 * </pre>
	 * 
	 * @param value
	 */
	public void setMoblFileUuid(String value) {
		this.moblFileUuid = value;
	}

	/**
	 * <pre>
	 * 푸시전송내용
	 * </pre>
	 * 
	 * @param value
	 */
	public void setPushSendCont(String value) {
		this.pushSendCont = value;
	}

	/**
	 * <pre>
	 * 푸시유형코드
	 * </pre>
	 * 
	 * @param value
	 */
	public void setPushTypCd(String value) {
		this.pushTypCd = value;
	}

	/**
	 * <pre>
	 * 전송예약일시
	 * </pre>
	 * 
	 * @param value
	 */
	public void setSendRsvDtm(String value) {
		this.sendRsvDtm = value;
	}

	/**
	 * <pre>
	 * 전체건수
	 * </pre>
	 * 
	 * @param value
	 */
	public void setTotalCnt(Integer value) {
		this.totalCnt = value;
	}

	/**
	 * <pre>
	 * 미열람알림 카운트
	 * </pre>
	 * 
	 * @param value
	 */
	public void setUnreadCnt(Integer value) {
		this.unreadCnt = value;
	}

}
