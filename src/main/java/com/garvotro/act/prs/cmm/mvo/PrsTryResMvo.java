/*
 * Bundles the parts of one response: a list of PrsTryMvo, a single PrsTryMvo, lists of
 * PrsPaprQstiExamMvo, PrsPaprQstiMvo and PrsTryAnswMvo, a PrsImplMvo, an integer chNid, and a
 * validity flag with a result code and message. Each list or object stays null until its setter is
 * called, so readers must handle null for any part the producing code left unfilled. Its
 * constructors follow the same pattern as PrsResultResMvo.
 */
package com.garvotro.act.prs.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class PrsTryResMvo extends CommMvo {

    private static final long serialVersionUID = 6672105087597340379L;

    private List<PrsTryMvo> prsTryList;
    private PrsTryMvo prsTry;
    private List<PrsPaprQstiExamMvo> qstiExamList;
    private List<PrsPaprQstiMvo> qstiList;
    private List<PrsTryAnswMvo> answList;
    private PrsImplMvo prsImpl;
    private Integer chNid;

    private boolean valid;
    private String resultMsg;
    private String resultCode;

    /**
     * The default state is valid with an empty message and a null code; the boolean-only
     * constructor leaves both the message and the code null.
     */
    public PrsTryResMvo() {
        this.valid = true;
        this.resultMsg = "";
    }

    public PrsTryResMvo(boolean valid) {
        this.valid = valid;
    }

    /**
     * The parameter order is code before message, while the body assigns the message first;
     * passing the arguments in swapped order would store the message as the code.
     */
    public PrsTryResMvo(boolean valid, String code, String msg) {
        this.valid = valid;
        this.resultMsg = msg;
        this.resultCode = code;
    }

    public List<PrsTryAnswMvo> getAnswList() {
        return this.answList;
    }

    public Integer getChNid() {
        return chNid;
    }

    public PrsImplMvo getPrsImpl() {
        return prsImpl;
    }

    public PrsTryMvo getPrsTry() {
        return prsTry;
    }

    public List<PrsTryMvo> getPrsTryList() {
        return prsTryList;
    }

    public List<PrsPaprQstiExamMvo> getQstiExamList() {
        return qstiExamList;
    }

    public List<PrsPaprQstiMvo> getQstiList() {
        return qstiList;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAnswList(List<PrsTryAnswMvo> answList) {
        this.answList = answList;
    }

    public void setChNid(Integer chNid) {
        this.chNid = chNid;
    }

    public void setPrsImpl(PrsImplMvo prsImpl) {
        this.prsImpl = prsImpl;
    }

    public void setPrsTry(PrsTryMvo prsTry) {
        this.prsTry = prsTry;
    }

    public void setPrsTryList(List<PrsTryMvo> prsTryList) {
        this.prsTryList = prsTryList;
    }

    public void setQstiExamList(List<PrsPaprQstiExamMvo> qstiExamList) {
        this.qstiExamList = qstiExamList;
    }

    public void setQstiList(List<PrsPaprQstiMvo> qstiList) {
        this.qstiList = qstiList;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

}
