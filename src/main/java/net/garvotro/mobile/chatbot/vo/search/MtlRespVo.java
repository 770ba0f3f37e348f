/*
 * Carries one content material record for a search result and extends CommMvo; SearchRespVo
 * gathers these in its materials list. Its fields mostly match CntsRespVo. It drops clipNid,
 * clipTitle, cntsTitle and the two location figures, and adds mtlNid, strDtm, endDtm and jbgpNm.
 * Every value is stored and returned unchanged.
 */
package net.garvotro.mobile.chatbot.vo.search;

import com.garvotro.scm.sys.mvo.CommMvo;

public class MtlRespVo extends CommMvo {

	/**
	 * 콘텐츠 자료 vo
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Integer ids stay null when unset; unboxing them to int without a null check throws
	 * NullPointerException.
	 */
	private Integer chNid;
	private Integer cntsCmmtNid;
	private Integer cntsNid;
	private String cntsTypCd;
	private String content;
	private String dataTyp;
	/**
	 * strDtm and endDtm form a second date pair, separate from rlsStrDtm and rlsEndDtm; none of
	 * the four is parsed or compared here.
	 */
	private String endDtm;
	private String fileUuid;
	/**
	 * A plain string with no lookup; whatever value the producer sets is returned as is.
	 */
	private String jbgpNm;
	/**
	 * Held apart from cntsNid; the class neither links the two ids nor checks them against each
	 * other.
	 */
	private Integer mtlNid;
	private String openYn;
	private String regDtm;
	private String regUserNm;
	private String rlsEndDtm;
	private String rlsStrDtm;
	private String strDtm;
	/**
	 * A single string, as in CntsRespVo; no splitting into separate tags happens here.
	 */
	private String tagCont;
	private String tenantId;
	private String title;
	private String updDtm;
	/**
	 * Flag strings such as useYn and openYn are not validated, so any text or null can be stored.
	 */
	private String useYn;
	/**
	 * Null until set; no default version number is assigned.
	 */
	private Integer verSeq;


	public Integer getChNid() {
		return chNid;
	}
	public Integer getCntsCmmtNid() {
		return cntsCmmtNid;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public String getCntsTypCd() {
		return cntsTypCd;
	}
	public String getContent() {
		return content;
	}
	public String getDataTyp() {
		return dataTyp;
	}
	public String getEndDtm() {
		return endDtm;
	}
	public String getFileUuid() {
		return fileUuid;
	}
	public String getJbgpNm() {
		return jbgpNm;
	}
	public Integer getMtlNid() {
		return mtlNid;
	}
	public String getOpenYn() {
		return openYn;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public String getRegUserNm() {
		return regUserNm;
	}
	public String getRlsEndDtm() {
		return rlsEndDtm;
	}
	public String getRlsStrDtm() {
		return rlsStrDtm;
	}
	public String getStrDtm() {
		return strDtm;
	}
	public String getTagCont() {
		return tagCont;
	}
	public String getTenantId() {
		return tenantId;
	}
	public String getTitle() {
		return title;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public String getUseYn() {
		return useYn;
	}
	public Integer getVerSeq() {
		return verSeq;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	public void setCntsCmmtNid(Integer cntsCmmtNid) {
		this.cntsCmmtNid = cntsCmmtNid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDataTyp(String dataTyp) {
		this.dataTyp = dataTyp;
	}
	public void setEndDtm(String endDtm) {
		this.endDtm = endDtm;
	}
	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}
	public void setJbgpNm(String jbgpNm) {
		this.jbgpNm = jbgpNm;
	}
	public void setMtlNid(Integer mtlNid) {
		this.mtlNid = mtlNid;
	}
	public void setOpenYn(String openYn) {
		this.openYn = openYn;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserNm(String regUserNm) {
		this.regUserNm = regUserNm;
	}
	public void setRlsEndDtm(String rlsEndDtm) {
		this.rlsEndDtm = rlsEndDtm;
	}
	public void setRlsStrDtm(String rlsStrDtm) {
		this.rlsStrDtm = rlsStrDtm;
	}
	public void setStrDtm(String strDtm) {
		this.strDtm = strDtm;
	}
	public void setTagCont(String tagCont) {
		this.tagCont = tagCont;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	public void setVerSeq(Integer verSeq) {
		this.verSeq = verSeq;
	}

}
