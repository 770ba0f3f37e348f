/*
 * Bundles the outcome of one exam attempt: its time and result as text, a list of per-question
 * answer objects, and two separate ExaTakeMvo references. Accessors store and return references
 * with no copying or checks.
 */
package com.garvotro.act.exa.tkn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class ExaTakeResultMvo extends CommMvo implements Serializable {

 
	private static final long serialVersionUID = 1L;
  	
    
	private Integer chNid; 	/* exasetup.ch_nid	  */
    
    private String currentTryDt; 	/* 해당 시험응시 일시	  */
    private String currentTryPt;  /** 시험응시결과 **/
    
    private List<ExaTryAnswMvo> exaQstiRtnMobs;

    /**
     * Two fields of the same ExaTakeMvo type; they may hold different instances or the same one,
     * as the caller sets them.
     */
    private ExaTakeMvo exaTakeTime;
    
    private ExaTakeMvo testTokenInfo;

 	public Integer getChNid() {
		return chNid;
	}
	public String getCurrentTryDt() {
		return currentTryDt;
	}
	public String getCurrentTryPt() {
		return currentTryPt;
	}
	 
	public List<ExaTryAnswMvo> getExaQstiRtnMobs() {
		return exaQstiRtnMobs;
	}

	public ExaTakeMvo getExaTakeTime() {
		return exaTakeTime;
	}

	public ExaTakeMvo getTestTokenInfo() {
		return testTokenInfo;
	}

	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}

	public void setCurrentTryDt(String currentTryDt) {
		this.currentTryDt = currentTryDt;
	}

	public void setCurrentTryPt(String currentTryPt) {
		this.currentTryPt = currentTryPt;
	}

		public void setExaQstiRtnMobs(List<ExaTryAnswMvo> exaQstiRtnMobs) {
		this.exaQstiRtnMobs = exaQstiRtnMobs;
	}

		public void setExaTakeTime(ExaTakeMvo exaTakeTime) {
		this.exaTakeTime = exaTakeTime;
	}

		public void setTestTokenInfo(ExaTakeMvo testTokenInfo) {
		this.testTokenInfo = testTokenInfo;
	}


}
