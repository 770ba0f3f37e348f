/*
 * Flattens one badge row for a user by combining the detail fields also found in BadgeDtlMvo
 * (name, image id and UUID, gainCndtFgr, pointPt) with the item name from BadgeGuideMvo and the
 * per-user fields gainFgr and gainDtm. UserBadgeListMvo holds these rows in its list. Every member
 * is a plain getter or setter with no checks.
 */
package com.garvotro.ptl.mbd.bdg.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class UserBadgeMvo extends CommMvo
{
	private static final long serialVersionUID = -240553442730347937L;
	
	private Integer gainCndtFgr;
	private Integer pointPt;
	private Integer gainFgr;
	/**
	 * Has the same name and type as the filter field in BadgeSearchMvo.
	 */
	private Integer badgeDtlNid;
	private Integer badgeImgFileNid;
	
	private String badgeItemNm;
	private String badgeNm;
	private String badgeImgFileUuid;
	/**
	 * Kept as a String, so this class neither parses it nor checks its date format, and it accepts
	 * any text.
	 */
	private String gainDtm;
	
	public Integer getBadgeDtlNid()
	{
		return badgeDtlNid;
	}
	
	public Integer getBadgeImgFileNid()
	{
		return badgeImgFileNid;
	}
	
	public String getBadgeImgFileUuid()
	{
		return badgeImgFileUuid;
	}
	
	public String getBadgeItemNm()
	{
		return badgeItemNm;
	}
	
	public String getBadgeNm()
	{
		return badgeNm;
	}
	
	public Integer getGainCndtFgr()
	{
		return gainCndtFgr;
	}
	
	public String getGainDtm()
	{
		return gainDtm;
	}

	public Integer getGainFgr()
	{
		return gainFgr;
	}
	
	public Integer getPointPt()
	{
		return pointPt;
	}
	
	public void setBadgeDtlNid(Integer badgeDtlNid)
	{
		this.badgeDtlNid = badgeDtlNid;
	}
	
	public void setBadgeImgFileNid(Integer badgeImgFileNid)
	{
		this.badgeImgFileNid = badgeImgFileNid;
	}
	
	public void setBadgeImgFileUuid(String badgeImgFileUuid)
	{
		this.badgeImgFileUuid = badgeImgFileUuid;
	}	
	
	public void setBadgeItemNm(String badgeItemNm)
	{
		this.badgeItemNm = badgeItemNm;
	}	

	public void setBadgeNm(String badgeNm)
	{
		this.badgeNm = badgeNm;
	}
	
	public void setGainCndtFgr(Integer gainCndtFgr)
	{
		this.gainCndtFgr = gainCndtFgr;
	}
	
	public void setGainDtm(String gainDtm)
	{
		this.gainDtm = gainDtm;
	}
	
	public void setGainFgr(Integer gainFgr)
	{
		this.gainFgr = gainFgr;
	}
	
	public void setPointPt(Integer pointPt)
	{
		this.pointPt = pointPt;
	}
}
