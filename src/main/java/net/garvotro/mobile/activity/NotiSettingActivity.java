/*
 * Mirrors the device's push-alarm flag from the launching intent onto a switch and sends every
 * toggle to the server. pushUseYn always holds the last value the server accepted. A success
 * updates it and hands it back to the caller, and a failure restores the switch from it, so the
 * switch and the field agree once each request ends.
 */
package net.garvotro.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CompoundButton;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;

/**
 * Settings > notifications: turns push alarms for this device on or off ("pushUseYn" Y/N in and
 * out). Each change is saved on the server for the device; the setting screen gets the value
 * back with RESULT_OK.
 */
public class NotiSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private String pushUseYn;
    private SwitchCompat push;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_switch);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(R.string.screens_noti_title);
        // A missing extra leaves this null, and only an exact "Y" checks the switch, so null or
        // any other value shows the switch off.
        pushUseYn = getIntent().getStringExtra("pushUseYn");
        push = (SwitchCompat) findViewById(R.id.screens_switch);
        push.setText(R.string.screens_noti_push);
        // This is set before the listener is attached, so showing the initial value sends no
        // request.
        push.setChecked("Y".equals(pushUseYn));
        push.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        ApiRequest request = new ApiRequest();
        // The device is identified by the platform's ANDROID_ID, which is read again on every
        // toggle.
        request.putString("dvcId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        request.putString("pushUseYn", isChecked ? "Y" : "N");
        showLoadingDialog();
        new ApiClient(NotiSettingActivity.this).post("/cmm/eco/usr/SetUpMob/updatePushUse.mob", request, null, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                // isChecked is captured from the toggle that started this request, so the stored
                // value matches what was sent. For example, turning the switch off and getting a
                // success stores "N".
                pushUseYn = isChecked ? "Y" : "N";
                // The result intent is replaced on every success, so after several toggles the
                // caller receives only the last accepted value.
                setResult(RESULT_OK, new Intent().putExtra("pushUseYn", pushUseYn));
            }

            @Override
            public void onFailure(String message, String code) {
                dismissLoadingDialog();
                // Puts the switch back without sending the old value again.
                push.setOnCheckedChangeListener(null);
                push.setChecked("Y".equals(pushUseYn));
                push.setOnCheckedChangeListener(NotiSettingActivity.this);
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
