/*
 * Shows the text of one policy chosen on the previous screen. onCreate reads the policy id and
 * name from the intent extras and requests that policy's details with the id as the userAgrPolyNid
 * parameter. It then sets the toolbar title to the name. detailCallback puts the returned
 * description into descriptionView, or shows the error message on failure.
 */
package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.garvotro.cmm.eco.poy.mvo.PolyMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;

public class PolicyAndPrivacyActivity extends BaseActivity {
    private final String logTag = PolicyAndPrivacyActivity.class.getSimpleName();

    private TextView descriptionView;
    /**
     * Read from the UserAgrPolyNid extra; it is 0 when the extra is absent, and that 0 is still
     * sent in the request.
     */
    private int agreementNid;
    private String agreementName;

    private void loadPolicy(int data) {
        AppLog.logDebug(logTag, "getData ::::::::" + "data" + data);

        ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest();
        request.put("userAgrPolyNid", data);

        showLoadingDialog();
        client.post("/cmm/eco/usr/SetUpMob/selectPoly.mob", request, PolyMvo.class, detailCallback);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackIcon();
        // agreementName comes only from the intent, so the title is null when the extra was not
        // passed.
        setTitle(agreementName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_and_privacy);

        // Looked up before loadPolicy runs, so the callback has a view to fill.
        descriptionView = findViewById(R.id.policy_text);

        if (getIntent() != null) {
            agreementNid = getIntent().getIntExtra("UserAgrPolyNid", 0);
            agreementName = getIntent().getStringExtra("UserAgrPolyNm");
            AppLog.logErrorMessage(logTag, "SJin mUserAgrPolyNid" + agreementNid);
            loadPolicy(agreementNid);
        }
        // Runs after the extras are read, so the title can use the passed name.
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private final ApiClient.ResultCallback detailCallback = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object object, String message) {
            dismissLoadingDialog();
            AppLog.logDebug(logTag, "onSuccess / objectMvo = " + object);

            try {
                // If the cast fails or the object is null, the exception is caught and only
                // logged, leaving the text view empty.
                PolyMvo mPolyMvo = (PolyMvo) object;
                AppLog.logDebug(logTag, "SJin mPolyMvo = " + mPolyMvo.getPolyDesc());
                descriptionView.setText(mPolyMvo.getPolyDesc());

            } catch (Exception e) {
                AppLog.logException(logTag, e);
            }
        }

        @Override
        public void onFailure(String errorMsg, String errorCode) {
            // Closes the dialog opened in loadPolicy; it is dismissed in both outcomes before
            // anything else happens.
            dismissLoadingDialog();
            showNotice(errorMsg);
            AppLog.logDebug(logTag, "onFailure / errorMsg = " + errorMsg);
            AppLog.logDebug(logTag, "onFailure / errorCode = " + errorCode);
        }
    };
}
