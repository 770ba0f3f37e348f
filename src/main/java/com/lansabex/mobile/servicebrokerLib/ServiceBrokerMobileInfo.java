/*
 * Keeps the application context and the debug flag in static fields, so every instance shares
 * them. Each getter returns null before a context is set, and the MAC address and phone number
 * lookups also return null when the platform throws SecurityException.
 */
package com.lansabex.mobile.servicebrokerLib;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * The app's context and settings for the library. The Context constructor keeps them; the
 * instances made without arguments read what it set.
 */
public class ServiceBrokerMobileInfo {
    private static Context context = null;
    private static boolean debugMode = false;

    public ServiceBrokerMobileInfo() {
    }

    public ServiceBrokerMobileInfo(Context context) {
	// getApplicationContext keeps the app-wide context rather than an Activity, so holding it in a
	// static field keeps no Activity alive; a later call replaces it.
	ServiceBrokerMobileInfo.context = context.getApplicationContext();
    }

    public Context getContext() {
	return context;
    }

    public boolean isDebugMode() {
	return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
	// Writes the static field, so the change is seen by every instance, including those made
	// earlier.
	ServiceBrokerMobileInfo.debugMode = debugMode;
    }

    public String getPackageName() {
	return context == null ? null : context.getPackageName();
    }

    /** The app's own directory, where key.dat is kept. */
    public String getApplicationPath() {
	return context == null ? null : context.getFilesDir().getAbsolutePath();
    }

    public String getMacAddress() {
	if (context == null) {
	    return null;
	}
	try {
	    return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
	} catch (SecurityException e) {
	    return null;
	}
    }

    public String getMobileNumber() {
	if (context == null) {
	    return null;
	}
	try {
	    return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
	} catch (SecurityException e) {
	    return null;
	}
    }
}
