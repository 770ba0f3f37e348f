/*
 * Holds a ranking view: three my-prefixed Integer figures, a totalNmprFgr count, and a list of
 * QuestImplRankUserMvo rows, each carrying its own rank and rcgtGainPt.
 */
package com.garvotro.act.qst.imp.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class QuestImplRankMvo extends CommMvo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer myCmmtGainCnt;
    /**
     * myRank is not tied to the list, so it can hold a value that no entry in
     * questImplRankUserList carries.
     */
    private Integer myRank;
    private Integer myRcgtGainPt;
    /**
     * The list is kept by reference in whatever order its setter's caller gave. Nothing here sorts
     * it by rank or checks that its size matches totalNmprFgr.
     */
    private List<QuestImplRankUserMvo> questImplRankUserList;
    private Integer totalNmprFgr;

    public Integer getMyCmmtGainCnt() {
        return myCmmtGainCnt;
    }

    public Integer getMyRank() {
        return myRank;
    }

    public Integer getMyRcgtGainPt() {
        return myRcgtGainPt;
    }

    public List<QuestImplRankUserMvo> getQuestImplRankUserList() {
        return questImplRankUserList;
    }

    public Integer getTotalNmprFgr() {
        return totalNmprFgr;
    }

    public void setMyCmmtGainCnt(Integer myCmmtGainCnt) {
        this.myCmmtGainCnt = myCmmtGainCnt;
    }

    public void setMyRank(Integer myRank) {
        this.myRank = myRank;
    }

    public void setMyRcgtGainPt(Integer myRcgtGainPt) {
        this.myRcgtGainPt = myRcgtGainPt;
    }

    public void setQuestImplRankUserList(List<QuestImplRankUserMvo> questImplRankUserList) {
        this.questImplRankUserList = questImplRankUserList;
    }

    public void setTotalNmprFgr(Integer totalNmprFgr) {
        this.totalNmprFgr = totalNmprFgr;
    }

}
