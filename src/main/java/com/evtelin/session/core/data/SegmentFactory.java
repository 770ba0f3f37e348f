package com.evtelin.session.core.data;

import com.evtelin.session.core.ActionEvent;
import com.evtelin.session.core.Action;
import com.evtelin.session.core.Event;
import com.evtelin.session.core.ValueEvent;

/**
 * Each method builds one kind of segment; the implementation is picked at runtime by
 * SegmentFactoryHolder.
 */
public interface SegmentFactory {
    // Create a new Action segment
    public ValueEvent createAction(String name, String parameters, String group, long threadId, boolean recordTiming);

    // Create a new Value segment
    public Event createValue(String name, int type, long timestamp);

    // Create a new request segment
    public ActionEvent createRequest(String name, String parameters, String group, String method, long threadId);

    // Create a new Timer segment
    public Action createTimer(String name, long threadId);
}
