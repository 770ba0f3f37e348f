/*
 * Wraps two RewardFrtListMvo results, rewardAplList and rewardWinList, so both lists and their
 * totals travel together in one object; each reads null until its setter is called.
 */
package com.garvotro.ptl.rwd.rwd.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class MyRewardListMvo extends CommMvo {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -8645774293152988659L;
    private RewardFrtListMvo rewardAplList;
    private RewardFrtListMvo rewardWinList;

    public RewardFrtListMvo getRewardAplList() {
        return rewardAplList;
    }

    public RewardFrtListMvo getRewardWinList() {
        return rewardWinList;
    }

    public void setRewardAplList(RewardFrtListMvo rewardAplList) {
        this.rewardAplList = rewardAplList;
    }

    public void setRewardWinList(RewardFrtListMvo rewardWinList) {
        this.rewardWinList = rewardWinList;
    }

}
