package com.evtelin.session.core.data;

public class ElapsedTimer {

    // Singleton instance of the timer.
    private static ElapsedTimer instance = null;
    public long startTime;
    public boolean flag;

    private ElapsedTimer(long s) {
        flag = false;
        startTime = s;
    }

    /**
     * Creates the timer only once; restart() replaces it and resets the start time.
     */
    public static void ensureStarted() {
        if (instance == null) {
            ElapsedTimer.restart();
        }
    }

    // Reset the timer by updating the "start" value.
    public static void restart() {
        instance = new ElapsedTimer(System.currentTimeMillis());
    }

    // Get an instance of the timer.
    public static ElapsedTimer getInstance() {
        ElapsedTimer.ensureStarted();
        return instance;
    }

    /**
     * This is wall-clock time, so a change to the system clock shifts the result and can make it
     * negative.
     */
    public long elapsedMillis() {
        return (System.currentTimeMillis() - startTime);
    }
}
