/*
 * Shows a session-halt screen with the message passed in the intent, and checks the session again
 * whenever the user returns to it. Returning from the background triggers a profile request.
 * Success opens the main screen after login, and failure shows the error as a notice. Back and the
 * toolbar home button both lead to the quit confirmation instead of leaving the screen.
 */
package net.garvotro.mobile.common;

import android.os.Bundle;
import android.view.MenuItem;

import com.garvotro.ptl.mnh.hmd.mvo.MainHomeMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.CommonEmptyView;

public class SessionHaltActivity extends BaseActivity {

    private static final String TAG = SessionHaltActivity.class.getCanonicalName();

    private CommonEmptyView emptyView;

    private String haltMessage;

    private boolean paused;

    /**
     * A null or empty message leaves the view's own text in place.
     */
    private void showMessage(String str) {
        emptyView = (CommonEmptyView) findViewById(R.id.session_controll_view);

        if (str != null && !str.isEmpty()) {
            emptyView.setText(str);
        }
    }

    @Override
    public void onBackPressed() {
        // Skips the prompt once the activity is already finishing.
        if (!isFinishing()) {
            confirmAppQuit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_session_halt);

        if (getIntent() != null) {
            haltMessage = getIntent().getStringExtra("session_halt_message");
        }

        showMessage(haltMessage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // paused starts false, so the onResume that follows onCreate makes no request; only a
        // resume after onPause does, and clearing the flag first keeps it to one request per
        // return.
        if (paused) {

            paused = false;

            ApiClient client = new ApiClient(this);

            showLoadingDialog();

            //확인용 프로필 조회 호출
            String apiUrl = "/cmm/eco/usr/ProfileMob/selectMyInfo.mob";
            ApiRequest request = new ApiRequest();
            client.post(apiUrl, request, MainHomeMvo.class, new ApiClient.ResultCallback() {
                @Override
                public void onSuccess(Object response, String tag) {
                    dismissLoadingDialog();
                    // A successful profile call is taken as a live session, so the app moves on to
                    // the main screen.
                    ActionRouter.getInstance().openMainAfterLogin(SessionHaltActivity.this);
                }

                @Override
                public void onFailure(String errorMsg, String errorCode) {
                    dismissLoadingDialog();

                    AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                    AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);

                    showNotice(errorMsg);
                }
            });
        }
    }
}
