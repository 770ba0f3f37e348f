/*
 * Carries one content clip record for a search result and extends CommMvo; SearchRespVo gathers
 * these in its contents list. Every field is a nullable boxed number or a string, set and read
 * without conversion or checks. Consumers must therefore handle null and parse dates themselves.
 */
package net.garvotro.mobile.chatbot.vo.search;

import com.garvotro.scm.sys.mvo.CommMvo;

public class CntsRespVo extends CommMvo {


	/**
	 * 콘텐츠 clip vo
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Integer ids such as chNid, clipNid, cntsNid and cntsCmmtNid stay null when absent rather
	 * than defaulting to 0.
	 */
	private Integer chNid;
	private Integer clipNid;
	/**
	 * Separate from cntsTitle and title; each of the three titles is stored on its own and none is
	 * derived from another.
	 */
	private String clipTitle;
	private Integer cntsCmmtNid;
	private Integer cntsNid;
	private String cntsTitle;
	/**
	 * A code held as a plain string; the class accepts any value, including null.
	 */
	private String cntsTypCd;
	private String content;
	private String dataTyp;
	/**
	 * Paired with strLocFgr, but the class does not check that the end is at or after the start,
	 * so either may be null or out of order.
	 */
	private Integer endLocFgr;
	private String fileUuid;
	private String openYn;
	private String regDtm;
	private String regUserNm;
	/**
	 * The release window bounds are raw strings, with no format check and no ordering check
	 * against rlsStrDtm.
	 */
	private String rlsEndDtm;
	private String rlsStrDtm;
	private Integer strLocFgr;
	/**
	 * A single string here, whereas FaqRespVo holds tags as a list; any splitting into separate
	 * tags is left to the caller.
	 */
	private String tagCont;
	private String tenantId;
	private String title;
	private String updDtm;
	private String useYn;
	/**
	 * Null until set; no default version number is assigned.
	 */
	private Integer verSeq;

	public Integer getChNid() {
		return chNid;
	}
	public Integer getClipNid() {
		return clipNid;
	}
	public String getClipTitle() {
		return clipTitle;
	}
	public Integer getCntsCmmtNid() {
		return cntsCmmtNid;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public String getCntsTitle() {
		return cntsTitle;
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
	public Integer getEndLocFgr() {
		return endLocFgr;
	}
	public String getFileUuid() {
		return fileUuid;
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
	public Integer getStrLocFgr() {
		return strLocFgr;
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
	public void setClipNid(Integer clipNid) {
		this.clipNid = clipNid;
	}
	public void setClipTitle(String clipTitle) {
		this.clipTitle = clipTitle;
	}
	public void setCntsCmmtNid(Integer cntsCmmtNid) {
		this.cntsCmmtNid = cntsCmmtNid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setCntsTitle(String cntsTitle) {
		this.cntsTitle = cntsTitle;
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
	public void setEndLocFgr(Integer endLocFgr) {
		this.endLocFgr = endLocFgr;
	}
	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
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
	public void setStrLocFgr(Integer strLocFgr) {
		this.strLocFgr = strLocFgr;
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
