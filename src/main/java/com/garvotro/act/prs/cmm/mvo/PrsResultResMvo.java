/*
 * Wraps a list of PrsResultMvo rows together with a validity flag, a result code and a message,
 * each set through a constructor or a setter.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class PrsResultResMvo extends CommMvo {
	
	private static final long serialVersionUID = -1640649127507544256L;
	
	List<PrsResultMvo>           prsResultList; 
	
	private boolean valid;
	private String  resultMsg;
	private String  resultCode;
	
	/**
	 * A response built this way starts valid with an empty message and a null code.
	 */
	public PrsResultResMvo() {
		valid = true;
		resultMsg = "";
	}

	/**
	 * Leaves both resultMsg and resultCode null, unlike the no-argument constructor, which sets
	 * the message to an empty string.
	 */
	public PrsResultResMvo(boolean flag) {
		valid = flag;
	}

	public PrsResultResMvo(boolean flag, String code, String msg) {
		valid = flag;
		resultMsg = msg;
		resultCode = code;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public List<PrsResultMvo> getPrsResultList() {
		return prsResultList;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public boolean isValid() {
		return valid;
	}

	public void setPrsResultList(List<PrsResultMvo> prsResultList) {
		this.prsResultList = prsResultList;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
	

}
