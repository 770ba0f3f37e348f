/*
 * Mutable value holder for one exam entry, with the per-language variants of that entry nested in
 * exaExamMlngs. Its fields mirror ExaExamMlngMvo and add a language name and registration and
 * update stamps kept as plain strings. No method does anything beyond reading or writing its own
 * field, so no value is checked, converted or defaulted here. ExaQstiMvo holds arrays of these
 * objects in exaExams.
 */
package com.garvotro.act.exa.tkn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class ExaExamMvo extends CommMvo implements Serializable {

    private final static long serialVersionUID = 1L;
    /**
     * String here but Integer in ExaExamMlngMvo and ExaQstiMlngMvo; values moved between them must
     * be parsed or formatted, and a non-numeric string cannot become a number.
     */
    private String atcfNid;                            // 첨부파일 NID
    private String atcfTypCd;                        // 첨부파일유형코드
    private String atcfUuid;                        // UUID
    private String cntsStsCd;                        // 상태코드
    /**
     * Null until set; an empty array and a null array are distinct states, so any loop over it
     * must test for null first.
     */
    private ExaExamMlngMvo[] exaExamMlngs;        // 시험다국어
    private String examCont;                        // 시험콘텐츠
    private Integer examSeq;                        // 시험순서
    private String langCd;                            // 언어코드
    private String langNm;
    private String origFileNm;                        // 원본파일명
    private Integer qstiNid;                            // QNID
    /**
     * Date-time kept as text, so this class enforces no format and does no parsing or comparison.
     */
    private String regDtm;                            // 등록일시
    private String regUserNid;                        // 등록자NID
    private String tenantId;                        // 테넌트ID
    private Integer testPaprNid;                        // 시험지NID
    private String updDtm;                            // 수정일시
    private String updUserNid;                        // 수정자NID

    public String getAtcfNid() {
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

    /**
     * Returns the stored array itself, not a copy, so changes made to its elements show through
     * this object.
     */
    public ExaExamMlngMvo[] getExaExamMlngs() {
        return this.exaExamMlngs;
    }

    public String getExamCont() {
        return this.examCont;
    }

    /**
     * Boxed value that may be null; unboxing it to int without a check throws
     * NullPointerException.
     */
    public Integer getExamSeq() {
        return this.examSeq;
    }

    public String getLangCd() {
        return this.langCd;
    }

    public String getLangNm() {
        return this.langNm;
    }

    public String getOrigFileNm() {
        return this.origFileNm;
    }

    public Integer getQstiNid() {
        return this.qstiNid;
    }

    public String getRegDtm() {
        return this.regDtm;
    }

    public String getRegUserNid() {
        return this.regUserNid;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public Integer getTestPaprNid() {
        return this.testPaprNid;
    }

    public String getUpdDtm() {
        return this.updDtm;
    }

    public String getUpdUserNid() {
        return this.updUserNid;
    }

    public void setAtcfNid(String atcfNid) {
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

    /**
     * Stores the caller's array reference as is; later changes the caller makes to that array are
     * visible here.
     */
    public void setExaExamMlngs(ExaExamMlngMvo[] exaExamMlngs) {
        this.exaExamMlngs = exaExamMlngs;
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

    public void setLangNm(String langNm) {
        this.langNm = langNm;
    }

    public void setOrigFileNm(String origFileNm) {
        this.origFileNm = origFileNm;
    }

    public void setQstiNid(Integer qstiNid) {
        this.qstiNid = qstiNid;
    }

    public void setRegDtm(String regDtm) {
        this.regDtm = regDtm;
    }

    public void setRegUserNid(String regUserNid) {
        this.regUserNid = regUserNid;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTestPaprNid(Integer testPaprNid) {
        this.testPaprNid = testPaprNid;
    }

    public void setUpdDtm(String updDtm) {
        this.updDtm = updDtm;
    }

    public void setUpdUserNid(String updUserNid) {
        this.updUserNid = updUserNid;
    }

}
