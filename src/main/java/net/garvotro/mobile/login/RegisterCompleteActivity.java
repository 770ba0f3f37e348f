/*
 * Final screen of the temporary-user sign-up. It reads login id, password, email and policy list
 * from the intent, posts them to create a temporary user, and shows the returned name, id and
 * email. The three shown texts are saved in onSaveInstanceState and restored in onCreate, so the
 * request is sent only on first creation and not after the activity is recreated. Confirm opens
 * IntroActivity and finishes this screen.
 */
package net.garvotro.mobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.garvotro.cmm.eco.poy.mvo.PolyMvo;
import com.garvotro.cmm.eco.usr.mvo.UserMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.IntroActivity;
import net.garvotro.mobile.activity.VersionInfoActivity;
import net.garvotro.mobile.ui.widget.Button;

public class RegisterCompleteActivity extends BaseActivity {

    private TextView nameView;
    private TextView idView;
    private TextView emailView;
    private String loginId;
    private String userPw;
    private String email;
    private List<PolyMvo> polyList;

    private final String logTag = VersionInfoActivity.class.getSimpleName();

    /**
     * The name goes into the register_mr format string; id and email are shown as returned.
     */
    private void showUser(UserMvo userMvo) {
        nameView.setText(TextFormatter.formatString
                (this, R.string.register_mr, userMvo.getUserNm()));
        idView.setText(userMvo.getLgnId());
        emailView.setText(userMvo.getUserEmail());
    }

    /**
     * This shows a loading dialog and posts the temporary-user request; the
     * screen shows the result on success and the error message on failure.
     */
    private void requestTempUser() {
        AppLog.logDebug(logTag, "getData ::::::::");
        showLoadingDialog();
        ApiClient apiClient = new ApiClient(this);
        ApiRequest apiRequest = new ApiRequest();

        apiRequest.put("lgnId", loginId);
        apiRequest.put("userEmail", email);
        apiRequest.put("userPw", userPw);
        apiRequest.put("polyList", polyList);

        apiClient.post("/cmm/eco/usr/UserJoinMob/insertTempUserCerti.mob", apiRequest, UserMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String errorMessage) {
                dismissLoadingDialog();
                AppLog.logDebug(logTag, "onSuccess / objectMvo = " + result);

                // A null or wrongly typed result throws here and is only logged, leaving the three
                // fields blank.
                try {
                    UserMvo mUserMvo = (UserMvo) result;
                    AppLog.logDebug(logTag, "RegisterCompleteActivity mUserMvo = " + mUserMvo.getUserNm() + " + " + mUserMvo.getUserEmail());

                    showUser(mUserMvo);
                } catch (Exception ex) {
                    AppLog.logException(logTag, ex);
                }
            }

            @Override
            public void onResult(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                AppLog.logDebug(logTag, "onFailure / errorMsg = " + errorMsg);
                AppLog.logDebug(logTag, "onFailure / errorCode = " + errorCode);
                showNotice(errorMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_complete);
        nameView = (TextView) findViewById(R.id.register_complete_name);
        idView = (TextView) findViewById(R.id.register_complete_id);
        emailView = (TextView) findViewById(R.id.register_complete_email);
        Button confirmButton = (Button) findViewById(R.id.btn_register_complete_confirm);
        // Confirm starts IntroActivity as a new activity, with no flags, and then finishes this
        // screen.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterCompleteActivity.this, IntroActivity.class));
                finish();
            }
        });

        loginId = getIntent().getStringExtra("join_loginid");
        userPw = getIntent().getStringExtra("join_userpw");
        email = getIntent().getStringExtra("join_email");
        polyList = (ArrayList<PolyMvo>) getIntent().getSerializableExtra("join_polylist");

        // A saved state means the user was already created before recreation, so the saved texts
        // are restored instead of posting again.
        if (savedInstanceState == null) {
            requestTempUser();
        } else {
            nameView.setText(savedInstanceState.getCharSequence("register_complete_name"));
            idView.setText(savedInstanceState.getCharSequence("register_complete_id"));
            emailView.setText(savedInstanceState.getCharSequence("register_complete_email"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("register_complete_name", nameView.getText());
        outState.putCharSequence("register_complete_id", idView.getText());
        outState.putCharSequence("register_complete_email", emailView.getText());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the screen without going through IntroActivity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }
}
