/*
 * Mutable data holder extending CommMvo that returns a product name, a product file UUID and
 * rwdNid together with two point values.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class RewardAplcResultMvo extends CommMvo {
    private static final long serialVersionUID = -7173274214108383249L;

    /**
     * myPointPt and usedPointPt start at 0 instead of null, so a reader that never had them set
     * sees zero; passing null to either setter still stores null, so their getters can return
     * null.
     */
    private Integer myPointPt = 0;

    private String prdtFileUuid;
    private String prdtNm;
    private Integer rwdNid;
    private Integer usedPointPt = 0;

    public Integer getMyPointPt() {
        return myPointPt;
    }

    public String getPrdtFileUuid() {
        return prdtFileUuid;
    }

    public String getPrdtNm() {
        return prdtNm;
    }

    public Integer getRwdNid() {
        return rwdNid;
    }

    public Integer getUsedPointPt() {
        return usedPointPt;
    }

    public void setMyPointPt(Integer myPointPt) {
        this.myPointPt = myPointPt;
    }

    public void setPrdtFileUuid(String prdtFileUuid) {
        this.prdtFileUuid = prdtFileUuid;
    }

    public void setPrdtNm(String prdtNm) {
        this.prdtNm = prdtNm;
    }

    public void setRwdNid(Integer rwdNid) {
        this.rwdNid = rwdNid;
    }

    public void setUsedPointPt(Integer usedPointPt) {
        this.usedPointPt = usedPointPt;
    }
}
