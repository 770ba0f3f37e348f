/*
 * Mutable holder for one node of a nested group tree. Each instance carries scalar values plus a
 * list of child instances of its own type, so a whole tree can be passed around as its root. The
 * class does not build, sort or validate the tree. parentNid and subGroupList are set separately,
 * and nothing here keeps the two consistent with each other.
 */
package com.garvotro.ptl.lms.crs.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class PtlLmsCrsGrpMvo extends CommMvo {
    private static final long serialVersionUID = 1L;
    /**
     * crsCnt is not tied to the size of any list. Like every Integer field here, it is null until
     * set, so unboxing an unset value into an int throws NullPointerException.
     */
    private Integer crsCnt;
    private Integer crsGrpLvFgr;
    private Integer crsGrpNid;
    private String crsGrpNm;
    private String orgNm;
    private Integer parentNid;
    private Integer sortOrd;
    /**
     * Children are held by reference exactly as passed to the setter. The list is null until set,
     * and recursive walks must stop at both null and empty child lists.
     */
    private List<PtlLmsCrsGrpMvo> subGroupList;

    public Integer getCrsCnt() {
        return crsCnt;
    }

    public Integer getCrsGrpLvFgr() {
        return crsGrpLvFgr;
    }

    public Integer getCrsGrpNid() {
        return crsGrpNid;
    }

    public String getCrsGrpNm() {
        return crsGrpNm;
    }

    public String getOrgNm() {
        return orgNm;
    }

    public Integer getParentNid() {
        return parentNid;
    }

    public Integer getSortOrd() {
        return sortOrd;
    }

    public List<PtlLmsCrsGrpMvo> getSubGroupList() {
        return subGroupList;
    }

    public void setCrsCnt(final Integer crsCnt) {
        this.crsCnt = crsCnt;
    }

    public void setCrsGrpLvFgr(final Integer crsGrpLvFgr) {
        this.crsGrpLvFgr = crsGrpLvFgr;
    }

    public void setCrsGrpNid(final Integer crsGrpNid) {
        this.crsGrpNid = crsGrpNid;
    }

    public void setCrsGrpNm(final String crsGrpNm) {
        this.crsGrpNm = crsGrpNm;
    }

    public void setOrgNm(final String orgNm) {
        this.orgNm = orgNm;
    }

    public void setParentNid(final Integer parentNid) {
        this.parentNid = parentNid;
    }

    public void setSortOrd(final Integer sortOrd) {
        this.sortOrd = sortOrd;
    }

    public void setSubGroupList(final List<PtlLmsCrsGrpMvo> subGroupList) {
        this.subGroupList = subGroupList;
    }
}
