/*
 * Carries one request made of three content ids (chNid, cntsNid, verSeq), the orgNid and userNid
 * ids, a tenantId and three request key strings. Each field is set and read through its own setter
 * and getter with no validation. Any field may therefore be null when a caller skips it, and
 * callers must check for that before unboxing an Integer.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;

public class CmsDwnSyncReqMvo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer chNid;
    private Integer cntsNid;
    private Integer verSeq;
    /**
     * Nothing here ties orgNid, userNid and tenantId to each other or to the content ids above.
     * Any consistency between them has to be checked by callers.
     */
    private Integer orgNid;
    private Integer userNid;
    private String tenantId;
    /**
     * The three keys are independent Strings with no order or dependency enforced, so requestKey2
     * or requestKey3 can be set while requestKey stays null.
     */
    private String requestKey;
    private String requestKey2;
    private String requestKey3;

    public Integer getChNid() {
        return chNid;
    }

    public void setChNid(Integer chNid) {
        this.chNid = chNid;
    }

    public Integer getCntsNid() {
        return cntsNid;
    }

    public void setCntsNid(Integer cntsNid) {
        this.cntsNid = cntsNid;
    }

    public Integer getVerSeq() {
        return verSeq;
    }

    public void setVerSeq(Integer verSeq) {
        this.verSeq = verSeq;
    }

    public Integer getOrgNid() {
        return orgNid;
    }

    public void setOrgNid(Integer orgNid) {
        this.orgNid = orgNid;
    }

    public Integer getUserNid() {
        return userNid;
    }

    public void setUserNid(Integer userNid) {
        this.userNid = userNid;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public String getRequestKey2() {
        return requestKey2;
    }

    public void setRequestKey2(String requestKey2) {
        this.requestKey2 = requestKey2;
    }

    public String getRequestKey3() {
        return requestKey3;
    }

    public void setRequestKey3(String requestKey3) {
        this.requestKey3 = requestKey3;
    }
}
