package net.garvotro.mobile.activity;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.mobile.gcm.RegistrationIntentService;
import net.garvotro.mobile.login.FindIDActivity;
import net.garvotro.mobile.login.FindPasswdActivity;
import net.garvotro.mobile.login.RegisterAgreementActivity;
import net.garvotro.mobile.login.RegisterPersonalInfoActivity;
import net.garvotro.mobile.ui.widget.ToastHelper;

/**
 * The login screen, and the account authenticator's screen. "TOAST_MESSAGE" (e.g. why the session
 * ended) is shown on arrival; after login the push token is fetched and the main screen opens on
 * "fragmentToGo" when given, or the session-halt screen when the server halted the session; a
 * pre-registered user goes to the terms and the e-mail confirmation. An
 * authenticator request (KEY_ACCOUNT_AUTHENTICATOR_RESPONSE) is answered with the logged-in account.
 */
public class IntroActivity extends BaseActivity implements View.OnClickListener {

    private EditText idEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_intro);
        idEdit = (EditText) findViewById(R.id.screens_intro_id);
        passwordEdit = (EditText) findViewById(R.id.screens_intro_password);
        findViewById(R.id.screens_intro_login).setOnClickListener(this);
        findViewById(R.id.screens_intro_find_id).setOnClickListener(this);
        findViewById(R.id.screens_intro_find_password).setOnClickListener(this);
        findViewById(R.id.screens_intro_register).setOnClickListener(this);
        showToastMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showToastMessage(intent);
    }

    private void showToastMessage(Intent intent) {
        String message = intent.getStringExtra("TOAST_MESSAGE");
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screens_intro_login:
                login(idEdit.getText().toString().trim(), passwordEdit.getText().toString());
                break;
            case R.id.screens_intro_find_id:
                startActivity(new Intent(this, FindIDActivity.class));
                break;
            case R.id.screens_intro_find_password:
                startActivity(new Intent(this, FindPasswdActivity.class));
                break;
            case R.id.screens_intro_register:
                startActivity(new Intent(this, RegisterPersonalInfoActivity.class));
                break;
        }
    }

    private void login(final String id, final String password) {
        if (id.isEmpty() || password.isEmpty()) {
            showNotice(getString(id.isEmpty() ? R.string.login_user_id : R.string.screens_intro_password));
            return;
        }
        showLoadingDialog();
        getSessionManager().loginWithToken(id, password, getSavedLanguage(), null, new SessionManager.LoginCallback() {
            @Override
            public void onAlarm(String message, int alarm, String extra) {
                dismissLoadingDialog();
                // The server's alarm message, and for 5 and 6 (temporary or expired password) the
                // extra, are told before going on; the home screen then asks for the new password.
                for (String notice : new String[] {message, extra}) {
                    if (!TextUtils.isEmpty(notice)) ToastHelper.makeText(IntroActivity.this, notice, Toast.LENGTH_LONG).show();
                }
                onLoggedIn(id);
            }

            @Override
            public void onError(int errorCode, String message) {
                dismissLoadingDialog();
                if (errorCode == 8) ActionRouter.getInstance().openSessionHalt(IntroActivity.this, message);
                else if (errorCode == 7) openAgreement(id, password, message);
                else showNotice(message);
            }
        });
    }

    /** A pre-registered user (error 7 gives the tenant id) agrees to the terms and confirms the e-mail. */
    private void openAgreement(String id, String password, String tenantId) {
        Intent intent = new Intent(this, RegisterAgreementActivity.class);
        intent.putExtra("join_langcd", getSavedLanguage());
        intent.putExtra("join_tenantid", tenantId);
        intent.putExtra("join_lgnid", id);
        intent.putExtra("join_userpw", password);
        startActivity(intent);
    }

    private void onLoggedIn(String id) {
        startService(new Intent(this, RegistrationIntentService.class));
        AccountAuthenticatorResponse response = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (response != null) {
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, id);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, getString(R.string.ACCOUNT_TYPE));
            response.onResult(result);
        }
        ActionRouter.getInstance().openMainWithFragment(this, (Class) getIntent().getSerializableExtra("fragmentToGo"));
    }
}
