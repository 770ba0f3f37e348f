/*
 * Carries the full detail of one activity implementation: description and name, openness and
 * required flags, grading reflection, VOD and content identifiers, schedule and live-lecture
 * windows, the learner's last attempt and retake allowance, plus tutor and assigned-book lists. It
 * is a flat holder: each getter returns what its setter last stored, with no conversion,
 * defaulting or cross-field checks. Two deprecated fields sit beside their replacements and are
 * stored separately, so a value set through one name is not visible through the other.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * Boxed Integer and Double fields read as null until set, so unboxing them into primitives without
 * a check throws NullPointerException.
 */
public class ActvtImplMvo extends CommMvo implements Serializable {

    /**
     * 역직렬화 버전번호
     */
    private static final long serialVersionUID = 1L;

    /* 필수여부 */
    private String esstYn;
    /* 개방여부 */
    private String openYn;
    /* 평어반영율 */
    private Integer ptRfctRatio;
    /* 평어반영여부 */
    private String ptRfctYn;
    /* 실시설명 */
    private String actvtImplDesc;
    /* 실시설명 */
    @Deprecated
    private String actvtImplDes;
    /* 실시명 */
    private String actvtImplNm;
    /* 사용도서 사용여부 */
    private String tbookUseYn;
    /* VOD 지원명 */
    private String vodSupNm;
    /* VOD 지원여부 */
    private String vodSupYn;
    /* 썸네일 이미지 유일키 */
    private String thumbImgUuid;
    /* 재생 URL */
    private String playUrl;
    /** 실시일시 - 기간 시작 */
    @Deprecated
    private String stuSchdStDtm;
    /** 실시일시 - 기간 시작 */
    private String stuSchdStrDtm;
    /** 실시일시 - 기간 종료 */
    private String stuSchdEndDtm;
    /* 대기장소 명 */
    private String stuPlcNm;
    /** 콘텐츠 언어 상태코드 */
    private String cntsLangStsCd;
    /** 온에어구분 상태코드 **/
    private String onAirStsCd;
    /** 온에어구분 명 **/
    private String onAirStsNm;
    /* 실시 시간 제한(분) */
    private String timeLimitMt;
    /* 컨텐츠 상태코드 */
    private String cntsStsCd;
    /* 컨텐츠 일련번호 */
    private Integer cntsNid;
    /*채널 일련번호*/
    private Integer chNid;
    /* 서버시간 */
    private String serverTime;
    /* 마지막 완료기준 달성여부 */
    private String lastComplStdAcmpYn;
    /* 오차시간 */
    private Integer timeDiff;
    /** 라이브 강의 시작일시 */
    private String liveLecStrDtm;
    /** 라이브 강의 종료일시 */
    private String liveLecEndDtm;
    /** 컨텐츠 타입코드 */
    private String cntsTypCd;
    /* 완료기준 점수 */
    private Integer complStdPt;
    /* 실시유형 코드 */
    private String actvtTypCd;
    /* 실시유형명 */
    private String actvtTypNm;

    /* 실시튜터 List */
    private List<ActvtImplTutorMvo> actvtImplTutorList;

    /** 지정교재 List **/
    private List<LectureImplBookMvo> lectureImplBookList;

    /** 본인의 최종 시행 점수 */
    private Double lastTryPt;
    /** 완료여부 */
    private String lastTryYn;
    /** 본인의 최종 시행 평가명 */
    private String lastTryNm;

    /** 재응시가능여부 */
    private String reAfaePsblYn;
    /** 재응시가능횟수 */
    private String reAfaePsblCnt;

    /**
     * Reads the deprecated description field only; it is not filled from actvtImplDesc, so a
     * caller of this getter sees null unless setActvtImplDes was called.
     */
    public String getActvtImplDes() {
        return actvtImplDes;
    }

    /**
     * The current description field; setting it leaves the deprecated actvtImplDes untouched.
     */
    public String getActvtImplDesc() {
        return actvtImplDesc;
    }

    public String getActvtImplNm() {
        return actvtImplNm;
    }

    /**
     * Returns the tutor list held on this object; ActvtImplResMvo has its own separate tutor list,
     * and filling one does not fill the other.
     */
    public List<ActvtImplTutorMvo> getActvtImplTutorList() {
        return actvtImplTutorList;
    }

    public String getActvtTypCd() {
        return actvtTypCd;
    }

    public String getActvtTypNm() {
        return actvtTypNm;
    }

    public Integer getChNid() {
        return chNid;
    }

    public String getCntsLangStsCd() {
        return cntsLangStsCd;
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

    /**
     * The completion threshold is an Integer while lastTryPt is a Double, so reading a last score
     * of 79.5 against a threshold of 80 needs complStdPt widened to double first.
     */
    public Integer getComplStdPt() {
        return complStdPt;
    }

    public String getEsstYn() {
        return esstYn;
    }

    public String getLastComplStdAcmpYn() {
        return lastComplStdAcmpYn;
    }

    public String getLastTryNm() {
        return lastTryNm;
    }

    /**
     * Last attempt score as a Double, null until set; ActvtImplListMvo keeps the same kind of
     * score as a String.
     */
    public Double getLastTryPt() {
        return lastTryPt;
    }

    public String getLastTryYn() {
        return lastTryYn;
    }

    /**
     * Returns the assigned-book list by reference; null until setLectureImplBookList is called.
     */
    public List<LectureImplBookMvo> getLectureImplBookList() {
        return lectureImplBookList;
    }

    public String getLiveLecEndDtm() {
        return liveLecEndDtm;
    }

    /**
     * The live lecture window strings are separate from the schedule window fields and are not
     * checked against them.
     */
    public String getLiveLecStrDtm() {
        return liveLecStrDtm;
    }

    public String getOnAirStsCd() {
        return onAirStsCd;
    }

    public String getOnAirStsNm() {
        return onAirStsNm;
    }

    public String getOpenYn() {
        return openYn;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * Any Integer, null included, is stored as given; no range is enforced here.
     */
    public Integer getPtRfctRatio() {
        return ptRfctRatio;
    }

    public String getPtRfctYn() {
        return ptRfctYn;
    }

    /**
     * The retake count is a String, not a number, so callers must parse it before any arithmetic.
     */
    public String getReAfaePsblCnt() {
        return reAfaePsblCnt;
    }

    public String getReAfaePsblYn() {
        return reAfaePsblYn;
    }

    /**
     * Server time and timeDiff are stored independently; nothing here computes one from the other.
     */
    public String getServerTime() {
        return serverTime;
    }

    public String getStuPlcNm() {
        return stuPlcNm;
    }

    public String getStuSchdEndDtm() {
        return stuSchdEndDtm;
    }

    /**
     * Deprecated read of the old start field; returns only what setStuSchdStDtm stored, never the
     * value of stuSchdStrDtm.
     */
    @Deprecated
    public String getStuSchdStDtm() {
        return stuSchdStDtm;
    }

    /**
     * Current start of the schedule window, paired with getStuSchdEndDtm; both are unparsed
     * strings.
     */
    public String getStuSchdStrDtm() {
        return stuSchdStrDtm;
    }

    public String getTbookUseYn() {
        return tbookUseYn;
    }

    public String getThumbImgUuid() {
        return thumbImgUuid;
    }

    public Integer getTimeDiff() {
        return timeDiff;
    }

    /**
     * The time limit is held as a String even though it counts minutes, so it must be parsed
     * before use in any time calculation.
     */
    public String getTimeLimitMt() {
        return timeLimitMt;
    }

    public String getVodSupNm() {
        return vodSupNm;
    }

    public String getVodSupYn() {
        return vodSupYn;
    }

    /**
     * Writes only the deprecated field; pair it with setActvtImplDesc if readers of both getters
     * must see the same text.
     */
    public void setActvtImplDes(String actvtImplDes) {
        this.actvtImplDes = actvtImplDes;
    }

    public void setActvtImplDesc(String actvtImplDesc) {
        this.actvtImplDesc = actvtImplDesc;
    }

    public void setActvtImplNm(String actvtImplNm) {
        this.actvtImplNm = actvtImplNm;
    }

    /**
     * Keeps the given list itself, not a copy, so the caller and this object share later changes.
     */
    public void setActvtImplTutorList(List<ActvtImplTutorMvo> actvtImplTutorList) {
        this.actvtImplTutorList = actvtImplTutorList;
    }

    public void setActvtTypCd(String actvtTypCd) {
        this.actvtTypCd = actvtTypCd;
    }

    public void setActvtTypNm(String actvtTypNm) {
        this.actvtTypNm = actvtTypNm;
    }

    public void setChNid(Integer chNid) {
        this.chNid = chNid;
    }

    public void setCntsLangStsCd(String cntsLangStsCd) {
        this.cntsLangStsCd = cntsLangStsCd;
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

    public void setComplStdPt(Integer complStdPt) {
        this.complStdPt = complStdPt;
    }

    public void setEsstYn(String esstYn) {
        this.esstYn = esstYn;
    }

    public void setLastComplStdAcmpYn(String lastComplStdAcmpYn) {
        this.lastComplStdAcmpYn = lastComplStdAcmpYn;
    }

    public void setLastTryNm(String lastTryNm) {
        this.lastTryNm = lastTryNm;
    }

    public void setLastTryPt(Double lastTryPt) {
        this.lastTryPt = lastTryPt;
    }

    public void setLastTryYn(String lastTryYn) {
        this.lastTryYn = lastTryYn;
    }

    public void setLectureImplBookList(List<LectureImplBookMvo> lectureImplBookList) {
        this.lectureImplBookList = lectureImplBookList;
    }

    public void setLiveLecEndDtm(String liveLecEndDtm) {
        this.liveLecEndDtm = liveLecEndDtm;
    }

    public void setLiveLecStrDtm(String liveLecStrDtm) {
        this.liveLecStrDtm = liveLecStrDtm;
    }

    public void setOnAirStsCd(String onAirStsCd) {
        this.onAirStsCd = onAirStsCd;
    }

    public void setOnAirStsNm(String onAirStsNm) {
        this.onAirStsNm = onAirStsNm;
    }

    public void setOpenYn(String openYn) {
        this.openYn = openYn;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPtRfctRatio(Integer ptRfctRatio) {
        this.ptRfctRatio = ptRfctRatio;
    }

    public void setPtRfctYn(String ptRfctYn) {
        this.ptRfctYn = ptRfctYn;
    }

    public void setReAfaePsblCnt(String reAfaePsblCnt) {
        this.reAfaePsblCnt = reAfaePsblCnt;
    }

    public void setReAfaePsblYn(String reAfaePsblYn) {
        this.reAfaePsblYn = reAfaePsblYn;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setStuPlcNm(String stuPlcNm) {
        this.stuPlcNm = stuPlcNm;
    }

    public void setStuSchdEndDtm(String stuSchdEndDtm) {
        this.stuSchdEndDtm = stuSchdEndDtm;
    }

    /**
     * Deprecated setter of the old start field; it does not set stuSchdStrDtm.
     */
    @Deprecated
    public void setStuSchdStDtm(String stuSchdStDtm) {
        this.stuSchdStDtm = stuSchdStDtm;
    }

    /**
     * Sets the current start field only; the deprecated stuSchdStDtm keeps its own value.
     */
    public void setStuSchdStrDtm(String stuSchdStrDtm) {
        this.stuSchdStrDtm = stuSchdStrDtm;
    }

    public void setTbookUseYn(String tbookUseYn) {
        this.tbookUseYn = tbookUseYn;
    }

    public void setThumbImgUuid(String thumbImgUuid) {
        this.thumbImgUuid = thumbImgUuid;
    }

    public void setTimeDiff(Integer timeDiff) {
        this.timeDiff = timeDiff;
    }

    public void setTimeLimitMt(String timeLimitMt) {
        this.timeLimitMt = timeLimitMt;
    }

    public void setVodSupNm(String vodSupNm) {
        this.vodSupNm = vodSupNm;
    }

    public void setVodSupYn(String vodSupYn) {
        this.vodSupYn = vodSupYn;
    }

}
