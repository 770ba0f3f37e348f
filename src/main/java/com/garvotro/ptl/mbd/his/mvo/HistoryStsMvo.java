/*
 * A code and name pair, actvtStsCd with actvtStsNm, that HistoryResMvo gathers in historyStsList.
 * The code shares its name with filter fields on HistoryReqMvo and HistoryResMvo and with a row
 * field on HistoryMvo.
 */
package com.garvotro.ptl.mbd.his.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class HistoryStsMvo extends CommMvo implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String actvtStsCd;
	private String actvtStsNm;
	
	public String getActvtStsCd()
	{
		return actvtStsCd;
	}
	
	public String getActvtStsNm()
	{
		return actvtStsNm;
	}
	
	public void setActvtStsCd(String actvtStsCd)
	{
		this.actvtStsCd = actvtStsCd;
	}
	
	public void setActvtStsNm(String actvtStsNm)
	{
		this.actvtStsNm = actvtStsNm;
	}
}
