/*
 * Describes one question entry with its content, point fields, response fields, attachment fields
 * and a list of QuizQstiOptionMvo, and sits inside the list held by QuizQstiMvo. Every member is a
 * plain field with a direct getter and setter, so an instance is only as consistent as the code
 * that fills it.
 */
package com.garvotro.act.qiz.tkn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class QuizQstiObjMvo extends CommMvo {
	/**
	 * This fixed value must stay unchanged for Java serialization to read back instances written
	 * earlier. The other classes here use 1L.
	 */
	private static final long serialVersionUID = 2920752542392182966L;
	
	private String adveCont;
	/**
	 * alotPt and answPt are separate Integers. Nothing here relates one to the other or bounds
	 * them, and either may be null.
	 */
	private Integer alotPt;
	private String answCont;
	private String answOpnn;
	private Integer answPt;
	private String answRightCont;
	/**
	 * The Yn fields are Strings, so any text is accepted, including null or empty.
	 */
	private String answYn;
	private Integer atcfNid;
	private String atcfTypCd;
	private String atcfUuid;
	private String cntsStsCd;
	private String dfctGrdCd;
	private String origfilenm;
	private String qstiCont;
	private Integer qstiNid;
	/**
	 * Held by reference like the other lists. Each option carries its own qstiNid, which is set
	 * separately from this object's qstiNid.
	 */
	private List<QuizQstiOptionMvo> qstiOptions;
	private Integer qstiSeq;
	private String qstiTypCd;
	private String respYn;
	private String tmpChkYn;
	private Integer tryNid;
	
	public QuizQstiObjMvo() {
		super();
	}

	public String getAdveCont() {
		return adveCont;
	}

	public Integer getAlotPt() {
		return alotPt;
	}

	public String getAnswCont() {
		return answCont;
	}

	public String getAnswOpnn() {
		return answOpnn;
	}

	public Integer getAnswPt() {
		return answPt;
	}

	public String getAnswRightCont() {
		return answRightCont;
	}

	public String getAnswYn() {
		return answYn;
	}

	public Integer getAtcfNid() {
		return atcfNid;
	}

	public String getAtcfTypCd() {
		return atcfTypCd;
	}

	public String getAtcfUuid() {
		return atcfUuid;
	}

	public String getCntsStsCd() {
		return cntsStsCd;
	}

	public String getDfctGrdCd() {
		return dfctGrdCd;
	}

	
	
	/**
	 * The property name is origfilenm in lower case, unlike origFileNm in QuizQstiOptionMvo, so
	 * name-based mapping treats the two as different properties.
	 */
	public String getOrigfilenm() {
		return origfilenm;
	}

	public String getQstiCont() {
		return qstiCont;
	}

	public Integer getQstiNid() {
		return qstiNid;
	}

	public List<QuizQstiOptionMvo> getQstiOptions() {
		return qstiOptions;
	}

	public Integer getQstiSeq() {
		return qstiSeq;
	}

	public String getQstiTypCd() {
		return qstiTypCd;
	}

	public String getRespYn() {
		return respYn;
	}

	public String getTmpChkYn() {
		return tmpChkYn;
	}

	public Integer getTryNid() {
		return tryNid;
	}

	public void setAdveCont(String adveCont) {
		this.adveCont = adveCont;
	}

	public void setAlotPt(Integer alotPt) {
		this.alotPt = alotPt;
	}

	public void setAnswCont(String answCont) {
		this.answCont = answCont;
	}

	public void setAnswOpnn(String answOpnn) {
		this.answOpnn = answOpnn;
	}

	public void setAnswPt(Integer answPt) {
		this.answPt = answPt;
	}

	public void setAnswRightCont(String answRightCont) {
		this.answRightCont = answRightCont;
	}

	public void setAnswYn(String answYn) {
		this.answYn = answYn;
	}

	public void setAtcfNid(Integer atcfNid) {
		this.atcfNid = atcfNid;
	}

	public void setAtcfTypCd(String atcfTypCd) {
		this.atcfTypCd = atcfTypCd;
	}

	public void setAtcfUuid(String atcfUuid) {
		this.atcfUuid = atcfUuid;
	}

	public void setCntsStsCd(String cntsStsCd) {
		this.cntsStsCd = cntsStsCd;
	}

	public void setDfctGrdCd(String dfctGrdCd) {
		this.dfctGrdCd = dfctGrdCd;
	}

	
	
	public void setOrigfilenm(String origfilenm) {
		this.origfilenm = origfilenm;
	}

	public void setQstiCont(String qstiCont) {
		this.qstiCont = qstiCont;
	}

	public void setQstiNid(Integer qstiNid) {
		this.qstiNid = qstiNid;
	}

	/**
	 * Passing null clears the list, and getQstiOptions then returns null rather than an empty
	 * list.
	 */
	public void setQstiOptions(List<QuizQstiOptionMvo> qstiOptions) {
		this.qstiOptions = qstiOptions;
	}

	public void setQstiSeq(Integer qstiSeq) {
		this.qstiSeq = qstiSeq;
	}

	public void setQstiTypCd(String qstiTypCd) {
		this.qstiTypCd = qstiTypCd;
	}

	public void setRespYn(String respYn) {
		this.respYn = respYn;
	}

	public void setTmpChkYn(String tmpChkYn) {
		this.tmpChkYn = tmpChkYn;
	}

	/**
	 * tryNid also appears in QuizDetailMvo, but no code here links the two.
	 */
	public void setTryNid(Integer tryNid) {
		this.tryNid = tryNid;
	}

}
