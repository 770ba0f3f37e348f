package com.c.b.a.a.a.a.a;

import com.evtelin.session.core.BeaconManager;
import com.evtelin.session.core.TimeoutTracker;

// Loaded by name through reflection in CommHandlerFactory.
public class a extends BeaconManager {
    /* package */ a(TimeoutTracker timeoutTracker) {
        super(timeoutTracker);
    }
}
