/*
 * Carries the navigation context around one activity: the course id and name, a completion info
 * string, and two mirrored sets of fields for the previous and next activity, each with content,
 * channel and implementation ids, a URL, type code and name, implementation name, and content
 * status code. A prerequisite flag applies only to the next side. All values are stored and
 * returned as given; nothing here computes the neighbours or ties the two sides together.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Object ids are boxed Integers that stay null until set, which lets a caller leave one side
 * empty, while nextIsPrereq is a primitive boolean that defaults to false.
 */
public class ActvtNaviMvo extends CommMvo implements Serializable {

    /**
     * 역직렬화 버전번호
     */
    private static final long serialVersionUID = 1L;

    private Integer crsNid;
    private String crsNm;

    /**
     * Completion info is a single free-form string; its format is decided by whoever sets it.
     */
    private String actvtComplInfo;

    /**
     * Each next-side field has a prev-side twin below, with getters and setters for both, so a
     * field added to one side needs its twin to keep the two symmetric.
     */
    private Integer nextCntsNid;
    private Integer nextChNid;
    private Integer nextActvtImplNid;
    private String nextActvtUrl;
    private String nextActvtTypCd;
    private String nextActvtTypNm;
    private String nextActvtImplNm;
    private String nextCntsStsCd;
    private Integer prevCntsNid;
    private Integer prevChNid;
    private Integer prevActvtImplNid;
    private String prevActvtUrl;
    private String prevActvtTypCd;
    private String prevActvtTypNm;
    private String prevActvtImplNm;
    private String prevCntsStsCd;
    /**
     * Primitive, so it reads false until set and cannot express unknown; there is no matching flag
     * for the previous activity.
     */
    private boolean nextIsPrereq;

    public String getActvtComplInfo() {
        return actvtComplInfo;
    }

    public Integer getCrsNid() {
        return crsNid;
    }

    public String getCrsNm() {
        return crsNm;
    }

    public Integer getNextActvtImplNid() {
        return nextActvtImplNid;
    }

    public String getNextActvtImplNm() {
        return nextActvtImplNm;
    }

    public String getNextActvtTypCd() {
        return nextActvtTypCd;
    }

    public String getNextActvtTypNm() {
        return nextActvtTypNm;
    }

    /**
     * URLs are stored as given; nothing here checks or builds them.
     */
    public String getNextActvtUrl() {
        return nextActvtUrl;
    }

    public Integer getNextChNid() {
        return nextChNid;
    }

    public Integer getNextCntsNid() {
        return nextCntsNid;
    }

    public String getNextCntsStsCd() {
        return nextCntsStsCd;
    }

    public Integer getPrevActvtImplNid() {
        return prevActvtImplNid;
    }

    public String getPrevActvtImplNm() {
        return prevActvtImplNm;
    }

    public String getPrevActvtTypCd() {
        return prevActvtTypCd;
    }

    public String getPrevActvtTypNm() {
        return prevActvtTypNm;
    }

    public String getPrevActvtUrl() {
        return prevActvtUrl;
    }

    public Integer getPrevChNid() {
        return prevChNid;
    }

    public Integer getPrevCntsNid() {
        return prevCntsNid;
    }

    public String getPrevCntsStsCd() {
        return prevCntsStsCd;
    }

    /**
     * The boolean getter uses the is prefix, so JavaBeans tools see the property as nextIsPrereq.
     */
    public boolean isNextIsPrereq() {
        return nextIsPrereq;
    }

    public void setActvtComplInfo(String actvtComplInfo) {
        this.actvtComplInfo = actvtComplInfo;
    }

    public void setCrsNid(Integer crsNid) {
        this.crsNid = crsNid;
    }

    public void setCrsNm(String crsNm) {
        this.crsNm = crsNm;
    }

    public void setNextActvtImplNid(Integer nextActvtImplNid) {
        this.nextActvtImplNid = nextActvtImplNid;
    }

    public void setNextActvtImplNm(String nextActvtImplNm) {
        this.nextActvtImplNm = nextActvtImplNm;
    }

    public void setNextActvtTypCd(String nextActvtTypCd) {
        this.nextActvtTypCd = nextActvtTypCd;
    }

    public void setNextActvtTypNm(String nextActvtTypNm) {
        this.nextActvtTypNm = nextActvtTypNm;
    }

    public void setNextActvtUrl(String nextActvtUrl) {
        this.nextActvtUrl = nextActvtUrl;
    }

    public void setNextChNid(Integer nextChNid) {
        this.nextChNid = nextChNid;
    }

    public void setNextCntsNid(Integer nextCntsNid) {
        this.nextCntsNid = nextCntsNid;
    }

    public void setNextCntsStsCd(String nextCntsStsCd) {
        this.nextCntsStsCd = nextCntsStsCd;
    }

    public void setNextIsPrereq(boolean nextIsPrereq) {
        this.nextIsPrereq = nextIsPrereq;
    }

    public void setPrevActvtImplNid(Integer prevActvtImplNid) {
        this.prevActvtImplNid = prevActvtImplNid;
    }

    public void setPrevActvtImplNm(String prevActvtImplNm) {
        this.prevActvtImplNm = prevActvtImplNm;
    }

    public void setPrevActvtTypCd(String prevActvtTypCd) {
        this.prevActvtTypCd = prevActvtTypCd;
    }

    public void setPrevActvtTypNm(String prevActvtTypNm) {
        this.prevActvtTypNm = prevActvtTypNm;
    }

    public void setPrevActvtUrl(String prevActvtUrl) {
        this.prevActvtUrl = prevActvtUrl;
    }

    public void setPrevChNid(Integer prevChNid) {
        this.prevChNid = prevChNid;
    }

    public void setPrevCntsNid(Integer prevCntsNid) {
        this.prevCntsNid = prevCntsNid;
    }

    public void setPrevCntsStsCd(String prevCntsStsCd) {
        this.prevCntsStsCd = prevCntsStsCd;
    }

}
