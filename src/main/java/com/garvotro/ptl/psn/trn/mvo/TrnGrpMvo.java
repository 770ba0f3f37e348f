/*
 * One training group with its ID and name, a grade name and feedback text, used as the element
 * type of the group lists in TrnExamMvo and PsnRstInfoResultMvo.
 */
package com.garvotro.ptl.psn.trn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class TrnGrpMvo extends CommMvo {

    private static final long serialVersionUID = 1L;
    //피드백 내용
    private String fdbCont;
    //등급명
    private String grdNm;
    //교육그룹NID
    private String trnGrpNid;
    //교육그룹명
    private String trnGrpNm;
    public String getFdbCont() {
        return fdbCont;
    }
    public String getGrdNm() {
        return grdNm;
    }
    /**
     * trnGrpNid is a String here while PsnQstiMvo keeps trnGrpNid as an int, so comparing the two
     * needs a conversion.
     */
    public String getTrnGrpNid() {
        return trnGrpNid;
    }
    public String getTrnGrpNm() {
        return trnGrpNm;
    }
    public void setFdbCont(String fdbCont) {
        this.fdbCont = fdbCont;
    }
    public void setGrdNm(String grdNm) {
        this.grdNm = grdNm;
    }
    public void setTrnGrpNid(String trnGrpNid) {
        this.trnGrpNid = trnGrpNid;
    }
    public void setTrnGrpNm(String trnGrpNm) {
        this.trnGrpNm = trnGrpNm;
    }
	
	
	
}
