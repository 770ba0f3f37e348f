/*
 * Record for one person: age, gender name, name, profile and background image URLs, scenario title
 * and description, progress rate and total points. Field names and types match PrgsPrsnMvo one for
 * one, yet the two classes share no type beyond CommMvo.
 */
package com.garvotro.ptl.psn.rcm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class RcmdPrsnMvo extends CommMvo {

    /**
     * Java serialization compares this with the value in a stream, so changing it makes previously
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    //나이
    private Integer age;
    //사용자 배경 이미지 URL
    private String bgImgUrl;
    //성별명
    private String genderNm;
    //사용자명
    private String name;
    //진행률
    private Integer prgsRt;
    //프로필이미지
    private String profileImgUrl;
    //시나리오 설명
    private String scenarioDesc;
    //시나리오 제목
    private String scenarioTitle;
    //총 점수
    private Integer totalPt;
    
    public Integer getAge() {
        return age;
    }
    public String getBgImgUrl() {
        return bgImgUrl;
    }
    public String getGenderNm() {
        return genderNm;
    }
    public String getName() {
        return name;
    }
    /**
     * Returns the stored rate unchanged; nothing here computes it from totalPt or any other field.
     */
    public Integer getPrgsRt() {
        return prgsRt;
    }
    public String getProfileImgUrl() {
        return profileImgUrl;
    }
    public String getScenarioDesc() {
        return scenarioDesc;
    }
    public String getScenarioTitle() {
        return scenarioTitle;
    }
    /**
     * totalPt is boxed, so an unset total reads null rather than 0.
     */
    public Integer getTotalPt() {
        return totalPt;
    }
    public void setAge(Integer age) {
        this.age = age;
    }
    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }
    public void setGenderNm(String genderNm) {
        this.genderNm = genderNm;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPrgsRt(Integer prgsRt) {
        this.prgsRt = prgsRt;
    }
    public void setProfileImgUrl(String profileImgUrl) {
        this.profileImgUrl = profileImgUrl;
    }
    public void setScenarioDesc(String scenarioDesc) {
        this.scenarioDesc = scenarioDesc;
    }
    public void setScenarioTitle(String scenarioTitle) {
        this.scenarioTitle = scenarioTitle;
    }
    public void setTotalPt(Integer totalPt) {
        this.totalPt = totalPt;
    }
    
}
