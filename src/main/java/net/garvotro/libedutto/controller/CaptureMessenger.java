/*
 * Bridges an activity's lifecycle to the LanvoVan capture client and turns the codes that client
 * posts back into toasts. start() and pause() act only while the activity is active and the
 * "markanyUseYn" preference is set. start() builds the message handler once, fetches the client
 * with it and reports a resume, and pause() reports a pause. stop() hands the client an empty
 * function set. The client and handler are kept between calls, so pause() and stop() reach
 * whatever client the last passing start() obtained; before any such start they do nothing.
 */
package net.garvotro.libedutto.controller;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lanvovan.LanvoVan;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.config.PrefsUtil;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;

public class CaptureMessenger {
    /**
     * Held strongly for the messenger's whole life; only the handler below uses a weak reference.
     */
    private final BaseActivity activity;

    /**
     * Stays null until a start() passes its checks; pause() and stop() test it, so calling them
     * first does nothing.
     */
    private LanvoVan captureClient;
    private CaptureMessageHandler messageHandler;

    public CaptureMessenger(BaseActivity activity) {
        this.activity = activity;
    }

    public void start() {
        if (activity != null && activity.isActive() && PrefsUtil.getBoolean(activity, "markanyUseYn")) {
            // Created once and reused by later starts, so every getInstance call gets the same
            // handler. As a no-argument Handler it is bound to the looper of the thread that first
            // runs start().
            if (messageHandler == null) {
                messageHandler = new CaptureMessageHandler(activity);
            }
            // Fetched again on every start that passes the check above, so the field holds the
            // instance from the latest such start.
            captureClient = LanvoVan.getInstance(activity, messageHandler, true);
            if (captureClient != null) {
                captureClient.onLifecycleEvent(LanvoVan.LifecycleEvent.APP_RESUME);
            }
        }
    }

    public void pause() {
        if (activity != null && activity.isActive() && PrefsUtil.getBoolean(activity, "markanyUseYn")) {
            if (captureClient != null) {
                captureClient.onLifecycleEvent(LanvoVan.LifecycleEvent.APP_PAUSE);
            }
        }
    }

    /**
     * Unlike start() and pause(), this skips the activity and preference check, so it still
     * reaches a client obtained earlier after the preference has been turned off.
     */
    public void stop() {
        if (captureClient != null) {
            captureClient.startFunctions(EnumSet.noneOf(LanvoVan.Function.class));
        }
    }

    /**
     * Static, with only a weak reference to the activity, so a queued message does not keep the
     * activity alive; once the activity is collected, incoming messages are dropped.
     */
    private static class CaptureMessageHandler extends Handler {
        WeakReference<BaseActivity> activityRef;

        CaptureMessageHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            StringBuilder keysb = new StringBuilder();
            HashMap map = null;
            Toast to = null;

            // Each recognised code shows one string resource as a short toast; codes without a
            // branch fall through to the debug log at the end.
            if (msg.what == 1002) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_08), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1001) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_09), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1003) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_10), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1011) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_11), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1021) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_13), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1031) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_15), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1032) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_16), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1041) {
                // The map's entries are listed one per line as "value : key", each line ending in
                // CR LF. For a map {"A" -> "x"} the toast reads the capture_msg_17 text followed
                // by "x : A\r\n".
                if ((msg.obj instanceof HashMap)) {
                    map = (HashMap) msg.obj;
                }

                Iterator keys = map.keySet().iterator();
                while (true == keys.hasNext()) {
                    String key = (String) keys.next();
                    keysb.append((String) map.get(key) + " : " + key + "\r\n");
                }

                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_17) + keysb.toString(), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1052) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_19), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1051) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_20), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1061) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_22), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1062) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_23), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1071) {
                // ignored: neither shown nor logged
            } else if (msg.what == 1073) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_25), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1074) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_26), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1075) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_27), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 1077) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_28), Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 3001) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_30) + msg.what + "]", Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 3002) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_30) + msg.what + "]", Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 3003) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_30) + msg.what + "]", Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 3004) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_30) + msg.what + "]", Toast.LENGTH_SHORT);
                to.show();
            } else if (msg.what == 3005) {
                to = Toast.makeText(activity, activity.getString(R.string.capture_msg_30) + msg.what + "]", Toast.LENGTH_SHORT);
                to.show();
            } else {
                // Unrecognised codes are only logged and never shown to the user.
                Log.d("Received Message", "message : " + msg.what);
            }
        }
    }
}
