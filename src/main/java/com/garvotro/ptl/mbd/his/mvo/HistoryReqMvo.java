/*
 * Carries the filters for a history list (three code fields and the search word actvtSchWord) plus
 * the paging values pageSize, totalCnt and rownum. The filters start null, but the paging fields
 * start non-null, so a caller can unbox them right after construction without a null check.
 */
package com.garvotro.ptl.mbd.his.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class HistoryReqMvo extends CommMvo implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String actvtDtmStsCd;
	private String actvtTypCd;
	private String actvtStsCd;
	private String actvtSchWord;
	
	/**
	 * Defaults to 30 rows, while HistoryResMvo defaults to 5; setPageSize accepts any value,
	 * including null or zero.
	 */
	private Integer pageSize = 30;
	private Integer totalCnt;
	private Integer rownum = 0;
	

	/**
	 * The field initializers run before this body, so a new object has pageSize 30, totalCnt 0 and
	 * rownum 0.
	 */
	public HistoryReqMvo()
	{
		this.totalCnt = 0;
	}
	
	public String getActvtDtmStsCd()
	{
		return actvtDtmStsCd;
	}
	
	public String getActvtSchWord()
	{
		return actvtSchWord;
	}
	
	public String getActvtStsCd()
	{
		return actvtStsCd;
	}
	
	public String getActvtTypCd()
	{
		return actvtTypCd;
	}
	
	public Integer getPageSize()
	{
		return pageSize;
	}
	
	public Integer getRownum()
	{
		return rownum;
	}
	
	public Integer getTotalCnt()
	{
		return totalCnt;
	}
	
	public void setActvtDtmStsCd(String actvtDtmStsCd)
	{
		this.actvtDtmStsCd = actvtDtmStsCd;
	}
	
	public void setActvtSchWord(String actvtSchWord)
	{
		this.actvtSchWord = actvtSchWord;
	}
	
	public void setActvtStsCd(String actvtStsCd)
	{
		this.actvtStsCd = actvtStsCd;
	}
	
	public void setActvtTypCd(String actvtTypCd)
	{
		this.actvtTypCd = actvtTypCd;
	}
	
	public void setPageSize(Integer pageSize)
	{
		this.pageSize = pageSize;
	}
	
	public void setRownum(Integer rownum)
	{
		this.rownum = rownum;
	}
	
	public void setTotalCnt(Integer totalCnt)
	{
		this.totalCnt = totalCnt;
	}
}
