/*
 * Holds one content record as a flat set of values: ids and title, type code and name, version,
 * two key strings, date and size text, view and category text, playback and progress values, and
 * attached SCORM objects. Each field is read and written only through its own getter and setter.
 * None of these accessors checks, converts or defaults anything, so every field is null until a
 * caller sets it.
 */
package com.garvotro.cms.biz.ctm.mvo;

import com.garvotro.cms.eco.scm.mvo.ScormMvo;
import com.garvotro.cms.eco.scm.mvo.ScormPrgsMvo;

import java.io.Serializable;
import java.util.List;

public class CmsDwnResMvo implements Serializable {
    /**
     * Fixed at 1, so Java serialization accepts data from builds that add fields (these read as
     * null). Removing or retyping a field can make reading older data fail.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The numeric ids are boxed Integer, so they read as null when never set. Compare them with
     * equals, because == on Integer compares references once a value is outside the small cached
     * range.
     */
    private Integer chNid;
    private Integer cntsNid;
    private String cntsTitle;
    private String cntsTypCd;
    private String cntsTypNm;
    private Integer verSeq;
    private String cntsKey;
    private String mobileKey;
    private String rlsStrDtm;
    /**
     * The date-time values and fileSize are held as Strings, so no format, range or unit is
     * checked here. Any parsing or comparison has to happen in callers.
     */
    private String rlsEndDtm;
    private String fileDtm;
    private String fileSize;

    private String viewSeCd;
    private String ctgrNm;

    /**
     * Progress values are stored exactly as given: prgsRt is not bounded to any range, and
     * prgsCmptYn is a free String rather than a boolean.
     */
    private Integer lastPlayLocFgr;
    private Integer prgsRt;
    private String  prgsCmptYn;
    private String  prgsCont;
    /**
     * The setters keep the caller's list and ScormMvo object, and the getters return those same
     * references, so a change made through any holder is seen by all. The list stays null, not
     * empty, when never set.
     */
    private List<ScormPrgsMvo> scormPrgsMvo;
    private ScormMvo  scormMvo;

    public Integer getChNid() {
        return chNid;
    }

    public void setChNid(Integer chNid) {
        this.chNid = chNid;
    }

    public Integer getCntsNid() {
        return cntsNid;
    }

    public void setCntsNid(Integer cntsNid) {
        this.cntsNid = cntsNid;
    }

    public String getCntsTitle() {
        return cntsTitle;
    }

    public void setCntsTitle(String cntsTitle) {
        this.cntsTitle = cntsTitle;
    }

    public String getCntsTypCd() {
        return cntsTypCd;
    }

    public void setCntsTypCd(String cntsTypCd) {
        this.cntsTypCd = cntsTypCd;
    }

    public String getCntsTypNm() {
        return cntsTypNm;
    }

    public void setCntsTypNm(String cntsTypNm) {
        this.cntsTypNm = cntsTypNm;
    }

    public Integer getVerSeq() {
        return verSeq;
    }

    public void setVerSeq(Integer verSeq) {
        this.verSeq = verSeq;
    }

    public String getCntsKey() {
        return cntsKey;
    }

    public void setCntsKey(String cntsKey) {
        this.cntsKey = cntsKey;
    }

    public String getMobileKey() {
        return mobileKey;
    }

    public void setMobileKey(String mobileKey) {
        this.mobileKey = mobileKey;
    }

    public String getRlsStrDtm() {
        return rlsStrDtm;
    }

    public void setRlsStrDtm(String rlsStrDtm) {
        this.rlsStrDtm = rlsStrDtm;
    }

    public String getRlsEndDtm() {
        return rlsEndDtm;
    }

    public void setRlsEndDtm(String rlsEndDtm) {
        this.rlsEndDtm = rlsEndDtm;
    }

    public String getFileDtm() {
        return fileDtm;
    }

    public void setFileDtm(String fileDtm) {
        this.fileDtm = fileDtm;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getViewSeCd() {
        return viewSeCd;
    }

    public void setViewSeCd(String viewSeCd) {
        this.viewSeCd = viewSeCd;
    }

    public String getCtgrNm() {
        return ctgrNm;
    }

    public void setCtgrNm(String ctgrNm) {
        this.ctgrNm = ctgrNm;
    }

    public Integer getLastPlayLocFgr() {
        return lastPlayLocFgr;
    }

    public void setLastPlayLocFgr(Integer lastPlayLocFgr) {
        this.lastPlayLocFgr = lastPlayLocFgr;
    }

    public Integer getPrgsRt() {
        return prgsRt;
    }

    public void setPrgsRt(Integer prgsRt) {
        this.prgsRt = prgsRt;
    }

    public String getPrgsCmptYn() {
        return prgsCmptYn;
    }

    public void setPrgsCmptYn(String prgsCmptYn) {
        this.prgsCmptYn = prgsCmptYn;
    }

    public String getPrgsCont() {
        return prgsCont;
    }

    public void setPrgsCont(String prgsCont) {
        this.prgsCont = prgsCont;
    }

    public List<ScormPrgsMvo> getScormPrgsMvo() {
        return scormPrgsMvo;
    }

    public void setScormPrgsMvo(List<ScormPrgsMvo> scormPrgsMvo) {
        this.scormPrgsMvo = scormPrgsMvo;
    }

    public ScormMvo getScormMvo() {
        return scormMvo;
    }

    public void setScormMvo(ScormMvo scormMvo) {
        this.scormMvo = scormMvo;
    }
}
