/*
 * Result wrapper holding a list of PsnMvo items, a total count and a moreYn string, each set
 * independently by the caller with no check that they agree.
 */
package com.garvotro.ptl.psn.trn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class AllPsnResultMvo extends CommMvo {

    private static final long serialVersionUID = 1L;
    //전체 리스트
    private List<PsnMvo> allPsnList;
    //더보기 여부
    private String moreYn;
    //총건수
    private int totalCnt;
    
    public List<PsnMvo> getAllPsnList() {
        return allPsnList;
    }
    public String getMoreYn() {
        return moreYn;
    }
    /**
     * totalCnt is a primitive int, so it reads 0 when never set and cannot signal absence.
     */
    public int getTotalCnt() {
        return totalCnt;
    }
    public void setAllPsnList(List<PsnMvo> allPsnList) {
        this.allPsnList = allPsnList;
    }
    public void setMoreYn(String moreYn) {
        this.moreYn = moreYn;
    }
    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }
    
}
