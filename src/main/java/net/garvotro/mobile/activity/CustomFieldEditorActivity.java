/*
 * Edits one profile field's text and saves it. onCreate fills the field from the extras and
 * applies the length limit. The save button trims the text, and saveValue checks whether the field
 * is required, then posts the value under the field's id. Success ends the screen with RESULT_OK.
 * A failure shows the message and keeps the text for another try.
 */
package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;

/**
 * Profile > an editable text field of the tenant's own profile items ("customFieldNid", its name,
 * value, "customFieldEssential" Y when it may not be empty, "customFieldMaxLength"). Saves it and
 * ends with RESULT_OK so the profile is fetched again.
 */
public class CustomFieldEditorActivity extends BaseActivity {

    private EditText valueEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_edit);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(getIntent().getStringExtra("customFieldName"));
        valueEdit = (EditText) findViewById(R.id.screens_edit);
        valueEdit.setText(getIntent().getStringExtra("customFieldValue"));
        // The limit arrives as a Serializable Integer. When it is missing, 0 or negative, no
        // filter is set and the length is open.
        Integer maxLength = (Integer) getIntent().getSerializableExtra("customFieldMaxLength");
        if (maxLength != null && maxLength > 0) {
            valueEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        }
        Button saveButton = (Button) findViewById(R.id.screens_edit_button);
        saveButton.setText(R.string.common_confirm);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before it is checked, so input of only spaces counts as
                // empty.
                saveValue(valueEdit.getText().toString().trim());
            }
        });
    }

    private void saveValue(String value) {
        // The empty check applies only when the essential extra is exactly "Y". Any other value,
        // or none, lets an empty value be saved.
        if ("Y".equals(getIntent().getStringExtra("customFieldEssential")) && value.isEmpty()) {
            showNotice(getString(R.string.screens_field_required));
            return;
        }
        Integer fieldNid = (Integer) getIntent().getSerializableExtra("customFieldNid");
        ApiRequest request = new ApiRequest();
        // A missing field id is sent as 0.
        request.put("inptItemNid", fieldNid == null ? 0 : fieldNid);
        request.putString("addInfoFistVal", value);
        showLoadingDialog();
        new ApiClient(this).post("/cmm/eco/usr/ProfileMob/updateMyAddInfo.mob", request, null, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                // No data goes back with the result. The caller only learns that the save
                // succeeded.
                setResult(RESULT_OK);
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
