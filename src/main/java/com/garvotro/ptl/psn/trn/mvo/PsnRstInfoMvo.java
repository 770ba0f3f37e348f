/*
 * Result summary for one training: a point total, a user rank and participant count, the training
 * name, and image data as ID, UUID and thumbnail URL.
 */
package com.garvotro.ptl.psn.trn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PsnRstInfoMvo extends CommMvo {

    private static final long serialVersionUID = 1L;
    //총점
    private int ptSumVal;
    //썸네일 이미지 URL
    private String tmnlImgUrl;
    //총 참여 회원 수
    private int totalUserCnt;
    //훈련이미지NID
    private Integer trnImgNid;
    //훈련이미지UUID
    private String trnImgUuid;
    //훈련명
    private String trnNm;
    //나의 순위
    private int userRnk;
    
    public int getPtSumVal() {
        return ptSumVal;
    }
    /**
     * The thumbnail URL is stored apart from trnImgUuid; neither is derived from the other.
     */
    public String getTmnlImgUrl() {
        return tmnlImgUrl;
    }
    public int getTotalUserCnt() {
        return totalUserCnt;
    }
    /**
     * trnImgNid is boxed and may be null, unlike the int fields around it.
     */
    public Integer getTrnImgNid() {
        return trnImgNid;
    }
    public String getTrnImgUuid() {
        return trnImgUuid;
    }
    public String getTrnNm() {
        return trnNm;
    }
    /**
     * userRnk and totalUserCnt are separate ints, both 0 when unset; nothing checks that the rank
     * lies between 1 and the participant count.
     */
    public int getUserRnk() {
        return userRnk;
    }
    public void setPtSumVal(int ptSumVal) {
        this.ptSumVal = ptSumVal;
    }
    public void setTmnlImgUrl(String tmnlImgUrl) {
        this.tmnlImgUrl = tmnlImgUrl;
    }
    public void setTotalUserCnt(int totalUserCnt) {
        this.totalUserCnt = totalUserCnt;
    }
    public void setTrnImgNid(Integer trnImgNid) {
        this.trnImgNid = trnImgNid;
    }
    public void setTrnImgUuid(String trnImgUuid) {
        this.trnImgUuid = trnImgUuid;
    }
    public void setTrnNm(String trnNm) {
        this.trnNm = trnNm;
    }
    public void setUserRnk(int userRnk) {
        this.userRnk = userRnk;
    }
    
    

}
