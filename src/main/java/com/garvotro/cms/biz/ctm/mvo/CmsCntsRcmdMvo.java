/*
 * Holds one recommendation row for a content item (registering user id, user name and a user
 * count) plus a channel id, as a mutable bean whose boxed fields read null until set. The
 * self-typed list lets one instance also carry a batch of recommendation rows. The list reference
 * is stored and returned as given, so changes made through either side are shared.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;
import java.util.List;

/********************************************
 * 개요 : 콘텐츠 추천 model
 * 상세내용 : 콘텐츠 추천 정보의 각종 항목을 정의함
 ********************************************/

public class CmsCntsRcmdMvo extends CmsCntsCommMvo implements Serializable{
	private static final long serialVersionUID = 1L;
	private Integer cntsRcmdNid; // 콘텐츠추천일련번호(NID)
	private Integer cntsNid; // 콘텐츠일련번호(NID)
	/**
	 * Boxed Integer, where null means the count was not supplied rather than zero.
	 */
	private Integer userCnt; // 사용자수
	private Integer regUserNid; // 등록자NID
	private String userNm; // 사용자명
	private Integer chNid;
	public Integer getChNid() {
		return chNid;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	
	private List<CmsCntsRcmdMvo> cmsCntsRcmdList;
	public List<CmsCntsRcmdMvo> getCmsCntsRcmdList() {
		return cmsCntsRcmdList;
	}
	public void setCmsCntsRcmdList(List<CmsCntsRcmdMvo> cmsCntsRcmdList) {
		this.cmsCntsRcmdList = cmsCntsRcmdList;
	}
	public Integer getCntsRcmdNid() {
		return cntsRcmdNid;
	}
	public void setCntsRcmdNid(Integer cntsRcmdNid) {
		this.cntsRcmdNid = cntsRcmdNid;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public Integer getUserCnt() {
		return userCnt;
	}
	public void setUserCnt(Integer userCnt) {
		this.userCnt = userCnt;
	}
	public Integer getRegUserNid() {
		return regUserNid;
	}
	public void setRegUserNid(Integer regUserNid) {
		this.regUserNid = regUserNid;
	}
	public String getUserNm() {
		return userNm;
	}
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}
	
	
}
