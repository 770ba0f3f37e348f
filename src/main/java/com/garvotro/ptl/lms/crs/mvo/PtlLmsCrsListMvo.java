/*
 * Wraps one list of PtlLmsCrsMvo objects so that several of them travel as a single object. The
 * getter returns the stored list itself, not a copy, and the list is null until set.
 */
package com.garvotro.ptl.lms.crs.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class PtlLmsCrsListMvo extends CommMvo implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<PtlLmsCrsMvo> ptlLmsCrsMvoList;

    public List<PtlLmsCrsMvo> getPtlLmsCrsMvoList() {
        return ptlLmsCrsMvoList;
    }

    public void setPtlLmsCrsMvoList(final List<PtlLmsCrsMvo> ptlLmsCrsMvoList) {
        this.ptlLmsCrsMvoList = ptlLmsCrsMvoList;
    }
}
