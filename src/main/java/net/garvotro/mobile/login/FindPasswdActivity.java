/*
 * Collects a login ID and an email, checks them as the user types and again on OK, then posts them
 * to the password-search endpoint and reports the outcome in a confirm dialog. On success the
 * dialog finishes the activity when confirmed. On failure it does so only for the code "SCMML01",
 * and otherwise leaves the form open. onCreate sets the layout before initViews, which stores the
 * two fields that the watchers, the OK handler and requestPasswordSearch read. The progressDialog
 * field is shared by the request and its callbacks.
 */
package net.garvotro.mobile.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.common.ProgressDialog2;
import net.garvotro.mobile.ui.widget.Button;

public class FindPasswdActivity extends BaseActivity {
    private final static String logTag = FindPasswdActivity.class.getSimpleName();
    private ProgressDialog2 progressDialog;
    private RegisterEditText idEditText, emailEditText;

    /**
     * When exit is true, the confirm listener finishes the activity. When it is false, a null
     * listener is passed, so confirming only closes the dialog. The third argument is false in
     * both cases.
     */
    private void showResultDialog(String msg, Boolean exit) {
        if (exit) {

            showConfirmText(msg, new ConfirmListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            }, false);

        } else {

            showConfirmText(msg, null, false);
        }
    }

    private void initViews() {
        // Looks up views from the layout set in onCreate, so this method must run after
        // setContentView.
        final Button okBtn = (Button) findViewById(R.id.opus_bt_find_passwd_ok);
        final Button cancelBtn = (Button) findViewById(R.id.opus_bt_find_passwd_exit);

        /*
            아이디 입력
         */
        idEditText = (RegisterEditText) findViewById(R.id.findpassword_edittext_id);
        idEditText.setTitle(getString(R.string.find_id_result_idname));
        idEditText.setTextHint(getString(R.string.login_user_id));
        idEditText.setVisibleCaption(true);
        idEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        //이메일
        emailEditText = (RegisterEditText) findViewById(R.id.findpassword_edittext_email);
        emailEditText.setTitle(getString(R.string.find_id_login_email));
        emailEditText.setTextHint(getString(R.string.find_id_input_email));
        emailEditText.setVisibleCaption(true);
        emailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);


        idEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Non-empty text clears an existing error, and emptying the field sets the
                // login_user_id string as the error.
                if (s.length() > 0) {
                    if (idEditText.hasError()) {
                        idEditText.clearError();
                    }
                } else if (s.length() == 0) {
                    idEditText.setError(getString(R.string.login_user_id));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        emailEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() > 0) {
                    if (idEditText.hasError()) {
                        emailEditText.clearError();
                    }
                }

                // The field's final state comes from this check on its current text: an invalid
                // format sets the error and a valid one clears it.
                if (!DisplayUtil.isValidEmail(emailEditText.getText().toString())) {
                    emailEditText.setError(getString(R.string.activity_register_join_email_format_check));
                } else {
                    emailEditText.clearError();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The ID is checked first, then whether the email is blank, then its format. Only
                // the first failure is flagged per tap, and the request is sent only when all
                // pass.
                if (TextFormatter.isBlank(idEditText.getText().toString())) {
                    idEditText.setError(getString(R.string.login_user_id));
                } else {
                    if (TextFormatter.isBlank(emailEditText.getText().toString())) {
                        emailEditText.setError(getString(R.string.find_id_input_email));
                    } else if (!DisplayUtil.isValidEmail(emailEditText.getText().toString())) {
                        emailEditText.setError(getString(R.string.activity_register_join_email_format_check));
                    } else {
                        emailEditText.clearError();
                        requestPasswordSearch();
                    }
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestPasswordSearch() {
        ApiClient client = new ApiClient(this);
        // A new dialog is shown only when none exists or the last one is hidden. Otherwise the
        // showing one is reused.
        if (progressDialog == null || (progressDialog != null && !progressDialog.isShowing())) {
            progressDialog = new ProgressDialog2(this);
            progressDialog.show();
        }

        // The request sends trimmed values under the keys "userEmail" and "lgnId".
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("userEmail", emailEditText.getText().toString().trim());
        apiRequest.put("lgnId", idEditText.getText().toString().trim());

        // Object.class requests no specific result type. The success payload is only logged, and
        // the message shown comes from a string resource.
        client.post("/cmm/eco/usr/LoginMob/selectLoginPwSearch.mob", apiRequest, Object.class, new ApiClient.ResultCallback() {

            @Override
            public void onSuccess(Object object, String response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Passing true makes the success dialog finish this screen when it is confirmed.
                showResultDialog(getString(R.string.find_pwd_success_result), true);
                AppLog.logWarning(logTag, object.toString());
            }
            @Override
            public void onFailure(String response, String code) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only this exact code makes the dialog close the screen. Any other code,
                // including null, keeps the form open for another try.
                if ("SCMML01".equals(code)) { // SCMML01 코드에 따라 종료
                    showResultDialog(response, true);
                } else {
                    showResultDialog(response, false);
                }
                AppLog.logWarning(logTag, "errorMsg : " + response);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the guide view lookup and before initViews.
        setContentView(R.layout.activity_find_passwd);

        String emailid = getString(R.string.SUPPORT_EMAIL);
        TextView emailView = (TextView) findViewById(R.id.findpassword_guide);
        emailView.setText(getString(R.string.find_email) + " : " + emailid);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setBackIcon comes from BaseActivity; the resulting home tap is handled in
        // onOptionsItemSelected.
        setBackIcon();

        setTitle(getString(R.string.login_find_password));
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen just as the exit button does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
