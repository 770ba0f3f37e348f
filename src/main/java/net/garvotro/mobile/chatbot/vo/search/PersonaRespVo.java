/*
 * Carries one persona record for a search result and extends CommMvo; SearchRespVo gathers these
 * in its personas list. It pairs personal attributes (age, name, a sex code and its display name)
 * with training fields and status codes. All of them are set and returned unchanged.
 */
package net.garvotro.mobile.chatbot.vo.search;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PersonaRespVo extends CommMvo {

	/**
	 * 학습자 추천 vo
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Integer, so an unknown age stays null; there is no range check, so negative or very large
	 * values are stored as given.
	 */
	private Integer age;
	private String dataTyp;
	private String fileUuid;
	private String name;
	/**
	 * rcmdStsCd and trnStuStsCd are raw code strings; the class accepts any value, including null.
	 */
	private String rcmdStsCd;
	private String regDtm;
	private String regUserNm;
	/**
	 * sexCd and sexCdNm are set separately, and nothing keeps the display name in step with the
	 * code.
	 */
	private String sexCd;
	private String sexCdNm;
	private String tenantId;
	private String trnDesc;
	/**
	 * An Integer while the other training fields are strings; it is null when absent.
	 */
	private Integer trnNid;
	private String trnNm;
	private String trnStuStsCd;
	private String updDtm;
	private String useYn;

	public Integer getAge() {
		return age;
	}
	public String getDataTyp() {
		return dataTyp;
	}
	public String getFileUuid() {
		return fileUuid;
	}
	public String getName() {
		return name;
	}
	public String getRcmdStsCd() {
		return rcmdStsCd;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public String getRegUserNm() {
		return regUserNm;
	}
	public String getSexCd() {
		return sexCd;
	}
	public String getSexCdNm() {
		return sexCdNm;
	}
	public String getTenantId() {
		return tenantId;
	}
	public String getTrnDesc() {
		return trnDesc;
	}
	public Integer getTrnNid() {
		return trnNid;
	}
	public String getTrnNm() {
		return trnNm;
	}
	public String getTrnStuStsCd() {
		return trnStuStsCd;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public String getUseYn() {
		return useYn;
	}
	public void setAge(Integer age) {
		this.age = age;
	}
	public void setDataTyp(String dataTyp) {
		this.dataTyp = dataTyp;
	}
	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRcmdStsCd(String rcmdStsCd) {
		this.rcmdStsCd = rcmdStsCd;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserNm(String regUserNm) {
		this.regUserNm = regUserNm;
	}
	public void setSexCd(String sexCd) {
		this.sexCd = sexCd;
	}
	public void setSexCdNm(String sexCdNm) {
		this.sexCdNm = sexCdNm;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setTrnDesc(String trnDesc) {
		this.trnDesc = trnDesc;
	}
	public void setTrnNid(Integer trnNid) {
		this.trnNid = trnNid;
	}
	public void setTrnNm(String trnNm) {
		this.trnNm = trnNm;
	}
	public void setTrnStuStsCd(String trnStuStsCd) {
		this.trnStuStsCd = trnStuStsCd;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}

	}
