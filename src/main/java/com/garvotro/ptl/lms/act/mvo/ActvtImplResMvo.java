/*
 * Groups one activity implementation's detail, a tutor list, and floating navigation data into a
 * single object. Its tutor list is a separate field from the one inside actvtImplInfo, so callers
 * must fill or read whichever one their consumer uses.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class ActvtImplResMvo extends CommMvo implements Serializable {
    /**
     * 역직렬화 버전번호
     */
    private static final long serialVersionUID = 1L;

    /* 실시기본정보 */
    private ActvtImplMvo actvtImplInfo;
    /* 튜터정보 */
    private List<ActvtImplTutorMvo> actvtImplTutorList;
    /* 플로팅 정보 */
    private ActvtNaviMvo floatingInfo;

    public ActvtImplMvo getActvtImplInfo() {
        return actvtImplInfo;
    }

    public List<ActvtImplTutorMvo> getActvtImplTutorList() {
        return actvtImplTutorList;
    }

    public ActvtNaviMvo getFloatingInfo() {
        return floatingInfo;
    }

    public void setActvtImplInfo(ActvtImplMvo actvtImplInfo) {
        this.actvtImplInfo = actvtImplInfo;
    }

    /**
     * Stores the caller's list reference, so later edits to that list appear here.
     */
    public void setActvtImplTutorList(List<ActvtImplTutorMvo> actvtImplTutorList) {
        this.actvtImplTutorList = actvtImplTutorList;
    }

    public void setFloatingInfo(ActvtNaviMvo floatingInfo) {
        this.floatingInfo = floatingInfo;
    }

}
