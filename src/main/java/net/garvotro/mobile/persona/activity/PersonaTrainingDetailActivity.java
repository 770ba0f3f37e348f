/*
 * Hosts the training flow in one frame container. onCreate shows the intro fragment,
 * showDetailFragment replaces it with the study, and startResultActivity shows the points before
 * closing. Fragments set reloadRequired directly. finish() reports it as the "reload" extra with
 * RESULT_OK, however the screen is closed.
 */
package net.garvotro.mobile.persona.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.persona.training.PersonaTrainingIntroFragment;
import net.garvotro.mobile.persona.training.TrainingStudyFragment;

/**
 * One persona training ("trnNid", titled "trnNm"): its introduction first, then the study. On
 * leaving, "reload" tells the training list whether the training's state changed.
 */
public class PersonaTrainingDetailActivity extends BaseActivity {

    /** Set by the study when the training was finished in this visit. */
    public boolean reloadRequired = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_frame);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(getIntent().getStringExtra("trnNm"));
        // Only on first creation. After recreation the fragment manager restores the shown
        // fragment, and replacing it here would restart the flow at the intro.
        if (savedInstanceState == null) {
            // A missing trnNid arrives as 0 and a missing promotion flag as false.
            showFragment(PersonaTrainingIntroFragment.newInstance(getIntent().getIntExtra("trnNid", 0),
                    getIntent().getBooleanExtra("todo_from_promotion", false)));
        }
    }

    private void showFragment(Fragment fragment) {
        // Replaced without addToBackStack, so system back leaves the activity instead of returning
        // to the intro.
        getSupportFragmentManager().beginTransaction().replace(R.id.screens_frame_container, fragment).commit();
    }

    /** Starts (or resumes) the study of the training. */
    public void showDetailFragment(int trnNid, String trnStuStsCd, String procRuleCd) {
        showFragment(TrainingStudyFragment.newInstance(trnNid, trnStuStsCd, procRuleCd));
    }

    /** Shows the points gained in this training, then goes back to the list. */
    public void startResultActivity(int totalPoint) {
        // The total is turned into a string before formatting, so 30 points fills the message
        // placeholder with "30".
        showHtmlDialog(getString(R.string.noti), TextFormatter.formatString(this, R.string.screens_persona_result, String.valueOf(totalPoint)),
                getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing goes through the overridden finish(), so the reload flag is
                        // returned on this path too.
                        finish();
                    }
                }, false);
    }

    @Override
    public void finish() {
        // Every exit returns RESULT_OK, including back, the toolbar and the result dialog. Callers
        // must read "reload", not the result code, to know whether anything changed.
        setResult(RESULT_OK, new Intent().putExtra("reload", reloadRequired));
        super.finish();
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
