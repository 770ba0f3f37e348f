/*
 * Implements the segment factory by mapping each creation call onto the matching segment class in
 * this package. Callers therefore get the pipe-delimited describe output without naming those
 * classes.
 */
package com.c.b.a.a.a.b.a;

import com.evtelin.session.core.ActionEvent;
import com.evtelin.session.core.Action;
import com.evtelin.session.core.Event;
import com.evtelin.session.core.ValueEvent;
import com.evtelin.session.core.data.SegmentFactory;

// Loaded by name through reflection in SegmentFactoryHolder.
public class d implements SegmentFactory {

    /**
     * SegmentFactoryHolder builds this class with Class.newInstance, which needs this public
     * no-argument constructor.
     */
    public d() { }

    @Override
    public ValueEvent createAction(String name, String parameters, String group, long threadId, boolean recordTiming) {
        return new ActionSegment(name, parameters, group, threadId, recordTiming);
    }

    @Override
    public Event createValue(String name, int type, long timestamp) {
        return new TypedSegment(name, type, timestamp);
    }

    @Override
    public ActionEvent createRequest(String name, String parameters, String group, String method, long threadId) {
        return new RequestSegment(name, parameters, group, method, threadId);
    }

    @Override
    public Action createTimer(String name, long threadId) {
        return new ParentSegment(name, threadId);
    }
}
