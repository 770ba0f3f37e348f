/*
 * Process-wide singleton that holds the agent's settings. init loads the bundled properties, the
 * URL filters and the app label, then lets stored preferences override the property values. It
 * also restores the beacon signal and the new-visitor flag from preferences. saveSetting writes
 * back to the same preferences, so init must supply a context first.
 */
package com.evtelin.session.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evtelin.config.PropertiesLoader;
import com.evtelin.session.core.util.LogUtils;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AgentConfig {

    /**
     * Set only by init; saveSetting and getContext depend on it.
     */
    private Context context = null;
    public int logLevel = 1;
    public int captureMode = 0;
    public int maxBatch = 9;
    /**
     * Decides the length limit on event names and values: 100 characters when set, 240 otherwise.
     */
    public boolean compactMode = BuildInfo.isDebugBuild();
    public AtomicBoolean sendingInProgress = new AtomicBoolean(false);
    public AtomicBoolean newVisitorSent = new AtomicBoolean(true);
    public static String appTitle = "";
    public static String appLabel = "";

    boolean backgroundSendDisabled = false;

    private static final AgentConfig INSTANCE = new AgentConfig();

    private AgentConfig() {
    }

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // A repeat call with the same context is skipped, but a different context re-runs the
        // whole load.
        if (context == null || this.context == context) {
            return;
        }

        this.context = context;

        Properties properties = PropertiesLoader.load(this.context);
        UrlFilterManager.init(properties);
        appLabel = this.context.getApplicationInfo().loadLabel(this.context.getPackageManager()).toString();

        // The property name is used only when the app has no label of its own, so the label equals
        // the package name, and only when the name resolves to something other than a raw
        // "@string" reference.
        if (appLabel.equals(this.context.getPackageName()) && properties != null) {
            String appName = properties.getProperty("DTXApplicationName");

            String test = LogUtils.resolveString(this.context, appName, appName);
            if (test != null && !test.startsWith("@string")) {
                appLabel = test;
            }
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.context);

        String diag = null;
        boolean disableBgSend = false;
        if (properties != null) {
            diag = properties.getProperty("DTXLogLevel");
            disableBgSend = Boolean.valueOf(properties.getProperty("DTXDisableBackgroundModeSend"));
        }

        // enable verbose debugging if we have debug properties
        diag = settings.getString("CPWR_DiagMode", diag == null ? "" : diag);
        // Only the first character counts: "10" enables debugging, "01" does not. Nothing here
        // turns debugging back off.
        if (diag.length() > 0 && diag.substring(0, 1).equalsIgnoreCase("1")) {
            AgentConstants.debugEnabled = true;
        }

        // A stored preference takes priority over the DTXDisableBackgroundModeSend property.
        backgroundSendDisabled = settings.getBoolean("DTXDisableBackgroundModeSend", disableBgSend);

        // If the stored value is not a string, it is removed and the signal falls back to the
        // device id.
        try {
            EventDispatcher.beaconManager.applyBeaconSignal(settings.getString("CPWR_BeaconSignal", null));
        } catch (ClassCastException cce) {
            saveSetting("CPWR_BeaconSignal", null);
            EventDispatcher.beaconManager.applyBeaconSignal(null);
        }

        try {
            // Same recovery as above: a non-boolean stored value is removed and the flag resets to
            // true.
            getInstance().newVisitorSent.set( settings.getBoolean("DTXNewVisitorSent", true));
        } catch (ClassCastException cce) {
            saveSetting("DTXNewVisitorSent", null);
            getInstance().newVisitorSent.set(true);
        }
    }

    public void saveSetting(String key, String value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();

        // A null value deletes the key instead of storing it; commit writes synchronously.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }

        editor.commit();
    }

    public Context getContext() {
        return context;
    }
}
