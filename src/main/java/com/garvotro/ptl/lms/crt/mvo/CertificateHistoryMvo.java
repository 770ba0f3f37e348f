/*
 * Pairs a list of CertificateMvo entries with totalCnt and a year string. totalCnt is a separate
 * field and is not derived from certificateList.size(). year is a String, so no numeric range is
 * enforced on it.
 */
package com.garvotro.ptl.lms.crt.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class CertificateHistoryMvo extends CommMvo {
    private static final long serialVersionUID = 2800720782850874886L;
    private  List<CertificateMvo> certificateList;
    private  Integer totalCnt;
    private String year;
    
    public List<CertificateMvo> getCertificateList() {
        return certificateList;
    }
    public Integer getTotalCnt() {
        return totalCnt;
    }
    public String getYear() {
        return year;
    }
    public void setCertificateList(List<CertificateMvo> certificateList) {
        this.certificateList = certificateList;
    }
    public void setTotalCnt(Integer totalCnt) {
        this.totalCnt = totalCnt;
    }
    public void setYear(String year) {
        this.year = year;
    }
    
    
}
