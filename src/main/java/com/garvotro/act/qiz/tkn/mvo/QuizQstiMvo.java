/*
 * Groups quiz header text and token fields with a list of QuizQstiObjMvo, each of which holds its
 * own QuizQstiOptionMvo list, so one instance can carry a whole question tree. The accessors only
 * read and write fields.
 */
package com.garvotro.act.qiz.tkn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class QuizQstiMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	
	private String actvtImplDesc;
	private String actvtImplNm;
	private String prstStsCd;
	/**
	 * quizTokenVal and timeLimitSec match QuizTokenMvo in name and type, but no code here copies
	 * values between the two classes.
	 */
	private String quizTokenVal;
	private List<QuizQstiObjMvo> quizTryAnsws;
	/**
	 * This is a String, not a number, so any arithmetic use must parse it first.
	 */
	private String timeLimitSec;
	private String tokenPbshDtm;
	
	public QuizQstiMvo() {
		super();
	}

	public String getActvtImplDesc() {
		return actvtImplDesc;
	}

	public String getActvtImplNm() {
		return actvtImplNm;
	}

	public String getPrstStsCd() {
		return prstStsCd;
	}

	public String getQuizTokenVal() {
		return quizTokenVal;
	}

	public List<QuizQstiObjMvo> getQuizTryAnsws() {
		return quizTryAnsws;
	}

	public String getTimeLimitSec() {
		return timeLimitSec;
	}

	public String getTokenPbshDtm() {
		return tokenPbshDtm;
	}

	public void setActvtImplDesc(String actvtImplDesc) {
		this.actvtImplDesc = actvtImplDesc;
	}

	public void setActvtImplNm(String actvtImplNm) {
		this.actvtImplNm = actvtImplNm;
	}

	public void setPrstStsCd(String prstStsCd) {
		this.prstStsCd = prstStsCd;
	}

	public void setQuizTokenVal(String quizTokenVal) {
		this.quizTokenVal = quizTokenVal;
	}

	public void setQuizTryAnsws(List<QuizQstiObjMvo> quizTryAnsws) {
		this.quizTryAnsws = quizTryAnsws;
	}

	public void setTimeLimitSec(String timeLimitSec) {
		this.timeLimitSec = timeLimitSec;
	}

	public void setTokenPbshDtm(String tokenPbshDtm) {
		this.tokenPbshDtm = tokenPbshDtm;
	}

}
