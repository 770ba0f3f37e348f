/*
 * Pairs a list of RewardWinnerMvo with a totalCnt stored as a primitive int, so an unset total
 * reads as 0 rather than null, unlike the Integer totalCnt in RewardFrtListMvo.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class RewardWinnerListMvo extends CommMvo {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -5246291543933829764L;

    private List<RewardWinnerMvo> list;

    private int totalCnt;

    public List<RewardWinnerMvo> getList() {
        return list;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setList(List<RewardWinnerMvo> list) {
        this.list = list;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }
}
