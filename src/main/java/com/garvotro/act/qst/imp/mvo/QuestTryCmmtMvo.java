/*
 * Holds one cmmt row: its cmmtCont text, cmmtSeq, the tryNid it points to, the registering user's
 * details, tenantId, and the regDtm and updDtm stamps. QuestTryMvo keeps a list of these in
 * questTryCmmtList. Every accessor stores or returns its value directly, with no checks or
 * defaults.
 */
package com.garvotro.act.qst.imp.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class QuestTryCmmtMvo extends CommMvo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cmmtCont;
    /**
     * Nothing here makes cmmtSeq unique or orders it, so two rows with the same tryNid may carry
     * the same cmmtSeq.
     */
    private Integer cmmtSeq;
    /**
     * regDtm and updDtm are plain Strings, so no format is parsed. updDtm may be null, equal to
     * regDtm or earlier than it without any error.
     */
    private String regDtm;
    private String regUserBlng;
    /**
     * regUserNid, regUserNm, regUserBlng and regUserPhotoUuid are filled one by one, so a row can
     * carry a name with no photo uuid, or the reverse.
     */
    private Integer regUserNid;
    private String regUserNm;
    private String regUserPhotoUuid;
    private String tenantId;
    /**
     * tryNid links this row to a QuestTryMvo only by an equal value, not by an object reference.
     */
    private Integer tryNid;
    private String updDtm;

    public String getCmmtCont() {
        return cmmtCont;
    }

    public Integer getCmmtSeq() {
        return cmmtSeq;
    }

    public String getRegDtm() {
        return regDtm;
    }

    public String getRegUserBlng() {
        return regUserBlng;
    }

    public Integer getRegUserNid() {
        return regUserNid;
    }

    public String getRegUserNm() {
        return regUserNm;
    }

    public String getRegUserPhotoUuid() {
        return regUserPhotoUuid;
    }

    public String getTenantId() {
        return tenantId;
    }

    public Integer getTryNid() {
        return tryNid;
    }

    public String getUpdDtm() {
        return updDtm;
    }

    public void setCmmtCont(String cmmtCont) {
        this.cmmtCont = cmmtCont;
    }

    public void setCmmtSeq(Integer cmmtSeq) {
        this.cmmtSeq = cmmtSeq;
    }

    public void setRegDtm(String regDtm) {
        this.regDtm = regDtm;
    }

    public void setRegUserBlng(String regUserBlng) {
        this.regUserBlng = regUserBlng;
    }

    public void setRegUserNid(Integer regUserNid) {
        this.regUserNid = regUserNid;
    }

    public void setRegUserNm(String regUserNm) {
        this.regUserNm = regUserNm;
    }

    public void setRegUserPhotoUuid(String regUserPhotoUuid) {
        this.regUserPhotoUuid = regUserPhotoUuid;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTryNid(Integer tryNid) {
        this.tryNid = tryNid;
    }

    public void setUpdDtm(String updDtm) {
        this.updDtm = updDtm;
    }

}
