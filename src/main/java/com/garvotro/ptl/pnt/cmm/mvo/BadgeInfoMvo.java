/*
 * Holds a list of badge summaries and a separate badge total; the two are set independently, so
 * nothing here ties the count to the list size.
 */
package com.garvotro.ptl.pnt.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class BadgeInfoMvo extends CommMvo {

    private static final long serialVersionUID = -3544781101851886626L;
    
    private List<BadgeSmryMvo> myBadgeList;
    /**
     * Boxed Integer, so it reads null until set, unlike a primitive count.
     */
    private Integer totalBadgeCnt;
    
    public List<BadgeSmryMvo> getMyBadgeList() {
        return myBadgeList;
    }
    public Integer getTotalBadgeCnt() {
        return totalBadgeCnt;
    }
    
    public void setMyBadgeList(List<BadgeSmryMvo> myBadgeList) {
        this.myBadgeList = myBadgeList;
    }
    public void setTotalBadgeCnt(Integer totalBadgeCnt) {
        this.totalBadgeCnt = totalBadgeCnt;
    }

}
