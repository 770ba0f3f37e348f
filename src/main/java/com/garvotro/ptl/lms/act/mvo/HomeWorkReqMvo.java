/*
 * Carries request parameters for an assignment action: the activity number, an attempt number and
 * a caller-chosen actionType string.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * <pre>
 * 과제요청파라미터 Mvo
 * </pre>
 */
public class HomeWorkReqMvo extends CommMvo implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private Integer actvtImplNid; /*활동정보번호*/
    
    /**
     * tryNid is a boxed Integer, so null marks a request without an attempt number.
     */
    private Integer tryNid;       /*시도번호*/
    
    
    /**
     * actionType is free text, with no set of allowed values enforced here. Code branching on it
     * sees null when it was never set.
     */
    private String actionType;    /*구분값*/

    public Integer getActvtImplNid() {
        return actvtImplNid;
    }

    public void setActvtImplNid(Integer actvtImplNid) {
        this.actvtImplNid = actvtImplNid;
    }

    public Integer getTryNid() {
        return tryNid;
    }

    public void setTryNid(Integer tryNid) {
        this.tryNid = tryNid;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
    
    

}
