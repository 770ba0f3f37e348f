/*
 * Mutable data holder extending CommMvo for one comment record, keyed by rwdRevCmmtNid and linked
 * by rwdRevNid. It carries the comment text, regDtm and updDtm strings, tenantId, and several
 * fields about the registering user beside regUserNid. Every field starts null and is read and
 * written only through plain accessors.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class RewardWinnerCmmtMvo extends CommMvo{
    private static final long serialVersionUID = 2528739786380695274L;
    private String cmmtCont;
    /**
     * regDtm and updDtm are Strings, so their format comes from whoever fills the object, and they
     * are not parsed or compared here.
     */
    private String regDtm;
    /**
     * regUserBlngNm and regUserNm are plain Strings stored on this object, and no code here keeps
     * them in step with regUserNid.
     */
    private String regUserBlngNm;
    private Integer regUserNid;
    private String regUserNm;
    /**
     * regUserPhotoNid and regUserPhotoUuid are separate fields with nothing linking them, so a
     * caller may find one set and the other null.
     */
    private Integer regUserPhotoNid;
    private String regUserPhotoUuid;
    private Integer rwdRevCmmtNid;
    private Integer rwdRevNid;
    private String tenantId;
    private String updDtm;

    public String getCmmtCont() {
        return cmmtCont;
    }

    public String getRegDtm() {
        return regDtm;
    }

    public String getRegUserBlngNm() {
        return regUserBlngNm;
    }

    public Integer getRegUserNid() {
        return regUserNid;
    }

    public String getRegUserNm() {
        return regUserNm;
    }

    public Integer getRegUserPhotoNid() {
        return regUserPhotoNid;
    }

    public String getRegUserPhotoUuid() {
        return regUserPhotoUuid;
    }

    public Integer getRwdRevCmmtNid() {
        return rwdRevCmmtNid;
    }

    public Integer getRwdRevNid() {
        return rwdRevNid;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUpdDtm() {
        return updDtm;
    }

    public void setCmmtCont(String cmmtCont) {
        this.cmmtCont = cmmtCont;
    }

    public void setRegDtm(String regDtm) {
        this.regDtm = regDtm;
    }

    public void setRegUserBlngNm(String regUserBlngNm) {
        this.regUserBlngNm = regUserBlngNm;
    }

    public void setRegUserNid(Integer regUserNid) {
        this.regUserNid = regUserNid;
    }

    public void setRegUserNm(String regUserNm) {
        this.regUserNm = regUserNm;
    }

    public void setRegUserPhotoNid(Integer regUserPhotoNid) {
        this.regUserPhotoNid = regUserPhotoNid;
    }

    public void setRegUserPhotoUuid(String regUserPhotoUuid) {
        this.regUserPhotoUuid = regUserPhotoUuid;
    }

    public void setRwdRevCmmtNid(Integer rwdRevCmmtNid) {
        this.rwdRevCmmtNid = rwdRevCmmtNid;
    }

    public void setRwdRevNid(Integer rwdRevNid) {
        this.rwdRevNid = rwdRevNid;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdDtm(String updDtm) {
        this.updDtm = updDtm;
    }

}
