/*
 * Carries one product record: three levels of category name, spec text and link, a file group id
 * and a list of file ids. Unlike the other search response types it does not extend CommMvo. Its
 * fields use upper snake case while the accessors use camel case, so JavaBeans properties read as
 * ctgrFirstNm, ctgrSecondNm and so on rather than as the field names.
 */
package net.garvotro.mobile.chatbot.vo.search;

import java.util.List;

public class ProdRespVo {

	/**
	 * CTGR_FIST_NM is reached through getCtgrFirstNm and setCtgrFirstNm; renaming either side
	 * changes what field-based and accessor-based readers see.
	 */
	private String CTGR_FIST_NM;
	private String CTGR_SECD_NM;
	private String CTGR_THRD_NM;
	private String FILE_GRP_NID;
	private String GRP_TYP_CD;
	private String PROD_NM;
	private String PROD_SPEC_CONT;
	private String PROD_SPEC_LINK_URL;
	private String TENANT_ID;
	/**
	 * The only camel-case field here; the list reference is stored as given, not copied.
	 */
	private List<String> fileUuids;

	public String getCtgrFirstNm() {
		return CTGR_FIST_NM;
	}

	public String getCtgrSecondNm() {
		return CTGR_SECD_NM;
	}

	public String getCtgrThirdNm() {
		return CTGR_THRD_NM;
	}

	public String getFileGrpNid() {
		return FILE_GRP_NID;
	}

	public List<String> getFileUuids() {
		return fileUuids;
	}

	public String getGrpTypCd() {
		return GRP_TYP_CD;
	}

	public String getProdNm() {
		return PROD_NM;
	}

	public String getProdSpecCont() {
		return PROD_SPEC_CONT;
	}

	public String getProdSpecLinkUrl() {
		return PROD_SPEC_LINK_URL;
	}

	public String getTenantId() {
		return TENANT_ID;
	}

	public void setCtgrFirstNm(String ctgrFirstNm) {
		this.CTGR_FIST_NM = ctgrFirstNm;
	}

	public void setCtgrSecondNm(String ctgrSecondNm) {
		this.CTGR_SECD_NM = ctgrSecondNm;
	}

	public void setCtgrThirdNm(String ctgrThirdNm) {
		this.CTGR_THRD_NM = ctgrThirdNm;
	}

	public void setFileGrpNid(String fileGrpNid) {
		this.FILE_GRP_NID = fileGrpNid;
	}

	public void setFileUuids(List<String> fileUuids) {
		this.fileUuids = fileUuids;
	}

	public void setGrpTypCd(String grpTypCd) {
		this.GRP_TYP_CD = grpTypCd;
	}

	public void setProdNm(String prodNm) {
		this.PROD_NM = prodNm;
	}

	public void setProdSpecCont(String prodSpecCont) {
		this.PROD_SPEC_CONT = prodSpecCont;
	}

	public void setProdSpecLinkUrl(String prodSpecLinkUrl) {
		this.PROD_SPEC_LINK_URL = prodSpecLinkUrl;
	}

	public void setTenantId(String tenantId) {
		this.TENANT_ID = tenantId;
	}


}
