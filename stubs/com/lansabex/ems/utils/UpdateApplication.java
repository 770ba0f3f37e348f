// Stand-in for the store's update service (com.lansabex.ems), which no registry serves: a plain
// host stand-in that always answers that no update is there ("C200").
package com.lansabex.ems.utils;

import android.content.Context;

import com.lansabex.ems.network.ResponseListener;

import java.util.HashMap;

public class UpdateApplication {

    public static UpdateApplication getInstance(Context context, HashMap userInfo) {
        return new UpdateApplication();
    }

    public void checkUpdate(String appId, String launcherLog, ResponseListener listener, boolean showProgress) {
        listener.receive("C200");
    }

    public void doUpdate() {
    }
}
