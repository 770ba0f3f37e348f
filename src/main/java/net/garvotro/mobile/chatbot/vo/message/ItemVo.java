/*
 * Holds one item of a message: a code, content, id and name as plain strings, plus an optional
 * list of sub-items, each set and read through accessors that do no validation.
 */
package net.garvotro.mobile.chatbot.vo.message;

import java.util.List;

public class ItemVo {

	private String itemCd;
	private String itemCont;
	private String itemNid;
	private String itemNm;
	/**
	 * Kept by reference and null until setSubItem is called; callers must check for null before
	 * iterating.
	 */
	private List<SubItemVo> subItem;

	public String getItemCd() {
		return itemCd;
	}

	public String getItemCont() {
		return itemCont;
	}

	public String getItemNid() {
		return itemNid;
	}

	public String getItemNm() {
		return itemNm;
	}

	public List<SubItemVo> getSubItem() {
		return subItem;
	}

	public void setItemCd(String itemCd) {
		this.itemCd = itemCd;
	}

	public void setItemCont(String itemCont) {
		this.itemCont = itemCont;
	}

	public void setItemNid(String itemNid) {
		this.itemNid = itemNid;
	}

	public void setItemNm(String itemNm) {
		this.itemNm = itemNm;
	}

	public void setSubItem(List<SubItemVo> subItem) {
		this.subItem = subItem;
	}

}
