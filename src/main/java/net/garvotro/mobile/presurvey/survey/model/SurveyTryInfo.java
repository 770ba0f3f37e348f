/*
 * Holds the state of one survey attempt: exam, user and department ids, a state code, display
 * strings, a URL and token, a list of PrsImplTryExamMvo records, a count and a finished flag.
 * Every field has a non-null default except exams, which setExams may replace with any list.
 */
package net.garvotro.mobile.presurvey.survey.model;

import com.garvotro.act.prs.cmm.mvo.PrsImplTryExamMvo;

import java.util.ArrayList;
import java.util.List;

public class SurveyTryInfo {
    /**
     * -1 on the int ids marks a value that is not yet set; the strings start empty instead of
     * null.
     */
    private int examNid=-1;
    private int stateCode=-1;
    private int userNid=-1;
    private String title="";
    private String name="";
    private String url="";
    private String token="";
    private String memo="";
    private String desc="";

    private List<PrsImplTryExamMvo> exams;

    /**
     * count also starts at -1, so a count of 0 is a real value and not the unset state.
     */
    private int count=-1;
    private boolean finished=false;

    private int deptNid=-1;

    /**
     * The empty list keeps getExams non-null until setExams replaces it.
     */
    public SurveyTryInfo() {
        exams = new ArrayList<>();
    }

    public int getDeptNid() {
        return deptNid;
    }

    public void setDeptNid(int deptNid) {
        this.deptNid = deptNid;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the given reference as is, so passing null makes getExams return null and later
     * changes to the caller's list show up here.
     */
    public void setExams(List<PrsImplTryExamMvo> exams) {
        this.exams = exams;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExamNid(int examNid) {
        this.examNid = examNid;
    }

    public int getExamNid() {
        return examNid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserNid(int userNid) {
        this.userNid = userNid;
    }

    public int getUserNid() {
        return userNid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public List<PrsImplTryExamMvo> getExams() {
        return exams;
    }

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isFinished() {
        return finished;
    }

}
