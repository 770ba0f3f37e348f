/*
 * Groups one PsnRstInfoMvo summary with a list of TrnGrpMvo groups and a list of UserRnkMvo
 * entries, so all three travel as one object.
 */
package com.garvotro.ptl.psn.trn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class PsnRstInfoResultMvo extends CommMvo {

    private static final long serialVersionUID = 1L;

    //나의훈련결과정보
    private PsnRstInfoMvo psnRstInfo;
    //그룹리스트
    private List<TrnGrpMvo> trnGrpList;
    //사용자 순위 리스트
    private List<UserRnkMvo> userRnkList;
    
    public PsnRstInfoMvo getPsnRstInfo() {
        return psnRstInfo;
    }
    public List<TrnGrpMvo> getTrnGrpList() {
        return trnGrpList;
    }
    public List<UserRnkMvo> getUserRnkList() {
        return userRnkList;
    }
    public void setPsnRstInfo(PsnRstInfoMvo psnRstInfo) {
        this.psnRstInfo = psnRstInfo;
    }
    /**
     * The list is stored by reference, so later changes to the caller's list show through the
     * getter too.
     */
    public void setTrnGrpList(List<TrnGrpMvo> trnGrpList) {
        this.trnGrpList = trnGrpList;
    }
    public void setUserRnkList(List<UserRnkMvo> userRnkList) {
        this.userRnkList = userRnkList;
    }
    
    
    
}
