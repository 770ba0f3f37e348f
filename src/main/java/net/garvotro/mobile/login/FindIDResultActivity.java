/*
 * Shows the login ID and registration date received in the "lgnId" and "regDtm" extras, along with
 * a guide text built from the app name. One button opens IntroActivity and the other opens
 * FindPasswdActivity, and each finishes this screen. onCreate copies the extras into fields before
 * calling bindViews, which writes them into the text views.
 */
package net.garvotro.mobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.IntroActivity;
import net.garvotro.mobile.ui.widget.Button;

public class FindIDResultActivity extends BaseActivity {

    /**
     * Both fields stay null if the activity is started without extras.
     */
    private String loginId;
    private String regDate;

    private void bindViews() {

        // okBtn leads to IntroActivity and cancelBtn to FindPasswdActivity, despite the ids they
        // are looked up by.
        final Button okBtn = (Button) findViewById(R.id.opus_bt_login);
        final Button cancelBtn = (Button) findViewById(R.id.opus_bt_find_passwd);
        TextView nameGuide = (TextView) findViewById(R.id.find_id_result_guide);
        // Fills the find_id_result_text template with the app_name string.
        nameGuide.setText(TextFormatter.formatString(this, R.string.find_id_result_text, getString(R.string.app_name)));

        TextView idView = (TextView) findViewById(R.id.find_id_result_textview_id);
        TextView regdateView = (TextView) findViewById(R.id.find_id_result_textview_regdtm);
        idView.setText(loginId);
        regdateView.setText(regDate);


        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent gotoLoginIntent = new Intent(getApplicationContext(), IntroActivity.class);
                startActivity(gotoLoginIntent);
                // Finishing after each start keeps Back from returning to this result screen.
                finish();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent findIdIntent = new Intent(getApplicationContext(), FindPasswdActivity.class);
                startActivity(findIdIntent);
                finish();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_idresult);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This screen enables the up arrow directly through the support action bar instead of
        // calling setBackIcon.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(getString(R.string.find_id_result_idnameTitle));

        // Guards against a missing intent or extras bundle; the fields keep their null values in
        // that case.
        if (getIntent() != null && getIntent().getExtras() != null) {
            loginId = getIntent().getStringExtra("lgnId");
            regDate = getIntent().getStringExtra("regDtm");
        }

        bindViews();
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
