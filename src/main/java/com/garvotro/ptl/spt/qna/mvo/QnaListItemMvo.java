package com.garvotro.ptl.spt.qna.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * QnA List Item MVO
 */
public class QnaListItemMvo extends CommMvo {

	/**
	 * Lighter row shape than QnaMvo: numeric ids are Integer, so they can be null when a query
	 * leaves them out.
	 */
	private static final long serialVersionUID = 1L;
	private Integer ctgrNid;
	private String ctgrNm;
	private Integer qnaNid;
	private String qstnTitle;
	/**
	 * Integer, so a missing count reads as null rather than zero; callers treating it as a number
	 * must check first.
	 */
	private Integer answCnt;
	/**
	 * Kept as a String, so ordering or comparing these values depends on the text format the query
	 * supplies.
	 */
	private String qstnUpdDtm;
	/**
	 * The code and the display name are set separately; nothing here keeps the two consistent.
	 */
	private String answStsCd;
	private String answStsNm;
	
	/**
	 * @return the ctgrNid
	 */
	public Integer getCtgrNid() {
		return ctgrNid;
	}
	/**
	 * @return the ctgrNm
	 */
	public String getCtgrNm() {
		return ctgrNm;
	}
	/**
	 * @return the qnaNid
	 */
	public Integer getQnaNid() {
		return qnaNid;
	}
	/**
	 * @return the qstnTitle
	 */
	public String getQstnTitle() {
		return qstnTitle;
	}
	/**
	 * @return the answCnt
	 */
	public Integer getAnswCnt() {
		return answCnt;
	}
	/**
	 * @return the qstnUpdDtm
	 */
	public String getQstnUpdDtm() {
		return qstnUpdDtm;
	}
	/**
	 * @return the answStsCd
	 */
	public String getAnswStsCd() {
		return answStsCd;
	}
	/**
	 * @return the answStsNm
	 */
	public String getAnswStsNm() {
		return answStsNm;
	}
	/**
	 * @param ctgrNid the ctgrNid to set
	 */
	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}
	/**
	 * @param ctgrNm the ctgrNm to set
	 */
	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}
	/**
	 * @param qnaNid the qnaNid to set
	 */
	public void setQnaNid(Integer qnaNid) {
		this.qnaNid = qnaNid;
	}
	/**
	 * @param qstnTitle the qstnTitle to set
	 */
	public void setQstnTitle(String qstnTitle) {
		this.qstnTitle = qstnTitle;
	}
	/**
	 * @param answCnt the answCnt to set
	 */
	public void setAnswCnt(Integer answCnt) {
		this.answCnt = answCnt;
	}
	/**
	 * @param qstnUpdDtm the qstnUpdDtm to set
	 */
	public void setQstnUpdDtm(String qstnUpdDtm) {
		this.qstnUpdDtm = qstnUpdDtm;
	}
	/**
	 * @param answStsCd the answStsCd to set
	 */
	public void setAnswStsCd(String answStsCd) {
		this.answStsCd = answStsCd;
	}
	/**
	 * @param answStsNm the answStsNm to set
	 */
	public void setAnswStsNm(String answStsNm) {
		this.answStsNm = answStsNm;
	}
}
