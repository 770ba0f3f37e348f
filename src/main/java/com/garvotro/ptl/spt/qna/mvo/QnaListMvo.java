package com.garvotro.ptl.spt.qna.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
 * QnA List MVO
 */
public class QnaListMvo extends CommMvo {

	/**
	 * Paging result: moreYn and totalCnt describe the whole query, while qnaList holds only the
	 * rows of this page.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A Y or N flag held as a String; no other value is rejected here.
	 */
	private String moreYn;
	/**
	 * Integer, so it stays null until set; unboxing it without a check throws.
	 */
	private Integer totalCnt;
	private List<QnaListItemMvo> qnaList;
	
	/**
	 * @return the moreYn
	 */
	public String getMoreYn() {
		return moreYn;
	}
	/**
	 * @return the totalCnt
	 */
	public Integer getTotalCnt() {
		return totalCnt;
	}
	/**
	 * @return the qnaList
	 */
	public List<QnaListItemMvo> getQnaList() {
		return qnaList;
	}
	/**
	 * @param moreYn the moreYn to set
	 */
	public void setMoreYn(String moreYn) {
		this.moreYn = moreYn;
	}
	/**
	 * @param totalCnt the totalCnt to set
	 */
	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}
	/**
	 * @param qnaList the qnaList to set
	 */
	public void setQnaList(List<QnaListItemMvo> qnaList) {
		this.qnaList = qnaList;
	}
}
