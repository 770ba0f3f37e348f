/*
 * Wraps a list of PromotionMvo entries in a CommMvo subtype as a single result object.
 */
package com.garvotro.cmm.tnm.prm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class PromotionListResMvo extends CommMvo implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The list is held by reference and is null until set. The getter returns that same list, so
	 * changes made through it are visible to every holder.
	 */
	private List<PromotionMvo> promotionMvo;

	public List<PromotionMvo> getPromotionMvo() {
		return promotionMvo;
	}

	public void setPromotionMvo(List<PromotionMvo> promotionMvo) {
		this.promotionMvo = promotionMvo;
	}

}
