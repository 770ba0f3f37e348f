/*
 * Holds one support category as an id and name pair, each with a plain getter and setter; both
 * stay null until set.
 */
package com.garvotro.ptl.spt.ctg.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/** 
* 지원카테고리 데이터전달 객체(MVO:Model Value Object) 
*/
public class SptCtgrMvo extends CommMvo {

	private static final long serialVersionUID = 1L;
	private Integer ctgrNid; // 카테고리 ID
    private String ctgrNm; // 카테고리명
    
    
	public Integer getCtgrNid() {
		return ctgrNid;
	}
	public String getCtgrNm() {
		return ctgrNm;
	}
	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}
	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}
    
    
}
