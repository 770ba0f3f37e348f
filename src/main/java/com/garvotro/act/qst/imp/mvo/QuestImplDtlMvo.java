/*
 * Bundles one QuestImplMvo, one QuestImplRankMvo, a list of CommCdInfoMvo and a list of
 * QuestTryMvo into a single Serializable result, so all of them travel together.
 */
package com.garvotro.act.qst.imp.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class QuestImplDtlMvo extends CommMvo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both lists are stored and returned by reference and never copied, so changing a list that
     * was passed in or handed back changes this object too; a list that was never set reads as
     * null, not empty.
     */
    private List<CommCdInfoMvo> commCodeList;
    private QuestImplMvo questImpl;
    private QuestImplRankMvo questImplRankMvo;
    private List<QuestTryMvo> questTryList;

    public List<CommCdInfoMvo> getCommCodeList() {
        return commCodeList;
    }

    public QuestImplMvo getQuestImpl() {
        return questImpl;
    }

    public QuestImplRankMvo getQuestImplRankMvo() {
        return questImplRankMvo;
    }

    public List<QuestTryMvo> getQuestTryList() {
        return questTryList;
    }

    public void setCommCodeList(List<CommCdInfoMvo> commCodeList) {
        this.commCodeList = commCodeList;
    }

    public void setQuestImpl(QuestImplMvo questImpl) {
        this.questImpl = questImpl;
    }

    public void setQuestImplRankMvo(QuestImplRankMvo questImplRankMvo) {
        this.questImplRankMvo = questImplRankMvo;
    }

    public void setQuestTryList(List<QuestTryMvo> questTryList) {
        this.questTryList = questTryList;

}
}
