/*
 * Static helpers: thin wrappers over android.util.Log, a synchronized source of strictly
 * increasing millisecond timestamps, and small converters for event fields. The timestamp state is
 * static, so every caller in the process shares it.
 */
package com.evtelin.session.core.util;

import android.content.Context;
import android.util.Log;

import com.evtelin.session.core.AgentConfig;

/**
 * The agent's log, and the small values its events take: unique timestamps, the session number,
 * truncated names and string resources named in its settings.
 */
public class LogUtils {
    private static long lastTimestamp = 0;
    // The agent opens one session per process.
    private static int sessionNumber = 1;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /**
     * The current time in milliseconds, moved on by one where it would repeat the last one given.
     */
    public static synchronized long uniqueTimestamp() {
        long now = System.currentTimeMillis();
        // With last 1000: now 1000 gives 1001, a second call at 1000 gives 1002, and now 1005
        // gives 1005. Because the method is synchronized, two threads never receive the same
        // value.
        lastTimestamp = now > lastTimestamp ? now : lastTimestamp + 1;
        return lastTimestamp;
    }

    public static int getSessionNumber() {
        return sessionNumber;
    }

    /**
     * The code of the level the agent logs at.
     */
    public static int currentCode() {
        return AgentConfig.getInstance().logLevel;
    }

    public static String truncate(String value, int max) {
        // null passes through, and a string no longer than max comes back unchanged;
        // truncate("abcdef", 3) gives "abc". For a non-null value, max must not be negative.
        return value == null || value.length() <= max ? value : value.substring(0, max);
    }

    /**
     * Resolves a "@string/name" value to the app's string of that name; anything else gives
     * fallback.
     */
    public static String resolveString(Context context, String value, String fallback) {
        if (value == null || !value.startsWith("@string/")) {
            return fallback;
        }
        // substring(8) drops the 8-character "@string/" prefix, so "@string/app_name" looks up
        // app_name; getIdentifier returns 0 when no such string exists.
        int id = context.getResources().getIdentifier(value.substring(8), "string", context.getPackageName());
        return id == 0 ? fallback : context.getString(id);
    }
}
