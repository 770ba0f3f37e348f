/*
 * Holds the data of one quest as mutable bean properties: codes, names, counts and ids, plus
 * nested FileMvo lists, an UploadedQuestMediaMvo and an ActvtNaviMvo. Each getter returns its
 * field exactly as stored, and each setter overwrites it without any check. The object keeps no
 * rules of its own, so its consistency depends on whoever fills it. QuestImplDtlMvo holds one of
 * these as questImpl.
 */
package com.garvotro.act.qst.imp.mvo;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.cmm.eco.fil.mvo.UploadedQuestMediaMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtNaviMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class QuestImplMvo extends CommMvo implements Serializable {

    /**
     * The value is fixed, so Java's version check passes for serialized forms written before a
     * field was added or removed; fields missing from the stream come back as null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * actvtComplStdCd and actvtComplStdNm are set separately, and nothing here keeps the code and
     * the name matched.
     */
    private String actvtComplStdCd;
    private String actvtComplStdNm;
    /**
     * Integer fields such as this one start as null, and unboxing one into an int before it is set
     * throws NullPointerException.
     */
    private Integer actvtImplNid;
    private String actvtImplNm;
    private Integer atcfGrpNid;
    /**
     * atcfList and imageList are both List<FileMvo> held by reference. Serializing this object
     * succeeds only if any non-null FileMvo elements, cntsInfo and floatingInfo are serializable
     * as well.
     */
    private List<FileMvo> atcfList;
    private String basicOpenTypCd;
    /**
     * cntsInfo and cntsNid are independent, so the Integer can be present while the nested object
     * is null, or the other way round.
     */
    private UploadedQuestMediaMvo cntsInfo;
    private Integer cntsNid;
    /**
     * esstYn, lastComplStdAcmpYn and lastTryYn are plain Strings that accept any text or null.
     * Readers should compare them with the constant on the left so an unset field does not throw.
     */
    private String esstYn;
    private Integer fileGrpNid;
    private ActvtNaviMvo floatingInfo;
    private List<FileMvo> imageList;
    private String lastComplStdAcmpYn;
    private String lastTryYn;
    private String mediaTypCd;
    /**
     * pointPt, rcgtGainPt, totalTryCnt and tutorCnt take any Integer, including a negative value
     * or null, because no setter checks a range.
     */
    private Integer pointPt;
    private String questCont;
    private Integer questNid;
    private String questNm;
    private String questStsCd;
    private String questTypCd;
    private Integer rcgtGainPt;
    /**
     * repImgFileNid, repImgFileUuid, repImgHeight and repImgWidth are four separate fields.
     * Setting the file without its size leaves the height and width null.
     */
    private Integer repImgFileNid;
    private String repImgFileUuid;
    private Integer repImgHeight;
    private Integer repImgWidth;
    /**
     * stuSchdEndDtm and stuSchdStrDtm are Strings, so no date format or order is checked; an end
     * earlier than the start is stored as is.
     */
    private String stuSchdEndDtm;
    private String stuSchdStrDtm;
    private String tenantId;
    private Integer totalTryCnt;
    /**
     * tutorCnt and tutorNm are unrelated as far as this class goes. For example, a tutorCnt of 2
     * can sit beside a single tutorNm or a null one.
     */
    private Integer tutorCnt;
    private String tutorNm;

    /**
     * dDay sits apart from the sorted block above. Its accessors are getdDay and setdDay, and
     * java.beans naming rules map both back to the property name dDay.
     */
    private String dDay;

    public String getActvtComplStdCd() {
        return actvtComplStdCd;
    }

    public String getActvtComplStdNm() {
        return actvtComplStdNm;
    }

    public Integer getActvtImplNid() {
        return actvtImplNid;
    }

    public String getActvtImplNm() {
        return actvtImplNm;
    }

    public Integer getAtcfGrpNid() {
        return atcfGrpNid;
    }

    /**
     * Returns the stored list itself, so adding to it or clearing it changes this object; a null
     * return means the list was never set.
     */
    public List<FileMvo> getAtcfList() {
        return atcfList;
    }

    public String getBasicOpenTypCd() {
        return basicOpenTypCd;
    }

    public UploadedQuestMediaMvo getCntsInfo() {
        return cntsInfo;
    }

    public Integer getCntsNid() {
        return cntsNid;
    }

    public String getEsstYn() {
        return esstYn;
    }

    public Integer getFileGrpNid() {
        return fileGrpNid;
    }

    public ActvtNaviMvo getFloatingInfo() {
        return floatingInfo;
    }

    public List<FileMvo> getImageList() {
        return imageList;
    }

    public String getLastComplStdAcmpYn() {
        return lastComplStdAcmpYn;
    }

    public String getLastTryYn() {
        return lastTryYn;
    }

    public String getMediaTypCd() {
        return mediaTypCd;
    }

    public Integer getPointPt() {
        return pointPt;
    }

    public String getQuestCont() {
        return questCont;
    }

    public Integer getQuestNid() {
        return questNid;
    }

    public String getQuestNm() {
        return questNm;
    }

    public String getQuestStsCd() {
        return questStsCd;
    }

    public String getQuestTypCd() {
        return questTypCd;
    }

    public Integer getRcgtGainPt() {
        return rcgtGainPt;
    }

    public Integer getRepImgFileNid() {
        return repImgFileNid;
    }

    public String getRepImgFileUuid() {
        return repImgFileUuid;
    }

    public Integer getRepImgHeight() {
        return repImgHeight;
    }

    public Integer getRepImgWidth() {
        return repImgWidth;
    }

    public String getStuSchdEndDtm() {
        return stuSchdEndDtm;
    }

    public String getStuSchdStrDtm() {
        return stuSchdStrDtm;
    }

    public String getTenantId() {
        return tenantId;
    }

    public Integer getTotalTryCnt() {
        return totalTryCnt;
    }

    public Integer getTutorCnt() {
        return tutorCnt;
    }

    public String getTutorNm() {
        return tutorNm;
    }

    public String getdDay() {
        return dDay;
    }

    public void setActvtComplStdCd(String actvtComplStdCd) {
        this.actvtComplStdCd = actvtComplStdCd;
    }

    public void setActvtComplStdNm(String actvtComplStdNm) {
        this.actvtComplStdNm = actvtComplStdNm;
    }

    public void setActvtImplNid(Integer actvtImplNid) {
        this.actvtImplNid = actvtImplNid;
    }

    public void setActvtImplNm(String actvtImplNm) {
        this.actvtImplNm = actvtImplNm;
    }

    public void setAtcfGrpNid(Integer atcfGrpNid) {
        this.atcfGrpNid = atcfGrpNid;
    }

    /**
     * Keeps the caller's list without copying, so later changes the caller makes to that list show
     * through getAtcfList.
     */
    public void setAtcfList(List<FileMvo> atcfList) {
        this.atcfList = atcfList;
    }

    public void setBasicOpenTypCd(String basicOpenTypCd) {
        this.basicOpenTypCd = basicOpenTypCd;
    }

    public void setCntsInfo(UploadedQuestMediaMvo cntsInfo) {
        this.cntsInfo = cntsInfo;
    }

    public void setCntsNid(Integer cntsNid) {
        this.cntsNid = cntsNid;
    }

    public void setEsstYn(String esstYn) {
        this.esstYn = esstYn;
    }

    public void setFileGrpNid(Integer fileGrpNid) {
        this.fileGrpNid = fileGrpNid;
    }

    public void setFloatingInfo(ActvtNaviMvo floatingInfo) {
        this.floatingInfo = floatingInfo;
    }

    /**
     * Stores the list reference as given; it can differ from atcfList or be the very same list
     * object if a caller passes one list to both.
     */
    public void setImageList(List<FileMvo> imageList) {
        this.imageList = imageList;
    }

    public void setLastComplStdAcmpYn(String lastComplStdAcmpYn) {
        this.lastComplStdAcmpYn = lastComplStdAcmpYn;
    }

    public void setLastTryYn(String lastTryYn) {
        this.lastTryYn = lastTryYn;
    }

    public void setMediaTypCd(String mediaTypCd) {
        this.mediaTypCd = mediaTypCd;
    }

    public void setPointPt(Integer pointPt) {
        this.pointPt = pointPt;
    }

    public void setQuestCont(String questCont) {
        this.questCont = questCont;
    }

    public void setQuestNid(Integer questNid) {
        this.questNid = questNid;
    }

    public void setQuestNm(String questNm) {
        this.questNm = questNm;
    }

    public void setQuestStsCd(String questStsCd) {
        this.questStsCd = questStsCd;
    }

    public void setQuestTypCd(String questTypCd) {
        this.questTypCd = questTypCd;
    }

    public void setRcgtGainPt(Integer rcgtGainPt) {
        this.rcgtGainPt = rcgtGainPt;
    }

    public void setRepImgFileNid(Integer repImgFileNid) {
        this.repImgFileNid = repImgFileNid;
    }

    public void setRepImgFileUuid(String repImgFileUuid) {
        this.repImgFileUuid = repImgFileUuid;
    }

    public void setRepImgHeight(Integer repImgHeight) {
        this.repImgHeight = repImgHeight;
    }

    public void setRepImgWidth(Integer repImgWidth) {
        this.repImgWidth = repImgWidth;
    }

    public void setStuSchdEndDtm(String stuSchdEndDtm) {
        this.stuSchdEndDtm = stuSchdEndDtm;
    }

    public void setStuSchdStrDtm(String stuSchdStrDtm) {
        this.stuSchdStrDtm = stuSchdStrDtm;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTotalTryCnt(Integer totalTryCnt) {
        this.totalTryCnt = totalTryCnt;
    }

    public void setTutorCnt(Integer tutorCnt) {
        this.tutorCnt = tutorCnt;
    }

    public void setTutorNm(String tutorNm) {
        this.tutorNm = tutorNm;
    }

    /**
     * If this were renamed setDDay, bean introspection would report the property as DDay instead
     * of dDay, which would change any name-based binding.
     */
    public void setdDay(String dDay) {
        this.dDay = dDay;
    }

}
