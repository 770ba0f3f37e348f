/*
 * Checks, under Robolectric, how a beacon manager built by CommHandlerFactory turns a run of
 * beacon signals into a session id. It falls back to the device's ANDROID_ID, and it stores an
 * accepted signal in the default shared preferences.
 */
package com.evtelin.session.core;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.evtelin.session.core.comm.CommHandlerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The beacon signal sets the session id for three attempts: "0" keeps it, an empty signal or
 * none gives the device id, and from the fourth attempt on the device id is used.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconManagerTest {

    @Test
    public void signalSetsTheSessionIdForThreeAttempts() {
        Context context = RuntimeEnvironment.getApplication();
        // ANDROID_ID is set before the manager is built, so the fallback has a known value and the
        // device-id assertions can compare against "device-1".
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        BeaconManager beacon = CommHandlerFactory.createCommHandler(new TimeoutTracker(12), false);

        // First call: null yields the device id. Second call: "signal-1" is adopted. Third call:
        // "0" keeps what is already set.
        beacon.applyBeaconSignal(null);
        assertEquals("device-1", beacon.beaconSignal.getSessionId());
        beacon.applyBeaconSignal("signal-1");
        assertEquals("signal-1", beacon.beaconSignal.getSessionId());
        // An accepted signal is also saved under the CPWR_BeaconSignal key of the default
        // preferences.
        assertEquals("signal-1", PreferenceManager.getDefaultSharedPreferences(context).getString("CPWR_BeaconSignal", null));
        beacon.applyBeaconSignal("0");
        assertEquals("signal-1", beacon.beaconSignal.getSessionId());
        // Fourth call: an empty signal gives the device id.
        beacon.applyBeaconSignal("");
        assertEquals("device-1", beacon.beaconSignal.getSessionId());
        // The window for signals is spent by now, so even a new non-empty signal leaves the device
        // id in place.
        beacon.applyBeaconSignal("signal-2");
        assertEquals("device-1", beacon.beaconSignal.getSessionId());
    }
}
