/*
 * Connects the splash view to two back ends: an SSO service reached through the SsoManager
 * singleton, and a SessionManager that does device-ID login and logout. checkSsoAndUpdate runs
 * first. When the connection, sign-on and app info all check out, it asks SsoManager for an update
 * check, whose callback starts the update, reports an update error, or falls through to
 * continueToLogin. login then picks a user ID and sends the SessionManager result through
 * authCallback to onLoginResult, which chooses the next screen. Both logout results clear stored
 * accounts before the view is told.
 */
package net.garvotro.mobile.presurvey.bas.presenter;

import android.content.Context;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.presurvey.bas.contract.BasContract;
import net.garvotro.mobile.presurvey.bas.sso.SsoManager;

public class BasPresenter implements BasContract.Presenter {

    private static final String TAG = BasPresenter.class.getSimpleName();
    // ----------------------------------------------------------------------
    // 멤버 변수 영역
    // ----------------------------------------------------------------------
    private final BasContract.View view;

    public BasPresenter(Context context, BasContract.View view) {
        this.view = view;
        // The SessionManager is fetched during construction, so authManager is non-null for every
        // method below.
        initAuthManager(context);
    }

    // ----------------------------------------------------------------------
    // SSO SDK private class
    // ----------------------------------------------------------------------

    SsoManager.SsoCallback viewCallback = new SsoManager.SsoCallback() {
        @Override
        public void onSuccess() {
            // Reached when the update check result is C200 in SsoManager.checkUpdate; the view
            // then runs the update.
            view.startUpdate();
        }

        @Override
        public void onUpdateRequired(String code) {
            // code is C001 or C002, and the view picks its error text from it.
            view.showUpdateCheckError(code);
        }

        @Override
        public void onFailure() {
            // Any other update-check result leads to login rather than stopping the user. So does
            // the no-update case in checkSsoAndUpdate, which calls this directly.
            view.continueToLogin();
        }
    };

    // ----------------------------------------------------------------------
    // GARVOTRO MOBILE SDK private class
    // ----------------------------------------------------------------------
    private SessionManager authManager = null;
    /**
     * Login results come back through onLoginResult, which handles both success (code 1) and error
     * codes.
     */
    private final SessionManager.LoginCallback authCallback = new SessionManager.LoginCallback() {

        @Override
        public void onError(int resultCode, String message) {
            onLoginResult(resultCode, message);
        }

        // A blank telNo means there is nothing to show the user, so tries is passed straight on as
        // the result code to onLoginResult.
        @Override
        public void onAlarm(String telNo, int tries, String message) {
            if (TextFormatter.isBlank(telNo)) {
                onLoginResult(tries, message);
            } else {
                view.showAlarm(telNo, tries, message);
            }
        }
    };

    private final SessionManager.LogoutCallback authListener = new SessionManager.LogoutCallback() {
        @Override
        public void onResult(Object main, String message) {
            // removeAccounts runs on both the success and failure results, always before the view
            // finishes the activity.
            authManager.removeAccounts();
            view.onLoggedOut(main, message);
        }

        @Override
        public void onResult(String cause, String message) {
            authManager.removeAccounts();
            view.onLogoutFailed(cause, message);
        }

        @Override
        public void onLogout() {
        }
    };

    private void initAuthManager(Context context) {
        // The manager returned for the caller's context is kept for the presenter's whole life.
        authManager = SessionManager.getInstance(context);
    }

    // ----------------------------------------------------------------------
    // GARVOTRO MOBILE SDK logic method
    // ----------------------------------------------------------------------

    /**
     * 로그아웃을 요청한다.
     */
    @Override
    public void logout() {
        authManager.logout(authListener);
    }

    /**
     * 로그인 결과 코드에 따라 팝업 여부, 웰컴 설문 여부를 확인하여 이동할 화면을 결정한다.
     */
    @Override
    public void onLoginResult(int resultCode, String message) {
        AppLog.logDebug(TAG, "onLogin = " + resultCode + ", message = " + message + ", mAuthManager.isSignOn() = " + authManager.isLoggedIn());
        AppLog.logDebug(TAG, "mAuthManager.getPolyPopYn() = " + authManager.getPolyPopYn());
        // Only code 1 counts as success. Every other code ends in showLoginError, including a
        // tries value passed through from onAlarm or the code 2 used when the SSO service is
        // missing.
        switch (resultCode) {
            case 1: // success
                // Two flags pick one of four screens. For example, getPolyPopYn Y with
                // getWlcmSurCd T1 gives welcomeAgreement, and Y with any other code gives
                // agreementPage. A non-Y value with D gives welcomeSurvey, and a non-Y value with
                // any other code gives mainActivity.
                if ("Y".equals(authManager.getPolyPopYn())) {
                    if ("D".equals(authManager.getWlcmSurCd()) || "T1".equals(authManager.getWlcmSurCd())) {
                        view.navigateAfterLogin(resultCode, message, "welcomeAgreement");
                    } else {
                        view.navigateAfterLogin(resultCode, message, "agreementPage");
                    }
                } else {
                    if ("D".equals(authManager.getWlcmSurCd()) || "T1".equals(authManager.getWlcmSurCd())) {
                        view.navigateAfterLogin(resultCode, message, "welcomeSurvey");
                    } else {
                        view.navigateAfterLogin(resultCode, message, "mainActivity");
                    }
                }
                break;
            default:
                view.showLoginError(resultCode, message);
                break;
        }
    }

    @Override
    public void checkSsoAndUpdate(Context context, String packageName) {
        SsoManager ssoManager = SsoManager.getInstance();

        // service is null until the bind connects, and again after a disconnect or unbind, so
        // nothing else can be asked of it.
        if (ssoManager.getService() == null) {
            view.showConnectionError(context.getString(R.string.pre_survey_bas_msg_not_connected_error));
        } else {
            if (ssoManager.isSingleSignOn()) {
                // getUserInfo must run before fetchAppInfo. It stores the package name and user
                // map, and fetchAppInfo returns false without a user map.
                ssoManager.getUserInfo(packageName);
                boolean appInfoFetched = ssoManager.fetchAppInfo();
                // updateAvailable holds whatever was last passed to setUpdateAvailable. When it is
                // false, the update check is skipped and the flow goes straight to login through
                // viewCallback.onFailure.
                if (ssoManager.isUpdateAvailable()) {
                    if (appInfoFetched) {
                        // The outcome arrives through viewCallback, not as a return value.
                        ssoManager.checkUpdate(context, viewCallback);
                    } else {
                        view.showSsoInfoError(context.getString(R.string.pre_survey_bas_msg_not_checked_version_error));
                    }
                } else {
                    viewCallback.onFailure();
                }
            } else {
                view.showSsoLoginError(context.getString(R.string.pre_survey_bas_msg_sso_login_error));
            }
        }
    }

    @Override
    public void login(Context context, String phoneNumber) {
        SsoManager ssoManager = SsoManager.getInstance();

        if (ssoManager.getService() == null) {
            // Reuses the alarm path with a non-blank telNo, so the message is shown in a confirm
            // dialog. Its click then resends code 2 to onLoginResult as an error.
            authCallback.onAlarm(context.getString(R.string.pre_survey_bas_msg_not_connected_error), 2, context.getString(R.string.pre_survey_bas_msg_not_connected_error));
        } else {
            // getUserId reads the map stored by an earlier getUserInfo call and returns null if
            // there is none.
            String uid = ssoManager.getUserId();
            // With updates on, an SSO user ID is required. With updates off, the phone number is
            // used when no SSO ID is stored; for example, a null uid and a phone number of "" give
            // loginWithDeviceId(""), which is what BasSSOView.startLogin passes.
            if (ssoManager.isUpdateAvailable()) {
                if (TextFormatter.isBlank(uid)) {
                    view.showSsoInfoError(context.getString(R.string.pre_survey_bas_msg_single_info_error));
                } else {
                    authManager.loginWithDeviceId(uid, authCallback);
                }
            } else {
                String userId = TextFormatter.isBlank(uid) ? phoneNumber : uid;
                authManager.loginWithDeviceId(userId, authCallback);
            }
        }
    }
}
