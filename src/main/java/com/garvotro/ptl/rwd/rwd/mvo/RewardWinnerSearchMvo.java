/*
 * Carries one comment on a reward review: the comment text, its registration time and id, plus the
 * id and title of the review it belongs to, each through a plain getter and setter.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/** 
* 리워드당첨자댓글 데이터전달 객체(MVO:Model Value Object) 
*/
public class RewardWinnerSearchMvo extends CommMvo {

	private static final long serialVersionUID = -7579086275029407144L;
	private String cmmtCont; 	// 댓글내용
	private String regDtm; 		// 등록일시
	/**
	 * This id names the comment itself, while rwdRevNid names the review it belongs to; both are
	 * Integer and stay null until set.
	 */
	private Integer rwdRevCmmtNid; 		// 후기댓글 ID
	private Integer rwdRevNid; 	// 리워드후기 ID
	private String revTitle; 	// 리뷰 제목
	
	public String getCmmtCont() {
		return cmmtCont;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public String getRevTitle() {
		return revTitle;
	}
	public Integer getRwdRevCmmtNid() {
		return rwdRevCmmtNid;
	}
	public Integer getRwdRevNid() {
		return rwdRevNid;
	}
	public void setCmmtCont(String cmmtCont) {
		this.cmmtCont = cmmtCont;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRevTitle(String revTitle) {
		this.revTitle = revTitle;
	}
	public void setRwdRevCmmtNid(Integer rwdRevCmmtNid) {
		this.rwdRevCmmtNid = rwdRevCmmtNid;
	}
	public void setRwdRevNid(Integer rwdRevNid) {
		this.rwdRevNid = rwdRevNid;
	}
	
}
