/*
 * Carries the data for one survey on one site: the site's identity, progress counters, and two
 * lists of groups and questions. The constructor creates both lists, and no setter replaces them,
 * so callers fill them by adding to the lists the getters return.
 */
package net.garvotro.mobile.presurvey.survey.model;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.ArrayList;
import java.util.List;

public class SurveyDetail extends CommMvo {
    private String title="";
    /**
     * -1 marks a site that is not yet assigned. The strings start empty and the counters at zero,
     * so a fresh object never hands out a null string.
     */
    private int siteNid = -1;
    private String siteName="";
    private String siteTitle="";
    private int progress=0;
    private int totalCount=0;

    private List<SurveyGroup> groups;
    private List<SurveyQuestion> questions;

    /**
     * Creating both lists here means getGroups and getQuestions never return null.
     */
    public SurveyDetail() {
        groups = new ArrayList<>();
        questions = new ArrayList<>();
    }

    public int getSiteNid() {
        return siteNid;
    }

    public void setSiteNid(int siteNid) {
        this.siteNid = siteNid;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSiteTitle(String siteTitle) {
        this.siteTitle = siteTitle;
    }

    public String getSiteTitle() {
        return siteTitle;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Returns the field itself rather than a copy, so changes the caller makes to the list stay in
     * this object.
     */
    public List<SurveyGroup> getGroups() {
        return groups;
    }

    public List<SurveyQuestion> getQuestions() {
        return questions;
    }

}
