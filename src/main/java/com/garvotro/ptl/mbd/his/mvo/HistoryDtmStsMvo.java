/*
 * A code and name pair, actvtDtmStsCd with actvtDtmStsNm, that HistoryResMvo collects in
 * historyDtmStsList. The same code field also appears on HistoryMvo, HistoryReqMvo and
 * HistoryResMvo.
 */
package com.garvotro.ptl.mbd.his.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class HistoryDtmStsMvo extends CommMvo implements Serializable
{
	private static final long serialVersionUID = 4341504450063336453L;
	
	private String actvtDtmStsCd;
	private String actvtDtmStsNm;
	
	public String getActvtDtmStsCd()
	{
		return actvtDtmStsCd;
	}
	
	public String getActvtDtmStsNm()
	{
		return actvtDtmStsNm;
	}
	
	public void setActvtDtmStsCd(String actvtDtmStsCd)
	{
		this.actvtDtmStsCd = actvtDtmStsCd;
	}
	
	public void setActvtDtmStsNm(String actvtDtmStsNm)
	{
		this.actvtDtmStsNm = actvtDtmStsNm;
	}
}
