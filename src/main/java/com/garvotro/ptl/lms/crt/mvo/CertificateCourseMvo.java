/*
 * Mutable record for one element of CertificateLevelMvo.courseList, holding an identifier, a name,
 * two time strings, two counters and a file identifier string.
 */
package com.garvotro.ptl.lms.crt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class CertificateCourseMvo extends CommMvo {
    private static final long serialVersionUID = 1L;
    /**
     * crsComplActCnt and crsTotalActCnt are independent fields, and nothing keeps the first at or
     * below the second. A ratio built from them must guard against a null or zero total; for
     * example, 3 of 0 would divide by zero.
     */
    private Integer crsComplActCnt;
    private String crsEndDtm;
    private Integer crsNid;
    private String crsNm;
    private String crsStrDtm;
    private Integer crsTotalActCnt;
    /**
     * The file identifier is held as an opaque String, and no UUID parsing or format check happens
     * here.
     */
    private String cvrFileUuid;

    public Integer getCrsComplActCnt() {
        return crsComplActCnt;
    }

    public String getCrsEndDtm() {
        return crsEndDtm;
    }

    public Integer getCrsNid() {
        return crsNid;
    }

    public String getCrsNm() {
        return crsNm;
    }

    public String getCrsStrDtm() {
        return crsStrDtm;
    }

    public Integer getCrsTotalActCnt() {
        return crsTotalActCnt;
    }

    public String getCvrFileUuid() {
        return cvrFileUuid;
    }

    public void setCrsComplActCnt(final Integer crsComplActCnt) {
        this.crsComplActCnt = crsComplActCnt;
    }

    public void setCrsEndDtm(final String crsEndDtm) {
        this.crsEndDtm = crsEndDtm;
    }

    public void setCrsNid(final Integer crsNid) {
        this.crsNid = crsNid;
    }

    public void setCrsNm(final String crsNm) {
        this.crsNm = crsNm;
    }

    public void setCrsStrDtm(final String crsStrDtm) {
        this.crsStrDtm = crsStrDtm;
    }

    public void setCrsTotalActCnt(final Integer crsTotalActCnt) {
        this.crsTotalActCnt = crsTotalActCnt;
    }

    public void setCvrFileUuid(final String cvrFileUuid) {
        this.cvrFileUuid = cvrFileUuid;
    }
}
