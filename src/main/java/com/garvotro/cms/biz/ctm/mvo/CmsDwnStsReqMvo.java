/*
 * Carries ids for a status request in a type that nests itself: an outer object can hold a
 * cntsList of items of the same class, and each item has its own chNid, cntsNid and verSeq.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;
import java.util.List;

public class CmsDwnStsReqMvo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer chNid;
    private Integer cntsNid;
    private Integer verSeq;
    /**
     * Nothing here tells the outer object from its items, so any item's cntsList may be set or
     * left null. The list reference is stored and returned as is.
     */
    private List<CmsDwnStsReqMvo> cntsList;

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

    public List<CmsDwnStsReqMvo> getCntsList() {
        return cntsList;
    }

    public void setCntsList(List<CmsDwnStsReqMvo> cntsList) {
        this.cntsList = cntsList;
    }
}
