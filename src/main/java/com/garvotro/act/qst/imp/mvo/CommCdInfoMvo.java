/*
 * Carries one code entry as three String values, commCd, commCdNm and langCd, read and written
 * through plain accessors that check nothing.
 */
package com.garvotro.act.qst.imp.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class CommCdInfoMvo extends CommMvo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * All three fields start as null, and the setters accept null, empty or any other text
     * unchanged.
     */
    private String commCd;
    private String commCdNm;
    private String langCd;

    public String getCommCd() {
        return commCd;
    }

    public String getCommCdNm() {
        return commCdNm;
    }

    public String getLangCd() {
        return langCd;
    }

    public void setCommCd(String commCd) {
        this.commCd = commCd;
    }

    public void setCommCdNm(String commCdNm) {
        this.commCdNm = commCdNm;
    }

    public void setLangCd(String langCd) {
        this.langCd = langCd;
    }

}
