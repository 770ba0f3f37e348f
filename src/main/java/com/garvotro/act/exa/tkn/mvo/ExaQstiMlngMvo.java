/*
 * Mutable value holder for one language variant of a question. It holds the question text, answer,
 * answer explanation, advice text, a status code and a language code. It also holds attached-file
 * identifiers and the question, test paper and tenant identifiers. Getters and setters read and
 * write the fields directly with no checks, so nothing here ensures that langCd is set or that
 * qstiNid matches the ExaQstiMvo whose exaQstiMlngs array holds this object.
 */
package com.garvotro.act.exa.tkn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class ExaQstiMlngMvo extends CommMvo implements Serializable {

    private final static long serialVersionUID = 1L;
    private String adveCont;        // 조언
    private String ansCont;        // 답변
    private String ansDesc;        // 답변설명
    /**
     * Integer here, while ExaQstiMvo keeps its attached-file NID as a String.
     */
    private Integer atcfNid;        //ATCFNID
    private String atcfTypCd;        //ATCFTYPCD
    private String atcfUuid;        //UUID
    private String cntsStsCd;        // 상태
    /**
     * Language code that tells variants apart; nothing here stops two variants in one array from
     * carrying the same code.
     */
    private String langCd;        //언어CD
    private String origFileNm;        // 원본파일명
    private String qstiCont;        // 문제내용
    /**
     * Links the variant to its question; being boxed it may be null, and comparing two values with
     * == tests identity rather than number outside the small Integer cache of -128 to 127.
     */
    private Integer qstiNid;        //QNID
    private String tenantId;        // 테넌트ID
    private Integer testPaprNid;        // 시험지NID

    public String getAdveCont() {
        return this.adveCont;
    }

    public String getAnsCont() {
        return this.ansCont;
    }

    public String getAnsDesc() {
        return this.ansDesc;
    }

    public Integer getAtcfNid() {
        return this.atcfNid;
    }

    public String getAtcfTypCd() {
        return this.atcfTypCd;
    }

    public String getAtcfUuid() {
        return this.atcfUuid;
    }

    public String getCntsStsCd() {
        return this.cntsStsCd;
    }

    public String getLangCd() {
        return this.langCd;
    }

    public String getOrigFileNm() {
        return this.origFileNm;
    }

    public String getQstiCont() {
        return this.qstiCont;
    }

    public Integer getQstiNid() {
        return this.qstiNid;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public Integer getTestPaprNid() {
        return this.testPaprNid;
    }

    public void setAdveCont(String adveCont) {
        this.adveCont = adveCont;
    }

    public void setAnsCont(String ansCont) {
        this.ansCont = ansCont;
    }

    public void setAnsDesc(String ansDesc) {
        this.ansDesc = ansDesc;
    }

    public void setAtcfNid(Integer atcfNid) {
        this.atcfNid = atcfNid;
    }

    public void setAtcfTypCd(String atcfTypCd) {
        this.atcfTypCd = atcfTypCd;
    }

    public void setAtcfUuid(String atcfUuid) {
        this.atcfUuid = atcfUuid;
    }

    public void setCntsStsCd(String cntsStsCd) {
        this.cntsStsCd = cntsStsCd;
    }

    public void setLangCd(String langCd) {
        this.langCd = langCd;
    }

    public void setOrigFileNm(String origFileNm) {
        this.origFileNm = origFileNm;
    }

    public void setQstiCont(String qstiCont) {
        this.qstiCont = qstiCont;
    }

    public void setQstiNid(Integer qstiNid) {
        this.qstiNid = qstiNid;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTestPaprNid(Integer testPaprNid) {
        this.testPaprNid = testPaprNid;
    }

}
