/*
 * Keeps segment timeouts as a delta list, where each entry's timeout is relative to the entry
 * before it, so adding or removing a segment only adjusts its neighbours. remainingTimeout holds
 * the idle timeout that is armed when no segments are pending. A separate list of recently added
 * events is pruned by age once it grows past five entries. The timeout list is guarded by locking
 * on itself; the event list is not.
 */
package com.evtelin.session.core;

import com.evtelin.session.core.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Tracks segment timeouts and recently added events.
 */

public class TimeoutTracker {

    private long timeoutSeconds;
    /**
     * Set to timeoutSeconds by startTimeout when the tracker is idle, or taken from the last
     * entry's delta by remove.
     */
    private long remainingTimeout;
    private static final String TAG = AgentConstants.tagPrefix + TimeoutTracker.class.getSimpleName();
    /**
     * Created lazily on the first add.
     */
    private Vector<TimedEvent> timedEvents = null;
    private List<LabelledTimeout> timeouts = new ArrayList<>();

    /**
     * Represents a timeout counter with a label.
     */
    private class LabelledTimeout {

        /**
         * Event label.
         */
        private String key;

        /**
         * Timeout value, relative to the previous entry.
         */
        private long timeout;

        public LabelledTimeout(Event event, long timeout) {
            // remove rebuilds this same name-plus-hash string to find the entry.
            this.key = event.getName() + event.hashCode();
            this.timeout = timeout;
        }
    }

    public class TimedEvent {
        private Event event;
        private long timestamp;
        private TimedEvent(Event event) {
            this.event = event;
            this.timestamp = System.currentTimeMillis();
        }
    }

    public TimeoutTracker(int timeout) {
        this.timeoutSeconds = timeout;
        this.remainingTimeout = 0;
    }

    private void removeExpired() {
        long curTime = System.currentTimeMillis();
        // Iterates over a copy so removals from timedEvents do not disturb the loop.
        Vector<TimedEvent> timedEventsCopy = new Vector<>(timedEvents);;
        while (timedEventsCopy.size() > 0) {
            TimedEvent te = timedEventsCopy.remove(0);
            // Age is divided by 10000, so with a timeout of 12 an entry is dropped once it is at
            // least 130000 ms old (quotient 13 > 12).
            if ((curTime - te.timestamp) / 10000 > timeoutSeconds)  {
                timedEvents.remove(te);
            }
        }
    }

    /**
     * Start a timeout if no segment timeouts are pending.
     */
    public void startTimeout() {
        synchronized (timeouts) {
            // Arms only when no segments are pending and no timeout is already running.
            if (timeouts.size() <= 0) {
                if (remainingTimeout == 0) {
                    remainingTimeout = timeoutSeconds;
                }
            }
        }
    }

    /**
     * Add an event to list of event with timeout
     * @param ev, it could be segment or an event
     */
    public void add(Event ev) {
        if(timedEvents == null) {
            timedEvents = new Vector<>(5);
        }

        TimedEvent te = new TimedEvent(ev);
        timedEvents.add(te);
        // Pruning runs only once more than five events are held.
        if (timedEvents.size() > 5){
            removeExpired();
        }
    }

    /**
     * Add a segment.
     */
    public void addSegment(Event segment) {

        if (segment == null) {
            return;
        }

        if (AgentConstants.debugEnabled) {
            LogUtils.debug(TAG, String.format("Add segment %s (id=%d pid=%d) currTimeout=%s",
                    segment.getName() + segment.hashCode(), segment.getCreationTime(), segment.getDuration(), remainingTimeout));
        }

        // Insert the segment into the list of relative timeouts.
        synchronized (timeouts) {
            // Walks the list, subtracting each delta until an entry is at least as large, then
            // splits that entry. With 12 seconds and remaining 4, the size is 8; the list [12]
            // becomes [8, 4]. With remaining 0 and the list [12], the size is 12 and the list
            // becomes [12, 0].
            long timeoutSize = timeoutSeconds - remainingTimeout;
            for (int i = 0; i < timeouts.size(); i++) {
                if (timeouts.get(i).timeout >= timeoutSize) {
                    timeouts.get(i).timeout -= timeoutSize;
                    timeouts.add(i, new LabelledTimeout(segment, timeoutSize));
                    return;
                }
                timeoutSize -= timeouts.get(i).timeout;
            }
            timeouts.add(new LabelledTimeout(segment, timeoutSize));
        }
    }

    /**
     * Remove a timeout segment.
     */
    public boolean remove(Event segment) {
        boolean retval = false;

        if (segment == null) {
            return retval;
        }

        String targetKey = segment.getName() + segment.hashCode();

        retval = false;
        synchronized (timeouts) {
            for (int i = 0; i < timeouts.size(); ++i) {
                if (timeouts.get(i).key.equals(targetKey)) {
                    // Folds the removed delta into the next entry so later deadlines keep their
                    // position, e.g. [8, 4] minus the first entry gives [12]. A removed last entry
                    // hands its delta to remainingTimeout only if that is 0.
                    if (i + 1 < timeouts.size()) {
                        timeouts.get(i+1).timeout += timeouts.get(i).timeout;
                    } else {
                        if (remainingTimeout == 0) {
                            remainingTimeout = timeouts.get(i).timeout;
                        }
                    }
                    retval = timeouts.remove(i) != null;
                    break;
                }
            }
        }

        return retval;
    }

    @Override
    public String toString() {
        // Format: remaining time, then each delta, e.g. "0;8;4;".
        String s = "";
        s += remainingTimeout + ";";
        for (int i = 0; i < timeouts.size(); ++i) {
            s += timeouts.get(i).timeout + ";";
        }
        return s;
    }
}
