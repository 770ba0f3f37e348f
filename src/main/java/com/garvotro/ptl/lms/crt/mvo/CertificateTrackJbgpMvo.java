/*
 * Minimal pair of an integer identifier and a name, used as the element type of
 * CertificateTrackMvo.jbgpList. Both fields are null until set.
 */
package com.garvotro.ptl.lms.crt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class CertificateTrackJbgpMvo extends CommMvo {
    private static final long serialVersionUID = 1L;
    private Integer jbgpNid;
    private String jbgpNm;

    public Integer getJbgpNid() {
        return jbgpNid;
    }

    public String getJbgpNm() {
        return jbgpNm;
    }

    public void setJbgpNid(final Integer jbgpNid) {
        this.jbgpNid = jbgpNid;
    }

    public void setJbgpNm(final String jbgpNm) {
        this.jbgpNm = jbgpNm;
    }

}
