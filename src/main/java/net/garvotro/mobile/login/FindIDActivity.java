/*
 * Collects a name and an email, checks them as the user types and again when Next is tapped, then
 * posts the trimmed values to the login-ID search endpoint. A non-null result opens
 * FindIDResultActivity with the found ID and registration date and closes this screen. onCreate
 * must set the layout before bindViews, because bindViews looks up the views and stores the two
 * RegisterEditText fields that the watchers, the Next handler and searchLoginId all read. The
 * progressDialog field is shown by searchLoginId and dismissed by both callbacks.
 */
package net.garvotro.mobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garvotro.cmm.eco.usr.mvo.LoginIdSearchMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.common.ProgressDialog2;
import net.garvotro.mobile.ui.widget.Button;

public class FindIDActivity extends BaseActivity {

    private final String logTag = FindIDActivity.class.getSimpleName();
    /**
     * Stays null until the first search. It is replaced only when no dialog is currently showing.
     */
    private ProgressDialog2 progressDialog;
    /**
     * Assigned in bindViews and read by the watchers, the Next handler and searchLoginId, so none
     * of these may run before bindViews.
     */
    private RegisterEditText nameEditText, emailEditText;


    /**
     * Routes both server failure text and the null-result message through BaseActivity's
     * showNotice.
     */
    private void showErrorMessage(String msg) {
        showNotice(msg);
    }

    /**
     * This only wires the name and email fields and the two buttons; onCreate
     * calls it after setContentView, which the findViewById lookups here depend on.
     */
    private void bindViews() {
        final Button btnNext = (Button) findViewById(R.id.btnNext);
        final Button btnCancel = (Button) findViewById(R.id.btnCancel);


        nameEditText = (RegisterEditText) findViewById(R.id.findid_edittext_name);
        nameEditText.setTitle(getString(R.string.find_id_login_name));
        nameEditText.setTextHint(getString(R.string.find_id_input_name));
        nameEditText.setVisibleCaption(true);
        // NEXT on the name field moves the keyboard on to the email field, which uses DONE as the
        // last input.
        nameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        emailEditText = (RegisterEditText) findViewById(R.id.findid_edittext_email);
        emailEditText.setTitle(getString(R.string.find_id_login_email));
        emailEditText.setTextHint(getString(R.string.find_id_input_email));
        emailEditText.setVisibleCaption(true);
        emailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        nameEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any non-empty text clears an existing error, and deleting everything sets the
                // input-name prompt as the error. The message therefore appears as soon as the
                // field is emptied, not only when Next is tapped.
                if (s.length() > 0) {
                    if (nameEditText.hasError()) {
                        nameEditText.clearError();
                    }
                } else if (s.length() == 0) {
                    nameEditText.setError(getString(R.string.find_id_input_name));
                }
            }
        });

        emailEditText.addTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // This early clear is always followed by the format check below, which decides the
                // field's final error state on every change.
                if (s.length() > 0) {
                    if (emailEditText.hasError()) {
                        emailEditText.clearError();
                    }
                }

                // Reads the field's current text rather than s. While the text fails isValidEmail
                // the format error stays set, and it is cleared on the first change that passes.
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


        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: blank name, then blank email, then email format. Only the
                // first failing check sets an error per tap, and the search starts only when all
                // three pass.
                if (TextFormatter.isBlank(nameEditText.getText().toString())) {
                    nameEditText.setError(getString(R.string.find_id_input_name));
                } else {
                    nameEditText.clearError();
                    if (TextFormatter.isBlank(emailEditText.getText().toString())) {
                        emailEditText.setError(getString(R.string.find_id_input_email));
                    } else if (!DisplayUtil.isValidEmail(emailEditText.getText().toString())) {
                        emailEditText.setError(getString(R.string.activity_register_join_email_format_check));
                    } else {
                        nameEditText.clearError();
                        searchLoginId();
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void searchLoginId() {
        ApiClient apiClient = new ApiClient(this);
        ApiRequest request = new ApiRequest();
        // The search sends trimmed values under the keys "userEmail" and "userNm".
        request.put("userEmail", emailEditText.getText().toString().trim());
        request.put("userNm", nameEditText.getText().toString().trim());

        // Creates and shows a new dialog when there is none or the previous one is hidden. If one
        // is already showing it is kept, so a second quick tap reuses it and the first callback to
        // arrive dismisses it.
        if (progressDialog == null || (progressDialog != null && !progressDialog.isShowing())) {
            progressDialog = new ProgressDialog2(this);
            progressDialog.show();
        }

        // Passing LoginIdSearchMvo.class asks ApiClient for a result of that type, which onSuccess
        // then casts.
        apiClient.post("/cmm/eco/usr/LoginMob/selectLoginIdSearch.mob", request, LoginIdSearchMvo.class,
                new ApiClient.ResultCallback() {

                    @Override
                    public void onSuccess(Object object, String response) {
                        AppLog.logDebug(logTag, "onSuccess / objectMvo = " + object);
                        // The dialog is dismissed before the result is examined, so it goes away
                        // for both the null and non-null cases.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Any exception from the cast or from starting the result screen is only
                        // logged, and this screen stays as it is.
                        try {
                            LoginIdSearchMvo objectMvo = (LoginIdSearchMvo) object;
                            if (objectMvo == null) {
                                // A null result shows the find_pwd_fail_result message and leaves
                                // the form open for another try.
                                showErrorMessage(getString(R.string.find_pwd_fail_result));
                            } else {
                                Intent intent = new Intent(getApplicationContext(), FindIDResultActivity.class);
                                // These extra keys must match the ones FindIDResultActivity reads
                                // in its onCreate.
                                intent.putExtra("lgnId", objectMvo.getLgnId());
                                intent.putExtra("regDtm", objectMvo.getRegDtm());
                                startActivity(intent);
                                // Finishing here keeps Back on the result screen from returning to
                                // the filled-in form.
                                finish();
                            }
                        } catch (Exception e) {
                            AppLog.logException(logTag, e);
                        }
                    }

                    @Override
                    public void onFailure(String response, String code) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The server's text is shown as it is; the error code is only logged.
                        showErrorMessage(response);
                        AppLog.logDebug(logTag, "onFailure / errorMsg = " + response);
                        AppLog.logDebug(logTag, "onFailure / errorCode = " + code);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById, including the ones in bindViews.
        setContentView(R.layout.activity_find_id);
        String emailid = getString(R.string.SUPPORT_EMAIL);
        TextView emailView = (TextView) findViewById(R.id.findid_guide);
        // The guide line is the find_email label followed by the SUPPORT_EMAIL string.
        emailView.setText(getString(R.string.find_email) + " : " + emailid);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setBackIcon comes from BaseActivity; the resulting home tap is handled in
        // onOptionsItemSelected.
        setBackIcon();

        setTitle(getString(R.string.login_find_id));
        bindViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen just as Cancel does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
