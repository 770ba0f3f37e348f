package net.garvotro.mobile.gcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.util.AppLog;

/**
 * Keeps the shared ApiClient token current whenever Firebase issues a new one, including the first
 * time.
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String logTag = MyInstanceIDListenerService.class.getSimpleName();

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The token itself is kept out of the log.
        AppLog.logDebug(logTag, "Refreshed token received");

        // keep the token for later requests
        ApiClient.cachedToken = refreshedToken;
    }
}
