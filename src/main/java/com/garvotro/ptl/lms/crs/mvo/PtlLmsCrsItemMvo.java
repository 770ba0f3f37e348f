/*
 * Flat, mutable record for a single listed item, holding identifiers, texts, time values and
 * counters behind plain getters and setters. It declares Serializable itself, so its own String
 * and Integer fields can be written by Java serialization. It shares the field name crsGrpNid with
 * the group holder, but there is no object reference between the two types.
 */
package com.garvotro.ptl.lms.crs.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class PtlLmsCrsItemMvo extends CommMvo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer actvtCnt;
    private String crsDtlDesc;
    private String crsEndDtm;
    private Integer crsGrpNid;
    private Integer crsNid;
    private String crsNm;
    /**
     * Start and end values are kept as Strings with no parsing or format check. Any ordering or
     * date comparison must be done by the caller on whatever format was stored.
     */
    private String crsStrDtm;
    /**
     * The flag and status values are raw strings with no enforced set of allowed values, so null
     * or any text is accepted.
     */
    private String enrBtnYn;
    private String entStsCd;
    /**
     * The three counters are stored as given. None is computed from another field, and each stays
     * null until its setter runs.
     */
    private Integer entrnCnt;
    private Integer pstsCnt;
    private String thumbImgUrl;

    public Integer getActvtCnt() {
        return actvtCnt;
    }

    public String getCrsDtlDesc() {
        return crsDtlDesc;
    }

    public String getCrsEndDtm() {
        return crsEndDtm;
    }

    public Integer getCrsGrpNid() {
        return crsGrpNid;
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

    public String getEnrBtnYn() {
        return enrBtnYn;
    }

    public String getEntStsCd() {
        return entStsCd;
    }

    public Integer getEntrnCnt() {
        return entrnCnt;
    }

    public Integer getPstsCnt() {
        return pstsCnt;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    public void setActvtCnt(final Integer actvtCnt) {
        this.actvtCnt = actvtCnt;
    }

    public void setCrsDtlDesc(final String crsDtlDesc) {
        this.crsDtlDesc = crsDtlDesc;
    }

    public void setCrsEndDtm(final String crsEndDtm) {
        this.crsEndDtm = crsEndDtm;
    }

    public void setCrsGrpNid(final Integer crsGrpNid) {
        this.crsGrpNid = crsGrpNid;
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

    public void setEnrBtnYn(final String enrBtnYn) {
        this.enrBtnYn = enrBtnYn;
    }

    public void setEntStsCd(final String entStsCd) {
        this.entStsCd = entStsCd;
    }

    public void setEntrnCnt(final Integer entrnCnt) {
        this.entrnCnt = entrnCnt;
    }

    public void setPstsCnt(final Integer pstsCnt) {
        this.pstsCnt = pstsCnt;
    }

    public void setThumbImgUrl(final String thumbImgUrl) {
        this.thumbImgUrl = thumbImgUrl;
    }
}
