/*
 * Mutable data holder extending CommMvo that carries rwdNid, rwdNm, start and end strings, endYn,
 * two participation counts, a type string and a user id and name. It does nothing beyond storing
 * and returning them.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class RewardSearchMvo extends CommMvo {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -4696331699616004542L;

    private String endYn;

    /**
     * partiFreq and totPartiFreq are Integers that start null, so a reader that unboxes one to an
     * int must check for null first, or an unset count throws NullPointerException.
     */
    private Integer partiFreq;

    private String rwdEndDtm;

    private Integer rwdNid;

    private String rwdNm;

    private String rwdStrDtm;

    private Integer totPartiFreq;

    /**
     * type is an unrestricted String, so any value, including null, is stored, and nothing here
     * maps it to a fixed set.
     */
    private String type;

    /**
     * userNid and userNm are set separately, so one can be present while the other is null;
     * nothing here keeps them consistent.
     */
    private Integer userNid;

    private String userNm;

    public String getEndYn() {
        return endYn;
    }

    public Integer getPartiFreq() {
        return partiFreq;
    }

    public String getRwdEndDtm() {
        return rwdEndDtm;
    }

    public Integer getRwdNid() {
        return rwdNid;
    }

    public String getRwdNm() {
        return rwdNm;
    }

    public String getRwdStrDtm() {
        return rwdStrDtm;
    }

    public Integer getTotPartiFreq() {
        return totPartiFreq;
    }

    public String getType() {
        return type;
    }

    public Integer getUserNid() {
        return userNid;
    }

    public String getUserNm() {
        return userNm;
    }

    public void setEndYn(String endYn) {
        this.endYn = endYn;
    }

    public void setPartiFreq(Integer partiFreq) {
        this.partiFreq = partiFreq;
    }

    public void setRwdEndDtm(String rwdEndDtm) {
        this.rwdEndDtm = rwdEndDtm;
    }

    public void setRwdNid(Integer rwdNid) {
        this.rwdNid = rwdNid;
    }

    public void setRwdNm(String rwdNm) {
        this.rwdNm = rwdNm;
    }

    public void setRwdStrDtm(String rwdStrDtm) {
        this.rwdStrDtm = rwdStrDtm;
    }

    public void setTotPartiFreq(Integer totPartiFreq) {
        this.totPartiFreq = totPartiFreq;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserNid(Integer userNid) {
        this.userNid = userNid;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }
}
