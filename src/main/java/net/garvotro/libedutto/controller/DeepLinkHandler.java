/*
 * Signs a user in from values passed with a launching intent and tells the caller where to land
 * afterwards. The constructor does all the work. It reads the login id, OAuth code and landing
 * page from intent extras and falls back to the intent's URI query parameters when either
 * credential is missing. If both are then present, it logs in through the activity's
 * SessionManager. The callback gets onSkip() when there is nothing to log in with, otherwise
 * onResult() with the login outcome and the landing class.
 */
package net.garvotro.libedutto.controller;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.mobile.reward.fragment.RewardTabFragment;
import net.garvotro.mobile.ui.widget.ToastHelper;

public class DeepLinkHandler {
    private String loginId;
    private String oauthCode;
    private Class landingClass;

    /**
     * Only "REWARD" maps to a class; null or any other value gives null, which reaches the
     * callback unchanged.
     */
    private Class landingClassFor(String landingPage) {
        Class page = null;

        if (landingPage != null) {
            switch (landingPage) {
                case "REWARD":
                    page = RewardTabFragment.class;
                    break;
            }
        }
        return page;
    }

    private void readExtras(Intent intent) {
        loginId = intent.getStringExtra("NEXSHOP_LOGIN_ID");
        oauthCode = intent.getStringExtra("NEXSHOP_OAUTH_CODE");
        String landingPage = intent.getStringExtra("NEXSHOP_LANDING_PAGE");

        landingClass = landingClassFor(landingPage);
    }

    private boolean hasCredentials() {
        return !TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(oauthCode);
    }

    /**
     * Overwrites all three fields, landing page included, even when the URI lacks some of them;
     * with no URI the values read from the extras remain.
     */
    private void readUriParams(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            loginId = uri.getQueryParameter("NEXSHOP_LOGIN_ID");
            oauthCode = uri.getQueryParameter("NEXSHOP_OAUTH_CODE");
            String landingPage = uri.getQueryParameter("NEXSHOP_LANDING_PAGE");

            landingClass = landingClassFor(landingPage);
        }
    }

    public DeepLinkHandler(final BaseActivity activity, Intent intent, final DeepLinkCallback callback) {
        if (activity != null && intent != null) {
            readExtras(intent);

            if (!hasCredentials()) {
                readUriParams(intent);
            }

            // Checked a second time because the URI may have supplied what the extras lacked.
            if (hasCredentials()) {

                // The OAuth code is passed in the password argument of the login call.
                activity.getSessionManager().loginWithPassword(loginId, oauthCode, new SessionManager.LoginCallback() {
                    @Override
                    public void onAlarm(String resultId, int exceptionCode, String message) {
                        // Alarms are handled exactly like errors; the result id is dropped.
                        onError(exceptionCode, message);
                    }

                    @Override
                    public void onError(int exceptionCode, String message) {
                        // Codes 1, 5 and 6 pass silently; any other code shows the message and
                        // clears the stored id token before the callback runs.
                        switch (exceptionCode) {
                            case 1:
                            case 5:
                            case 6:
                                break;
                            default:
                                ToastHelper.makeText(activity, message, Toast.LENGTH_LONG).show();
                                activity.getSessionManager().clearIdToken();
                                break;
                        }
                        if (callback != null) {
                            callback.onResult(exceptionCode, message, landingClass);
                        }
                    }
                });
            } else if (callback != null) {
                callback.onSkip();
            }
        } else {
            callback.onSkip();
        }
    }

    public interface DeepLinkCallback {
        void onSkip();

        void onResult(int errorCode, String message, Class landingClass);
    }
}
