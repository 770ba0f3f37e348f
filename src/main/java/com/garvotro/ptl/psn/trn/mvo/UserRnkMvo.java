/*
 * Mutable data holder extending CommMvo that pairs a user name and two file references with two
 * int values, ptSumVal and userRnk, exposed only through getters and setters.
 */
package com.garvotro.ptl.psn.trn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class UserRnkMvo extends CommMvo {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    private String fileUrl;
    private String fileUuid;
    /**
     * ptSumVal and userRnk are primitive ints, so an unset value reads as 0 rather than null, and
     * a reader cannot tell an unset value from a real zero.
     */
    private int ptSumVal;
    private String userNm;
    private int userRnk;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileUuid() {
        return fileUuid;
    }

    public int getPtSumVal() {
        return ptSumVal;
    }

    public String getUserNm() {
        return userNm;
    }

    public int getUserRnk() {
        return userRnk;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileUuid(String fileUuid) {
        this.fileUuid = fileUuid;
    }

    public void setPtSumVal(int ptSumVal) {
        this.ptSumVal = ptSumVal;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }

    public void setUserRnk(int userRnk) {
        this.userRnk = userRnk;
    }
}
