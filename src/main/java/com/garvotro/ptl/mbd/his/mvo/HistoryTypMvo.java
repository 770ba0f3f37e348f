/*
 * A code and name pair, actvtTypCd with actvtTypNm, that HistoryResMvo gathers in historyTypList.
 * HistoryMvo carries the same code but has no matching name field.
 */
package com.garvotro.ptl.mbd.his.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class HistoryTypMvo extends CommMvo implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String actvtTypCd;
	private String actvtTypNm;
	
	public String getActvtTypCd()
	{
		return actvtTypCd;
	}

	public String getActvtTypNm()
	{
		return actvtTypNm;
	}

	public void setActvtTypCd(String actvtTypCd)
	{
		this.actvtTypCd = actvtTypCd;
	}

	public void setActvtTypNm(String actvtTypNm)
	{
		this.actvtTypNm = actvtTypNm;
	}
}
