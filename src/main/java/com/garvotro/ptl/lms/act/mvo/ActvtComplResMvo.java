/*
 * Holds two completion flags as plain strings, one for the activity and one for its evaluation;
 * each setter stores any value, null included, unchanged.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class ActvtComplResMvo extends CommMvo {

	private static final long serialVersionUID = 1L;
	
	/* 액티비티 완료여부 */
	private String actvtComplYn;
	/* 평가(TBOOK) 완료여부*/
	private String evalComplYn; 

	public String getActvtComplYn() {
		return actvtComplYn;
	}
	public String getEvalComplYn() {
		return evalComplYn;
	}
	public void setActvtComplYn(String actvtComplYn) {
		this.actvtComplYn = actvtComplYn;
	}
	public void setEvalComplYn(String evalComplYn) {
		this.evalComplYn = evalComplYn;
	}

}
