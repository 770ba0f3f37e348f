/*
 * One answer option for a question: its ID, display order, text and feedback text, used as the
 * element type of the option list in PsnQstiMvo.
 */
package com.garvotro.ptl.psn.trn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class PsnExamMvo extends CommMvo {

    private static final long serialVersionUID = 1L;
    //보기내용
    private String examCont;
    //보기NID
    private int examNid;
    //보기순번
    private int examSeq;
    //피드백 내용
    private String fdbCont;
    
    public String getExamCont() {
        return examCont;
    }
    public int getExamNid() {
        return examNid;
    }
    /**
     * examSeq is a primitive int defaulting to 0; nothing here prevents duplicate sequence numbers
     * within one list.
     */
    public int getExamSeq() {
        return examSeq;
    }
    public String getFdbCont() {
        return fdbCont;
    }
    public void setExamCont(String examCont) {
        this.examCont = examCont;
    }
    public void setExamNid(int examNid) {
        this.examNid = examNid;
    }
    public void setExamSeq(int examSeq) {
        this.examSeq = examSeq;
    }
    public void setFdbCont(String fdbCont) {
        this.fdbCont = fdbCont;
    }
    
}
