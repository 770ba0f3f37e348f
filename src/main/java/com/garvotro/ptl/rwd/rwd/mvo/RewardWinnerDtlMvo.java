/*
 * Groups one RewardWinnerMvo with a list of RewardWinnerCmmtMvo entries. The setter stores the
 * given list reference and the getter returns that same reference, so changes one holder makes to
 * the list are seen by the other.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class RewardWinnerDtlMvo extends CommMvo {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 8081364289117797133L;

    private List<RewardWinnerCmmtMvo> list;
    private RewardWinnerMvo rewardWinnerMvo;

    public List<RewardWinnerCmmtMvo> getList() {
        return list;
    }

    public RewardWinnerMvo getRewardWinnerMvo() {
        return rewardWinnerMvo;
    }

    public void setList(List<RewardWinnerCmmtMvo> list) {
        this.list = list;
    }

    public void setRewardWinnerMvo(RewardWinnerMvo rewardWinnerMvo) {
        this.rewardWinnerMvo = rewardWinnerMvo;
    }

}
