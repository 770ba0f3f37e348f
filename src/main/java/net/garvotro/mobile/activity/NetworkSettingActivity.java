/*
 * Binds one switch to a stored boolean preference: the switch is read once when the screen is
 * created and every toggle writes it straight back, so nothing is left to save when the screen
 * closes through the toolbar's home button.
 */
package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CompoundButton;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.config.PrefsUtil;

/**
 * Settings > network: whether content may play over mobile data ("network_setting_switch_3g",
 * on by default; the live channel player asks before using mobile data when it is off).
 */
public class NetworkSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_switch);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(R.string.screens_network_title);
        SwitchCompat mobileData = (SwitchCompat) findViewById(R.id.screens_switch);
        mobileData.setText(R.string.screens_network_mobile_data);
        // The default true applies only while the key has never been written, so a fresh install
        // shows the switch on. The switch is set before the listener is attached, so showing the
        // stored value does not write it back again.
        mobileData.setChecked(PrefsUtil.getBoolean(this, "network_setting_switch_3g", true));
        mobileData.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsUtil.putBoolean(NetworkSettingActivity.this, "network_setting_switch_3g", isChecked);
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
