/*
 * Adds attempt and answer details to the question data inherited from ExaQstiMvo: response and
 * correctness flags, opinion and content text, points, and the attempt's token fields. All members
 * are plain accessors with no checks.
 */
package com.garvotro.act.exa.tkn.mvo;

public class ExaTryAnswMvo extends ExaQstiMvo {

	private static final long serialVersionUID = 1L;

	private String respYn; 	/* tdtmpdata.respYn	*/
	private String ansYn; 	/* exatryanswi.ansYn  */
	private String answOpnn; 
	private String answCont; 		/* result	  */
	private String tmpChkYn;

	/**
	 * tryNid, resType, testTokenVal and tokenPbshDtm mirror fields with the same names and types
	 * in ExaTakeMvo, so a list of answers can carry attempt data without its parent object.
	 */
	private Integer tryNid; 	/* exa_try.try_nid*/	
	/**
	 * Double wrapper: stays null until a score is set, so unboxing it without a check throws a
	 * NullPointerException.
	 */
	private Double answPt; 	/* exa_try_answi.answ_pt*/	
	
	private String resType;

	private String testTokenVal;
	
	private String  tokenPbshDtm;
	public String getAnsYn() {
		return ansYn;
	}
	public String getAnswCont() {
		return answCont;
	}
	public String getAnswOpnn() {
		return answOpnn;
	}
	
	public Double getAnswPt() {
		return answPt;
	}
	public String getResType() {
		return resType;
	}

	public String getRespYn() {
		return respYn;
	}

	public String getTestTokenVal() {
		return testTokenVal;
	}

	public String getTmpChkYn() {
		return tmpChkYn;
	}

	public String getTokenPbshDtm() {
		return tokenPbshDtm;
	}

	public Integer getTryNid() {
		return tryNid;
	}

	public void setAnsYn(String ansYn) {
		this.ansYn = ansYn;
	}

	public void setAnswCont(String answCont) {
		this.answCont = answCont;
	}

	public void setAnswOpnn(String answOpnn) {
		this.answOpnn = answOpnn;
	}

	
	public void setAnswPt(Double answPt) {
		this.answPt = answPt;
	}
	public void setResType(String resType) {
		this.resType = resType;
	}

	public void setRespYn(String respYn) {
		this.respYn = respYn;
	}

	public void setTestTokenVal(String testTokenVal) {
		this.testTokenVal = testTokenVal;
	}

	public void setTmpChkYn(String tmpChkYn) {
		this.tmpChkYn = tmpChkYn;
	}

	public void setTokenPbshDtm(String tokenPbshDtm) {
		this.tokenPbshDtm = tokenPbshDtm;
	}

	public void setTryNid(Integer tryNid) {
		this.tryNid = tryNid;
	}
}
