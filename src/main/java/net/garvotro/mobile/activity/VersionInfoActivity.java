/*
 * Shows the installed version name after a label and hands the update check to
 * UpdateDialogController on each button press, with an ApiClient bound to this screen.
 */
package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.controller.UpdateDialogController;
import net.garvotro.libedutto.util.DisplayUtil;

/**
 * Settings > version: shows the installed version; the button asks the server for the store link
 * of the latest version and opens it.
 */
public class VersionInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_text);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(R.string.screens_version_title);
        ((TextView) findViewById(R.id.screens_text)).setText(getString(R.string.screens_version_current) + " " + DisplayUtil.getVersionName(this));
        Button updateButton = (Button) findViewById(R.id.screens_text_button);
        updateButton.setText(R.string.screens_version_update);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ApiClient is made for every press, so repeated presses each start their
                // own check. What follows once the server answers is left to the controller.
                UpdateDialogController.checkUpdate(new ApiClient(VersionInfoActivity.this));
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
