/*
 * Wraps a list of schedule entries; the setter keeps the given list itself, and the getter returns
 * null until one is set.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/***
 * 실시일정 목록 Response 모델
 **/
public class ActvtSchdListResMvo extends CommMvo implements Serializable {


	/**
	 * 역직렬화 버전번호
	 */
	private static final long serialVersionUID = 1L;

	// 실시일정중 목록
	private List<ActvtSchdMvo> actvtSchdList;

	public List<ActvtSchdMvo> getActvtSchdList() {
		return actvtSchdList;
	}

	public void setActvtSchdList(List<ActvtSchdMvo> actvtSchdList) {
		this.actvtSchdList = actvtSchdList;
	}

	
}
