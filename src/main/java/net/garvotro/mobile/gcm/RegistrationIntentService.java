/*
 * Runs on the IntentService worker thread, so the blocking token fetch stays off the main thread.
 * It broadcasts a start event, fetches the FCM token, caches it in ApiClient, stores it or a
 * failure marker in preferences, and then always broadcasts completion.
 */
package net.garvotro.mobile.gcm;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.util.AppLog;

/**
 * Fetches the FCM token, stores it in the preferences and broadcasts the result.
 */
public class RegistrationIntentService extends IntentService {

    private static final String logTag = RegistrationIntentService.class.getSimpleName();

    public RegistrationIntentService() {
        super(logTag);
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onHandleIntent(Intent intent) {
        // Sent before the blocking fetch so local listeners can show progress.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationGenerating"));

        String token = null;

        try {
            token = FirebaseInstanceId.getInstance().getToken();
            // Skipped if getToken throws, leaving the cached token unchanged.
            ApiClient.cachedToken = token;
            AppLog.logInfo(logTag, "FCM Registration Token received");
        } catch (Exception e) {
            AppLog.logDebug(logTag, e.toString());
        }

        if (token != null && !token.isEmpty()) {
            PrefsUtil.putString(this, "pref_push_id", token);
        } else {
            // A null or empty token is stored as the FAIL marker, but the completion broadcast
            // still carries the actual value, possibly null.
            PrefsUtil.putString(this, "pref_push_id", "FAIL");
        }

        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
