/*
 * Holds one history row: three code fields, each paired with a name field (actvtDtmSts, actvtSts
 * and complTyp), plus an actvtTypCd with no name field. It also holds a file UUID, an
 * implementation id and name, schedule start and end values, a deadline and the integer lastTryPt.
 * HistoryResMvo carries a list of these in historyActvtList. The class declares Serializable
 * itself, and each member is a plain accessor with no conversion or validation.
 */
package com.garvotro.ptl.mbd.his.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class HistoryMvo extends CommMvo implements Serializable
{
	/**
	 * A fixed value of 1L keeps serialized forms readable only while field changes stay within
	 * Java serialization's compatible-change rules; changing this value makes previously
	 * serialized objects unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	private String fileUuid;
	private String actvtTypCd;
	private String actvtDtmStsNm;
	private String actvtDtmStsCd;
	private String actvtStsNm;
	private String actvtStsCd;
	private String complTypCd;
	private String complTypNm;
	/**
	 * deadLine, stuSchdStrDtm and stuSchdEndDtm are plain Strings, so nothing here parses or
	 * compares them as dates, and any text is accepted.
	 */
	private String deadLine;
	private String stuSchdStrDtm;
	private String stuSchdEndDtm;
	private String actvtImplNm;
	
	/**
	 * rownum is a boxed Integer that stays null until set, unlike HistoryReqMvo and HistoryResMvo,
	 * where it starts at 0.
	 */
	private Integer rownum;
	private Integer actvtImplNid;
	private Integer lastTryPt;
	
	public String getActvtDtmStsCd()
	{
		return actvtDtmStsCd;
	}
	
	public String getActvtDtmStsNm()
	{
		return actvtDtmStsNm;
	}
	
	public Integer getActvtImplNid()
	{
		return actvtImplNid;
	}
	
	public String getActvtImplNm()
	{
		return actvtImplNm;
	}
	
	public String getActvtStsCd()
	{
		return actvtStsCd;
	}
	
	public String getActvtStsNm()
	{
		return actvtStsNm;
	}
	
	public String getActvtTypCd()
	{
		return actvtTypCd;
	}
	
	public String getComplTypCd()
	{
		return complTypCd;
	}
	
	public String getComplTypNm()
	{
		return complTypNm;
	}
	
	public String getDeadLine()
	{
		return deadLine;
	}
	
	public String getFileUuid()
	{
		return fileUuid;
	}
	
	public Integer getLastTryPt()
	{
		return lastTryPt;
	}
	
	public Integer getRownum()
	{
		return rownum;
	}
	
	public String getStuSchdEndDtm()
	{
		return stuSchdEndDtm;
	}
	
	public String getStuSchdStrDtm()
	{
		return stuSchdStrDtm;
	}
	
	public void setActvtDtmStsCd(String actvtDtmStsCd)
	{
		this.actvtDtmStsCd = actvtDtmStsCd;
	}
	
	public void setActvtDtmStsNm(String actvtDtmStsNm)
	{
		this.actvtDtmStsNm = actvtDtmStsNm;
	}
	
	public void setActvtImplNid(Integer actvtImplNid)
	{
		this.actvtImplNid = actvtImplNid;
	}
	
	public void setActvtImplNm(String actvtImplNm)
	{
		this.actvtImplNm = actvtImplNm;
	}
	
	public void setActvtStsCd(String actvtStsCd)
	{
		this.actvtStsCd = actvtStsCd;
	}
	
	public void setActvtStsNm(String actvtStsNm)
	{
		this.actvtStsNm = actvtStsNm;
	}
	
	public void setActvtTypCd(String actvtTypCd)
	{
		this.actvtTypCd = actvtTypCd;
	}
	
	public void setComplTypCd(String complTypCd)
	{
		this.complTypCd = complTypCd;
	}
	
	public void setComplTypNm(String complTypNm)
	{
		this.complTypNm = complTypNm;
	}
	
	public void setDeadLine(String deadLine)
	{
		this.deadLine = deadLine;
	}
	
	public void setFileUuid(String fileUuid)
	{
		this.fileUuid = fileUuid;
	}
	
	public void setLastTryPt(Integer lastTryPt)
	{
		this.lastTryPt = lastTryPt;
	}
	
	public void setRownum(Integer rownum)
	{
		this.rownum = rownum;
	}
	
	public void setStuSchdEndDtm(String stuSchdEndDtm)
	{
		this.stuSchdEndDtm = stuSchdEndDtm;
	}
	
	public void setStuSchdStrDtm(String stuSchdStrDtm)
	{
		this.stuSchdStrDtm = stuSchdStrDtm;
	}
}
