/*
 * Edits the user's email and returns it. The save button trims the input, and saveEmail checks its
 * form only when the extra asks for that. The address is then posted with the tenant id from the
 * extras. Success hands the sent address back with RESULT_OK. A failure shows the message and
 * keeps the input.
 */
package net.garvotro.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;

/**
 * Profile > email: saves a new email address and hands it back as "profile_email" with RESULT_OK.
 * When "profile_email_valid_check" is "Y" the address must have an email's form before it is sent.
 */
public class EmailChangeActivity extends BaseActivity {

    private EditText emailEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_edit);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(R.string.screens_email_title);
        emailEdit = (EditText) findViewById(R.id.screens_edit);
        // The class bit is combined with the email variation, so the keyboard offers an email
        // layout.
        emailEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        Button saveButton = (Button) findViewById(R.id.screens_edit_button);
        saveButton.setText(R.string.common_confirm);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check and the save, so surrounding spaces never
                // reach the server or the result.
                saveEmail(emailEdit.getText().toString().trim());
            }
        });
    }

    private void saveEmail(final String email) {
        // The form check applies only when the extra is exactly "Y". Otherwise any text is sent,
        // including an empty one.
        if ("Y".equals(getIntent().getStringExtra("profile_email_valid_check")) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showNotice(getString(R.string.screens_email_invalid));
            return;
        }
        ApiRequest request = new ApiRequest();
        request.putString("email", email);
        // The tenant id is passed on exactly as it arrived in the extras.
        request.putString("tenantId", getIntent().getStringExtra("profile_tenantid"));
        showLoadingDialog();
        new ApiClient(this).post("/cmm/eco/usr/ProfileMob/updateMyEmail.mob", request, null, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                // The result holds the trimmed address that was sent, so the caller can show it
                // without fetching the profile again.
                setResult(RESULT_OK, new Intent().putExtra("profile_email", email));
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                dismissLoadingDialog();
                showNotice(message);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
