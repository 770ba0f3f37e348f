/*
 * A mutable bean holding one badge's name, two image file references (a numeric id and a UUID
 * string) and two integer attributes, gainCndtFgr and pointPt. Every member is a plain getter or
 * setter with no validation or conversion.
 */
package com.garvotro.ptl.mbd.bdg.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class BadgeDtlMvo extends CommMvo
{
	private static final long serialVersionUID = 7323556291447728977L;
	
	/**
	 * These boxed Integer fields stay null until set, so a caller that unboxes them must check for
	 * null first.
	 */
	private Integer badgeImgFileNid;
	private Integer gainCndtFgr;
	private Integer pointPt;
	
	private String badgeNm;
	private String badgeImgFileUuid;
	
	public Integer getBadgeImgFileNid()
	{
		return badgeImgFileNid;
	}
	
	public String getBadgeImgFileUuid()
	{
		return badgeImgFileUuid;
	}

	public String getBadgeNm()
	{
		return badgeNm;
	}

	public Integer getGainCndtFgr()
	{
		return gainCndtFgr;
	}
	
	public Integer getPointPt()
	{
		return pointPt;
	}
	
	public void setBadgeImgFileNid(Integer badgeImgFileNid)
	{
		this.badgeImgFileNid = badgeImgFileNid;
	}
	
	public void setBadgeImgFileUuid(String badgeImgFileUuid)
	{
		this.badgeImgFileUuid = badgeImgFileUuid;
	}

	public void setBadgeNm(String badgeNm)
	{
		this.badgeNm = badgeNm;
	}
	
	public void setGainCndtFgr(Integer gainCndtFgr)
	{
		this.gainCndtFgr = gainCndtFgr;
	}
	
	public void setPointPt(Integer pointPt)
	{
		this.pointPt = pointPt;
	}
}
