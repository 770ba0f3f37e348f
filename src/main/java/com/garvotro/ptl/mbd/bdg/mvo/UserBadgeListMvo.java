/*
 * Pairs a list of UserBadgeMvo rows with totalCnt; the count is set on its own and is never
 * derived from the list's size.
 */
package com.garvotro.ptl.mbd.bdg.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class UserBadgeListMvo extends CommMvo
{
	private static final long serialVersionUID = 8994086524748686725L;
	
	/**
	 * A primitive int that starts at 0, so an unset count reads as zero rather than null.
	 */
	private int totalCnt = 0;
	private List<UserBadgeMvo> list;
	
	public List<UserBadgeMvo> getList()
	{
		return list;
	}
	
	public int getTotalCnt()
	{
		return totalCnt;
	}
	
	public void setList(List<UserBadgeMvo> list)
	{
		this.list = list;
	}
	
	public void setTotalCnt(int totalCnt)
	{
		this.totalCnt = totalCnt;
	}	
}
