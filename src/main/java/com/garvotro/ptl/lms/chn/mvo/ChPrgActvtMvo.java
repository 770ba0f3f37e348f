/*
 * Holds one flat, mutable row of data as a serializable bean built on CommMvo. It has boxed
 * Integer and String fields, and each has a plain getter and setter that neither checks nor
 * converts its value. Most fields fall into two groups: an unprefixed set, and a matching set
 * carrying the prreq prefix, such as esstYn and prreqEsstYn or lastTryPt and prreqLastTryPt, so
 * one instance carries both sides at once. No method reads another field, so setters may be called
 * in any order, and the object holds only what its caller filled in.
 */
package com.garvotro.ptl.lms.chn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Declares Serializable directly, so every instance field must itself be serializable. The String
 * and Integer fields here all are, but adding a field of a non-serializable type would make
 * writing an instance fail with NotSerializableException.
 */
public class ChPrgActvtMvo extends CommMvo implements Serializable{
	/**
	 * Fixed at 1L so that instances written earlier still deserialize after compatible changes
	 * such as adding a field. An incompatible change, such as switching a field from Integer to
	 * String, makes those older instances fail to read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * All numeric fields are boxed Integer, so null stays distinct from 0. Assigning a getter
	 * result to an int unboxes it and throws NullPointerException when the field was never set.
	 */
	private Integer chNid;
	/**
	 * prreqActvtComplYn is the one prreq field with no unprefixed counterpart in this class.
	 */
	private String prreqActvtComplYn;
	private String entStsCd;
	private Integer actvtImplNid;
	private Integer userNid;
	/**
	 * upperActvtImplNid and prreqActvtImplNid hold ids of the same type as actvtImplNid, but
	 * nothing here checks that they differ from it or from each other.
	 */
	private Integer upperActvtImplNid;
	private String lastTryYn;
	private Integer actvtComplStdPt;
	private String actvtComplStdCd;
	private String stuSchdStsCd;
	/**
	 * Every prreq field from here down mirrors an unprefixed field with the same name and type,
	 * such as prreqLastTryPt beside lastTryPt. Keep each pair in step when one side is renamed or
	 * retyped, so both halves of the row keep the same shape.
	 */
	private String prreqStuSchdStsCd;
	private String esstYn;
	private Integer lastTryPt;
	private String lastComplStdAcmpYn;
	private String onAirStsCd;
	private String cntsStsCd;
	private String cntsTypCd;
	private String actvtTypCd;
	private Integer cntsNid;
	private String fileUuid;
	private String prreqEsstYn;
	private String prreqLastTryYn;
	private Integer prreqActvtImplNid;
	private Integer prreqLastTryPt;
	private String prreqLastComplStdAcmpYn;
	private String prreqActvtTypCd;
	/**
	 * The fields ending in Dtm are plain Strings, and nothing here parses, validates or compares
	 * them. Their format is whatever the caller stores, and any ordering or range check, such as
	 * an end before a start, must be done by the code that reads them.
	 */
	private String onAirSchdEndDtm;
	private String stuSchdEndDtm;
	private String esstNm;
	private String ptRfctNm;
	private String ptRfctYn;
	private String stuSchdStrDtm;
	private String prreqEsstNm;
	private String prreqPtRfctNm;
	private String prreqPtRfctYn;
	private String prreqStuSchdEndDtm;
	private String prreqStuSchdStrDtm;
	/**
	 * No range is enforced, so 0, negative values and null are all stored as given; any arithmetic
	 * with this value must handle null first.
	 */
	private Integer ptRfctRatio;
	private String actvtImplStsNm;
	private String onAirStsNm;
	private String prreqActvtImplStsNm;
	private String prreqActvtImplNm;
	private String actvtImplNm;
	private String cntsTypNm;
	private String dispGrpNm;
	private String crsNm;
	private Integer crsNid;
	private Integer tutorNid;
	private String tutorNm;
	/**
	 * This is the only field with an initializer, so a new instance reports "N" from
	 * getTbookUseYn, while every other field starts as null. Code that builds instances without
	 * calling setTbookUseYn still gets a non-null value here.
	 */
	private String tbookUseYn = "N";
	
	/**
	 * Every getter returns the stored value as is with no defaulting, so callers must handle null
	 * for each field except tbookUseYn on a fresh instance.
	 */
	public String getActvtComplStdCd() {
		return actvtComplStdCd;
	}
	public Integer getActvtComplStdPt() {
		return actvtComplStdPt;
	}
	public Integer getActvtImplNid() {
		return actvtImplNid;
	}
	public String getActvtImplNm() {
		return actvtImplNm;
	}
	public String getActvtImplStsNm() {
		return actvtImplStsNm;
	}
	public String getActvtTypCd() {
		return actvtTypCd;
	}
	public Integer getChNid() {
		return chNid;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public String getCntsStsCd() {
		return cntsStsCd;
	}
	public String getCntsTypCd() {
		return cntsTypCd;
	}
	public String getCntsTypNm() {
		return cntsTypNm;
	}
	public Integer getCrsNid() {
		return crsNid;
	}
	public String getCrsNm() {
		return crsNm;
	}
	public String getDispGrpNm() {
		return dispGrpNm;
	}
	public String getEntStsCd() {
		return entStsCd;
	}
	public String getEsstNm() {
		return esstNm;
	}
	public String getEsstYn() {
		return esstYn;
	}
	public String getFileUuid() {
		return fileUuid;
	}
	public String getLastComplStdAcmpYn() {
		return lastComplStdAcmpYn;
	}
	public Integer getLastTryPt() {
		return lastTryPt;
	}
	public String getLastTryYn() {
		return lastTryYn;
	}
	public String getOnAirSchdEndDtm() {
		return onAirSchdEndDtm;
	}
	public String getOnAirStsCd() {
		return onAirStsCd;
	}
	public String getOnAirStsNm() {
		return onAirStsNm;
	}
	public String getPrreqActvtComplYn() {
		return prreqActvtComplYn;
	}
	public Integer getPrreqActvtImplNid() {
		return prreqActvtImplNid;
	}
	public String getPrreqActvtImplNm() {
		return prreqActvtImplNm;
	}
	public String getPrreqActvtImplStsNm() {
		return prreqActvtImplStsNm;
	}
	public String getPrreqActvtTypCd() {
		return prreqActvtTypCd;
	}
	public String getPrreqEsstNm() {
		return prreqEsstNm;
	}
	public String getPrreqEsstYn() {
		return prreqEsstYn;
	}
	public String getPrreqLastComplStdAcmpYn() {
		return prreqLastComplStdAcmpYn;
	}
	public Integer getPrreqLastTryPt() {
		return prreqLastTryPt;
	}
	public String getPrreqLastTryYn() {
		return prreqLastTryYn;
	}
	public String getPrreqPtRfctNm() {
		return prreqPtRfctNm;
	}
	public String getPrreqPtRfctYn() {
		return prreqPtRfctYn;
	}
	public String getPrreqStuSchdEndDtm() {
		return prreqStuSchdEndDtm;
	}
	public String getPrreqStuSchdStrDtm() {
		return prreqStuSchdStrDtm;
	}
	public String getPrreqStuSchdStsCd() {
		return prreqStuSchdStsCd;
	}
	public String getPtRfctNm() {
		return ptRfctNm;
	}
	public Integer getPtRfctRatio() {
		return ptRfctRatio;
	}
	public String getPtRfctYn() {
		return ptRfctYn;
	}
	public String getStuSchdEndDtm() {
		return stuSchdEndDtm;
	}
	public String getStuSchdStrDtm() {
		return stuSchdStrDtm;
	}
	public String getStuSchdStsCd() {
		return stuSchdStsCd;
	}
	
	public String getTbookUseYn() {
		return tbookUseYn;
	}
	public Integer getTutorNid() {
		return tutorNid;
	}
	public String getTutorNm() {
		return tutorNm;
	}
	public Integer getUpperActvtImplNid() {
		return upperActvtImplNid;
	}
	public Integer getUserNid() {
		return userNid;
	}
	/**
	 * Setters store the argument unchanged, without trimming, range checks or null rejection, so
	 * any validation has to happen before the value is set.
	 */
	public void setActvtComplStdCd(String actvtComplStdCd) {
		this.actvtComplStdCd = actvtComplStdCd;
	}
	public void setActvtComplStdPt(Integer actvtComplStdPt) {
		this.actvtComplStdPt = actvtComplStdPt;
	}
	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}
	public void setActvtImplNm(String actvtImplNm) {
		this.actvtImplNm = actvtImplNm;
	}
	public void setActvtImplStsNm(String actvtImplStsNm) {
		this.actvtImplStsNm = actvtImplStsNm;
	}
	public void setActvtTypCd(String actvtTypCd) {
		this.actvtTypCd = actvtTypCd;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setCntsStsCd(String cntsStsCd) {
		this.cntsStsCd = cntsStsCd;
	}
	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}
	public void setCntsTypNm(String cntsTypNm) {
		this.cntsTypNm = cntsTypNm;
	}
	public void setCrsNid(Integer crsNid) {
		this.crsNid = crsNid;
	}
	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}
	public void setDispGrpNm(String dispGrpNm) {
		this.dispGrpNm = dispGrpNm;
	}
	public void setEntStsCd(String entStsCd) {
		this.entStsCd = entStsCd;
	}
	public void setEsstNm(String esstNm) {
		this.esstNm = esstNm;
	}
	public void setEsstYn(String esstYn) {
		this.esstYn = esstYn;
	}
	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}
	public void setLastComplStdAcmpYn(String lastComplStdAcmpYn) {
		this.lastComplStdAcmpYn = lastComplStdAcmpYn;
	}
	public void setLastTryPt(Integer lastTryPt) {
		this.lastTryPt = lastTryPt;
	}
	public void setLastTryYn(String lastTryYn) {
		this.lastTryYn = lastTryYn;
	}
	public void setOnAirSchdEndDtm(String onAirSchdEndDtm) {
		this.onAirSchdEndDtm = onAirSchdEndDtm;
	}
	public void setOnAirStsCd(String onAirStsCd) {
		this.onAirStsCd = onAirStsCd;
	}
	public void setOnAirStsNm(String onAirStsNm) {
		this.onAirStsNm = onAirStsNm;
	}
	public void setPrreqActvtComplYn(String prreqActvtComplYn) {
		this.prreqActvtComplYn = prreqActvtComplYn;
	}
	public void setPrreqActvtImplNid(Integer prreqActvtImplNid) {
		this.prreqActvtImplNid = prreqActvtImplNid;
	}
	public void setPrreqActvtImplNm(String prreqActvtImplNm) {
		this.prreqActvtImplNm = prreqActvtImplNm;
	}
	
	public void setPrreqActvtImplStsNm(String prreqActvtImplStsNm) {
		this.prreqActvtImplStsNm = prreqActvtImplStsNm;
	}
	public void setPrreqActvtTypCd(String prreqActvtTypCd) {
		this.prreqActvtTypCd = prreqActvtTypCd;
	}
	public void setPrreqEsstNm(String prreqEsstNm) {
		this.prreqEsstNm = prreqEsstNm;
	}
	public void setPrreqEsstYn(String prreqEsstYn) {
		this.prreqEsstYn = prreqEsstYn;
	}
	public void setPrreqLastComplStdAcmpYn(String prreqLastComplStdAcmpYn) {
		this.prreqLastComplStdAcmpYn = prreqLastComplStdAcmpYn;
	}
	public void setPrreqLastTryPt(Integer prreqLastTryPt) {
		this.prreqLastTryPt = prreqLastTryPt;
	}
	public void setPrreqLastTryYn(String prreqLastTryYn) {
		this.prreqLastTryYn = prreqLastTryYn;
	}
	public void setPrreqPtRfctNm(String prreqPtRfctNm) {
		this.prreqPtRfctNm = prreqPtRfctNm;
	}
	public void setPrreqPtRfctYn(String prreqPtRfctYn) {
		this.prreqPtRfctYn = prreqPtRfctYn;
	}
	public void setPrreqStuSchdEndDtm(String prreqStuSchdEndDtm) {
		this.prreqStuSchdEndDtm = prreqStuSchdEndDtm;
	}
	public void setPrreqStuSchdStrDtm(String prreqStuSchdStrDtm) {
		this.prreqStuSchdStrDtm = prreqStuSchdStrDtm;
	}
	public void setPrreqStuSchdStsCd(String prreqStuSchdStsCd) {
		this.prreqStuSchdStsCd = prreqStuSchdStsCd;
	}
	public void setPtRfctNm(String ptRfctNm) {
		this.ptRfctNm = ptRfctNm;
	}
	public void setPtRfctRatio(Integer ptRfctRatio) {
		this.ptRfctRatio = ptRfctRatio;
	}
	public void setPtRfctYn(String ptRfctYn) {
		this.ptRfctYn = ptRfctYn;
	}
	public void setStuSchdEndDtm(String stuSchdEndDtm) {
		this.stuSchdEndDtm = stuSchdEndDtm;
	}
	public void setStuSchdStrDtm(String stuSchdStrDtm) {
		this.stuSchdStrDtm = stuSchdStrDtm;
	}
	public void setStuSchdStsCd(String stuSchdStsCd) {
		this.stuSchdStsCd = stuSchdStsCd;
	}
	
	/**
	 * Setting this overrides the "N" default, and a null argument leaves getTbookUseYn returning
	 * null.
	 */
	public void setTbookUseYn(String tbookUseYn) {
		this.tbookUseYn = tbookUseYn;
	}
	public void setTutorNid(Integer tutorNid) {
		this.tutorNid = tutorNid;
	}
	public void setTutorNm(String tutorNm) {
		this.tutorNm = tutorNm;
	}
	public void setUpperActvtImplNid(Integer upperActvtImplNid) {
		this.upperActvtImplNid = upperActvtImplNid;
	}
	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}


}
