package com.evtelin.session.core.data;

/**
 * Class used to define constants representing Android lifecycle events
 */
public class Lifecycle {
    /**
     * Application-level events are listed first, followed by the activity callbacks.
     */
    public static enum LifecycleEvent {
        onApplicationCreate,
        onApplicationPostCreate,

        onActivityCreate,
        onActivityPostCreate,
        onActivityStart,
        onActivityRestart,
        onActivityResume,
        onActivityPostResume,
        onActivityPause,
        onActivityStop,
        onActivityDestroy
    }
}
