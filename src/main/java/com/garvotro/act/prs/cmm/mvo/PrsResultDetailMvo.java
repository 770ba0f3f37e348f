package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * One summarized result row of a try, placed in a category tree.
 */
public class PrsResultDetailMvo extends CommMvo {
	private static final long serialVersionUID = -1640649127507544256L;

	private Integer chNid;
	private Integer cntsNid;
	/**
	 * Primitive int, so an unset level reads as 0 rather than null, unlike the other fields.
	 */
	private int ctgrLvFgr;
	private Integer ctgrNid;
	/**
	 * Path values are plain strings; this class neither builds nor splits them.
	 */
	private String ctgrNidPathVal;
	private String ctgrNm;
	private String ctgrNmPathVal;
	private Integer prsResSumNid;
	/**
	 * The summary value is held as a string whatever the summary way code is.
	 */
	private String resSumVal;
	private String resSumWayCd;
	private String tenantId;
	/**
	 * Long here while the request and list classes hold the try id as Integer.
	 */
	private Long tryNid;
	/**
	 * Null when unset, so a top-level category and a missing value look the same here.
	 */
	private Integer upperCtgrNid;
	
	/**
	 * @return the chNid
	 */
	public Integer getChNid() {
		return chNid;
	}
	/**
	 * @return the cntsNid
	 */
	public Integer getCntsNid() {
		return cntsNid;
	}
	/**
	 * @return the ctgrLvFgr
	 */
	public int getCtgrLvFgr() {
		return ctgrLvFgr;
	}
	/**
	 * @return the ctgrNid
	 */
	public Integer getCtgrNid() {
		return ctgrNid;
	}
	/**
	 * @return the ctgrNidPathVal
	 */
	public String getCtgrNidPathVal() {
		return ctgrNidPathVal;
	}
	/**
	 * @return the ctgrNm
	 */
	public String getCtgrNm() {
		return ctgrNm;
	}
	/**
	 * @return the ctgrNmPathVal
	 */
	public String getCtgrNmPathVal() {
		return ctgrNmPathVal;
	}
	/**
	 * @return the prsResSumNid
	 */
	public Integer getPrsResSumNid() {
		return prsResSumNid;
	}
	/**
	 * @return the resSumVal
	 */
	public String getResSumVal() {
		return resSumVal;
	}
	/**
	 * @return the resSumWayCd
	 */
	public String getResSumWayCd() {
		return resSumWayCd;
	}
	/**
	 * @return the tenantId
	 */
	public String getTenantId() {
		return tenantId;
	}
	/**
	 * @return the tryNid
	 */
	public Long getTryNid() {
		return tryNid;
	}
	/**
	 * @return the upperCtgrNid
	 */
	public Integer getUpperCtgrNid() {
		return upperCtgrNid;
	}
	/**
	 * @param chNid the chNid to set
	 */
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	/**
	 * @param cntsNid the cntsNid to set
	 */
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	/**
	 * @param ctgrLvFgr the ctgrLvFgr to set
	 */
	public void setCtgrLvFgr(int ctgrLvFgr) {
		this.ctgrLvFgr = ctgrLvFgr;
	}
	/**
	 * @param ctgrNid the ctgrNid to set
	 */
	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}
	/**
	 * @param ctgrNidPathVal the ctgrNidPathVal to set
	 */
	public void setCtgrNidPathVal(String ctgrNidPathVal) {
		this.ctgrNidPathVal = ctgrNidPathVal;
	}
	/**
	 * @param ctgrNm the ctgrNm to set
	 */
	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}
	/**
	 * @param ctgrNmPathVal the ctgrNmPathVal to set
	 */
	public void setCtgrNmPathVal(String ctgrNmPathVal) {
		this.ctgrNmPathVal = ctgrNmPathVal;
	}
	/**
	 * @param prsResSumNid the prsResSumNid to set
	 */
	public void setPrsResSumNid(Integer prsResSumNid) {
		this.prsResSumNid = prsResSumNid;
	}
	/**
	 * @param resSumVal the resSumVal to set
	 */
	public void setResSumVal(String resSumVal) {
		this.resSumVal = resSumVal;
	}
	/**
	 * @param resSumWayCd the resSumWayCd to set
	 */
	public void setResSumWayCd(String resSumWayCd) {
		this.resSumWayCd = resSumWayCd;
	}
	/**
	 * @param tenantId the tenantId to set
	 */
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	/**
	 * @param tryNid the tryNid to set
	 */
	public void setTryNid(Long tryNid) {
		this.tryNid = tryNid;
	}
	/**
	 * @param upperCtgrNid the upperCtgrNid to set
	 */
	public void setUpperCtgrNid(Integer upperCtgrNid) {
		this.upperCtgrNid = upperCtgrNid;
	}
	
}
