/*
 * Holds the same nine fields with the same types as CmsDwnSyncReqMvo, declared in a different
 * order, so a response can carry back every value of a request. No copying from a request happens
 * here. Each field has a plain getter and setter, and unset fields stay null.
 */
package com.garvotro.cms.biz.ctm.mvo;

import java.io.Serializable;

public class CmsDwnSyncResMvo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Accessors and Java serialization both match fields by name and type, not by declaration
     * order. The reordering relative to the request type therefore does not change how values map.
     */
    private Integer userNid;
    private Integer orgNid;
    private String tenantId;
    private String requestKey;
    private String requestKey2;
    private String requestKey3;

    /**
     * These boxed ids stay null when absent. Unboxing a null one into an int throws
     * NullPointerException, so check for null first.
     */
    private Integer chNid;
    private Integer cntsNid;
    private Integer verSeq;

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

    public Integer getUserNid() {
        return userNid;
    }

    public void setUserNid(Integer userNid) {
        this.userNid = userNid;
    }

    public Integer getOrgNid() {
        return orgNid;
    }

    public void setOrgNid(Integer orgNid) {
        this.orgNid = orgNid;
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
