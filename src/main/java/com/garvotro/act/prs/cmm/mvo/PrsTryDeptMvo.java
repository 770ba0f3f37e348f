/*
 * Holds one department entry: a level figure, its id, its name and the id of its upper department.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PrsTryDeptMvo extends CommMvo {

    private static final long serialVersionUID = 1329616594522658847L;

    /**
     * deptLvFgr and deptNid are primitives, so an unset value reads as 0, while upperDeptNid is an
     * Integer that stays null until set; deptNid is a long here, unlike the Integer deptNid in the
     * other types of this package.
     */
    private int deptLvFgr;
    private long deptNid;
    private String deptNm;
    private Integer upperDeptNid;

    public int getDeptLvFgr() {
        return this.deptLvFgr;
    }

    public long getDeptNid() {
        return deptNid;
    }

    public String getDeptNm() {
        return deptNm;
    }

    public Integer getUpperDeptNid() {
        return upperDeptNid;
    }

    public void setDeptLvFgr(int deptLvFgr) {
        this.deptLvFgr = deptLvFgr;
    }

    public void setDeptNid(long deptNid) {
        this.deptNid = deptNid;
    }

    public void setDeptNm(String deptNm) {
        this.deptNm = deptNm;
    }

    public void setUpperDeptNid(Integer upperDeptNid) {
        this.upperDeptNid = upperDeptNid;
    }

}
