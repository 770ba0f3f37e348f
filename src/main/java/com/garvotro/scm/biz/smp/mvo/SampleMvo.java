package com.garvotro.scm.biz.smp.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * 샘플 Mvo
 */
public class SampleMvo extends CommMvo implements Serializable {
	
	/**
	 * CommMvo is the parent of every class here; this class also names Serializable itself, with
	 * the same effect.
	 */
	private static final long serialVersionUID = 1L;
    /**
     * Integer id, so it reads as null until set, unlike the int ids in QnaMvo.
     */
    private Integer sampleNid;        
    private String sampleNm;        
    private String sampleDesc;        
    /**
     * Start and end are free Strings; nothing here checks that the end comes after the start.
     */
    private String sampleStrDtm;        
    private String sampleEndDtm;   
    
	/**
	 * @return the sampleNid
	 */
	public Integer getSampleNid() {
		return sampleNid;
	}
	/**
	 * @return the sampleNm
	 */
	public String getSampleNm() {
		return sampleNm;
	}
	/**
	 * @return the sampleDesc
	 */
	public String getSampleDesc() {
		return sampleDesc;
	}
	/**
	 * @return the sampleStrDtm
	 */
	public String getSampleStrDtm() {
		return sampleStrDtm;
	}
	/**
	 * @return the sampleEndDtm
	 */
	public String getSampleEndDtm() {
		return sampleEndDtm;
	}
	/**
	 * @param sampleNid the sampleNid to set
	 */
	public void setSampleNid(Integer sampleNid) {
		this.sampleNid = sampleNid;
	}
	/**
	 * @param sampleNm the sampleNm to set
	 */
	public void setSampleNm(String sampleNm) {
		this.sampleNm = sampleNm;
	}
	/**
	 * @param sampleDesc the sampleDesc to set
	 */
	public void setSampleDesc(String sampleDesc) {
		this.sampleDesc = sampleDesc;
	}
	/**
	 * @param sampleStrDtm the sampleStrDtm to set
	 */
	public void setSampleStrDtm(String sampleStrDtm) {
		this.sampleStrDtm = sampleStrDtm;
	}
	/**
	 * @param sampleEndDtm the sampleEndDtm to set
	 */
	public void setSampleEndDtm(String sampleEndDtm) {
		this.sampleEndDtm = sampleEndDtm;
	}  
}
