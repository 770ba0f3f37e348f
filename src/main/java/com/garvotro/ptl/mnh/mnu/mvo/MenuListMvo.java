/*
 * Holds one menu entry as a mutable bean and nests child entries of the same type in its menu
 * list, so a tree is formed by setting lists on parent entries.
 */
package com.garvotro.ptl.mnh.mnu.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class MenuListMvo extends CommMvo{
	private static final long serialVersionUID = 1L;
	
    /**
     * The setter keeps the given list reference without copying it, so later changes to that list
     * show through the getter.
     */
    private List<MenuListMvo> menuList;
	
    /**
     * Primitive int, so the id reads 0 until set and is never null.
     */
    private int menuNid;

	private String menuNm;

	private String useYn;

    private String linkUrl;
    
    private String linkTypCd;

	public String getLinkTypCd() {
		return linkTypCd;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public List<MenuListMvo> getMenuList() {
		return menuList;
	}

	public int getMenuNid() {
		return menuNid;
	}

	public String getMenuNm() {
		return menuNm;
	}

	public String getUseYn() {
		return useYn;
	}

	public void setLinkTypCd(String linkTypCd) {
		this.linkTypCd = linkTypCd;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setMenuList(List<MenuListMvo> menuList) {
		this.menuList = menuList;
	}

	public void setMenuNid(int menuNid) {
		this.menuNid = menuNid;
	}

	public void setMenuNm(String menuNm) {
		this.menuNm = menuNm;
	}

	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}

}
