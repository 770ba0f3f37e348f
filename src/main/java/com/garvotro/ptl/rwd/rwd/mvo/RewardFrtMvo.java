/*
 * Mutable data holder extending CommMvo for one reward entry: identifiers, product and description
 * file references, text fields, several Yn strings, participation counts and point values. It has
 * no logic: each getter returns exactly what its setter last stored, and every field starts null.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class RewardFrtMvo extends CommMvo {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1745188927831965762L;

    /**
     * descFileNid and descFileUuid sit side by side with no code linking them, so setting one does
     * not update the other; the same holds for prdtFileNid and prdtFileUuid.
     */
    private Integer descFileNid;

    private String descFileUuid;

    /**
     * drwCmptYn, endYn, revWtngYn and wnYn are Strings rather than booleans, so any text,
     * including null, is accepted; nothing here checks the value.
     */
    private String drwCmptYn;
    private String drwTypCd;
    private String endYn;
    /**
     * limitPartiFreq, partiFreq and totPartiFreq are independent Integers, and no method here
     * compares them, so a partiFreq of 3 against a limitPartiFreq of 2 is stored as given; any
     * such rule lives outside this class.
     */
    private Integer limitPartiFreq;

    /**
     * needMilePt and usePsblPointPt are separate point values, with no conversion or comparison
     * between them in this class.
     */
    private Integer needMilePt;

    private Integer orgNid;

    private Integer partiFreq;

    private Integer prdtFileNid;

    private String prdtFileUuid;

    private String prdtNm;
    /**
     * prdtQty is an Integer, so a null quantity and a quantity of 0 are distinct states for
     * callers.
     */
    private Integer prdtQty;

    private String revWtngYn;

    private String rwdDesc;
    /**
     * rwdStrDtm, rwdEndDtm, wnAnnDtm and wnAnnDueDtm are held as Strings, so they carry whatever
     * text format the producer used and are neither parsed nor ordered here. Comparing them as
     * strings orders them by character, not by time, unless the format makes the two orders agree.
     */
    private String rwdEndDtm;
    private Integer rwdNid;
    private String rwdNm;
    private Integer rwdRevNid;

    private String rwdStrDtm;

    /**
     * tenantId is a String carried along with each entry; this class does not use it to filter or
     * check anything.
     */
    private String tenantId;

    private String topIconNm;
    private Integer totPartiFreq;

    private Integer usePsblPointPt;

    private String wnAnnDtm;

    private String wnAnnDueDtm;

    private String wnYn;

    public Integer getDescFileNid() {
        return descFileNid;
    }

    public String getDescFileUuid() {
        return descFileUuid;
    }

    public String getDrwCmptYn() {
        return drwCmptYn;
    }

    public String getDrwTypCd() {
        return drwTypCd;
    }

    public String getEndYn() {
        return endYn;
    }

    public Integer getLimitPartiFreq() {
        return limitPartiFreq;
    }

    public Integer getNeedMilePt() {
        return needMilePt;
    }

    public Integer getOrgNid() {
        return orgNid;
    }

    public Integer getPartiFreq() {
        return partiFreq;
    }

    public Integer getPrdtFileNid() {
        return prdtFileNid;
    }

    public String getPrdtFileUuid() {
        return prdtFileUuid;
    }

    public String getPrdtNm() {
        return prdtNm;
    }

    public Integer getPrdtQty() {
        return prdtQty;
    }

    public String getRevWtngYn() {
        return revWtngYn;
    }

    public String getRwdDesc() {
        return rwdDesc;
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

    public Integer getRwdRevNid() {
        return rwdRevNid;
    }

    public String getRwdStrDtm() {
        return rwdStrDtm;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTopIconNm() {
        return topIconNm;
    }

    public Integer getTotPartiFreq() {
        return totPartiFreq;
    }

    public Integer getUsePsblPointPt() {
        return usePsblPointPt;
    }

    public String getWnAnnDtm() {
        return wnAnnDtm;
    }

    public String getWnAnnDueDtm() {
        return wnAnnDueDtm;
    }

    public String getWnYn() {
        return wnYn;
    }

    public void setDescFileNid(Integer descFileNid) {
        this.descFileNid = descFileNid;
    }

    public void setDescFileUuid(String descFileUuid) {
        this.descFileUuid = descFileUuid;
    }

    public void setDrwCmptYn(String drwCmptYn) {
        this.drwCmptYn = drwCmptYn;
    }

    public void setDrwTypCd(String drwTypCd) {
        this.drwTypCd = drwTypCd;
    }

    public void setEndYn(String endYn) {
        this.endYn = endYn;
    }

    public void setLimitPartiFreq(Integer limitPartiFreq) {
        this.limitPartiFreq = limitPartiFreq;
    }

    public void setNeedMilePt(Integer needMilePt) {
        this.needMilePt = needMilePt;
    }

    public void setOrgNid(Integer orgNid) {
        this.orgNid = orgNid;
    }

    public void setPartiFreq(Integer partiFreq) {
        this.partiFreq = partiFreq;
    }

    public void setPrdtFileNid(Integer prdtFileNid) {
        this.prdtFileNid = prdtFileNid;
    }

    public void setPrdtFileUuid(String prdtFileUuid) {
        this.prdtFileUuid = prdtFileUuid;
    }

    public void setPrdtNm(String prdtNm) {
        this.prdtNm = prdtNm;
    }

    public void setPrdtQty(Integer prdtQty) {
        this.prdtQty = prdtQty;
    }

    public void setRevWtngYn(String revWtngYn) {
        this.revWtngYn = revWtngYn;
    }

    public void setRwdDesc(String rwdDesc) {
        this.rwdDesc = rwdDesc;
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

    public void setRwdRevNid(Integer rwdRevNid) {
        this.rwdRevNid = rwdRevNid;
    }

    public void setRwdStrDtm(String rwdStrDtm) {
        this.rwdStrDtm = rwdStrDtm;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTopIconNm(String topIconNm) {
        this.topIconNm = topIconNm;
    }

    public void setTotPartiFreq(Integer totPartiFreq) {
        this.totPartiFreq = totPartiFreq;
    }

    public void setUsePsblPointPt(Integer usePsblPointPt) {
        this.usePsblPointPt = usePsblPointPt;
    }

    public void setWnAnnDtm(String wnAnnDtm) {
        this.wnAnnDtm = wnAnnDtm;
    }

    public void setWnAnnDueDtm(String wnAnnDueDtm) {
        this.wnAnnDueDtm = wnAnnDueDtm;
    }

    public void setWnYn(String wnYn) {
        this.wnYn = wnYn;
    }

}
