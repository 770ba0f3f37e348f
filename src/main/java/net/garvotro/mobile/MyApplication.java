/*
 * Starts SessionHelper when the application is created and tracks whether its activities are
 * visible by counting onActivityStarted and onActivityStopped calls. The count drives a
 * ForegroundState that others read through getState, and currentActivity keeps the most recently
 * started activity.
 */
package net.garvotro.mobile;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evtelin.session.core.SessionHelper;

public class MyApplication extends android.support.multidex.MultiDexApplication {

    private Activity currentActivity;
    /**
     * Number of activities started and not yet stopped.
     */
    private int activityCount;

    public enum ForegroundState {
        BACKGROUND,
        RETURNED_TO_FOREGROUND,
        FOREGROUND
    }
    /**
     * Null until the first activity starts.
     */
    private ForegroundState state;

    public ForegroundState getState() {
        return state;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SessionHelper.start(this);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    android.app.Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
            activityCount ++;
            // The first start after none were visible marks a return to the foreground; further
            // starts, such as a second activity starting before the first stops, give FOREGROUND.
            if(activityCount == 1) {
                state = ForegroundState.RETURNED_TO_FOREGROUND;
            } else if (activityCount > 1) {
                state = ForegroundState.FOREGROUND;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // currentActivity is not cleared here, so it can still refer to a stopped activity
            // while the state is BACKGROUND.
            activityCount --;

            if(activityCount == 0) {
                state = ForegroundState.BACKGROUND;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
