/*
 * Derives create, start and resume times, plus those three codes and a post-resume code, for an
 * activity action from its child events. The times stay at -1 and the codes at 0 until getStatus
 * is called on an inactive timer. That call runs mapLifecycleEvents before deferring to the parent
 * status, so the getters return mapped values only after it. While the action is active, both
 * getStatus and getState return -6 without mapping. A missing start event falls back to the resume
 * values; anything still unset gets the current elapsed time or current code.
 */
package com.evtelin.session.core;

import com.evtelin.session.core.data.Lifecycle;
import com.evtelin.session.core.util.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class ActivityTimer  extends Action {
    private static final String tag = AgentConstants.tagPrefix + ActivityTimer.class.getSimpleName();
    /**
     * -1 marks a time not yet mapped; mapLifecycleEvents replaces any time at or below it.
     */
    private long createTime = -1L;
    private long startTime = -1L;
    private long resumeTime = -1L;
    /**
     * Codes start at 0, which the fill-in step treats as unset because it replaces any code at or
     * below 1.
     */
    private int createCode;
    private int startCode;
    private int resumeCode;
    private int postResumeCode;


    private void setStartCode(int code) {
        this.startCode = code;
    }



    /**
     * Generic implementation for determining state.
     */
    @Override
    protected int getState() {
        int state;

        if (this.isActive()) {
            state = -6;
        } else {
            // An inactive timer reports 2 while EventDispatcher is capturing and -1 otherwise.
            state = (EventDispatcher.isCapturing() ? 2 : -1);
        }
        return state;
    }

    protected void setCreateTime(final long create) {
        this.createTime = create;
    }

    private void setStartTime(final long start) {
        this.startTime = start;
    }

    protected void setResumeTime(final long resume) {
        this.resumeTime = resume;
    }

    protected long getCreateTime() {
        return this.createTime;
    }

    protected long getStartTime() {
        return this.startTime;
    }

    protected long getResumeTime() {
        return this.resumeTime;
    }

    @Override
    public int getStatus() {
        int status;
        if (this.isActive()) {
            status = -6;
        } else {
            // Mapping runs on each status query of an inactive timer, re-applying any matched
            // child events each time.
            mapLifecycleEvents();
            status = super.getStatus();
        }
        return status;
    }

    protected int getCreateCode() {
        return this.createCode;
    }

    protected int getStartCode() {
        return this.startCode;
    }

    protected int getPostResumeCode() {
        return this.postResumeCode;
    }

    private void setPostResumeCode(int postResumeCode) {
        this.postResumeCode = postResumeCode;
    }

    protected void setCreateCode(final int create) {
        this.createCode = create;
    }

    protected int getResumeCode() {
        return this.resumeCode;
    }

    protected void setResumeCode(final int resume) {
        this.resumeCode = resume;
    }

    protected void mapLifecycleEvents() {
        Vector<Event> childEvents = this.getChildEvents();
        // Only these four lifecycle names are mapped; child events with other names are ignored.
        List<Lifecycle.LifecycleEvent> actions = new java.util.ArrayList<Lifecycle.LifecycleEvent>();
        Map<Lifecycle.LifecycleEvent, Event> mapped = new java.util.HashMap<Lifecycle.LifecycleEvent, Event>();
        actions.add(Lifecycle.LifecycleEvent.onActivityCreate);
        actions.add(Lifecycle.LifecycleEvent.onActivityStart);
        actions.add(Lifecycle.LifecycleEvent.onActivityResume);
        actions.add(Lifecycle.LifecycleEvent.onActivityPostResume);
        if (AgentConstants.debugEnabled) {
            LogUtils.d(tag, String.format("%d children of action %s", childEvents.size(), this.getName()));
        }
        for (Event event : childEvents) {
            Lifecycle.LifecycleEvent eventAction = null;
            if (AgentConstants.debugEnabled) {
                LogUtils.d(tag, "\t" + event.getName());
            }

            try {
                // valueOf matches the child's name exactly against the enum constant names, so
                // "onActivityStart" maps but "onactivitystart" throws and is skipped.
                eventAction = Lifecycle.LifecycleEvent.valueOf(event.getName());
            } catch (IllegalArgumentException e) {
                // The name of the event doesn't map to a known lifecycle event
            }
            if (eventAction != null && actions.contains(eventAction)) {
                if (AgentConstants.debugEnabled) {
                    LogUtils.d(tag, String.format("\t\tMap event %s", event.getName()));
                }
                // If two children share a name, the later one in the vector replaces the earlier
                // one in the map.
                mapped.put(eventAction, event);
            }
        }
        // HashMap iteration order does not matter here, since each key writes only its own fields.
        for (Map.Entry entry : mapped.entrySet()) {
            long time = ((Event) entry.getValue()).getStartTime();
            int code = ((Event) entry.getValue()).code;

            switch ((Lifecycle.LifecycleEvent) entry.getKey()) {
                case onActivityCreate:
                    this.setCreateTime(time);
                    this.setCreateCode(code);
                    break;
                case onActivityStart:
                    this.setStartTime(time);
                    this.setStartCode(code);
                    break;
                case onActivityResume:
                    this.setResumeTime(time);
                    this.setResumeCode(code);
                    break;
                case onActivityPostResume:
                    this.setPostResumeCode(code);
                    break;
                default:
                break;
            }
        }
        // No start event was mapped, but a resume event was
        if (this.getStartTime() == -1L && this.getResumeTime() != -1)
        {
            // Use the resume values for the start as well.
            this.setStartTime(this.getResumeTime());
            this.setStartCode(this.getResumeCode());
        }
        // Fill in default values for anything still unset.
        if (this.getCreateTime() <= -1L) {
            // Times at or below -1 are replaced by the elapsed time; a time of 0 is kept as it is.
            this.setCreateTime(timing.elapsedMillis());
        }
        // A mapped create event with code 1 is replaced by LogUtils.currentCode(), just like an
        // unset 0; a code of 2 is kept.
        if (this.getCreateCode() <= 1) {
            this.setCreateCode(LogUtils.currentCode());
        }
        // Worked case: with only a resume child at start time 120 and code 7, start takes 120 and
        // 7 above, create time becomes timing.elapsedMillis(), and the create and post-resume
        // codes become the current code.
        if (this.getStartTime() <= -1L) {
            this.setStartTime(timing.elapsedMillis());
        }
        if (this.getStartCode() <= 1) {
            this.setStartCode(LogUtils.currentCode());
        }
        if (this.getResumeTime() <= -1L) {
            this.setResumeTime(timing.elapsedMillis());
        }
        if (this.getResumeCode() <= 1) {
            this.setResumeCode(LogUtils.currentCode());
        }
        if (this.getPostResumeCode() <= 1) {
            this.setPostResumeCode(LogUtils.currentCode());
        }
    }

    protected ActivityTimer() {
        // Passes null and 0 to the Action constructor; the timer fields keep their unset defaults
        // until mapping.
        super(null, 0L);
    }
}
