/*
 * Holds one try of a quest together with its media, files, codes and the QuestTryCmmtMvo rows
 * attached to it. Scalar fields hold the try's ids, its questTryCont text, openTypCd, the
 * rcgt-prefixed values and the registering user. The nested cntsInfo, imageList, fileUuidArr,
 * commCodeList and questTryCmmtList carry related data. QuestImplDtlMvo keeps several of these in
 * questTryList. Every accessor stores or returns its value directly, and the class enforces no
 * link between any two fields.
 */
package com.garvotro.act.qst.imp.mvo;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.cmm.eco.fil.mvo.UploadedQuestMediaMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class QuestTryMvo extends CommMvo {

    private static final long serialVersionUID = 1L;
    private Integer actvtImplNid;
    /**
     * cmmtCnt is stored, not derived from questTryCmmtList. A try with three rows in the list can
     * still report a cmmtCnt of 0, 5 or null unless whoever fills it keeps them equal.
     */
    private Integer cmmtCnt;
    /**
     * cntsInfo and cntsNid are set independently, so either can be null while the other is set.
     */
    private UploadedQuestMediaMvo cntsInfo;
    private Integer cntsNid;
    /**
     * The same CommCdInfoMvo list type that QuestImplDtlMvo holds, but the two lists are not
     * linked; each one is whatever its setter's caller passed in.
     */
    private List<CommCdInfoMvo> commCodeList;
    /**
     * fileGrpNid, fileUuidArr and imageList are set separately, and nothing keeps the uuids in the
     * array matched to the FileMvo entries in the list.
     */
    private Integer fileGrpNid;
    private String[] fileUuidArr;
    private List<FileMvo> imageList;
    private String mediaTypCd;
    private String openTypCd;
    private List<QuestTryCmmtMvo> questTryCmmtList;
    private String questTryCont;
    /**
     * rcgtGainPt, rcgtYn and tutorRcgtYn are separate fields. A try can hold an rcgtGainPt while
     * either Yn field is null, and no setter checks the combination.
     */
    private Integer rcgtGainPt;
    private String rcgtYn;
    /**
     * regDtm is a String, so its format is whatever the filler supplies and is never parsed here.
     */
    private String regDtm;
    private String regUserBlng;
    private Integer regUserNid;
    private String regUserNm;
    private String regUserPhotoUuid;
    private String tenantId;
    /**
     * tryNid is the value that QuestTryCmmtMvo rows and QuestSearchMvo also carry, and matching
     * them is left to the code that fills these objects.
     */
    private Integer tryNid;
    /**
     * tryTmnlImgUuid is a single String kept apart from imageList and fileUuidArr, so it need not
     * name any file in them.
     */
    private String tryTmnlImgUuid;
    private String tutorRcgtYn;

    public Integer getActvtImplNid() {
        return actvtImplNid;
    }

    public Integer getCmmtCnt() {
        return cmmtCnt;
    }

    public UploadedQuestMediaMvo getCntsInfo() {
        return cntsInfo;
    }

    public Integer getCntsNid() {
        return cntsNid;
    }

    public List<CommCdInfoMvo> getCommCodeList() {
        return commCodeList;
    }

    public Integer getFileGrpNid() {
        return fileGrpNid;
    }

    /**
     * Returns the array itself, so assigning to an element of the returned array changes this
     * object. A null array and an empty one are different cases for callers that loop over it.
     */
    public String[] getFileUuidArr() {
        return fileUuidArr;
    }

    public List<FileMvo> getImageList() {
        return imageList;
    }

    public String getMediaTypCd() {
        return mediaTypCd;
    }

    public String getOpenTypCd() {
        return openTypCd;
    }

    public List<QuestTryCmmtMvo> getQuestTryCmmtList() {
        return questTryCmmtList;
    }

    public String getQuestTryCont() {
        return questTryCont;
    }

    public Integer getRcgtGainPt() {
        return rcgtGainPt;
    }

    public String getRcgtYn() {
        return rcgtYn;
    }

    public String getRegDtm() {
        return regDtm;
    }

    public String getRegUserBlng() {
        return regUserBlng;
    }

    public Integer getRegUserNid() {
        return regUserNid;
    }

    public String getRegUserNm() {
        return regUserNm;
    }

    public String getRegUserPhotoUuid() {
        return regUserPhotoUuid;
    }

    public String getTenantId() {
        return tenantId;
    }

    public Integer getTryNid() {
        return tryNid;
    }

    public String getTryTmnlImgUuid() {
        return tryTmnlImgUuid;
    }

    public String getTutorRcgtYn() {
        return tutorRcgtYn;
    }

    public void setActvtImplNid(Integer actvtImplNid) {
        this.actvtImplNid = actvtImplNid;
    }

    public void setCmmtCnt(Integer cmmtCnt) {
        this.cmmtCnt = cmmtCnt;
    }

    public void setCntsInfo(UploadedQuestMediaMvo cntsInfo) {
        this.cntsInfo = cntsInfo;
    }

    public void setCntsNid(Integer cntsNid) {
        this.cntsNid = cntsNid;
    }

    /**
     * Keeps the caller's list by reference, so later changes made through either reference are
     * seen by both.
     */
    public void setCommCodeList(List<CommCdInfoMvo> commCodeList) {
        this.commCodeList = commCodeList;
    }

    public void setFileGrpNid(Integer fileGrpNid) {
        this.fileGrpNid = fileGrpNid;
    }

    /**
     * Stores the array without copying, so the caller's later writes to its elements show through
     * getFileUuidArr.
     */
    public void setFileUuidArr(String[] fileUuidArr) {
        this.fileUuidArr = fileUuidArr;
    }

    public void setImageList(List<FileMvo> imageList) {
        this.imageList = imageList;
    }

    public void setMediaTypCd(String mediaTypCd) {
        this.mediaTypCd = mediaTypCd;
    }

    public void setOpenTypCd(String openTypCd) {
        this.openTypCd = openTypCd;
    }

    /**
     * Replaces the whole list reference. Passing null clears it, and callers that then iterate
     * getQuestTryCmmtList without a null check throw NullPointerException.
     */
    public void setQuestTryCmmtList(List<QuestTryCmmtMvo> questTryCmmtList) {
        this.questTryCmmtList = questTryCmmtList;
    }

    public void setQuestTryCont(String questTryCont) {
        this.questTryCont = questTryCont;
    }

    public void setRcgtGainPt(Integer rcgtGainPt) {
        this.rcgtGainPt = rcgtGainPt;
    }

    public void setRcgtYn(String rcgtYn) {
        this.rcgtYn = rcgtYn;
    }

    public void setRegDtm(String regDtm) {
        this.regDtm = regDtm;
    }

    public void setRegUserBlng(String regUserBlng) {
        this.regUserBlng = regUserBlng;
    }

    public void setRegUserNid(Integer regUserNid) {
        this.regUserNid = regUserNid;
    }

    public void setRegUserNm(String regUserNm) {
        this.regUserNm = regUserNm;
    }

    public void setRegUserPhotoUuid(String regUserPhotoUuid) {
        this.regUserPhotoUuid = regUserPhotoUuid;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTryNid(Integer tryNid) {
        this.tryNid = tryNid;
    }

    public void setTryTmnlImgUuid(String tryTmnlImgUuid) {
        this.tryTmnlImgUuid = tryTmnlImgUuid;
    }

    public void setTutorRcgtYn(String tutorRcgtYn) {
        this.tutorRcgtYn = tutorRcgtYn;
    }

}
