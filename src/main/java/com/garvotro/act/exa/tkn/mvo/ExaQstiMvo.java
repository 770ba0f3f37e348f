/*
 * Mutable value holder for one question on a test paper. It carries question content, answer,
 * advice, scoring, difficulty, type and order fields, the paper's name, description and total
 * score, and audit stamps as strings. It nests two arrays: exaQstiMlngs with per-language variants
 * of the question, and exaExams, whose entries may hold their own language variants, forming a
 * three-level tree. Each method only reads or writes its own field, and no totals, sequences or
 * cross-links are computed or checked. Consistency between qstiNid, testPaprNid and the nested
 * objects rests with whatever fills them.
 */
package com.garvotro.act.exa.tkn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class ExaQstiMvo extends CommMvo implements Serializable {

    private final static long serialVersionUID = 1L;

    private String actQstiTypCd;			// 실제문제유형코드
    private String adveCont;				// 조언
    /**
     * Points as a Double, so fractional scores fit; summing these into the Integer totalPt needs a
     * rounding choice by the caller, e.g. 2.5 + 2.5 + 1.0 gives 6.0 and converts exactly, but 2.5
     * + 1.0 gives 3.5.
     */
    private Double alotPt;					// 할당점수
    private String ansCont;					// 답변
    private String ansDesc;					// 답변설명
    /**
     * Attached-file NID as a String, as in ExaExamMvo, while both language-variant classes keep it
     * as an Integer.
     */
    private String atcfNid;					// 첨부파일NID
    private String atcfTypCd;				// 첨부파일유형코드
    private String atcfUuid;				// UUID
    private String cntsStsCd;				// 상태코드
    private String dfctGrdCd;				// 난이도등급코드
    private String dfctGrdNm;				// 난이도등급명
    /**
     * Null until set; the getter and setter pass the array reference through without copying.
     */
    private ExaExamMvo[] exaExams;			// 응시목록
    /**
     * Each element's langCd identifies its language, and nothing here stops two elements from
     * sharing a code or one from repeating this object's own langCd.
     */
    private ExaQstiMlngMvo[] exaQstiMlngs;	// 응시질문다국어
    private String langCd;					// 언어코드
    private String langNm;
    private String origFileNm;				// 원본파일명
    private String qstiCont;				// 문제내용
    private Integer qstiNid;				// QNID
    /**
     * Position of the question; boxed and nullable, so a sort by it must handle null, which
     * natural Integer ordering does not and throws NullPointerException instead.
     */
    private Integer qstiSeq;				// 문제순서
    private String qstiTypCd;				// 문제유형코드
    /**
     * Timestamp kept as text; this class applies no format and does no parsing.
     */
    private String regDtm;					// 등록일시
    private String regUserNid;				// 등록자NID
    private String repLangCd;				// 대표언어코드
    private Integer targetNid;
    private Integer targetQstiNid;
    /**
     * Each nested ExaExamMvo and ExaQstiMlngMvo has its own tenantId field, and nothing here
     * copies this value down, so each must be set separately.
     */
    private String tenantId;				// 테넌트ID
    private String testPaprDesc;			// 시험지설명
    private Integer testPaprNid;			// 시험지NID
    private String testPaprNm;
    private Integer totalPt;				// 총점수
    private String updDtm;					// 수정일시
    private String updUserNid;				// 수정자NID

    public String getActQstiTypCd() {
        return this.actQstiTypCd;
    }

    public String getActfUuid() {
        return this.atcfUuid;
    }

    public String getAdveCont() {
        return this.adveCont;
    }

    public Double getAlotPt() {
        return this.alotPt;
    }

    public String getAnsCont() {
        return this.ansCont;
    }

    public String getAnsDesc() {
        return this.ansDesc;
    }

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

    public String getDfctGrdCd() {
        return this.dfctGrdCd;
    }

    public String getDfctGrdNm() {
        return this.dfctGrdNm;
    }

    public ExaExamMvo[] getExaExams() {
        return this.exaExams;
    }

    public ExaQstiMlngMvo[] getExaQstiMlngs() {
        return this.exaQstiMlngs;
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

    public String getQstiCont() {
        return this.qstiCont;
    }

    public Integer getQstiNid() {
        return this.qstiNid;
    }

    public Integer getQstiSeq() {
        return this.qstiSeq;
    }

    public String getQstiTypCd() {
        return this.qstiTypCd;
    }

    public String getRegDtm() {
        return this.regDtm;
    }

    public String getRegUserNid() {
        return this.regUserNid;
    }

    public String getRepLangCd() {
        return this.repLangCd;
    }

    public Integer getTargetNid() {
        return this.targetNid;
    }

    public Integer getTargetQstiNid() {
        return this.targetQstiNid;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public String getTestPaprDesc() {
        return this.testPaprDesc;
    }

    public Integer getTestPaprNid() {
        return this.testPaprNid;
    }

    public String getTestPaprNm() {
        return this.testPaprNm;
    }

    public Integer getTotalPt() {
        return this.totalPt;
    }

    public String getUpdDtm() {
        return this.updDtm;
    }

    public String getUpdUserNid() {
        return this.updUserNid;
    }

    public void setActQstiTypCd(String actQstiTypCd) {
        this.actQstiTypCd = actQstiTypCd;
    }

    public void setAdveCont(String adveCont) {
        this.adveCont = adveCont;
    }

    public void setAlotPt(Double alotPt) {
        this.alotPt = alotPt;
    }

    public void setAnsCont(String ansCont) {
        this.ansCont = ansCont;
    }

    public void setAnsDesc(String ansDesc) {
        this.ansDesc = ansDesc;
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

    public void setDfctGrdCd(String dfctGrdCd) {
        this.dfctGrdCd = dfctGrdCd;
    }

    public void setDfctGrdNm(String dfctGrdNm) {
        this.dfctGrdNm = dfctGrdNm;
    }

    /**
     * Stores the given array reference as is; a later change by the caller to that array changes
     * what getExaExams returns.
     */
    public void setExaExams(ExaExamMvo[] exaExams) {
        this.exaExams = exaExams;
    }

    public void setExaQstiMlngs(ExaQstiMlngMvo[] exaQstiMlngs) {
        this.exaQstiMlngs = exaQstiMlngs;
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

    public void setQstiCont(String qstiCont) {
        this.qstiCont = qstiCont;
    }

    public void setQstiNid(Integer qstiNid) {
        this.qstiNid = qstiNid;
    }

    public void setQstiSeq(Integer qstiSeq) {
        this.qstiSeq = qstiSeq;
    }

    public void setQstiTypCd(String qstiTypCd) {
        this.qstiTypCd = qstiTypCd;
    }

    public void setRegDtm(String regDtm) {
        this.regDtm = regDtm;
    }

    public void setRegUserNid(String regUserNid) {
        this.regUserNid = regUserNid;
    }

    public void setRepLangCd(String repLangCd) {
        this.repLangCd = repLangCd;
    }

    public void setTargetNid(Integer targetNid) {
        this.targetNid = targetNid;
    }

    public void setTargetQstiNid(Integer targetQstiNid) {
        this.targetQstiNid = targetQstiNid;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTestPaprDesc(String testPaprDesc) {
        this.testPaprDesc = testPaprDesc;
    }

    public void setTestPaprNid(Integer testPaprNid) {
        this.testPaprNid = testPaprNid;
    }

    public void setTestPaprNm(String testPaprNm) {
        this.testPaprNm = testPaprNm;
    }

    public void setTotalPt(Integer totalPt) {
        this.totalPt = totalPt;
    }

    public void setUpdDtm(String updDtm) {
        this.updDtm = updDtm;
    }

    public void setUpdUserNid(String updUserNid) {
        this.updUserNid = updUserNid;
    }

}
