/*
 * Mutable data holder extending CommMvo with product, reward and point fields plus two
 * participation counts, limitPartiFreq and psblPartiFreq. No method computes or compares them, so
 * any relation between the two counts, or between myPointPt and needPointPt, is left to the code
 * that fills and reads this object.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class RewardAplcViewMvo extends CommMvo {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -6838968158820141223L;

    /**
     * drwTypCd is stored as a plain String, and nothing here restricts it to a fixed set of codes.
     */
    private String drwTypCd;
    /**
     * None of the Integer fields has an initializer, so each getter returns null until its setter
     * runs, and a caller that unboxes one into an int must handle that case.
     */
    private Integer myPointPt;
    private String prdtFileUuid;
    private String prdtNm;
    private Integer needPointPt;
    private Integer limitPartiFreq;
    private Integer psblPartiFreq;
    private Integer rwdNid;
    private String rwdNm;

    public String getDrwTypCd() {
        return drwTypCd;
    }

    public Integer getLimitPartiFreq() {
        return limitPartiFreq;
    }

    public Integer getMyPointPt() {
        return myPointPt;
    }

    public Integer getNeedPointPt() {
        return needPointPt;
    }

    public String getPrdtFileUuid() {
        return prdtFileUuid;
    }

    public String getPrdtNm() {
        return prdtNm;
    }

    public Integer getPsblPartiFreq() {
        return psblPartiFreq;
    }

    public Integer getRwdNid() {
        return rwdNid;
    }

    public String getRwdNm() {
        return rwdNm;
    }

    public void setDrwTypCd(String drwTypCd) {
        this.drwTypCd = drwTypCd;
    }

    public void setLimitPartiFreq(Integer limitPartiFreq) {
        this.limitPartiFreq = limitPartiFreq;
    }

    public void setMyPointPt(Integer myPointPt) {
        this.myPointPt = myPointPt;
    }

    public void setNeedPointPt(Integer needPointPt) {
        this.needPointPt = needPointPt;
    }

    public void setPrdtFileUuid(String prdtFileUuid) {
        this.prdtFileUuid = prdtFileUuid;
    }

    public void setPrdtNm(String prdtNm) {
        this.prdtNm = prdtNm;
    }

    public void setPsblPartiFreq(Integer psblPartiFreq) {
        this.psblPartiFreq = psblPartiFreq;
    }

    public void setRwdNid(Integer rwdNid) {
        this.rwdNid = rwdNid;
    }

    public void setRwdNm(String rwdNm) {
        this.rwdNm = rwdNm;
    }

}
