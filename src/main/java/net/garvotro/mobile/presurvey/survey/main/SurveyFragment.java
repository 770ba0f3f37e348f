/*
 * Hosts the pre-survey main view and opens three screens: site selection (request 16), survey
 * start (request 17) and survey report (request 18). Each screen receives the chosen department id
 * and path. The chosen department is held in instance fields and also in static fields shared by
 * every instance. A site picked on the selection screen is written to both, and setDepartment can
 * pull the static copy back for the HQ survey type. onActivityResult passes the site choice or the
 * submit outcome on to the main view, so onCreateView must bind that view before any result
 * arrives.
 */
package net.garvotro.mobile.presurvey.survey.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotro.act.prs.cmm.mvo.PrsImplCheckMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.presurvey.report.activity.SurveyReportActivity;
import net.garvotro.mobile.presurvey.survey.activity.SiteSelectActivity;
import net.garvotro.mobile.presurvey.survey.activity.StartActivity;
import net.garvotro.mobile.presurvey.survey.view.SurveyMainView;

public class SurveyFragment extends BaseFragment {

    private static final String TAG = SurveyFragment.class.getSimpleName();

    private SurveyMainView surveyView = null;

    /**
     * Static, so one survey type is shared by all instances and outlives any single fragment;
     * setDepartment compares it with "HQ".
     */
    public static String surveyType = null;

    /**
     * Last department picked on the site selection screen, kept across fragment instances; -1 and
     * null mean nothing is saved.
     */
    public static int savedDeptNid = -1;
    public static String savedDeptPath = null;
    /**
     * Department sent to the launched screens; -1 until one is set or returned.
     */
    private int deptNid = -1;
    private String deptPath = null;

    /***********/
    // View Binding
    /***********/
    private void bindViews(View view) {

        // Clearing the shared copy on every bind means a new view starts with no carried-over
        // site, so in HQ mode setDepartment yields -1 until a site is picked again.
        savedDeptNid = -1;
        savedDeptPath = null;

        /*************** Presurvey 메인 View ************/
        surveyView = (SurveyMainView) view.findViewById(R.id.survey_view);
        surveyView.setFragment(this);
        surveyView.reload();
    }


    public static void setSurveyType(String surveyType) {
        SurveyFragment.surveyType = surveyType;
    }

    public static String getSurveyType(){
        return surveyType;
    }


    /**
     * Takes the given department, but for the HQ type replaces it with the saved site choice.
     * Example: HQ with savedDeptNid -1 and selDeptNid 42 gives deptNid -1 while deptPath keeps
     * selDeptName; HQ with a saved 7 and path gives 7 and that path; any other type keeps 42.
     */
    public void setDepartment(int selDeptNid,String selDeptName) {
        deptNid = selDeptNid;
        deptPath = selDeptName;

        if ("HQ".equals(getSurveyType())){
            // Both saved values must be present; if either is missing only the id is reset, and
            // the path from the argument stays.
            if (-1==savedDeptNid || savedDeptPath==null) {
                this.deptNid = -1;
            } else{
                this.deptNid = savedDeptNid;
                this.deptPath = savedDeptPath;
            }
        }
    }


    /*************/
    // Open Activity
    /*************/
    public void openSurvey(PrsImplCheckMvo item) {

        // 설문하기 페이지로 이동
        Intent intent = new Intent(getActivity(), StartActivity.class);
        intent.putExtra("deptNid",deptNid);
        intent.putExtra("deptPath",deptPath);
        intent.putExtra("detailItem",item);
        // Request code 17 is matched in onActivityResult to read the submit outcome.
        startActivityForResult(intent,17);
    }

    public void openReport(PrsImplCheckMvo item) {

        // 설문결과 페이지로 이동
        Intent intent = new Intent(getActivity(), SurveyReportActivity.class);
        intent.putExtra("deptNid",deptNid);
        intent.putExtra("deptPath",deptPath);
        // Besides the department, the report screen gets a fixed tenant id.
        intent.putExtra("tenantId","A0016");
        intent.putExtra("detailItem",item);
        // Code 18 has no branch in onActivityResult, so whatever the report screen returns is
        // ignored.
        startActivityForResult(intent,18);
    }

    public void openDeptSelect() {
        // 사업장 선택 페이지로 이동
        Intent intent = new Intent(getActivity(), SiteSelectActivity.class);
        intent.putExtra("deptNid",deptNid);
        // Only the id is sent, but the code 16 result brings back both id and path.
        startActivityForResult(intent,16);
    }

    /***************************/
    /***** 화면 결과값 처리 *****/
    /***************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results other than RESULT_OK leave every field and the view unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 화면 Return 값 main으로 전달
            if (requestCode == 16){
                if (intent != null) {

                    // A missing id extra becomes -1, the same value used for no department.
                    deptNid = intent.getIntExtra("deptNid", -1);
                    deptPath = intent.getStringExtra("deptPath");

                    AppLog.logDebug(TAG, "onActivityResult!!!!deptNid= " + deptNid);

                    // Copied to the shared fields so that a later setDepartment in HQ mode reuses
                    // this site.
                    savedDeptNid = deptNid;
                    savedDeptPath = deptPath;

                    surveyView.selectSite(deptNid,deptPath);
                }
            }else if(requestCode == 17){

                if (intent != null){

                    boolean isInsertSuccess = intent.getBooleanExtra("isInsertSuccess", false);
                    boolean isInsertTemp = intent.getBooleanExtra("isInsertTemp", false);

                    AppLog.logDebug(TAG, "onActivityResult!!!!isInsertSuccess= " + isInsertSuccess);
                    AppLog.logDebug(TAG, "onActivityResult!!!!isInsertTemp= " + isInsertTemp);

                    // The two flags are checked independently, so if both are true both snackbars
                    // appear, SMT first; requestSubmit uses the department that was current when
                    // the survey was opened.
                    if (isInsertSuccess){
                        surveyView.showSnackbar("SMT");

                        surveyView.requestSubmit(deptNid);

                    }
                    if (isInsertTemp) surveyView.showSnackbar("TKN");
                }
            }
        }
    }

    /*****************/
    // Fragment Life Cycle
    /*****************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_presurvey, container, false);

        // Binding here, before the view is returned, is what gives onActivityResult a non-null
        // surveyView.
        bindViews(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the toolbar is applied again after returning from a launched
        // screen.
        applyToolbarStyle(15);
        setToolbarOptions(
                getString(R.string.pre_survey_main_lbl_toolbar_title),
                false,
                false,
                false,
                false,
                false);
    }
}
