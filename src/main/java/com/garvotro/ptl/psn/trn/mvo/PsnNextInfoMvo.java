/*
 * Pairs a points value with a question ID; both are boxed, so either reads null when unset.
 */
package com.garvotro.ptl.psn.trn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PsnNextInfoMvo extends CommMvo {

    private static final long serialVersionUID = 1L;
    //획득점수
    private Integer alotPt;
    //질문 NID
    private Integer qstiNid;
    
    public Integer getAlotPt() {
        return alotPt;
    }
    public Integer getQstiNid() {
        return qstiNid;
    }
    /**
     * Stores null as given; no default of 0 is applied.
     */
    public void setAlotPt(Integer alotPt) {
        this.alotPt = alotPt;
    }
    public void setQstiNid(Integer qstiNid) {
        this.qstiNid = qstiNid;
    }
    
    
}
