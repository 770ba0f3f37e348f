/*
 * Mutable value holder for one language variant of an exam entry. It carries content text, an
 * order number, a language code, a status code, attached-file identifiers, and the question, test
 * paper and tenant identifiers. Each getter returns its field as stored and each setter overwrites
 * it, so every field starts as null and stays null until set. ExaExamMvo holds instances of this
 * class in its exaExamMlngs array.
 */
package com.garvotro.act.exa.tkn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class ExaExamMlngMvo extends CommMvo implements Serializable {

    /**
     * Fixed serial version, so Java serialization does not derive one from the class shape; a
     * stream written before a field was added still reads, with that field left null.
     */
    private final static long serialVersionUID = 1L;
    /**
     * Kept as an Integer here, while ExaExamMvo holds the same-named value as a String, so copying
     * between the two needs a conversion.
     */
    private Integer atcfNid;        //첨부파일NID
    private String atcfTypCd;        //첨부파일유형코드
    private String atcfUuid;        // UUID
    private String cntsStsCd;        //상태
    private String examCont;        // 시험콘텐츠
    private Integer examSeq;        // 시험순서
    private String langCd;        //언어CD
    private String origFileNm;        // 원본파일명
    private Integer qstiNid;        //QNID
    private String tenantId;        // 테넌트ID
    private Integer testPaprNid;        // 시험지NID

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

    public String getExamCont() {
        return this.examCont;
    }

    public Integer getExamSeq() {
        return this.examSeq;
    }

    public String getLangCd() {
        return this.langCd;
    }

    public String getOrigFileNm() {
        return this.origFileNm;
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

    public void setExamCont(String examCont) {
        this.examCont = examCont;
    }

    public void setExamSeq(Integer examSeq) {
        this.examSeq = examSeq;
    }

    public void setLangCd(String langCd) {
        this.langCd = langCd;
    }

    public void setOrigFileNm(String origFileNm) {
        this.origFileNm = origFileNm;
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
