/*
 * Serializes a timed action that can own child events into a pipe-delimited record, and logs the
 * child names when debug output is on.
 */
package com.c.b.a.a.a.b.a;

import com.evtelin.session.core.Action;
import com.evtelin.session.core.AgentConstants;
import com.evtelin.session.core.util.LogUtils;

public class ParentSegment extends Action {
    private static final String logTag = AgentConstants.tagPrefix + ParentSegment.class.getSimpleName();

    public ParentSegment(String name, long threadId) {
        super(name, threadId);
    }

    @Override
    public StringBuilder describe() {
        StringBuilder sb = new StringBuilder("{o:a");

        sb.append("|vv:2");
        sb.append("|a:" + UrlEscaper.escape(getName()));
        sb.append("|b:" + getStartTime());
        sb.append("|c:" + childCount);
        sb.append("|e:" + getEventType());
        // The f field appears only when at least one failure was counted, so zero failures leave
        // it out.
        if (failCount > 0) {
            sb.append("|f:" + failCount);
        }
        // This is the id of the thread running describe, not the threadId passed to the
        // constructor.
        sb.append("|o:" + Thread.currentThread().getId());
        sb.append("|r:" + code);

        sb.append("|s1:" + sessionNumber);
        sb.append("|s2:" + sessionId);

        sb.append("|y:" + getCreationTime());
        sb.append("|z:" + duration);

        appendParams(sb, new String[]{"|p1:", "|p2:", "|p3:"});
        sb.append("}");
        if (AgentConstants.debugEnabled) {
            if (children != null) {
                LogUtils.debug(logTag, "Children of action " + getName());
                // Holding the list's lock keeps size and get consistent against changes made by
                // code that also locks this list.
                synchronized (this.children) {
                    for (int i = 0; i < this.children.size(); i++) {
                        LogUtils.debug(logTag, "\t" + this.children.get(i).getName());
                    }
                }
            }
        }
        return sb;
    }
}
