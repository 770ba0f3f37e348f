/*
 * Lists a department's survey results so the user can pick up to two to compare, and returns the
 * picks to the caller. onCreate reads deptNid and tenantId from the intent, and initViews then
 * loads the surveys into the selection view.
 */
package net.garvotro.mobile.presurvey.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.presurvey.report.view.SurveyReportSelectView;

public class SurveyReportSelectActivity extends BaseActivity {

    private static final String TAG = SurveyReportSelectActivity.class.getSimpleName();

    private int deptNid;
    private String tenantId;

    private SurveyReportSelectView selectView = null;

    private void initViews() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.pre_survey_report_lbl_title_select);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow closes the screen only when two or fewer reports are checked;
                // with more checked it does nothing. This path always sets RESULT_OK and adds
                // reportList only when something is checked, so with zero checked the caller gets
                // an intent with no extra.
                if(2 >= selectView.getSelectedReportList().size()) {
                    Intent intent = new Intent();
                    if (selectView.getSelectedReportList().size() > 0)
                        intent.putExtra("reportList", (ArrayList) selectView.getSelectedReportList());

                    setResult(RESULT_OK, intent);

                    //close
                    finish();
                }
            }
        });

        selectView = (SurveyReportSelectView) findViewById(R.id.survey_report_select_view);

        try {
            // A failed load is only logged, and the screen stays open.
            selectView.loadSurveys(deptNid, tenantId);
        } catch(Exception e) {
            AppLog.logDebug(TAG, e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presurvey_select_report);

        Intent intent = getIntent();
        if (intent != null) {
            deptNid = intent.getIntExtra("deptNid", -1);
            tenantId = intent.getStringExtra("tenantId");
            AppLog.logErrorMessage(TAG, "getIntent() deptNid=" + deptNid);
        }

        initViews();
    }
}
