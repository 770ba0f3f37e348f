/*
 * Flat record holding an identifier and name, current and maximum level numbers, a level name, a
 * progress number, two counters and one nested DispGrpActvtMvo. Every field is set independently
 * of the others, and nothing checks that currentLv stays within maxLv.
 */
package com.garvotro.ptl.lms.crt.mvo;

import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

public class DashboardCertificateMvo extends CommMvo {
    private static final long serialVersionUID = 7188007666607496554L;
    /**
     * This is a single nested object, not a list. It is null until setActvtInfo is called, so
     * callers reading its members must check for null first.
     */
    private DispGrpActvtMvo actvtInfo;
    private Integer complActvtCnt;
    private Integer crtfsNid;
    private String crtfsNm;
    private Integer currentLv;
    private String lvNm;
    /**
     * lvPrgsRate is an Integer, matching CertificateLevelMvo but not the String field of
     * CertificateMvo. The class does not compute it from complActvtCnt and totalActvtCnt, so the
     * stored value only changes when setLvPrgsRate is called again.
     */
    private Integer lvPrgsRate;
    private Integer maxLv;
    private Integer totalActvtCnt;

    public DispGrpActvtMvo getActvtInfo() {
        return actvtInfo;
    }

    public Integer getComplActvtCnt() {
        return complActvtCnt;
    }

    public Integer getCrtfsNid() {
        return crtfsNid;
    }

    public String getCrtfsNm() {
        return crtfsNm;
    }

    public Integer getCurrentLv() {
        return currentLv;
    }

    public String getLvNm() {
        return lvNm;
    }

    public Integer getLvPrgsRate() {
        return lvPrgsRate;
    }

    public Integer getMaxLv() {
        return maxLv;
    }

    public Integer getTotalActvtCnt() {
        return totalActvtCnt;
    }

    public void setActvtInfo(final DispGrpActvtMvo actvtInfo) {
        this.actvtInfo = actvtInfo;
    }

    public void setComplActvtCnt(final Integer complActvtCnt) {
        this.complActvtCnt = complActvtCnt;
    }

    public void setCrtfsNid(final Integer crtfsNid) {
        this.crtfsNid = crtfsNid;
    }

    public void setCrtfsNm(final String crtfsNm) {
        this.crtfsNm = crtfsNm;
    }

    public void setCurrentLv(final Integer currentLv) {
        this.currentLv = currentLv;
    }

    public void setLvNm(final String lvNm) {
        this.lvNm = lvNm;
    }

    public void setLvPrgsRate(final Integer lvPrgsRate) {
        this.lvPrgsRate = lvPrgsRate;
    }

    public void setMaxLv(final Integer maxLv) {
        this.maxLv = maxLv;
    }

    public void setTotalActvtCnt(final Integer totalActvtCnt) {
        this.totalActvtCnt = totalActvtCnt;
    }
}
