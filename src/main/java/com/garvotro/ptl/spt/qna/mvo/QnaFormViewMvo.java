package com.garvotro.ptl.spt.qna.mvo;

import com.garvotro.ptl.spt.ctg.mvo.SptCtgrMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
 * QnA Form View MVO
 */
public class QnaFormViewMvo extends CommMvo {

	/**
	 * Bundles the category choices with the record being edited so a form view gets both from one
	 * object.
	 */
	private static final long serialVersionUID = 1L;
	private List<SptCtgrMvo> ctgrList;
	/**
	 * May stay null when no record has been set; callers rendering the form must check before
	 * reading fields.
	 */
	private QnaMvo qnaDetail;
	
	/**
	 * @return the ctgrList
	 */
	public List<SptCtgrMvo> getCtgrList() {
		return ctgrList;
	}
	/**
	 * @return the qnaDetail
	 */
	public QnaMvo getQnaDetail() {
		return qnaDetail;
	}
	/**
	 * @param ctgrList the ctgrList to set
	 */
	public void setCtgrList(List<SptCtgrMvo> ctgrList) {
		this.ctgrList = ctgrList;
	}
	/**
	 * @param qnaDetail the qnaDetail to set
	 */
	public void setQnaDetail(QnaMvo qnaDetail) {
		this.qnaDetail = qnaDetail;
	}
}
