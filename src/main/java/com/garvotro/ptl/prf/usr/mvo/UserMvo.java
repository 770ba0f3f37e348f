/*
 * User profile record with organisation and job grade each as an ID plus name pair, the user's own
 * ID and name, an image URL, and mileage points with a rank. All fields are plain get/set pairs
 * with no validation or derived values.
 */
package com.garvotro.ptl.prf.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class UserMvo extends CommMvo {

    /**
     * Java serialization compares this with the value in a stream, so changing it makes previously
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    //소속NID
    private Integer orgNid;
    //소속명
    private String orgNm;
    //직급NID
    private Integer jbgpNid;
    //직급명
    private String jbgpNm;
    //사용자NID
    private Integer userNid;
    //사용자명
    private String userNm;
    //마일리지 포인트
    private Integer milePt;
    //마일리지 랭킹
    private Integer milePtRank;
    //사용자이미지URL
    private String userImgUrl;
    
    /**
     * Every numeric field here is a boxed Integer, so getters return null when unset, and unboxing
     * that into an int throws NullPointerException.
     */
    public Integer getJbgpNid() {
        return jbgpNid;
    }
    public String getJbgpNm() {
        return jbgpNm;
    }
    public Integer getMilePt() {
        return milePt;
    }
    public Integer getMilePtRank() {
        return milePtRank;
    }
    public Integer getOrgNid() {
        return orgNid;
    }
    public String getOrgNm() {
        return orgNm;
    }
    public String getUserImgUrl() {
        return userImgUrl;
    }
    public Integer getUserNid() {
        return userNid;
    }
    public String getUserNm() {
        return userNm;
    }
    public void setJbgpNid(Integer jbgpNid) {
        this.jbgpNid = jbgpNid;
    }
    public void setJbgpNm(String jbgpNm) {
        this.jbgpNm = jbgpNm;
    }
    public void setMilePt(Integer milePt) {
        this.milePt = milePt;
    }
    public void setMilePtRank(Integer milePtRank) {
        this.milePtRank = milePtRank;
    }
    public void setOrgNid(Integer orgNid) {
        this.orgNid = orgNid;
    }
    public void setOrgNm(String orgNm) {
        this.orgNm = orgNm;
    }
    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }
    public void setUserNid(Integer userNid) {
        this.userNid = userNid;
    }
    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }
    
}
