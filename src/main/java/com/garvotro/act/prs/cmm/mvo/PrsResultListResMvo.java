package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapping one page of result rows and the total count.
 */
public class PrsResultListResMvo extends CommMvo implements Serializable{
	private static final long serialVersionUID = -1640649127507544256L;

	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it directly.
	 */
	List<PrsResultListMvo> prsTryList;
	private Integer totalCnt;
	/**
	 * @return the prsTryList
	 */
	public List<PrsResultListMvo> getPrsTryList() {
		return prsTryList;
	}
	/**
	 * @return the totalCnt
	 */
	public Integer getTotalCnt() {
		return totalCnt;
	}
	/**
	 * @param prsTryList the prsTryList to set
	 */
	public void setPrsTryList(List<PrsResultListMvo> prsTryList) {
		this.prsTryList = prsTryList;
	}
	/**
	 * @param totalCnt the totalCnt to set
	 */
	public void setTotalCnt(Integer totalCnt) {
		this.totalCnt = totalCnt;
	}
	
}
