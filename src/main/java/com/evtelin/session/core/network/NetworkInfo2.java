/*
 * Caches the network type in one shared instance. getNetworkType reads it lazily once, refresh
 * reads it again, and read asks ConnectivityManager for the active network. The cached value stays
 * null until a read runs with a non-null context.
 */
package com.evtelin.session.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtelin.session.core.AgentConfig;

/**
 * The type of the network the device is on: "Mobile", another type's name, or "Offline".
 */
public class NetworkInfo2 {
    private static final NetworkInfo2 instance = new NetworkInfo2();
    private String networkType;

    public static NetworkInfo2 getInstance() {
        return instance;
    }

    /**
     * Returns the type last read, reading it first with the context (null: the agent's) if none
     * was.
     */
    public String getNetworkType(Context context) {
        if (networkType == null) {
            // The caller's context is preferred. If both it and the agent's context are null, read
            // returns at once, null is returned, and the next call tries again.
            read(context != null ? context : AgentConfig.getInstance().getContext());
        }
        return networkType;
    }

    /**
     * Reads the type again.
     */
    public void refresh() {
        read(AgentConfig.getInstance().getContext());
    }

    private void read(Context context) {
        if (context == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            networkType = "Offline";
        } else {
            // Only TYPE_MOBILE becomes "Mobile"; any other type, such as Wi-Fi, gives the
            // platform's type name, for example "WIFI".
            networkType = info.getType() == ConnectivityManager.TYPE_MOBILE ? "Mobile" : info.getTypeName();
        }
    }
}
