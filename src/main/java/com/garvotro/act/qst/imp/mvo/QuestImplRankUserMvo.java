/*
 * Describes one row of a rank list by rank, rcgtGainPt, userNid and userNm, plus a photo held as
 * both userPhotoNid and userPhotoUuid.
 */
package com.garvotro.act.qst.imp.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class QuestImplRankUserMvo extends CommMvo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * rank and rcgtGainPt are stored separately, so two rows with equal points may hold different
     * ranks, and the same rank may appear twice.
     */
    private Integer rank;
    private Integer rcgtGainPt;
    private Integer userNid;
    private String userNm;
    /**
     * userPhotoNid and userPhotoUuid are set independently, so either may be null while the other
     * is set.
     */
    private Integer userPhotoNid;
    private String userPhotoUuid;

    public Integer getRank() {
        return rank;
    }

    public Integer getRcgtGainPt() {
        return rcgtGainPt;
    }

    public Integer getUserNid() {
        return userNid;
    }

    public String getUserNm() {
        return userNm;
    }

    public Integer getUserPhotoNid() {
        return userPhotoNid;
    }

    public String getUserPhotoUuid() {
        return userPhotoUuid;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setRcgtGainPt(Integer rcgtGainPt) {
        this.rcgtGainPt = rcgtGainPt;
    }

    public void setUserNid(Integer userNid) {
        this.userNid = userNid;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }

    public void setUserPhotoNid(Integer userPhotoNid) {
        this.userPhotoNid = userPhotoNid;
    }

    public void setUserPhotoUuid(String userPhotoUuid) {
        this.userPhotoUuid = userPhotoUuid;
    }

}
