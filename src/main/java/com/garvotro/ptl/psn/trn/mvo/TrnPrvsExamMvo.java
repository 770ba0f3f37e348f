/*
 * Mutable data holder extending CommMvo that carries four Integer values, a list of TrnGrpMvo and
 * one PsnQstiMvo. They are set and read through plain accessors, with no checks and no derived
 * values, and each Integer reads null until its setter runs.
 */
package com.garvotro.ptl.psn.trn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class TrnPrvsExamMvo extends CommMvo {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    private Integer alotPt;
    private Integer bfLastNid;
    private Integer examNid;
    /**
     * psnGrpList and psnQstiInfo have package-private access, unlike the private fields, so code
     * in this package can read or replace them without going through the setters.
     */
    List<TrnGrpMvo> psnGrpList;
    PsnQstiMvo psnQstiInfo;
    private Integer trnNid;

    public Integer getAlotPt() {
        return alotPt;
    }

    public Integer getBfLastNid() {
        return bfLastNid;
    }

    public Integer getExamNid() {
        return examNid;
    }

    public List<TrnGrpMvo> getPsnGrpList() {
        return psnGrpList;
    }

    public PsnQstiMvo getPsnQstiInfo() {
        return psnQstiInfo;
    }

    public Integer getTrnNid() {
        return trnNid;
    }

    public void setAlotPt(Integer alotPt) {
        this.alotPt = alotPt;
    }

    public void setBfLastNid(Integer bfLastNid) {
        this.bfLastNid = bfLastNid;
    }

    public void setExamNid(Integer examNid) {
        this.examNid = examNid;
    }

    public void setPsnGrpList(List<TrnGrpMvo> psnGrpList) {
        this.psnGrpList = psnGrpList;
    }

    public void setPsnQstiInfo(PsnQstiMvo psnQstiInfo) {
        this.psnQstiInfo = psnQstiInfo;
    }

    public void setTrnNid(Integer trnNid) {
        this.trnNid = trnNid;
    }
}
