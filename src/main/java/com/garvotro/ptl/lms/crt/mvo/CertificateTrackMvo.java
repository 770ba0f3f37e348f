/*
 * Holds trkNid, trkNm and trkDesc and attaches two independent lists, one of
 * CertificateTrackJbgpMvo and one of CertificateLevelMvo. Both lists are stored and returned by
 * reference, so adding to a list obtained from a getter changes this object's content. Either list
 * may be null.
 */
package com.garvotro.ptl.lms.crt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class CertificateTrackMvo extends CommMvo {
    private static final long serialVersionUID = 1L;
    private List<CertificateTrackJbgpMvo> jbgpList;
    /**
     * This uses the same level type as CertificateGuideMvo.levelList, so code that reads levels
     * works the same way on both holders.
     */
    private List<CertificateLevelMvo> levelList;
    private String trkDesc;
    private Integer trkNid;
    private String trkNm;

    public List<CertificateTrackJbgpMvo> getJbgpList() {
        return jbgpList;
    }

    public List<CertificateLevelMvo> getLevelList() {
        return levelList;
    }

    public String getTrkDesc() {
        return trkDesc;
    }

    public Integer getTrkNid() {
        return trkNid;
    }

    public String getTrkNm() {
        return trkNm;
    }

    public void setJbgpList(final List<CertificateTrackJbgpMvo> jbgpList) {
        this.jbgpList = jbgpList;
    }

    public void setLevelList(final List<CertificateLevelMvo> levelList) {
        this.levelList = levelList;
    }

    public void setTrkDesc(final String trkDesc) {
        this.trkDesc = trkDesc;
    }

    public void setTrkNid(final Integer trkNid) {
        this.trkNid = trkNid;
    }

    public void setTrkNm(final String trkNm) {
        this.trkNm = trkNm;
    }

}
