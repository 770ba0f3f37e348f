package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for the push service's client: this build has no push service, so there is no push
 * work to stop.
 */
public class PushManager {

    public static void stopWork(Context context) {
    }
}
