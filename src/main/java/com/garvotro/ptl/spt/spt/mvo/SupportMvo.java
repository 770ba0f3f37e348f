package com.garvotro.ptl.spt.spt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * Support MVO
 */
public class SupportMvo extends CommMvo {

	/**
	 * Each contact value is paired with a Y or N flag, e.g. repTelNo with repTelNoOpenYn; the flag
	 * is stored separately and does not clear or hide its value.
	 */
	private static final long serialVersionUID = 1L;
	private String etcContOpenYn;
	private String etcCont;
	private String repTelNoOpenYn;
	private String repTelNo;
	private String repEmailOpenYn;
	private String repEmail;
	/**
	 * This flag's name ends in ConfYn rather than OpenYn like the others; keep its name as it
	 * stands, since callers bind to it.
	 */
	private String inqTelConfYn;
	private String inqTelNo;

	/**
	 * @return the etcContOpenYn
	 */
	public String getEtcContOpenYn() {
		return etcContOpenYn;
	}

	/**
	 * @return the etcCont
	 */
	public String getEtcCont() {
		return etcCont;
	}

	/**
	 * @return the repTelNoOpenYn
	 */
	public String getRepTelNoOpenYn() {
		return repTelNoOpenYn;
	}

	/**
	 * @return the repTelNo
	 */
	public String getRepTelNo() {
		return repTelNo;
	}

	/**
	 * @return the repEmailOpenYn
	 */
	public String getRepEmailOpenYn() {
		return repEmailOpenYn;
	}

	/**
	 * @return the repEmail
	 */
	public String getRepEmail() {
		return repEmail;
	}

	/**
	 * @return the inqTelConfYn
	 */
	public String getInqTelConfYn() {
		return inqTelConfYn;
	}
	
	/**
	 * @return the inqTelNo
	 */
	public String getInqTelNo() {
		return inqTelNo;
	}

	/**
	 * @param etcContOpenYn the etcContOpenYn to set
	 */
	public void setEtcContOpenYn(String etcContOpenYn) {
		this.etcContOpenYn = etcContOpenYn;
	}

	/**
	 * @param etcCont the etcCont to set
	 */
	public void setEtcCont(String etcCont) {
		this.etcCont = etcCont;
	}

	/**
	 * @param repTelNoOpenYn the repTelNoOpenYn to set
	 */
	public void setRepTelNoOpenYn(String repTelNoOpenYn) {
		this.repTelNoOpenYn = repTelNoOpenYn;
	}

	/**
	 * @param repTelNo the repTelNo to set
	 */
	public void setRepTelNo(String repTelNo) {
		this.repTelNo = repTelNo;
	}

	/**
	 * @param repEmailOpenYn the repEmailOpenYn to set
	 */
	public void setRepEmailOpenYn(String repEmailOpenYn) {
		this.repEmailOpenYn = repEmailOpenYn;
	}

	/**
	 * @param repEmail the repEmail to set
	 */
	public void setRepEmail(String repEmail) {
		this.repEmail = repEmail;
	}

	/**
	 * @param inqTelConfYn the inqTelConfYn to set
	 */
	public void setInqTelConfYn(String inqTelConfYn) {
		this.inqTelConfYn = inqTelConfYn;
	}
	
	/**
	 * @param inqTelNo the inqTelNo to set
	 */
	public void setInqTelNo(String inqTelNo) {
		this.inqTelNo = inqTelNo;
	}
}
