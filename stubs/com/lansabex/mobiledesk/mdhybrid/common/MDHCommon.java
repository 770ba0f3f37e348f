package com.lansabex.mobiledesk.mdhybrid.common;

import android.util.Log;

/** Stand-in for the hybrid web container's common helpers: its log. */
public class MDHCommon {
    private static final String TAG = "MDHybrid";

    public static void LOG(String message) {
        Log.d(TAG, message);
    }

    public static void LOGException(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
