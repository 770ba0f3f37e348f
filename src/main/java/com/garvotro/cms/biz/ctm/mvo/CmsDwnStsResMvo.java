/*
 * Returns per-item status in the same self-nesting shape as the request type. An outer object can
 * carry a cntsStsList of entries, and each entry holds the chNid, cntsNid and verSeq ids plus a
 * status code, a status name and a useYn string. All fields are plain values behind getters and
 * setters, with no checks.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;
import java.util.List;

public class CmsDwnStsResMvo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer chNid;
    private Integer cntsNid;
    private Integer verSeq;
    /**
     * The status code and name are separate Strings with no link kept between them, so setting one
     * leaves the other unchanged.
     */
    private String cntsStsCd;
    private String cntsStsNm;
    private String useYn;

    /**
     * Stored and returned by reference, and null until set, so callers must handle a missing list.
     */
    private List<CmsDwnStsResMvo> cntsStsList;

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

    public Integer getVerSeq() {
        return verSeq;
    }

    public void setVerSeq(Integer verSeq) {
        this.verSeq = verSeq;
    }

    public String getCntsStsCd() {
        return cntsStsCd;
    }

    public void setCntsStsCd(String cntsStsCd) {
        this.cntsStsCd = cntsStsCd;
    }

    public String getCntsStsNm() {
        return cntsStsNm;
    }

    public void setCntsStsNm(String cntsStsNm) {
        this.cntsStsNm = cntsStsNm;
    }

    public String getUseYn() {
        return useYn;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }

    public List<CmsDwnStsResMvo> getCntsStsList() {
        return cntsStsList;
    }

    public void setCntsStsList(List<CmsDwnStsResMvo> cntsStsList) {
        this.cntsStsList = cntsStsList;
    }
}
