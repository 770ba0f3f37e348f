/*
 * Returns history list results as four lists, alongside the same four filter fields and three
 * paging fields that HistoryReqMvo carries. historyActvtList holds HistoryMvo rows.
 * historyDtmStsList, historyTypList and historyStsList hold code and name pairs whose code fields
 * share their names with the filter fields here.
 */
package com.garvotro.ptl.mbd.his.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class HistoryResMvo extends CommMvo implements Serializable
{
	private String actvtDtmStsCd;
	private String actvtTypCd;
	private String actvtStsCd;
	private String actvtSchWord;
	
	/**
	 * The default page size here is 5, not the 30 that HistoryReqMvo uses, so a response built
	 * without calling setPageSize reports 5 whatever size the request held.
	 */
	private Integer pageSize = 5;
	private Integer totalCnt;
	private Integer rownum = 0;
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * All four lists are null until their setters run, and they are stored and returned without
	 * copying, so changing a returned list changes the list this object holds.
	 */
	private List<HistoryMvo> historyActvtList;
	private List<HistoryDtmStsMvo> historyDtmStsList;
	private List<HistoryTypMvo> historyTypList;
	private List<HistoryStsMvo> historyStsList;

	/**
	 * Together with the field initializers, this gives a new object pageSize 5, totalCnt 0 and
	 * rownum 0, while every filter field and list stays null.
	 */
	public HistoryResMvo()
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
	
	public List<HistoryMvo> getHistoryActvtList()
	{
		return historyActvtList;
	}
	
	public List<HistoryDtmStsMvo> getHistoryDtmStsList()
	{
		return historyDtmStsList;
	}
	
	public List<HistoryStsMvo> getHistoryStsList()
	{
		return historyStsList;
	}
	
	public List<HistoryTypMvo> getHistoryTypList()
	{
		return historyTypList;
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
	
	public void setHistoryActvtList(List<HistoryMvo> historyActvtList)
	{
		this.historyActvtList = historyActvtList;
	}
	
	public void setHistoryDtmStsList(List<HistoryDtmStsMvo> historyDtmStsList)
	{
		this.historyDtmStsList = historyDtmStsList;
	}
	
	public void setHistoryStsList(List<HistoryStsMvo> historyStsList)
	{
		this.historyStsList = historyStsList;
	}

	public void setHistoryTypList(List<HistoryTypMvo> historyTypList)
	{
		this.historyTypList = historyTypList;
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
