/*
 * Holds one batch of PtlLmsCrsItemMvo entries together with pageSize, rowNum and totalCnt. These
 * three numbers are stored as given and never checked against crsList.size(), so a list of three
 * items with totalCnt 40 is an accepted state. All four fields are null until set.
 */
package com.garvotro.ptl.lms.crs.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class PtlLmsCrsMvo extends CommMvo implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<PtlLmsCrsItemMvo> crsList;
    private Integer pageSize;
    private Integer rowNum;
    private Integer totalCnt;

    public List<PtlLmsCrsItemMvo> getCrsList() {
        return crsList;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getRowNum() {
        return rowNum;
    }

    public Integer getTotalCnt() {
        return totalCnt;
    }

    public void setCrsList(final List<PtlLmsCrsItemMvo> crsList) {
        this.crsList = crsList;
    }

    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setRowNum(final Integer rowNum) {
        this.rowNum = rowNum;
    }

    public void setTotalCnt(final Integer totalCnt) {
        this.totalCnt = totalCnt;
    }
}
