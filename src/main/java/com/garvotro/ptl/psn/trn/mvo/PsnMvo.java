/*
 * List item for one training entry: its ID, name and description, the person's name, age and
 * gender name, a thumbnail as ID, URL and UUID, and a status code and name. It also carries moreYn
 * and totalCnt, the same pair AllPsnResultMvo holds for the whole list, so each row has its own
 * copy that nothing here keeps equal to the wrapper's.
 */
package com.garvotro.ptl.psn.trn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PsnMvo extends CommMvo {

    private static final long serialVersionUID = 1L;

    //더보기여부
    private String moreYn;
    //피진행자 나이
    private String psnAge;
    //피진행자 성별명
    private String psnGenderNm;
    //피진행자 명
    private String psnNm;
    //썸네일 이미지 NID
    private Integer tmnlImgNid;
    //썸네일 이미지 URL
    private String tmnlImgUrl;
    //썸네일 이미지 UUID
    private String tmnlImgUuid;
    //전체건수
    private int totalCnt;
    //교육계획설명
    private String trnDesc;
    //교육계획NID
    private int trnNid;
    //교육계획명
    private String trnNm;
    //수강상태 코드
    private String trnStuStsCd;
    //수강상태명
    private String trnStuStsNm;
    
    /**
     * moreYn is a free String; no allowed values are checked.
     */
    public String getMoreYn() {
        return moreYn;
    }
    public String getPsnAge() {
        return psnAge;
    }
    public String getPsnGenderNm() {
        return psnGenderNm;
    }
    public String getPsnNm() {
        return psnNm;
    }
    public Integer getTmnlImgNid() {
        return tmnlImgNid;
    }
    public String getTmnlImgUrl() {
        return tmnlImgUrl;
    }
    public String getTmnlImgUuid() {
        return tmnlImgUuid;
    }
    /**
     * totalCnt defaults to 0 when never set, the same as a real count of zero.
     */
    public int getTotalCnt() {
        return totalCnt;
    }
    public String getTrnDesc() {
        return trnDesc;
    }
    /**
     * trnNid is a primitive int, while tmnlImgNid is a boxed Integer that may be null.
     */
    public int getTrnNid() {
        return trnNid;
    }
    public String getTrnNm() {
        return trnNm;
    }
    public String getTrnStuStsCd() {
        return trnStuStsCd;
    }
    public String getTrnStuStsNm() {
        return trnStuStsNm;
    }
    public void setMoreYn(String moreYn) {
        this.moreYn = moreYn;
    }
    public void setPsnAge(String psnAge) {
        this.psnAge = psnAge;
    }
    public void setPsnGenderNm(String psnGenderNm) {
        this.psnGenderNm = psnGenderNm;
    }
    public void setPsnNm(String psnNm) {
        this.psnNm = psnNm;
    }
    /**
     * Null is accepted and kept as is.
     */
    public void setTmnlImgNid(Integer tmnlImgNid) {
        this.tmnlImgNid = tmnlImgNid;
    }
    public void setTmnlImgUrl(String tmnlImgUrl) {
        this.tmnlImgUrl = tmnlImgUrl;
    }
    public void setTmnlImgUuid(String tmnlImgUuid) {
        this.tmnlImgUuid = tmnlImgUuid;
    }
    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }
    public void setTrnDesc(String trnDesc) {
        this.trnDesc = trnDesc;
    }
    public void setTrnNid(int trnNid) {
        this.trnNid = trnNid;
    }
    public void setTrnNm(String trnNm) {
        this.trnNm = trnNm;
    }
    /**
     * Only the code is stored; trnStuStsNm has to be set separately to match it.
     */
    public void setTrnStuStsCd(String trnStuStsCd) {
        this.trnStuStsCd = trnStuStsCd;
    }
    public void setTrnStuStsNm(String trnStuStsNm) {
        this.trnStuStsNm = trnStuStsNm;
    }
    
    
    
}
