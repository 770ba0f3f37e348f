/*
 * Groups a badge item's name and description with a list of BadgeDtlMvo entries, so one item can
 * carry any number of badge details.
 */
package com.garvotro.ptl.mbd.bdg.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class BadgeGuideMvo extends CommMvo
{
	private static final long serialVersionUID = 728955896614600418L;
	
	private String badgeItemNm;
	private String badgeItemDesc;
	
	/**
	 * The setter stores the list reference without copying it, and the getter returns it as is; it
	 * is null until setBadgeDtlList runs.
	 */
	private List<BadgeDtlMvo> badgeDtlList;	
	
	public List<BadgeDtlMvo> getBadgeDtlList()
	{
		return badgeDtlList;
	}
	
	public String getBadgeItemDesc()
	{
		return badgeItemDesc;
	}
	
	public String getBadgeItemNm()
	{
		return badgeItemNm;
	}
	
	public void setBadgeDtlList(List<BadgeDtlMvo> badgeDtlList)
	{
		this.badgeDtlList = badgeDtlList;
	}
	
	public void setBadgeItemDesc(String badgeItemDesc)
	{
		this.badgeItemDesc = badgeItemDesc;
	}	
	
	public void setBadgeItemNm(String badgeItemNm)
	{
		this.badgeItemNm = badgeItemNm;
	}	
}
