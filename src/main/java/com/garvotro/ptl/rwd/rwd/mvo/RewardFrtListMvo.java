/*
 * Pairs a list of RewardFrtMvo items with totalCnt. The two are set independently and nothing here
 * keeps them equal, so totalCnt can be 45 while the list holds only 10 items.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class RewardFrtListMvo extends CommMvo {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -5595627382577357839L;

    private List<RewardFrtMvo> list;

    private Integer totalCnt;

    public List<RewardFrtMvo> getList() {
        return list;
    }

    public Integer getTotalCnt() {
        return totalCnt;
    }

    public void setList(List<RewardFrtMvo> list) {
        this.list = list;
    }

    public void setTotalCnt(Integer totalCnt) {
        this.totalCnt = totalCnt;
    }

}
