/*
 * Flat summary record that pairs identifiers and texts with the level fields lvCd, lvNm, lvExpiDtm
 * and lvPrgsRate, with no nested lists. CertificateHistoryMvo collects instances of this type in
 * its certificateList.
 */
package com.garvotro.ptl.lms.crt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class CertificateMvo extends CommMvo {
    private static final long serialVersionUID = 241219232551385705L;

    /**
     * crtfsComplYn is held as a raw String with no enforced set of values, and it is null until
     * set.
     */
    private String crtfsComplYn;
    private String crtfsEndDtm;
    private Integer crtfsNid;
    private String crtfsNm;
    private String crtfsStrDtm;
    private String lvCd;
    /**
     * Every time value in this class is a plain string, so expiry or range checks must parse them
     * elsewhere.
     */
    private String lvExpiDtm;
    private String lvNm;
    /**
     * Unlike the Integer progress fields of CertificateLevelMvo and DashboardCertificateMvo, this
     * one is a String. Arithmetic on it needs Integer.parseInt, which throws NumberFormatException
     * for null, empty or non-numeric text.
     */
    private String lvPrgsRate;

    public String getCrtfsComplYn() {
        return crtfsComplYn;
    }

    public String getCrtfsEndDtm() {
        return crtfsEndDtm;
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

    public String getLvCd() {
        return lvCd;
    }

    public String getLvExpiDtm() {
        return lvExpiDtm;
    }

    public String getLvNm() {
        return lvNm;
    }

    public String getLvPrgsRate() {
        return lvPrgsRate;
    }
    
    public void setCrtfsComplYn(final String crtfsComplYn) {
        this.crtfsComplYn = crtfsComplYn;
    }
    
    public void setCrtfsEndDtm(final String crtfsEndDtm) {
        this.crtfsEndDtm = crtfsEndDtm;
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

    public void setLvCd(final String lvCd) {
        this.lvCd = lvCd;
    }

    public void setLvExpiDtm(final String lvExpiDtm) {
        this.lvExpiDtm = lvExpiDtm;
    }

    public void setLvNm(final String lvNm) {
        this.lvNm = lvNm;
    }

    public void setLvPrgsRate(final String lvPrgsRate) {
        this.lvPrgsRate = lvPrgsRate;
    }
}
