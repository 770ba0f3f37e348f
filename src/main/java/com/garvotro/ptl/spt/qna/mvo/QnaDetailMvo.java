package com.garvotro.ptl.spt.qna.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
 * Qna Detail MVO
 */
public class QnaDetailMvo extends CommMvo {

	/**
	 * Holds a list of full QnaMvo records, so each entry carries question, answer and file data,
	 * not the lighter list-item shape.
	 */
	private static final long serialVersionUID = 1L;
	private List<QnaMvo> qnaList;
    
	/**
	 * @return the qnaList
	 */
	public List<QnaMvo> getQnaList() {
		return qnaList;
	}
	/**
	 * @param qnaList the qnaList to set
	 */
	public void setQnaList(List<QnaMvo> qnaList) {
		this.qnaList = qnaList;
	}
}
