/*
 * One question with its ID, order, text, training group ID, an image ID held as a String, a point
 * sum and its list of PsnExamMvo options. TrnExamMvo embeds it as its question info.
 */
package com.garvotro.ptl.psn.trn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class PsnQstiMvo extends CommMvo {

    private static final long serialVersionUID = 1L;
    //보기이미지NID
    private String examImgNid;
    //보기리스트
    List<PsnExamMvo> psnExamList;
    //점수합계
    private int ptSumVal;
    //질문내용
    private String qstiCont;
    //질문NID
    private int qstiNid;
    //질문순번
    private int qstiSeq;
    //훈련그룹NID
    private int trnGrpNid;
    
    /**
     * examImgNid is a String even though other image IDs in this package, such as tmnlImgNid, are
     * Integers.
     */
    public String getExamImgNid() {
        return examImgNid;
    }
    /**
     * Returns the list reference as set, or null if never set; the field has package-private
     * access, so classes in this package can also read or replace it directly.
     */
    public List<PsnExamMvo> getPsnExamList() {
        return psnExamList;
    }
    public int getPtSumVal() {
        return ptSumVal;
    }
    public String getQstiCont() {
        return qstiCont;
    }
    public int getQstiNid() {
        return qstiNid;
    }
    public int getQstiSeq() {
        return qstiSeq;
    }
    public int getTrnGrpNid() {
        return trnGrpNid;
    }
    public void setExamImgNid(String examImgNid) {
        this.examImgNid = examImgNid;
    }
    public void setPsnExamList(List<PsnExamMvo> psnExamList) {
        this.psnExamList = psnExamList;
    }
    public void setPtSumVal(int ptSumVal) {
        this.ptSumVal = ptSumVal;
    }
    public void setQstiCont(String qstiCont) {
        this.qstiCont = qstiCont;
    }
    public void setQstiNid(int qstiNid) {
        this.qstiNid = qstiNid;
    }
    public void setQstiSeq(int qstiSeq) {
        this.qstiSeq = qstiSeq;
    }
    public void setTrnGrpNid(int trnGrpNid) {
        this.trnGrpNid = trnGrpNid;
    }
    
    
}
