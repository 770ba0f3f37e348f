/*
 * Detail record for one training item: its ID, name and description, the person's name, age and
 * gender name, a thumbnail image as ID, URL and UUID, an event image UUID, a status code and name,
 * a rule code, a maximum point value and a reLearn string. Compared with PsnMvo it drops moreYn
 * and totalCnt and adds maxPt, procRuleCd, reLearn and eventImgUuid.
 */
package com.garvotro.ptl.psn.trn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PsnDtlInfoMvo extends CommMvo {

    private static final long serialVersionUID = 1L;
    //이벤트 이미지 UUID
    private String eventImgUuid;
    //획득 최대 점수
    private int maxPt;
    //진행 규칙 코드
    private String procRuleCd;
    //피진행자나이
    private String psnAge;
    //피교육자성별
    private String psnGenderNm;
    //피교육자명
    private String psnNm;
    //다시하기유무
    private String reLearn;
    //썸네일 이미지 NID
    private Integer tmnlImgNid;
    //썸네일 이미지 URL
    private String tmnlImgUrl;
    //썸네일 이미지 UUID
    private String tmnlImgUuid;
    //훈련설명
    private String trnDesc;
    //훈련NID
    private int trnNid;
    //훈련명
    private String trnNm;
    //수강상태 코드
    private String trnStuStsCd;
    //수강상태명
    private String trnStuStsNm;
    
    public String getEventImgUuid() {
        return eventImgUuid;
    }
    /**
     * maxPt and trnNid are primitive ints, so both read 0 when unset, and that 0 cannot be told
     * apart from a real zero.
     */
    public int getMaxPt() {
        return maxPt;
    }
    public String getProcRuleCd() {
        return procRuleCd;
    }
    /**
     * psnAge is a String, not a number, so any text is accepted and callers needing arithmetic
     * have to parse it themselves.
     */
    public String getPsnAge() {
        return psnAge;
    }
    public String getPsnGenderNm() {
        return psnGenderNm;
    }
    public String getPsnNm() {
        return psnNm;
    }
    public String getReLearn() {
        return reLearn;
    }
    /**
     * The thumbnail ID is boxed and may be null, while the URL and UUID for the same image are
     * independent Strings that nothing here keeps consistent.
     */
    public Integer getTmnlImgNid() {
        return tmnlImgNid;
    }
    public String getTmnlImgUrl() {
        return tmnlImgUrl;
    }
    public String getTmnlImgUuid() {
        return tmnlImgUuid;
    }
    public String getTrnDesc() {
        return trnDesc;
    }
    public int getTrnNid() {
        return trnNid;
    }
    public String getTrnNm() {
        return trnNm;
    }
    /**
     * The status code and its name are stored separately; setting one does not update the other.
     */
    public String getTrnStuStsCd() {
        return trnStuStsCd;
    }
    public String getTrnStuStsNm() {
        return trnStuStsNm;
    }
    public void setEventImgUuid(String eventImgUuid) {
        this.eventImgUuid = eventImgUuid;
    }
    public void setMaxPt(int maxPt) {
        this.maxPt = maxPt;
    }
    public void setProcRuleCd(String procRuleCd) {
        this.procRuleCd = procRuleCd;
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
    public void setReLearn(String reLearn) {
        this.reLearn = reLearn;
    }
    public void setTmnlImgNid(Integer tmnlImgNid) {
        this.tmnlImgNid = tmnlImgNid;
    }
    public void setTmnlImgUrl(String tmnlImgUrl) {
        this.tmnlImgUrl = tmnlImgUrl;
    }
    public void setTmnlImgUuid(String tmnlImgUuid) {
        this.tmnlImgUuid = tmnlImgUuid;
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
    public void setTrnStuStsCd(String trnStuStsCd) {
        this.trnStuStsCd = trnStuStsCd;
    }
    public void setTrnStuStsNm(String trnStuStsNm) {
        this.trnStuStsNm = trnStuStsNm;
    }
    
}
