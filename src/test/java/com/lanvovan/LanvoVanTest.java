/*
 * Robolectric tests for LanvoVan that start some of its monitor functions, raise an app lifecycle
 * event, then send system broadcasts and check which codes it posts to a Handler. The Handler runs
 * on the main looper and records each message's what and obj in two parallel lists. Because of
 * that, every broadcast is followed by idling the looper before anything is asserted. One test
 * instead builds a GuideActivity with a stored preference and checks its window's FLAG_SECURE flag
 * and a toast while resumed and after pause.
 */
package com.lanvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiP2pManager;
import org.robolectric.shadows.ShadowWifiInfo;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.mobile.activity.GuideActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LanvoVanTest.NoPeersWifiP2pManager.class)
public class LanvoVanTest {

    /** The host's Wi-Fi Direct service answers no peer request; here it has no peers to give. */
    @Implements(WifiP2pManager.class)
    public static class NoPeersWifiP2pManager extends ShadowWifiP2pManager {
        /**
         * With an empty body the PeerListListener is never called, so no code that would come from
         * a peer list can appear in codes.
         */
        @Implementation
        protected void requestPeers(WifiP2pManager.Channel channel, WifiP2pManager.PeerListListener listener) {
        }
    }

    /**
     * Parallel to objects: entry i of each list comes from the same message, as the blacklist test
     * relies on when it reads objects.get(1) for the second code.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<Object> objects = new ArrayList<>();
    private Activity activity;
    private Handler handler;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Messages sent to this Handler are only handled when the main looper is idled, so each
        // test idles before it reads codes or objects.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
                objects.add(msg.obj);
            }
        };
    }

    /**
     * The functions are started before APP_RESUME. Idling then delivers whatever the resume posts,
     * and clearing both lists leaves only the codes from later broadcasts to be asserted.
     */
    private LanvoVan resumeWith(EnumSet<LanvoVan.Function> functions) {
        LanvoVan client = LanvoVan.getInstance(activity, handler, false);
        client.startFunctions(functions);
        client.onLifecycleEvent(LanvoVan.LifecycleEvent.APP_RESUME);
        idle();
        codes.clear();
        objects.clear();
        return client;
    }

    /**
     * Idling after the broadcast lets the receivers run and their messages reach the Handler
     * before the next assertion.
     */
    private void send(Intent intent) {
        activity.sendBroadcast(intent);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True when the window carries FLAG_SECURE, which keeps its content out of screenshots and
     * screen recordings.
     */
    private boolean secured() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    /**
     * The plugged value is one of BatteryManager's BATTERY_PLUGGED_* constants, for example
     * BATTERY_PLUGGED_USB or BATTERY_PLUGGED_AC.
     */
    private static Intent usb(int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    @Test
    public void anyScreenBlocksCapturesAndShowsWhatItFoundWhileResumed() {
        // the server turned the option on (InitOptionController); every BaseActivity screen follows it
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "markanyUseYn", true);
        // setup() takes the screen through create, start and resume, so the flag is checked on a
        // resumed window.
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        activity = controller.get();
        assertTrue(secured());

        send(usb(BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals(activity.getString(R.string.capture_msg_11), ShadowToast.getTextOfLatestToast());

        // After pause the flag must be cleared. The toast record is reset so that a null toast
        // below means the second USB broadcast showed nothing.
        controller.pause();
        assertEquals(false, secured());
        ShadowToast.reset();
        send(usb(BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void wifiConnectionIsReportedAsNotDisabledThenDisconnected() {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is wrapped in double quotes, the form WifiManager reports for a named network.
        shadowOf(info).setSSID("\"open-net\"");
        shadowOf(wifi).setConnectionInfo(info);
        resumeWith(EnumSet.of(LanvoVan.Function.WIFI));

        // from Android 10 on the app can't turn Wi-Fi off: 1001, then 1003 once it is gone
        send(wifiState(NetworkInfo.State.CONNECTED, NetworkInfo.DetailedState.CONNECTED));
        send(wifiState(NetworkInfo.State.DISCONNECTED, NetworkInfo.DetailedState.DISCONNECTED));
        // Exactly these two codes in this order: any extra code posted by either broadcast fails
        // the test.
        assertEquals(Arrays.asList(1001, 1003), codes);
    }

    private static Intent wifiState(NetworkInfo.State state, NetworkInfo.DetailedState detail) {
        // The arguments are the detailed state, the network type, subtype 0, available true, and
        // the coarse state.
        NetworkInfo info = ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state);
        return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info);
    }

    @Test
    public void usbDisplayAndBluetoothMonitorsPostTheirCodes() {
        resumeWith(EnumSet.of(LanvoVan.Function.USB, LanvoVan.Function.MIRRORING,
                LanvoVan.Function.WIFI_DIRECT, LanvoVan.Function.BLUETOOTH));

        send(usb(BatteryManager.BATTERY_PLUGGED_AC));
        send(new Intent("android.intent.action.HDMI_PLUG").putExtra("state", 1));
        send(new Intent("android.intent.action.HDMI_PLUG").putExtra("state", 0));
        send(new Intent("android.intent.action.TVOUT_PLUG").putExtra("state", 1));
        send(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED));
        // Codes follow the send order: AC plug gives 1012, HDMI state 1 gives 1021, HDMI state 0
        // gives 1022, TV-out state 1 gives 1021, and Wi-Fi Direct enabled gives 1021.
        assertEquals(Arrays.asList(1012, 1021, 1022, 1021, 1021), codes);

        codes.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The broadcast below carries no EXTRA_STATE, so the adapter's shadow state is set to on
        // before it is sent.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        send(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        assertEquals(Arrays.asList(1052), codes);
    }

    @Test
    public void blacklistedAppIsReportedWithItsName() throws Exception {
        // Built without resumeWith, so the codes posted on resume stay recorded. With no config
        // file and no running service, resume then pause leaves exactly 1042.
        LanvoVan client = LanvoVan.getInstance(activity, handler, false);
        client.startFunctions(EnumSet.of(LanvoVan.Function.APP_BLACKLIST));
        client.onLifecycleEvent(LanvoVan.LifecycleEvent.APP_RESUME);
        idle();
        client.onLifecycleEvent(LanvoVan.LifecycleEvent.APP_PAUSE);
        assertEquals(Arrays.asList(1042), codes);

        // Writes a blacklist naming the service class into the app's private MCS_config file. The
        // running service registered below has that same class name.
        FileOutputStream out = activity.openFileOutput("MCS_config", Context.MODE_PRIVATE);
        out.write("{\"app_blacklist\":[\"com.example.rec.CaptureService\"]}".getBytes("UTF-8"));
        out.close();
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName("com.example.rec", "com.example.rec.CaptureService");
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Collections.singletonList(service));

        client.onLifecycleEvent(LanvoVan.LifecycleEvent.APP_RESUME);
        idle();
        // The second resume appends 1041 after the earlier 1042. Its object is a HashMap keyed by
        // the blacklisted service's class name.
        assertEquals(Arrays.asList(1042, 1041), codes);
        assertTrue(((HashMap<?, ?>) objects.get(1)).containsKey("com.example.rec.CaptureService"));
    }
}
