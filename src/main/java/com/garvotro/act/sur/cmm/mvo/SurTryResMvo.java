/*
 * Bundles the result of a survey-try operation: a valid flag with a result code and message, plus
 * whatever data the caller attaches, such as the try, the list of tries, the implementation,
 * questions, options, answers and navigation info. The constructors set only the status fields.
 * All data references start null until their setters are called.
 */
package com.garvotro.act.sur.cmm.mvo;

import com.garvotro.ptl.lms.act.mvo.ActvtNaviMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class SurTryResMvo extends CommMvo {

	private static final long serialVersionUID = 6672105087597340379L;
	
	private Integer chNid;
	private ActvtNaviMvo floatingInfo;
	private List<SurTryAnswMvo> answList;
	private List<SurPaprQstiExamMvo> qstiExamList;
	private List<SurPaprQstiMvo> qstiList;
	private List<SurTryMvo> surTryList;
	private SurImplMvo surImpl;
	private SurTryMvo surTry;
	/**
	 * As a primitive it would default to false, but every constructor assigns it explicitly.
	 */
	private boolean valid;
	private String resultMsg;
	private String resultCode;

	/**
	 * Success default: valid is true and resultMsg is "", while resultCode stays null.
	 */
	public SurTryResMvo() {
		this.valid = true;
		this.resultMsg = "";
	}

	/**
	 * Sets only the flag, so both resultMsg and resultCode stay null here, unlike the empty
	 * message set by the no-argument constructor.
	 */
	public SurTryResMvo(boolean valid) {
		this.valid = valid;
	}

	/**
	 * Parameter order is code before message; swapping them still compiles because both are
	 * Strings.
	 */
	public SurTryResMvo(boolean valid, String resultCode, String resultMsg) {
		this.valid = valid;
		this.resultMsg = resultMsg;
		this.resultCode = resultCode;
	}

	public List<SurTryAnswMvo> getAnswList() {
		return answList;
	}

	public Integer getChNid() {
		return chNid;
	}	

	public ActvtNaviMvo getFloatingInfo() {
		return floatingInfo;
	}

	public List<SurPaprQstiExamMvo> getQstiExamList() {
		return qstiExamList;
	}

	public List<SurPaprQstiMvo> getQstiList() {
		return qstiList;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public SurImplMvo getSurImpl() {
		return surImpl;
	}

	public SurTryMvo getSurTry() {
		return surTry;
	}

	public List<SurTryMvo> getSurTryList() {
		return surTryList;
	}

	public boolean isValid() {
		return valid;
	}

	public void setAnswList(List<SurTryAnswMvo> answList) {
		this.answList = answList;
	}

	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}

	public void setFloatingInfo(ActvtNaviMvo floatingInfo) {
		this.floatingInfo = floatingInfo;
	}

	public void setQstiExamList(List<SurPaprQstiExamMvo> qstiExamList) {
		this.qstiExamList = qstiExamList;
	}

	public void setQstiList(List<SurPaprQstiMvo> qstiList) {
		this.qstiList = qstiList;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public void setSurImpl(SurImplMvo surImpl) {
		this.surImpl = surImpl;
	}

	public void setSurTry(SurTryMvo surTry) {
		this.surTry = surTry;
	}

	public void setSurTryList(List<SurTryMvo> surTryList) {
		this.surTryList = surTryList;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}	
}
