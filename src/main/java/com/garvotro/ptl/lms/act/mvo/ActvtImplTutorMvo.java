/*
 * Holds one tutor entry as a numeric user id and a display name; both start null and are set
 * independently, with no link between them enforced.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class ActvtImplTutorMvo extends CommMvo implements Serializable {

    /**
     * 역직렬화 버전번호
     */
    private static final long serialVersionUID = 1L;

    private Integer userNid;
    private String userNm;

    public Integer getUserNid() {
        return userNid;
    }

    public String getUserNm() {
        return userNm;
    }

    public void setUserNid(Integer userNid) {
        this.userNid = userNid;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }

}
