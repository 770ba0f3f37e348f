/*
 * Shows a pre-survey report for one department and lets the user change which results are
 * compared. onCreate reads the department id, path, tenant id and detail item from the launching
 * intent and then calls initViews. initViews sets up the toolbar and asks the report view to show
 * that department's survey, so it must run after those fields are set. openReportSelection
 * launches the selection screen with request code 18, and onActivityResult hands any returned
 * report list to the report view.
 */
package net.garvotro.mobile.presurvey.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.garvotro.act.prs.cmm.mvo.PrsImplCheckMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.presurvey.report.view.SurveyReportView;

public class SurveyReportActivity extends BaseActivity {

    private static final String TAG = SurveyReportActivity.class.getSimpleName();

    /**
     * Holds -1 when the launching intent carries no deptNid extra.
     */
    private int deptNid;
    private String deptPath;
    private String tenantId;

    private PrsImplCheckMvo detailItem;

    private SurveyReportView reportView = null;

    private void initViews() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getBaseContext().getString(R.string.pre_survey_report_lbl_title));
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        reportView = (SurveyReportView) findViewById(R.id.survey_report_view);

        // Any exception here, including one from a null detailItem when that extra is missing, is
        // only logged. The screen stays open with its toolbar but no report shown.
        try {
            if (TextFormatter.isBlank(deptPath)
                    && TextFormatter.isBlank(detailItem.getPrsImplDeptNm()))
                deptPath = detailItem.getPrsImplDeptNm();

            reportView.showSurvey(deptNid, deptPath);
        } catch(Exception e) {
            AppLog.logDebug(TAG, e.toString());
        }
    }

    public void openReportSelection() {

        // open the report selection screen
        Intent intent = new Intent(this, SurveyReportSelectActivity.class);
        intent.putExtra("deptNid", deptNid);
        intent.putExtra("tenantId", tenantId);
        // Request code 18 must match the check in onActivityResult. The selection screen returns
        // its picks under the reportList extra.
        startActivityForResult(intent, 18);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 18) {
            // A system back press from the selection screen sets no result, so it arrives as
            // RESULT_CANCELED and nothing changes here.
            if (resultCode == RESULT_OK) {
                try {
                    if (data != null) {
                        List reportList = (List) data.getSerializableExtra("reportList");
                        // The selection screen adds reportList only when at least one report was
                        // checked, so returning with nothing picked takes the else branch and
                        // keeps the current report.
                        if (reportList != null) {
                            // Passes false along with the one or two chosen items.
                            reportView.requestReport(false, reportList);
                        } else {
                            AppLog.logDebug(TAG, "onActivityResult!!!! not change");
                        }
                    }
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presurvey_report);

        Intent intent = getIntent();
        if (intent != null) {
            deptNid = intent.getIntExtra("deptNid", -1);
            deptPath = intent.getStringExtra("deptPath");
            tenantId = intent.getStringExtra("tenantId");
            detailItem = (PrsImplCheckMvo)getIntent().getSerializableExtra("detailItem");
            AppLog.logErrorMessage(TAG, "getIntent() deptNid=" + deptNid);
            AppLog.logErrorMessage(TAG, "getIntent() deptPath=" + deptPath);
        }

        // init
        initViews();
    }
}
