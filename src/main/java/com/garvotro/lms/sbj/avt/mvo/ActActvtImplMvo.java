/*
 * Carries a single record's values as a mutable, serializable bean that extends CommMvo. Every
 * instance field declared here is private and is reached only through a matching get/set pair, and
 * no accessor transforms, validates or derives anything. Callers fill it through setters and read
 * it back through getters in any order, so whatever a caller sets is exactly what the next reader
 * sees. Because the fields are boxed types, Strings and arrays, each one starts as null until a
 * setter runs.
 */
package com.garvotro.lms.sbj.avt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Declaring Serializable lets instances pass through Java serialization. Every non-transient
 * instance field below is written with the object, so any field added here also becomes part of
 * the serialized form.
 */
public class ActActvtImplMvo extends CommMvo implements Serializable {
	/**
	 * Fixed stream identifier checked on deserialization. Changing it makes previously serialized
	 * instances fail to load with InvalidClassException. Keeping it lets compatible field
	 * additions still read old data.
	 */
	private static final long serialVersionUID = 3346437248128478141L;
	/**
	 * Numeric fields use Integer rather than int so that an unset value stays null. Code that
	 * unboxes a getter result into an int throws NullPointerException when the field was never
	 * set.
	 */
	private Integer actvtImplNid;
	private String dispGrpId;
	private String stuGrpId;
	private Integer orgNid;
	private Integer crsNid;
	private String actvtImplNm;
	private Integer minStuFgr;
	private Integer myTutorNid;

	private String actvtImplDesc;
	/**
	 * Fields ending in Yn are plain Strings with no restriction on their content. The class
	 * accepts any text, including empty text or null, and returns it unchanged.
	 */
	private String vodSupYn;
	private Integer updUserNid;
	/**
	 * Timestamps such as this one are kept as raw Strings. Nothing here parses or checks their
	 * format, so any text a caller sets is stored and returned as is.
	 */
	private String updDtm;
	private String regDtm;
	private Integer regUserNid;
	private String actvtTypCd;
	private Integer ptRfctRatio;
	private String ptRfctYn;
	private String actvtComplStdCd;
	private Integer actvtComplStdPt;
	private Integer tgtpCnt;
	private String tenantId;
	private String chNid;
	private String stuPlcNm;
	private String vodStrDtm;
	private String vodEndDtm;
	/**
	 * Each schedule time has a companion Timz string held in a separate field. Setting one of a
	 * pair never updates the other, so callers must keep both in step themselves.
	 */
	private String vodStrDtmTimz;
	private String vodEndDtmTimz;
	private String stuSchdStrDtm;
	private String stuSchdEndDtm;
	private String stuSchdStrDtmTimz;
	private String stuSchdEndDtmTimz;
	private String timzCd;
	private String stuTime;
	private String useYn;
	private String alrmTrnsYn;
	/**
	 * Unlike the other numeric fields, this one is a Float, so its values carry binary
	 * floating-point rounding; for example, 0.1f is not stored exactly.
	 */
	private Float alotPt;
	/**
	 * Array fields are stored by reference. The setter keeps the caller's array and the getter
	 * hands back that same array, so element changes made on either side are visible through this
	 * object.
	 */
	private Integer[] actvtImplNids;
	private Integer dispGrpNid;
	private Integer[] tutorNids;
	private Integer dtmgNid;
	private Integer sourceActvtImplNid;
	private Integer stuOrd;
	private String stuGrpNm;
	private String dispGrpNm;
	private Integer dispOrd;

	private Integer upperActvtImplNid;
	private String esstYn;
	private String crsNm;
	private String crsStsCd;
	private String actvtTypNm;
	private String actvtComplStdCdNm;
	private String isTutorYn;
	/**
	 * Stored as a String, unlike the Integer count fields around it, so numeric use needs parsing
	 * and a check for null or non-digit text.
	 */
	private String tutorCnt;
	private Integer alrmCnt;
	private String timzCdNm;
	private String cntsStsCd;
	private String cntsTitle;
	private String cntsNid;
	private String verSeq;
	private String cntsTypCd;
	private String cntsTypNm;
	private Integer sourceActvtNid;
	/**
	 * These four counts are independent fields. Nothing here sums them or keeps them consistent
	 * with one another, so any total or ratio must be computed by the reader, with null handled
	 * for each.
	 */
	private Integer tryYCnt;
	private Integer tryNCnt;
	private Integer acmpYCnt;
	private Integer acmpNCnt;
	private String prreqAcqrActvtImplNm;
	private Integer prreqAcqrActvtImplNid;
	
	/**
	 * Getters follow the alphabetical order of property names, not the order in which the fields
	 * are declared. Each one returns the stored value directly, null included.
	 */
	public Integer getAcmpNCnt() {
		return acmpNCnt;
	}
	public Integer getAcmpYCnt() {
		return acmpYCnt;
	}
	public String getActvtComplStdCd() {
		return actvtComplStdCd;
	}
	public String getActvtComplStdCdNm() {
		return actvtComplStdCdNm;
	}
	public Integer getActvtComplStdPt() {
		return actvtComplStdPt;
	}
	public String getActvtImplDesc() {
		return actvtImplDesc;
	}
	public Integer getActvtImplNid() {
		return actvtImplNid;
	}
	public Integer[] getActvtImplNids() {
		return actvtImplNids;
	}
	public String getActvtImplNm() {
		return actvtImplNm;
	}
	/**
	 * Reads actvtStsCd, which is declared at the bottom of the class. Java field scope covers the
	 * whole class body, so that position has no effect on access or on the default null.
	 */
	public String getActvtStsCd() {
		return actvtStsCd;
	}
	public String getActvtTypCd() {
		return actvtTypCd;
	}
	public String getActvtTypNm() {
		return actvtTypNm;
	}
	/**
	 * Returns the boxed Float as set. Unboxing a null result into a float throws
	 * NullPointerException.
	 */
	public Float getAlotPt() {
		return alotPt;
	}
	public Integer getAlrmCnt() {
		return alrmCnt;
	}
	public String getAlrmTrnsYn() {
		return alrmTrnsYn;
	}
	public String getChNid() {
		return chNid;
	}
	public String getCntsNid() {
		return cntsNid;
	}
	public String getCntsStsCd() {
		return cntsStsCd;
	}
	public String getCntsTitle() {
		return cntsTitle;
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
	public String getCrsStsCd() {
		return crsStsCd;
	}
	public String getDispGrpId() {
		return dispGrpId;
	}
	public Integer getDispGrpNid() {
		return dispGrpNid;
	}
	public String getDispGrpNm() {
		return dispGrpNm;
	}
	public Integer getDispOrd() {
		return dispOrd;
	}
	public Integer getDtmgNid() {
		return dtmgNid;
	}
	public String getEsstYn() {
		return esstYn;
	}
	public String getIsTutorYn() {
		return isTutorYn;
	}
	public Integer getMinStuFgr() {
		return minStuFgr;
	}
	public Integer getMyTutorNid() {
		return myTutorNid;
	}
	public Integer getOrgNid() {
		return orgNid;
	}
	public Integer getPrreqAcqrActvtImplNid() {
		return prreqAcqrActvtImplNid;
	}
	public String getPrreqAcqrActvtImplNm() {
		return prreqAcqrActvtImplNm;
	}
	public Integer getPtRfctRatio() {
		return ptRfctRatio;
	}
	public String getPtRfctYn() {
		return ptRfctYn;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public Integer getRegUserNid() {
		return regUserNid;
	}
	public Integer getSourceActvtImplNid() {
		return sourceActvtImplNid;
	}
	public Integer getSourceActvtNid() {
		return sourceActvtNid;
	}
	public String getStuGrpId() {
		return stuGrpId;
	}
	public String getStuGrpNm() {
		return stuGrpNm;
	}
	public Integer getStuOrd() {
		return stuOrd;
	}
	public String getStuPlcNm() {
		return stuPlcNm;
	}
	public String getStuSchdEndDtm() {
		return stuSchdEndDtm;
	}
	public String getStuSchdEndDtmTimz() {
		return stuSchdEndDtmTimz;
	}
	public String getStuSchdStrDtm() {
		return stuSchdStrDtm;
	}
	public String getStuSchdStrDtmTimz() {
		return stuSchdStrDtmTimz;
	}
	public String getStuTime() {
		return stuTime;
	}
	public String getTenantId() {
		return tenantId;
	}
	public Integer getTgtpCnt() {
		return tgtpCnt;
	}
	public String getTimzCd() {
		return timzCd;
	}
	public String getTimzCdNm() {
		return timzCdNm;
	}
	public Integer getTryNCnt() {
		return tryNCnt;
	}
	public Integer getTryYCnt() {
		return tryYCnt;
	}
	/**
	 * Returns the text exactly as set. Integer.parseInt on it throws NumberFormatException for
	 * null or non-numeric input such as an empty string.
	 */
	public String getTutorCnt() {
		return tutorCnt;
	}
	/**
	 * Returns the same array instance held by the field, not a copy, so modifying its elements
	 * changes this object's state.
	 */
	public Integer[] getTutorNids() {
		return tutorNids;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public Integer getUpdUserNid() {
		return updUserNid;
	}
	public Integer getUpperActvtImplNid() {
		return upperActvtImplNid;
	}
	public String getUseYn() {
		return useYn;
	}
	public String getVerSeq() {
		return verSeq;
	}
	public String getVodEndDtm() {
		return vodEndDtm;
	}
	public String getVodEndDtmTimz() {
		return vodEndDtmTimz;
	}
	public String getVodStrDtm() {
		return vodStrDtm;
	}
	public String getVodStrDtmTimz() {
		return vodStrDtmTimz;
	}
	public String getVodSupYn() {
		return vodSupYn;
	}
	/**
	 * Setters mirror the getters one to one and assign without any check, so null, empty strings
	 * and duplicate values are all accepted as given.
	 */
	public void setAcmpNCnt(Integer acmpNCnt) {
		this.acmpNCnt = acmpNCnt;
	}
	public void setAcmpYCnt(Integer acmpYCnt) {
		this.acmpYCnt = acmpYCnt;
	}
	public void setActvtComplStdCd(String actvtComplStdCd) {
		this.actvtComplStdCd = actvtComplStdCd;
	}
	public void setActvtComplStdCdNm(String actvtComplStdCdNm) {
		this.actvtComplStdCdNm = actvtComplStdCdNm;
	}
	public void setActvtComplStdPt(Integer actvtComplStdPt) {
		this.actvtComplStdPt = actvtComplStdPt;
	}
	public void setActvtImplDesc(String actvtImplDesc) {
		this.actvtImplDesc = actvtImplDesc;
	}
	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}
	/**
	 * Keeps the given array reference. A null argument clears the field, and later writes into the
	 * caller's array show up through getActvtImplNids.
	 */
	public void setActvtImplNids(Integer[] actvtImplNids) {
		this.actvtImplNids = actvtImplNids;
	}
	public void setActvtImplNm(String actvtImplNm) {
		this.actvtImplNm = actvtImplNm;
	}
	public void setActvtStsCd(String actvtStsCd) {
		this.actvtStsCd = actvtStsCd;
	}
	public void setActvtTypCd(String actvtTypCd) {
		this.actvtTypCd = actvtTypCd;
	}
	public void setActvtTypNm(String actvtTypNm) {
		this.actvtTypNm = actvtTypNm;
	}
	public void setAlotPt(Float alotPt) {
		this.alotPt = alotPt;
	}
	public void setAlrmCnt(Integer alrmCnt) {
		this.alrmCnt = alrmCnt;
	}
	public void setAlrmTrnsYn(String alrmTrnsYn) {
		this.alrmTrnsYn = alrmTrnsYn;
	}
	public void setChNid(String chNid) {
		this.chNid = chNid;
	}
	public void setCntsNid(String cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setCntsStsCd(String cntsStsCd) {
		this.cntsStsCd = cntsStsCd;
	}
	public void setCntsTitle(String cntsTitle) {
		this.cntsTitle = cntsTitle;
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
	public void setCrsStsCd(String crsStsCd) {
		this.crsStsCd = crsStsCd;
	}
	public void setDispGrpId(String dispGrpId) {
		this.dispGrpId = dispGrpId;
	}
	public void setDispGrpNid(Integer dispGrpNid) {
		this.dispGrpNid = dispGrpNid;
	}
	public void setDispGrpNm(String dispGrpNm) {
		this.dispGrpNm = dispGrpNm;
	}
	public void setDispOrd(Integer dispOrd) {
		this.dispOrd = dispOrd;
	}
	public void setDtmgNid(Integer dtmgNid) {
		this.dtmgNid = dtmgNid;
	}
	public void setEsstYn(String esstYn) {
		this.esstYn = esstYn;
	}
	public void setIsTutorYn(String isTutorYn) {
		this.isTutorYn = isTutorYn;
	}
	public void setMinStuFgr(Integer minStuFgr) {
		this.minStuFgr = minStuFgr;
	}
	public void setMyTutorNid(Integer myTutorNid) {
		this.myTutorNid = myTutorNid;
	}
	public void setOrgNid(Integer orgNid) {
		this.orgNid = orgNid;
	}
	public void setPrreqAcqrActvtImplNid(Integer prreqAcqrActvtImplNid) {
		this.prreqAcqrActvtImplNid = prreqAcqrActvtImplNid;
	}
	public void setPrreqAcqrActvtImplNm(String prreqAcqrActvtImplNm) {
		this.prreqAcqrActvtImplNm = prreqAcqrActvtImplNm;
	}
	public void setPtRfctRatio(Integer ptRfctRatio) {
		this.ptRfctRatio = ptRfctRatio;
	}
	public void setPtRfctYn(String ptRfctYn) {
		this.ptRfctYn = ptRfctYn;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRegUserNid(Integer regUserNid) {
		this.regUserNid = regUserNid;
	}
	public void setSourceActvtImplNid(Integer sourceActvtImplNid) {
		this.sourceActvtImplNid = sourceActvtImplNid;
	}
	public void setSourceActvtNid(Integer sourceActvtNid) {
		this.sourceActvtNid = sourceActvtNid;
	}
	public void setStuGrpId(String stuGrpId) {
		this.stuGrpId = stuGrpId;
	}
	public void setStuGrpNm(String stuGrpNm) {
		this.stuGrpNm = stuGrpNm;
	}
	public void setStuOrd(Integer stuOrd) {
		this.stuOrd = stuOrd;
	}
	public void setStuPlcNm(String stuPlcNm) {
		this.stuPlcNm = stuPlcNm;
	}
	public void setStuSchdEndDtm(String stuSchdEndDtm) {
		this.stuSchdEndDtm = stuSchdEndDtm;
	}
	public void setStuSchdEndDtmTimz(String stuSchdEndDtmTimz) {
		this.stuSchdEndDtmTimz = stuSchdEndDtmTimz;
	}
	public void setStuSchdStrDtm(String stuSchdStrDtm) {
		this.stuSchdStrDtm = stuSchdStrDtm;
	}
	public void setStuSchdStrDtmTimz(String stuSchdStrDtmTimz) {
		this.stuSchdStrDtmTimz = stuSchdStrDtmTimz;
	}
	public void setStuTime(String stuTime) {
		this.stuTime = stuTime;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setTgtpCnt(Integer tgtpCnt) {
		this.tgtpCnt = tgtpCnt;
	}
	public void setTimzCd(String timzCd) {
		this.timzCd = timzCd;
	}
	public void setTimzCdNm(String timzCdNm) {
		this.timzCdNm = timzCdNm;
	}
	public void setTryNCnt(Integer tryNCnt) {
		this.tryNCnt = tryNCnt;
	}
	public void setTryYCnt(Integer tryYCnt) {
		this.tryYCnt = tryYCnt;
	}
	public void setTutorCnt(String tutorCnt) {
		this.tutorCnt = tutorCnt;
	}
	/**
	 * Like setActvtImplNids, this stores the reference directly. Reusing one array for several
	 * objects therefore makes them share the same elements.
	 */
	public void setTutorNids(Integer[] tutorNids) {
		this.tutorNids = tutorNids;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}
	public void setUpdUserNid(Integer updUserNid) {
		this.updUserNid = updUserNid;
	}
	public void setUpperActvtImplNid(Integer upperActvtImplNid) {
		this.upperActvtImplNid = upperActvtImplNid;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	public void setVerSeq(String verSeq) {
		this.verSeq = verSeq;
	}
	public void setVodEndDtm(String vodEndDtm) {
		this.vodEndDtm = vodEndDtm;
	}
	public void setVodEndDtmTimz(String vodEndDtmTimz) {
		this.vodEndDtmTimz = vodEndDtmTimz;
	}
	public void setVodStrDtm(String vodStrDtm) {
		this.vodStrDtm = vodStrDtm;
	}
	public void setVodStrDtmTimz(String vodStrDtmTimz) {
		this.vodStrDtmTimz = vodStrDtmTimz;
	}
	public void setVodSupYn(String vodSupYn) {
		this.vodSupYn = vodSupYn;
	}
	/**
	 * Declared after the accessors but behaves like every other private field here. It starts as
	 * null, is serialized with the rest, and is read and written only through getActvtStsCd and
	 * setActvtStsCd.
	 */
	private String actvtStsCd;
}
