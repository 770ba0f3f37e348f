package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;

/**
 * Settings > open source licences: the libraries the app is built with and their licences.
 */
public class LicenseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_text);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(R.string.screens_license_title);
        ((TextView) findViewById(R.id.screens_text)).setText(R.string.screens_license_text);
        findViewById(R.id.screens_text_button).setVisibility(View.GONE);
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
