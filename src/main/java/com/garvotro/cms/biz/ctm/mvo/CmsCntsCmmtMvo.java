/*
 * Holds one record as a mutable, serializable data object whose fields are all boxed Integers,
 * Strings or one list, and each getter and setter only returns or assigns its field, with no
 * checks or conversion. It inherits offset, totalCnt and moreYn from CmsCntsCommMvo.
 * cmsCntsCmmtList holds objects of this same class, so one instance can carry a tree of nested
 * instances, but nothing in the class fills, walks or orders that tree.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;
import java.util.List;

public class CmsCntsCmmtMvo extends CmsCntsCommMvo implements Serializable {
	
	/**
	 * Fixed at 1L, so the stream UID stays the same when fields are added or removed, and the UID
	 * check alone will not reject an older serialized layout.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed types let every field stay null until it is set, and unboxing a null getter result
	 * into an int throws NullPointerException.
	 */
	private Integer cntsCmmtNid;
	private Integer cntsNid;
	private Integer cmmtImgNid;
	/**
	 * Same type as cntsCmmtNid, but the class never checks that it names another instance or
	 * matches anything in cmsCntsCmmtList.
	 */
	private Integer upperCntsCmmtNid;
	private String cmmtCont;
	/**
	 * Kept as raw text, with no parsing or format check here.
	 */
	private String updDtm;
	private Integer userNid;
	private String useYn;
	private String cmmtEsprYn;
	private String cmmtShaeYn;
	private Integer updUserNid;
	private Integer goodFgr;
	private Integer lvFgr;
	private Integer chNid;
	private Integer userPhotoNid;
	private String userPhotoUuid;
	private String userNm;
	private String jbgpNm;
	private String cmmtImgUuid;
	private Integer cmmtImgWidth;
	private Integer cmmtImgHeight;
	/**
	 * Set independently of cmsCntsCmmtList, and nothing here keeps this value consistent with
	 * whether that list is empty.
	 */
	private String lowerLvExstYn;
	
	/**
	 * A separate count, not derived from cmsCntsCmmtList.size(), so the two can disagree unless
	 * the code that fills them keeps them in step.
	 */
	private Integer replyCnt;
	
	/**
	 * Null until set. Serializing an instance writes this list and every nested instance, so the
	 * List implementation must be serializable or writeObject throws NotSerializableException, and
	 * deeper nesting means deeper recursion while writing.
	 */
	private List<CmsCntsCmmtMvo> cmsCntsCmmtList;

	public Integer getChNid() {
		return chNid;
	}
	public String getCmmtCont() {
		return cmmtCont;
	}
	public String getCmmtEsprYn() {
		return cmmtEsprYn;
	}
	public Integer getCmmtImgHeight() {
		return cmmtImgHeight;
	}
	public Integer getCmmtImgNid() {
		return cmmtImgNid;
	}
	public String getCmmtImgUuid() {
		return cmmtImgUuid;
	}
	public Integer getCmmtImgWidth() {
		return cmmtImgWidth;
	}
	public String getCmmtShaeYn() {
		return cmmtShaeYn;
	}
	/**
	 * Returns the stored reference itself, so changes made through the result show up in this
	 * object.
	 */
	public List<CmsCntsCmmtMvo> getCmsCntsCmmtList() {
		return cmsCntsCmmtList;
	}
	public Integer getCntsCmmtNid() {
		return cntsCmmtNid;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public Integer getGoodFgr() {
		return goodFgr;
	}
	public String getJbgpNm() {
		return jbgpNm;
	}
	public String getLowerLvExstYn() {
		return lowerLvExstYn;
	}
	public Integer getLvFgr() {
		return lvFgr;
	}
	public Integer getReplyCnt() {
		return replyCnt;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public Integer getUpdUserNid() {
		return updUserNid;
	}
	public Integer getUpperCntsCmmtNid() {
		return upperCntsCmmtNid;
	}
	public String getUseYn() {
		return useYn;
	}
	public Integer getUserNid() {
		return userNid;
	}
	public String getUserNm() {
		return userNm;
	}
	public Integer getUserPhotoNid() {
		return userPhotoNid;
	}
	public String getUserPhotoUuid() {
		return userPhotoUuid;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	public void setCmmtCont(String cmmtCont) {
		this.cmmtCont = cmmtCont;
	}
	public void setCmmtEsprYn(String cmmtEsprYn) {
		this.cmmtEsprYn = cmmtEsprYn;
	}
	public void setCmmtImgHeight(Integer cmmtImgHeight) {
		this.cmmtImgHeight = cmmtImgHeight;
	}
	public void setCmmtImgNid(Integer cmmtImgNid) {
		this.cmmtImgNid = cmmtImgNid;
	}
	public void setCmmtImgUuid(String cmmtImgUuid) {
		this.cmmtImgUuid = cmmtImgUuid;
	}
	public void setCmmtImgWidth(Integer cmmtImgWidth) {
		this.cmmtImgWidth = cmmtImgWidth;
	}
	public void setCmmtShaeYn(String cmmtShaeYn) {
		this.cmmtShaeYn = cmmtShaeYn;
	}
	/**
	 * Stores the caller's list without copying it, so later changes by the caller are shared with
	 * this object.
	 */
	public void setCmsCntsCmmtList(List<CmsCntsCmmtMvo> cmsCntsCmmtList) {
		this.cmsCntsCmmtList = cmsCntsCmmtList;
	}
	public void setCntsCmmtNid(Integer cntsCmmtNid) {
		this.cntsCmmtNid = cntsCmmtNid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setGoodFgr(Integer goodFgr) {
		this.goodFgr = goodFgr;
	}
	public void setJbgpNm(String jbgpNm) {
		this.jbgpNm = jbgpNm;
	}
	public void setLowerLvExstYn(String lowerLvExstYn) {
		this.lowerLvExstYn = lowerLvExstYn;
	}
	public void setLvFgr(Integer lvFgr) {
		this.lvFgr = lvFgr;
	}
	public void setReplyCnt(Integer replyCnt) {
		this.replyCnt = replyCnt;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public void setUpdUserNid(Integer updUserNid) {
		this.updUserNid = updUserNid;
	}
	public void setUpperCntsCmmtNid(Integer upperCntsCmmtNid) {
		this.upperCntsCmmtNid = upperCntsCmmtNid;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}
	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}
	public void setUserPhotoNid(Integer userPhotoNid) {
		this.userPhotoNid = userPhotoNid;
	}
	public void setUserPhotoUuid(String userPhotoUuid) {
		this.userPhotoUuid = userPhotoUuid;
	}
}
