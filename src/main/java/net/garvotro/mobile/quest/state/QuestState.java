/*
 * Mutable holder with public fields that groups a quest, its try info, a completion flag, a try
 * count, a score and a rank; it has no behavior of its own.
 */
package net.garvotro.mobile.quest.state;

import com.garvotro.act.qst.imp.mvo.QuestImplMvo;
import com.garvotro.act.qst.imp.mvo.QuestImplRankMvo;
import com.garvotro.act.qst.imp.mvo.QuestTryMvo;

public class QuestState {
    public QuestImplMvo quest;
    public QuestTryMvo tryInfo;
    public boolean completed;
    public Integer tryCount;
    public int score;
    public QuestImplRankMvo rank;
}
