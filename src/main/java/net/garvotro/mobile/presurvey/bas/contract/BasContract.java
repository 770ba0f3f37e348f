/*
 * Declares both halves of the SSO splash screen's presenter pattern as nested interfaces. The view
 * side only receives outcomes and errors. The presenter side takes the view's actions;
 * checkSsoAndUpdate and login also need a Context from the caller.
 */
package net.garvotro.mobile.presurvey.bas.contract;

import android.content.Context;

/**
 * Contract between the SSO splash view and its presenter.
 */
public interface BasContract {
    /**
     * Implemented by BasSSOView; BasPresenter reports the SSO, update and login results here.
     */
    interface View {
        void startUpdate();

        void showUpdateCheckError(String code);

        void continueToLogin();

        void showAlarm(String telNo, int tries, String message);

        void onLoggedOut(Object main, String message);

        void onLogoutFailed(String cause, String message);

        void navigateAfterLogin(int resultCode, String message, String direct);

        void showLoginError(int resultCode, String message);

        void showConnectionError(String message);

        void showSsoInfoError(String message);

        void showSsoLoginError(String message);
    }

    /**
     * Implemented by BasPresenter, which BasModule hands to the view.
     */
    interface Presenter {
        void logout();

        void onLoginResult(int resultCode, String message);

        void checkSsoAndUpdate(Context context, String packageName);

        void login(Context context, String phoneNumber);
    }
}
