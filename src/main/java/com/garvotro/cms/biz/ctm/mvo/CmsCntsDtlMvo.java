/*
 * Gathers many values around a single cntsNid, together with lists of ClipMvo, CmsCntsCmmtMvo and
 * CmsCntsMtrlMvo and one ActvtNaviMvo, into one serializable object. Unlike the other classes
 * shown, it extends CommMvo directly, so it has no offset, totalCnt or moreYn. Every accessor only
 * reads or writes its field, and no value is derived, validated or kept in step with another, so
 * the code that fills the object decides which fields are set while the rest stay null.
 */
package com.garvotro.cms.biz.ctm.mvo;

import com.garvotro.cms.eco.clp.mvo.ClipMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtNaviMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class CmsCntsDtlMvo extends CommMvo implements Serializable{

	/**
	 * Fixed at 1L, so the stream UID does not change when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	
	private Integer cntsNid;
	private String cntsTitle;
	private String cntsSmry;
	private String cntsTypCd;
	private String dsplRatioTypCd;
	/**
	 * Held apart from cntsMrkPt and cntsAvgMrkPt, and no average is computed from them in this
	 * class.
	 */
	private Integer cntsMrkCnt;
	private String cmmtUseYn;
	private String viewSeCd;
	private String servicePeriorYn;
	/**
	 * Both bounds are raw strings, and nothing checks their format or that the start comes before
	 * the end.
	 */
	private String rlsStrDtm;
	private String rlsEndDtm;
	private String repImgFileNm;
	private String repImgFileUuid;
	private String repImgFilePath;
	private String dwnYn;
	private String hrdYn;
	private String prgsSaveYn;
	private Integer verSeq;
	private Integer crsNid;
	private Integer actvtImplNid;
	private String tagCont;
	private String regDtm;
	private String tenantId;
	private Integer milePt;
	private Integer chNid;
	private String chNm;
	private String plyrSeCd;
	
	/**
	 * These four counters are stored values, not sizes of the lists below. For example,
	 * cntsCmmtFgr could be 12 while cmsCntsCmmtList holds only the 5 entries that were loaded.
	 */
	private Integer cntsClipFgr;
	private Integer cntsHitFgr;
	private Integer cntsCmmtFgr;
	private Integer cntsMtrlFgr;
	
	/**
	 * Double rather than Integer, so a fractional value such as 3.5 fits, and unboxing a null into
	 * a double throws NullPointerException.
	 */
	private Double cntsAvgMrkPt;
	private Integer cntsMrkNid;
	private Double cntsMrkPt;
	
	private String dwnFileNm;
	/**
	 * Long, so sizes above Integer.MAX_VALUE (2,147,483,647) still fit.
	 */
	private Long dwnFileSize;
	private String dwnStsVal;
	private String sttYn;
	private String sttText;
	
	/**
	 * Null until set. Serialization writes these lists and floatingInfo with all their contents,
	 * so the list implementations and every element type must be serializable or writeObject
	 * throws NotSerializableException.
	 */
	private List<ClipMvo> cmsCntsClipList;
	/**
	 * Each element may itself carry nested CmsCntsCmmtMvo instances in its own list.
	 */
	private List<CmsCntsCmmtMvo> cmsCntsCmmtList;
	private List<CmsCntsMtrlMvo> cmsCntsMtrlList;
	
	private ActvtNaviMvo floatingInfo;
	
	//해시태그 포함된 콘텐츠구분명
	private String ctgrNmPathVal;
	/**
	 * Filled independently of tagCont, and the class never splits tagCont to produce it, so the
	 * two can disagree.
	 */
	private String[] tagContArr;
	
	public Integer getActvtImplNid() {
		return actvtImplNid;
	}
	public Integer getChNid() {
		return chNid;
	}
	public String getChNm() {
		return chNm;
	}
	public String getCmmtUseYn() {
		return cmmtUseYn;
	}
	public List<ClipMvo> getCmsCntsClipList() {
		return cmsCntsClipList;
	}
	public List<CmsCntsCmmtMvo> getCmsCntsCmmtList() {
		return cmsCntsCmmtList;
	}
	public List<CmsCntsMtrlMvo> getCmsCntsMtrlList() {
		return cmsCntsMtrlList;
	}
	public Double getCntsAvgMrkPt() {
		return cntsAvgMrkPt;
	}
	public Integer getCntsClipFgr() {
		return cntsClipFgr;
	}
	public Integer getCntsCmmtFgr() {
		return cntsCmmtFgr;
	}
	public Integer getCntsHitFgr() {
		return cntsHitFgr;
	}
	public Integer getCntsMrkCnt() {
		return cntsMrkCnt;
	}
	public Integer getCntsMrkNid() {
		return cntsMrkNid;
	}
	public Double getCntsMrkPt() {
		return cntsMrkPt;
	}
	public Integer getCntsMtrlFgr() {
		return cntsMtrlFgr;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public String getCntsSmry() {
		return cntsSmry;
	}
	public String getCntsTitle() {
		return cntsTitle;
	}
	public String getCntsTypCd() {
		return cntsTypCd;
	}
	public Integer getCrsNid() {
		return crsNid;
	}
	public String getCtgrNmPathVal() {
		return ctgrNmPathVal;
	}
	public String getDsplRatioTypCd() {
		return dsplRatioTypCd;
	}
	public String getDwnFileNm() {
		return dwnFileNm;
	}
	public Long getDwnFileSize() {
		return dwnFileSize;
	}
	public String getDwnStsVal() {
		return dwnStsVal;
	}
	public String getDwnYn() {
		return dwnYn;
	}
	public ActvtNaviMvo getFloatingInfo() {
		return floatingInfo;
	}
	public String getHrdYn() {
		return hrdYn;
	}
	public Integer getMilePt() {
		return milePt;
	}
	public String getPlyrSeCd() {
		return plyrSeCd;
	}
	public String getPrgsSaveYn() {
		return prgsSaveYn;
	}
	public String getRegDtm() {
		return regDtm;
	}
	public String getRepImgFileNm() {
		return repImgFileNm;
	}
	public String getRepImgFilePath() {
		return repImgFilePath;
	}
	public String getRepImgFileUuid() {
		return repImgFileUuid;
	}
	public String getRlsEndDtm() {
		return rlsEndDtm;
	}
	public String getRlsStrDtm() {
		return rlsStrDtm;
	}
	public String getServicePeriorYn() {
		return servicePeriorYn;
	}
	public String getSttText() {
		return sttText;
	}
	public String getSttYn() {
		return sttYn;
	}
	public String getTagCont() {
		return tagCont;
	}
	/**
	 * Returns the stored array itself, so writing into it changes this object's state.
	 */
	public String[] getTagContArr() {
		return tagContArr;
	}
	public String getTenantId() {
		return tenantId;
	}
	public Integer getVerSeq() {
		return verSeq;
	}
	public String getViewSeCd() {
		return viewSeCd;
	}
	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	public void setChNm(String chNm) {
		this.chNm = chNm;
	}
	public void setCmmtUseYn(String cmmtUseYn) {
		this.cmmtUseYn = cmmtUseYn;
	}
	/**
	 * Stores the caller's list reference without copying it, and the other two list setters behave
	 * the same way.
	 */
	public void setCmsCntsClipList(List<ClipMvo> cmsCntsClipList) {
		this.cmsCntsClipList = cmsCntsClipList;
	}
	public void setCmsCntsCmmtList(List<CmsCntsCmmtMvo> cmsCntsCmmtList) {
		this.cmsCntsCmmtList = cmsCntsCmmtList;
	}
	public void setCmsCntsMtrlList(List<CmsCntsMtrlMvo> cmsCntsMtrlList) {
		this.cmsCntsMtrlList = cmsCntsMtrlList;
	}
	public void setCntsAvgMrkPt(Double cntsAvgMrkPt) {
		this.cntsAvgMrkPt = cntsAvgMrkPt;
	}
	public void setCntsClipFgr(Integer cntsClipFgr) {
		this.cntsClipFgr = cntsClipFgr;
	}
	public void setCntsCmmtFgr(Integer cntsCmmtFgr) {
		this.cntsCmmtFgr = cntsCmmtFgr;
	}
	public void setCntsHitFgr(Integer cntsHitFgr) {
		this.cntsHitFgr = cntsHitFgr;
	}
	public void setCntsMrkCnt(Integer cntsMrkCnt) {
		this.cntsMrkCnt = cntsMrkCnt;
	}
	public void setCntsMrkNid(Integer cntsMrkNid) {
		this.cntsMrkNid = cntsMrkNid;
	}
	public void setCntsMrkPt(Double cntsMrkPt) {
		this.cntsMrkPt = cntsMrkPt;
	}
	public void setCntsMtrlFgr(Integer cntsMtrlFgr) {
		this.cntsMtrlFgr = cntsMtrlFgr;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setCntsSmry(String cntsSmry) {
		this.cntsSmry = cntsSmry;
	}
	public void setCntsTitle(String cntsTitle) {
		this.cntsTitle = cntsTitle;
	}
	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}
	public void setCrsNid(Integer crsNid) {
		this.crsNid = crsNid;
	}
	public void setCtgrNmPathVal(String ctgrNmPathVal) {
		this.ctgrNmPathVal = ctgrNmPathVal;
	}
	public void setDsplRatioTypCd(String dsplRatioTypCd) {
		this.dsplRatioTypCd = dsplRatioTypCd;
	}
	public void setDwnFileNm(String dwnFileNm) {
		this.dwnFileNm = dwnFileNm;
	}
	public void setDwnFileSize(Long dwnFileSize) {
		this.dwnFileSize = dwnFileSize;
	}
	public void setDwnStsVal(String dwnStsVal) {
		this.dwnStsVal = dwnStsVal;
	}
	public void setDwnYn(String dwnYn) {
		this.dwnYn = dwnYn;
	}
	public void setFloatingInfo(ActvtNaviMvo floatingInfo) {
		this.floatingInfo = floatingInfo;
	}
	public void setHrdYn(String hrdYn) {
		this.hrdYn = hrdYn;
	}
	public void setMilePt(Integer milePt) {
		this.milePt = milePt;
	}
	public void setPlyrSeCd(String plyrSeCd) {
		this.plyrSeCd = plyrSeCd;
	}
	public void setPrgsSaveYn(String prgsSaveYn) {
		this.prgsSaveYn = prgsSaveYn;
	}
	public void setRegDtm(String regDtm) {
		this.regDtm = regDtm;
	}
	public void setRepImgFileNm(String repImgFileNm) {
		this.repImgFileNm = repImgFileNm;
	}
	public void setRepImgFilePath(String repImgFilePath) {
		this.repImgFilePath = repImgFilePath;
	}
	public void setRepImgFileUuid(String repImgFileUuid) {
		this.repImgFileUuid = repImgFileUuid;
	}
	public void setRlsEndDtm(String rlsEndDtm) {
		this.rlsEndDtm = rlsEndDtm;
	}
	public void setRlsStrDtm(String rlsStrDtm) {
		this.rlsStrDtm = rlsStrDtm;
	}
	public void setServicePeriorYn(String servicePeriorYn) {
		this.servicePeriorYn = servicePeriorYn;
	}
	public void setSttText(String sttText) {
		this.sttText = sttText;
	}
	public void setSttYn(String sttYn) {
		this.sttYn = sttYn;
	}
	public void setTagCont(String tagCont) {
		this.tagCont = tagCont;
	}
	/**
	 * Keeps the caller's array reference without copying it, so later writes by the caller are
	 * shared.
	 */
	public void setTagContArr(String[] tagContArr) {
		this.tagContArr = tagContArr;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setVerSeq(Integer verSeq) {
		this.verSeq = verSeq;
	}
	public void setViewSeCd(String viewSeCd) {
		this.viewSeCd = viewSeCd;
	}
}
