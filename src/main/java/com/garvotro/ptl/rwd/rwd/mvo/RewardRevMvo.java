/*
 * Mutable data holder extending CommMvo that ties one record, keyed by rwdRevNid and linked to
 * rwdNid and regUserNid, to a title, text content and a single attached file described by its nid,
 * name, size and UUID.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class RewardRevMvo extends CommMvo{
    private static final long serialVersionUID = -1494211371687856985L;

    private Integer regUserNid;
    private String revCont;
    /**
     * The four file fields are independent: setting revFileNid does not fill revFileNm,
     * revFileSize or revFileUuid, so a caller that attaches or clears a file has to set all of
     * them.
     */
    private Integer revFileNid;
    private String revFileNm;
    /**
     * revFileSize is a Long, unlike the Integer ids, so sizes above Integer.MAX_VALUE (2147483647)
     * fit; it reads null until set.
     */
    private Long revFileSize;
    private String revFileUuid;
    private String revTitle;
    private Integer rwdNid;
    private Integer rwdRevNid;

    public Integer getRegUserNid() {
        return regUserNid;
    }

    public String getRevCont() {
        return revCont;
    }

    public Integer getRevFileNid() {
        return revFileNid;
    }

    public String getRevFileNm() {
        return revFileNm;
    }

    public Long getRevFileSize() {
        return revFileSize;
    }

    public String getRevFileUuid() {
        return revFileUuid;
    }

    public String getRevTitle() {
        return revTitle;
    }

    public Integer getRwdNid() {
        return rwdNid;
    }

    public Integer getRwdRevNid() {
        return rwdRevNid;
    }

    public void setRegUserNid(Integer regUserNid) {
        this.regUserNid = regUserNid;
    }

    public void setRevCont(String revCont) {
        this.revCont = revCont;
    }

    public void setRevFileNid(Integer revFileNid) {
        this.revFileNid = revFileNid;
    }

    public void setRevFileNm(String revFileNm) {
        this.revFileNm = revFileNm;
    }

    public void setRevFileSize(Long revFileSize) {
        this.revFileSize = revFileSize;
    }

    public void setRevFileUuid(String revFileUuid) {
        this.revFileUuid = revFileUuid;
    }

    public void setRevTitle(String revTitle) {
        this.revTitle = revTitle;
    }

    public void setRwdNid(Integer rwdNid) {
        this.rwdNid = rwdNid;
    }

    public void setRwdRevNid(Integer rwdRevNid) {
        this.rwdRevNid = rwdRevNid;
    }

}
