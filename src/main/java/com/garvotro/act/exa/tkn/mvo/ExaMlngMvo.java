/*
 * Mutable pair of a language code and its display name, with one getter and one setter per field
 * and no other logic, both values being null until set.
 */
package com.garvotro.act.exa.tkn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class ExaMlngMvo extends CommMvo implements Serializable {

    private final static long serialVersionUID = 1L;

    private String langCd; // 언어코드
    private String langNm; // 언어명

    public String getLangCd() {
        return this.langCd;
    }

    public String getLangNm() {
        return this.langNm;
    }

    public void setLangCd(String langCd) {
        this.langCd = langCd;
    }

    public void setLangNm(String langNm) {
        this.langNm = langNm;
    }


}
