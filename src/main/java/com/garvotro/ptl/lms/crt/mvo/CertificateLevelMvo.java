/*
 * Middle layer shared by two shapes: both CertificateGuideMvo.levelList and
 * CertificateTrackMvo.levelList hold this type. Each instance carries codes, names, texts,
 * counters, a progress number and a list of CertificateCourseMvo. Wherever one instance sits in
 * both shapes, a setter call on it shows up in both.
 */
package com.garvotro.ptl.lms.crt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class CertificateLevelMvo extends CommMvo {
    private static final long serialVersionUID = 1L;
    /**
     * complActCnt and totalActCnt are set independently of courseList. They are not summed from
     * the courses' crsComplActCnt and crsTotalActCnt here, so the caller decides whether the
     * totals agree.
     */
    private Integer complActCnt;
    private List<CertificateCourseMvo> courseList;
    private String lvBdgImgFileUuid;
    private String lvCd;
    /**
     * lvComplYn is a String, not a boolean, and any text or null is accepted, so comparisons on it
     * should be null-safe.
     */
    private String lvComplYn;
    private String lvDesc;
    private Integer lvNid;
    private String lvNm;
    /**
     * This progress field is an Integer here but a String in CertificateMvo.lvPrgsRate, so copying
     * between the two types needs a conversion; for example, Integer 75 becomes "75" via
     * String.valueOf.
     */
    private Integer lvPrgsRate;
    private Integer totalActCnt;

    public Integer getComplActCnt() {
        return complActCnt;
    }

    public List<CertificateCourseMvo> getCourseList() {
        return courseList;
    }

    public String getLvBdgImgFileUuid() {
        return lvBdgImgFileUuid;
    }

    public String getLvCd() {
        return lvCd;
    }

    public String getLvComplYn() {
        return lvComplYn;
    }

    public String getLvDesc() {
        return lvDesc;
    }

    public Integer getLvNid() {
        return lvNid;
    }

    public String getLvNm() {
        return lvNm;
    }

    public Integer getLvPrgsRate() {
        return lvPrgsRate;
    }

    public Integer getTotalActCnt() {
        return totalActCnt;
    }

    public void setComplActCnt(final Integer complActCnt) {
        this.complActCnt = complActCnt;
    }

    public void setCourseList(final List<CertificateCourseMvo> courseList) {
        this.courseList = courseList;
    }

    public void setLvBdgImgFileUuid(final String lvBdgImgFileUuid) {
        this.lvBdgImgFileUuid = lvBdgImgFileUuid;
    }

    public void setLvCd(final String lvCd) {
        this.lvCd = lvCd;
    }

    public void setLvComplYn(final String lvComplYn) {
        this.lvComplYn = lvComplYn;
    }

    public void setLvDesc(final String lvDesc) {
        this.lvDesc = lvDesc;
    }

    public void setLvNid(final Integer lvNid) {
        this.lvNid = lvNid;
    }

    public void setLvNm(final String lvNm) {
        this.lvNm = lvNm;
    }

    public void setLvPrgsRate(final Integer lvPrgsRate) {
        this.lvPrgsRate = lvPrgsRate;
    }

    public void setTotalActCnt(final Integer totalActCnt) {
        this.totalActCnt = totalActCnt;
    }

}
