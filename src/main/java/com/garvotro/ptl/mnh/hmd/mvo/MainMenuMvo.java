/*
 * Groups the data for a menu view: a MenuListMvo list, BannerMvo banners, two FvrtCtgrMvo lists, a
 * PtlLmsCrsGrpMvo list, a MyInfoMvo profile and one flag string. All fields start null, and each
 * setter stores its argument unchanged, keeping list references rather than copies.
 */
package com.garvotro.ptl.mnh.hmd.mvo;

import com.garvotro.cmm.eco.usr.mvo.MyInfoMvo;
import com.garvotro.cmm.tnm.bnr.mvo.BannerMvo;
import com.garvotro.ptl.ctg.fvt.mvo.FvrtCtgrMvo;
import com.garvotro.ptl.lms.crs.mvo.PtlLmsCrsGrpMvo;
import com.garvotro.ptl.mnh.mnu.mvo.MenuListMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class MainMenuMvo extends CommMvo {

	private static final long	serialVersionUID	= 1L;

	/**
	 * allCtgrList and fvrtCtgrList share the element type FvrtCtgrMvo, so the compiler will not
	 * catch one being set in place of the other.
	 */
	private List<FvrtCtgrMvo>	allCtgrList;
	private List<BannerMvo>		bannerList;

	/**
	 * Plain String flag; no setter checks its value.
	 */
	private String				categoryMenuExpandUseYn;
	private List<PtlLmsCrsGrpMvo> crgGrpList;
	private List<FvrtCtgrMvo>	fvrtCtgrList;
	private List<MenuListMvo>	menuList;
	/**
	 * Stays null until setProfileInfo is called, so readers must handle that case.
	 */
	private MyInfoMvo			profileInfo;

	public List<FvrtCtgrMvo> getAllCtgrList() {
		return this.allCtgrList;
	}

	public List<BannerMvo> getBannerList() {
		return this.bannerList;
	}

	public String getCategoryMenuExpandUseYn() {
		return this.categoryMenuExpandUseYn;
	}

	public List<PtlLmsCrsGrpMvo> getCrgGrpList() {
		return this.crgGrpList;
	}

	public List<FvrtCtgrMvo> getFvrtCtgrList() {
		return this.fvrtCtgrList;
	}

	public List<MenuListMvo> getMenuList() {
		return this.menuList;
	}

	public MyInfoMvo getProfileInfo() {
		return this.profileInfo;
	}

	public void setAllCtgrList(List<FvrtCtgrMvo> allCtgrList) {
		this.allCtgrList = allCtgrList;
	}

	public void setBannerList(List<BannerMvo> bannerList) {
		this.bannerList = bannerList;
	}

	public void setCategoryMenuExpandUseYn(String categoryMenuExpandUseYn) {
		this.categoryMenuExpandUseYn = categoryMenuExpandUseYn;
	}

	public void setCrgGrpList(List<PtlLmsCrsGrpMvo> crgGrpList) {
		this.crgGrpList = crgGrpList;
	}

	public void setFvrtCtgrList(List<FvrtCtgrMvo> fvrtCtgrList) {
		this.fvrtCtgrList = fvrtCtgrList;
	}

	public void setMenuList(List<MenuListMvo> menuList) {
		this.menuList = menuList;
	}

	public void setProfileInfo(MyInfoMvo profileInfo) {
		this.profileInfo = profileInfo;
	}
}
