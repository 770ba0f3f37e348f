package com.garvotro.ptl.ctg.fvt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 카테고리 관심 카테고리 정보 MVO
 *
 */
public class FvrtCtgrMvo extends CommMvo {
	/**
	 * Kept at 1L. Changing it breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 카테고리 NID
	 */
	private Integer ctgrNid;

	/**
	 * 카테고리 명
	 */
	private String ctgrNm;

	/**
	 * 카테고리 NID
	 * @return ctgrNid 카테고리 NID
	 */
	public Integer getCtgrNid() {
		// An Integer, so this is null when unset. Unboxing it to int then throws
		// NullPointerException.
		return ctgrNid;
	}

	/**
	 * 카테고리 명
	 * @return ctgrNm 카테고리 명
	 */
	public String getCtgrNm() {
		return ctgrNm;
	}

	/**
	 * 카테고리 NID
	 * @param ctgrNid 카테고리 NID
	 */
	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}

	/**
	 * 카테고리 명
	 * @param ctgrNm 카테고리 명
	 */
	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}

}
