/*
 * Adds offset, totalCnt and moreYn on top of CommMvo for CmsCntsCmmtMvo, CmsCntsCtgrMvo,
 * CmsCntsFvrtMvo and CmsCntsHitMvo, which extend it, while CmsCntsDtlMvo extends CommMvo directly
 * and lacks these fields.
 */
package com.garvotro.cms.biz.ctm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class CmsCntsCommMvo extends CommMvo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Integer offset;
	private Integer totalCnt;
	/**
	 * Stored as given and not computed from offset and totalCnt here.
	 */
	private String moreYn;
	
	public String getMoreYn() {
		return moreYn;
	}
	public Integer getOffset() {
		return offset;
	}
	public Integer getTotalCnt() {
		return totalCnt;
	}
	public void setMoreYn(String moreYn) {
		this.moreYn = moreYn;
	}
	public void setOffset(Integer offset) {
		this.offset = offset;
	}
	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}
}
