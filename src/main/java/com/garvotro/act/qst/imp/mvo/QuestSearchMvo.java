/*
 * Carries search input as nullable fields: actvtImplNid and actvtImplNm, a tryNid, and both a
 * pageNo and a lastId.
 */
package com.garvotro.act.qst.imp.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class QuestSearchMvo extends CommMvo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer actvtImplNid;
    private String actvtImplNm;
    /**
     * lastId and pageNo are independent Integers. Both can be set at once or both left null, and
     * nothing here checks that pageNo is positive, so the code reading them decides which one
     * applies.
     */
    private Integer lastId;
    private Integer pageNo;
    private Integer tryNid;

    public Integer getActvtImplNid() {
        return actvtImplNid;
    }

    public String getActvtImplNm() {
        return actvtImplNm;
    }

    public Integer getLastId() {
        return lastId;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getTryNid() {
        return tryNid;
    }

    public void setActvtImplNid(Integer actvtImplNid) {
        this.actvtImplNid = actvtImplNid;
    }

    public void setActvtImplNm(String actvtImplNm) {
        this.actvtImplNm = actvtImplNm;
    }

    public void setLastId(Integer lastId) {
        this.lastId = lastId;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setTryNid(Integer tryNid) {
        this.tryNid = tryNid;
    }

}
