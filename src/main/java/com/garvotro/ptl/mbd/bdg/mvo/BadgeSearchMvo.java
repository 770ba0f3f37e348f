/*
 * Carries two query parameters, badgeDtlNid and pageNo, as boxed Integers that stay null until
 * set, with no default page and no range check.
 */
package com.garvotro.ptl.mbd.bdg.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class BadgeSearchMvo extends CommMvo
{
	private static final long serialVersionUID = 2217231692485529692L;

	private Integer badgeDtlNid;
	private Integer pageNo;
	
	public Integer getBadgeDtlNid()
	{
		return badgeDtlNid;
	}
	
	public Integer getPageNo()
	{
		return pageNo;
	}
	
	public void setBadgeDtlNid(Integer badgeDtlNid)
	{
		this.badgeDtlNid = badgeDtlNid;
	}
	
	public void setPageNo(Integer pageNo)
	{
		this.pageNo = pageNo;
	}
}
