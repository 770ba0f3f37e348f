/*
 * Carries one FAQ record: question and answer text, tag and related-product lists, a tenant id and
 * timestamps. Several fields are named in upper snake case while their accessors use camel case.
 * JavaBeans introspection therefore sees properties such as answCont and qstnCont, while anything
 * that reads the fields directly sees ANSW_CONT and QSTN_CONT.
 */
package net.garvotro.mobile.chatbot.vo.search;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class FaqRespVo extends CommMvo {


	/**
	 * FAQ vo
	 */
	private static final long serialVersionUID = 1L;

	private String ANSW_CONT;
	private String QSTN_CONT;
	private String regDtm;
	/**
	 * Both list fields keep the caller's list reference, so later changes to that list show
	 * through the getter.
	 */
	private List<String> REL_PROD_VAL;
	private List<String> TAG_CONT;
	private String TENANT_ID;
	private String updDtm;

	public String getAnswCont() {
		return ANSW_CONT;
	}
	public String getQstnCont() {
		return QSTN_CONT;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public List<String> getRelProdVal() {
		return REL_PROD_VAL;
	}
	public List<String> getTagCont() {
		return TAG_CONT;
	}

	public String getTenantId() {
		return TENANT_ID;
	}


	public String getUpdDtm() {
		return updDtm;
	}

	public void setAnswCont(String answCont) {
		this.ANSW_CONT = answCont;
	}
	public void setQstnCont(String qstnCont) {
		this.QSTN_CONT = qstnCont;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRelProdVal(List<String> relProdVal) {
		this.REL_PROD_VAL = relProdVal;
	}
	public void setTagCont(List<String> tagCont) {
		this.TAG_CONT = tagCont;
	}

	public void setTenantId(String tenantId) {
		this.TENANT_ID = tenantId;
	}

	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}

}
