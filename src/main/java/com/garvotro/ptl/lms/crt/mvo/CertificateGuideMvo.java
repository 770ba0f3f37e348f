/*
 * Top of a three-level nesting: each instance holds its own strings plus a list of
 * CertificateLevelMvo, and each of those holds a list of CertificateCourseMvo. Readers walk from
 * this object to levelList, then to each level's courseList. Any of these lists may be null if it
 * was never set.
 */
package com.garvotro.ptl.lms.crt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class CertificateGuideMvo extends CommMvo {
    private static final long serialVersionUID = 1L;
    private String crtfsDesc;
    /**
     * Start and end values are plain strings, and nothing checks that the end comes after the
     * start.
     */
    private String crtfsEndDtm;
    private String crtfsImgUuid;
    private Integer crtfsNid;
    private String crtfsNm;
    private String crtfsStrDtm;
    /**
     * Levels keep whatever order the setter received; this class does not sort them by lvNid or
     * lvCd.
     */
    private List<CertificateLevelMvo> levelList;

    public String getCrtfsDesc() {
        return crtfsDesc;
    }

    public String getCrtfsEndDtm() {
        return crtfsEndDtm;
    }

    public String getCrtfsImgUuid() {
        return crtfsImgUuid;
    }

    public Integer getCrtfsNid() {
        return crtfsNid;
    }

    public String getCrtfsNm() {
        return crtfsNm;
    }

    public String getCrtfsStrDtm() {
        return crtfsStrDtm;
    }

    public List<CertificateLevelMvo> getLevelList() {
        return levelList;
    }

    public void setCrtfsDesc(final String crtfsDesc) {
        this.crtfsDesc = crtfsDesc;
    }

    public void setCrtfsEndDtm(final String crtfsEndDtm) {
        this.crtfsEndDtm = crtfsEndDtm;
    }

    public void setCrtfsImgUuid(final String crtfsImgUuid) {
        this.crtfsImgUuid = crtfsImgUuid;
    }

    public void setCrtfsNid(final Integer crtfsNid) {
        this.crtfsNid = crtfsNid;
    }

    public void setCrtfsNm(final String crtfsNm) {
        this.crtfsNm = crtfsNm;
    }

    public void setCrtfsStrDtm(final String crtfsStrDtm) {
        this.crtfsStrDtm = crtfsStrDtm;
    }

    public void setLevelList(final List<CertificateLevelMvo> levelList) {
        this.levelList = levelList;
    }
}
