package net.garvotro.mobile.presurvey.bas.contract;

import android.content.Context;

/**
 * Contract between the SSO splash view and its presenter.
 */
public interface BasContract {
    /**
     * Implemented by BasSSOView; BasPresenter reports the SSO, update and login results here.
     */
    interface View2 {
        void showLoading();

        void openStore(String code);

        void finish();

        void showStatus(String telNo, int tries, String message);

        void showObject(Object main, String message);

        void showMessage(String cause, String message);

        void showErrorDetail(int resultCode, String message, String direct);

        void showErrorCode(int resultCode, String message);

        void openUrl(String message);

        void navigateTo(String message);

        void showToast(String message);
    }

    /**
     * Implemented by BasPresenter, which BasModule hands to the view.
     */
    interface Navigator {
        void onSuccess();

        void onFailure(int resultCode, String message);

        void showAlert(Context context, String packageName);

        void showDialog(Context context, String phoneNumber);
    }
}
