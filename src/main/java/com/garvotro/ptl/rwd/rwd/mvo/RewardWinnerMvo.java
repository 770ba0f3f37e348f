/*
 * Groups reward, product, user, review and winner-announcement values in one object so they travel
 * together. Each field is a private value reached through a plain getter and setter, with no
 * validation, defaults or derived values. Whatever code fills the object decides what every field
 * holds, and fields left unset stay null.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/** 
* 리워드당첨자정보 데이터전달 객체(MVO:Model Value Object) 
*/
public class RewardWinnerMvo extends CommMvo {

	/**
	 * Java serialization compares this value when reading a stored instance back, so changing it
	 * makes data written under the old value unreadable.
	 */
	private static final long serialVersionUID = -4001693301004452816L;
	private String blngNm; // 소속명
	/**
	 * Counts and ids are Integer, not int, so they read as null until set, and unboxing one into
	 * an int before it is set throws NullPointerException.
	 */
	private Integer cmmtCnt; // 댓글 개수
	private String prdtNm; // 제품이름
	private Integer prdtQty; // 제품수량
	/**
	 * Dates and times are kept as String, so this object neither parses nor compares them, and
	 * their format is whatever the code that fills it supplies.
	 */
	private String regDtm; // 등록일시
	private Integer regUserNid; // 등록사용자 NID
	private Integer rwdRevNid; // 리워드 후기 ID
	private String revTitle; // 리워드 리뷰제목
	private String revCont; // 리워드 리뷰내용
	/**
	 * The review attachment is held as two separate values, an id and a UUID, and nothing here
	 * keeps them matched: setting one leaves the other unchanged.
	 */
	private Integer revFileNid; // 리워드 첨부파일ID
	private String revFileUuid; // 리워드 첨부파일UUID
	private String rwdDesc; // 리워드 설명
	private Integer rwdNid; // 리워드 ID
	private String rwdNm; // 리워드 이름
	private String rwdEndDtm; // 리워드 종료일시
	private String rwdStrDtm; // 리워드 시작일시
	private String userNm; // 사용자이름
	/**
	 * The file attached to the reward description uses the same split into an id and a UUID as the
	 * review attachment, again with nothing linking the two.
	 */
	private Integer descFileNid; // 설명 첨부파일ID
	private String descFileUuid; // 설명 첨부파일UUID
	private Integer needMilePt; // 필요 마일리지 포인트
	private Integer viewCnt; // 조회수
	/**
	 * Flag fields are free strings, and neither the setter nor the getter checks or normalises
	 * their value.
	 */
	private String wnYn; // 당첨여부
	private String wnAnnDtm; // 당첨발표일자
	private String wnAnnDueDtm; // 당첨발표예정일자
	private String revWtngYn; // 관리자 후기심사결과여부

	public String getBlngNm() {
		return blngNm;
	}

	public Integer getCmmtCnt() {
		return cmmtCnt;
	}

	public Integer getDescFileNid() {
		return descFileNid;
	}

	public String getDescFileUuid() {
		return descFileUuid;
	}

	public Integer getNeedMilePt() {
		return needMilePt;
	}

	public String getPrdtNm() {
		return prdtNm;
	}

	public Integer getPrdtQty() {
		return prdtQty;
	}

	public String getRegDtm() {
		return regDtm;
	}

	public Integer getRegUserNid() {
		return regUserNid;
	}

	public String getRevCont() {
		return revCont;
	}

	public Integer getRevFileNid() {
		return revFileNid;
	}

	public String getRevFileUuid() {
		return revFileUuid;
	}

	public String getRevTitle() {
		return revTitle;
	}

	public String getRevWtngYn() {
		return revWtngYn;
	}

	public String getRwdDesc() {
		return rwdDesc;
	}

	public String getRwdEndDtm() {
		return rwdEndDtm;
	}

	public Integer getRwdNid() {
		return rwdNid;
	}

	public String getRwdNm() {
		return rwdNm;
	}

	public Integer getRwdRevNid() {
		return rwdRevNid;
	}

	public String getRwdStrDtm() {
		return rwdStrDtm;
	}

	public String getUserNm() {
		return userNm;
	}

	public Integer getViewCnt() {
		return viewCnt;
	}

	public String getWnAnnDtm() {
		return wnAnnDtm;
	}

	public String getWnAnnDueDtm() {
		return wnAnnDueDtm;
	}

	public String getWnYn() {
		return wnYn;
	}

	/**
	 * Setters store the argument as given, including null, and return nothing, so calls cannot be
	 * chained.
	 */
	public void setBlngNm(String blngNm) {
		this.blngNm = blngNm;
	}

	public void setCmmtCnt(Integer cmmtCnt) {
		this.cmmtCnt = cmmtCnt;
	}

	public void setDescFileNid(Integer descFileNid) {
		this.descFileNid = descFileNid;
	}

	public void setDescFileUuid(String descFileUuid) {
		this.descFileUuid = descFileUuid;
	}

	public void setNeedMilePt(Integer needMilePt) {
		this.needMilePt = needMilePt;
	}

	public void setPrdtNm(String prdtNm) {
		this.prdtNm = prdtNm;
	}

	public void setPrdtQty(Integer prdtQty) {
		this.prdtQty = prdtQty;
	}

	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}

	public void setRegUserNid(Integer regUserNid) {
		this.regUserNid = regUserNid;
	}

	public void setRevCont(String revCont) {
		this.revCont = revCont;
	}

	public void setRevFileNid(Integer revFileNid) {
		this.revFileNid = revFileNid;
	}

	public void setRevFileUuid(String revFileUuid) {
		this.revFileUuid = revFileUuid;
	}

	public void setRevTitle(String revTitle) {
		this.revTitle = revTitle;
	}

	public void setRevWtngYn(String revWtngYn) {
		this.revWtngYn = revWtngYn;
	}

	public void setRwdDesc(String rwdDesc) {
		this.rwdDesc = rwdDesc;
	}

	public void setRwdEndDtm(String rwdEndDtm) {
		this.rwdEndDtm = rwdEndDtm;
	}

	public void setRwdNid(Integer rwdNid) {
		this.rwdNid = rwdNid;
	}

	public void setRwdNm(String rwdNm) {
		this.rwdNm = rwdNm;
	}

	public void setRwdRevNid(Integer rwdRevNid) {
		this.rwdRevNid = rwdRevNid;
	}

	public void setRwdStrDtm(String rwdStrDtm) {
		this.rwdStrDtm = rwdStrDtm;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public void setViewCnt(Integer viewCnt) {
		this.viewCnt = viewCnt;
	}

	public void setWnAnnDtm(String wnAnnDtm) {
		this.wnAnnDtm = wnAnnDtm;
	}

	public void setWnAnnDueDtm(String wnAnnDueDtm) {
		this.wnAnnDueDtm = wnAnnDueDtm;
	}

	public void setWnYn(String wnYn) {
		this.wnYn = wnYn;
	}

}
