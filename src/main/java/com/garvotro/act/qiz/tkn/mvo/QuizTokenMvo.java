/*
 * Carries just two String values, quizTokenVal and timeLimitSec, with plain accessors; the same
 * pair also sits in QuizQstiMvo.
 */
package com.garvotro.act.qiz.tkn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class QuizTokenMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	
	private String quizTokenVal;
	/**
	 * Stored as text, so any numeric use must parse it.
	 */
	private String timeLimitSec;
	
	public QuizTokenMvo() {
		super();
	}

	public String getQuizTokenVal() {
		return quizTokenVal;
	}

	public String getTimeLimitSec() {
		return timeLimitSec;
	}

	public void setQuizTokenVal(String quizTokenVal) {
		this.quizTokenVal = quizTokenVal;
	}

	public void setTimeLimitSec(String timeLimitSec) {
		this.timeLimitSec = timeLimitSec;
	}

}
