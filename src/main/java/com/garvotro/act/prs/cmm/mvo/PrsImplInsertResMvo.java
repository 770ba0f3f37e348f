/*
 * Serializable holder with one field, tryCnt, and no logic.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Answer to saving a survey try.
 */
public class PrsImplInsertResMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it reads null until set rather than 0.
	 */
	private Integer tryCnt;

	public Integer getTryCnt() {
		return tryCnt;
	}

	public void setTryCnt(Integer tryCnt) {
		this.tryCnt = tryCnt;
	}
}
