package net.garvotro.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.act.mvo.ActvtImplMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtImplResMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtImplTutorMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtNaviMvo;
import com.scic3.ciw.sess.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.download.ActivityNavigationView;
import net.garvotro.mobile.quest.EllipsizeHelper;

public class TodoProjectDetailActivity extends BaseActivity {

    private final String tag = TodoProjectDetailActivity.class.getSimpleName();
    private int todoNid;
    private ApiClient requester;
    private TextView titleText, periodText;
    private TextView descText;
    private ImageView completeIcon;

    private TextView gradeText, pointRefText, criteriaText, instructorText, placeText, requiredIcon;
    private TextView scoreText;
    private LinearLayout startLayout, placeLayout;
    private TextView startText;
    private RelativeLayout detailLayout;
    private List<ActvtImplTutorMvo> tutorList;
    private ActvtImplMvo actvtImplInfo;
    private ActvtImplResMvo implResMvo;
    private boolean checkRequested = false;
    private boolean inStartPeriod = false;
    private boolean inEndPeriod = false;
    private String typeCode;
    private String processName;
    private boolean fromCourse;
    private ActivityNavigationView navigationView;
    private boolean fromCourseHome;

    /**
     * Widest label width measured so far, in pixels; it only grows, so labels measured later can
     * widen all the others but never shrink them.
     */
    private int maxLabelWidth = 0;
    /**
     * Registers a one-shot layout listener on each label so its real width is known after layout,
     * then gives every label in the list the widest width, lining the value columns up.
     */
    private void alignLabelWidths(final List<TextView> labels) {
        for (final TextView tv : labels) {
            tv.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed on the first callback so each label is measured only once
                            // and the width writes below do not set off further measuring passes.
                            tv.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            int w = tv.getWidth();
                            // Only a new maximum triggers a relayout; for example, if the labels
                            // measure 60, 90 and 70 px, the resizes happen at 60 and 90, and all
                            // five labels end at 90.
                            if (w > maxLabelWidth) {
                                maxLabelWidth = w;
                                applyLabelWidth(labels);
                            }
                        }
                    });
        }
    }
    private void applyLabelWidth(List<TextView> labels) {
        for (TextView tv : labels) {
            ViewGroup.LayoutParams lp = tv.getLayoutParams();
            lp.width = maxLabelWidth;
            tv.setLayoutParams(lp);
        }
    }

    /**
     * The process name, type code and nid are read only when the process-name key is present;
     * otherwise the nid stays 0 and the type code stays null, and both are still sent by
     * loadActvtImpl.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("todo_process_name")) {
                processName = getIntent().getStringExtra("todo_process_name");
                typeCode = getIntent().getStringExtra("todo_type_code_name");
                todoNid = getIntent().getIntExtra("todo_acvtimpl_nid_name", 0);
            }
            // The two origin flags are read whenever any extras exist, whether or not the process
            // keys are there.
            fromCourse = getIntent().getBooleanExtra("isFromCourse", false);
            fromCourseHome = getIntent().getBooleanExtra("todo_from_course_home", false);
        }
    }

    private void initViews() {
        requester = new ApiClient(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.todo_process_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setBackIcon();
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setTitle("");
        }

        detailLayout = (RelativeLayout) findViewById(R.id.activity_detail_layout);

        titleText = (TextView) findViewById(R.id.activity_detail_textview_title);
        periodText = (TextView) findViewById(R.id.activity_detail_period);
        descText = (TextView) findViewById(R.id.activity_desc);

        completeIcon = (ImageView) findViewById(R.id.activity_detail_complete_icon);

        scoreText = (TextView) findViewById(R.id.activity_detail_score);
        startLayout = (LinearLayout) findViewById(R.id.activity_detail_start_layout);
        startText = (TextView) findViewById(R.id.activity_detail_start);
        gradeText = (TextView) findViewById(R.id.activity_detail_grade);
        pointRefText = (TextView) findViewById(R.id.activity_detail_point_ref);
        criteriaText = (TextView) findViewById(R.id.activity_detail_complete_standard);
        instructorText = (TextView) findViewById(R.id.activity_detail_instructor);
        placeText = (TextView) findViewById(R.id.activity_detail_place);
        placeLayout = (LinearLayout) findViewById(R.id.activity_detail_place_layout);

        requiredIcon = (TextView) findViewById(R.id.activity_detail_required_icon);
        navigationView = (ActivityNavigationView) findViewById(R.id.activity_navigation_view);

        // Navigation stays hidden until updateNaviLayout finds floating info in a response.
        navigationView.setVisibleNaviLayout(View.GONE);

        ImageView courseImage = (ImageView) findViewById(R.id.activity_detail_image);
        courseImage.setImageResource(R.drawable.img_task);

        // Relies on placeLayout having been looked up just above.
        hideOptionalRows();

        TextView gradeLabel = (TextView) findViewById(R.id.activity_detail_grading_label);
        TextView scoreLabel = (TextView) findViewById(R.id.activity_detail_scoring_label);
        TextView criteriaLabel = (TextView) findViewById(R.id.activity_detail_criteria_label);
        TextView instructorLabel = (TextView) findViewById(R.id.activity_detail_instructor_label);
        TextView placeLabel = (TextView) findViewById(R.id.activity_detail_place_label);


        List<TextView> labels = new ArrayList<>();
        labels.add(gradeLabel);
        labels.add(scoreLabel);
        labels.add(criteriaLabel);
        labels.add(instructorLabel);
        labels.add(placeLabel);


        alignLabelWidths(labels);
        // Tapping the start row reloads the activity instead of trusting cached data, so the
        // period is checked against fresh server values before any navigation.
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkRequested = true;
                loadActvtImpl();
            }
        });

        startText.setText(R.string.todo_process_detail_check2);
    }

    /**
     * Hides rows this screen never fills. The place row is shown here, but bindActvtImpl decides
     * its final visibility from the response.
     */
    private void hideOptionalRows() {
        LinearLayout retakeRow = (LinearLayout)findViewById(R.id.activity_detail_retake_cnt_layout);
        LinearLayout supportLanRow = (LinearLayout) findViewById(R.id.activity_detail_support_lang_layout);
        LinearLayout examRow = (LinearLayout) findViewById(R.id.activity_detail_exam_info_layout);
        LinearLayout criteriaRow = (LinearLayout)findViewById(R.id.activity_detail_complete_standard_layout);
        retakeRow.setVisibility(View.GONE);
        supportLanRow.setVisibility(View.GONE);
        examRow.setVisibility(View.GONE);
        criteriaRow.setVisibility(View.GONE);
        placeLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Posts the to-do nid and type code and binds the result. Called once from onCreate and again
     * from each start tap or check menu action.
     */
    private void loadActvtImpl() {
        showLoadingDialog();
        ApiRequest request = new ApiRequest();
        request.put("toDoNid", todoNid);
        request.put("toDoTypCd", typeCode);
        requester.post("/ptl/lms/act/Todo/selectActvtImpl.mob", request, ActvtImplResMvo.class,
                new ApiClient.ResultCallback() {
                    @Override
                    public void onResult(Object mvo, String date) {
                        dismissLoadingDialog();
                        try {
                            implResMvo = (ActvtImplResMvo) mvo;
                            actvtImplInfo = implResMvo.getActvtImplInfo();
                            tutorList = implResMvo.getActvtImplTutorList();
                            bindActvtImpl();
                            // Must run after bindActvtImpl, because both read actvtImplInfo, and
                            // before the checkRequested branch, which reads the flags it sets.
                            checkPeriod();

                            // Cleared before acting so a later plain reload does not navigate
                            // again.
                            if (checkRequested) {
                                checkRequested = false;
                                // Both bounds must hold: the start flag means now is not before
                                // the start, and the end flag means now is not after the end.
                                if (inStartPeriod && inEndPeriod) {
                                    openReportSubmit();
                                } else {
                                    showDialogByResFlag(R.string.noti, R.string.actvt_not_period, R.string.common_confirm, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    }, true);
                                }
                            }
                        } catch (Exception e) {
                            // A failure while binding or checking is only logged, so the user sees
                            // whatever was filled in before the exception.
                            AppLog.logException(tag, e);
                        } finally {
                            // The detail layout is shown in every outcome, success or exception,
                            // so the screen never stays blank.
                            detailLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResult(String errorMsg, String errorCode) {
                        dismissLoadingDialog();

                        detailLayout.setVisibility(View.VISIBLE);

                        // This error code shows a confirm dialog that closes the screen; any other
                        // error shows a notice and leaves the screen open.
                        if ("ELMS025".equals(errorCode)) {
                            showConfirmText(errorMsg, new ConfirmListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            }, false);
                            return;
                        }
                        showNotice(errorMsg);
                    }
                });
    }

    private void bindActvtImpl() {

        // Replaces the name taken from the intent with the server's name, so the submit screen's
        // title follows the server.
        processName = actvtImplInfo.getActvtImplNm();
        titleText.setText(actvtImplInfo.getActvtImplNm());
        EllipsizeHelper.applyEllipsis(this, titleText, 2);
        String schdTxt = DisplayUtil.formatDate(actvtImplInfo.getStuSchdStrDtm()) + " ~ " + DisplayUtil.formatDate(actvtImplInfo.getStuSchdEndDtm());
        periodText.setText(schdTxt);

        if (TextUtils.isEmpty(actvtImplInfo.getActvtImplDes())) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            descText.setText( actvtImplInfo.getActvtImplDes());
        }

        // The exact string "Y" enables score-based grading. The completion icon then appears when
        // the last score reaches the standard; for example, a last score of 80 against a standard
        // of 70 shows it, and 65 hides it.
        if ( "Y".equals(actvtImplInfo.getPtRfctYn())) {
            int point = DisplayUtil.toInt(actvtImplInfo.getComplStdPt());
            if ( DisplayUtil.toInt(actvtImplInfo.getLastTryPt()) >= point) {
                completeIcon.setVisibility(View.VISIBLE);
            } else {
                completeIcon.setVisibility(View.GONE);
            }
            gradeText.setText(getString(R.string.todo_process_by_y));
            pointRefText.setText(TextFormatter.formatIntThousands(actvtImplInfo.getPtRfctRatio()) + "%");
            criteriaText.setText(TextFormatter.formatIntThousands(actvtImplInfo.getComplStdPt()) + getString(R.string.todo_process_detail_point_text));
        } else {
            gradeText.setText(getString(R.string.todo_process_by_n));
            pointRefText.setText("-");
            criteriaText.setText("-");
            completeIcon.setVisibility(View.GONE);
        }

        // Shown for both grading modes; DisplayUtil.toInt turns the last try score into a number.
        scoreText.setText(DisplayUtil.toInt(actvtImplInfo.getLastTryPt()) + getString(R.string.todo_process_detail_point_text));

        if (DisplayUtil.isNotEmpty(tutorList)) {
            // With several tutors, the first tutor's name is shown with the count of the others;
            // for example, three tutors give the first name and "2".
            if (tutorList.size() > 1) {
                instructorText.setText(TextFormatter.formatString(this, R.string.todo_process_detail_teacher_count, tutorList.get(0).getUserNm(), String.valueOf(tutorList.size() - 1)));
            } else {
                instructorText.setText(tutorList.get(0).getUserNm());
            }
        } else {
            instructorText.setText("-");
        }

        // Unlike the grading check above, this flag is compared without regard to case.
        if ("Y".equalsIgnoreCase(actvtImplInfo.getEsstYn())){
            requiredIcon.setVisibility(View.VISIBLE);
        } else {
            requiredIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(actvtImplInfo.getStuPlcNm())){
            placeLayout.setVisibility(View.VISIBLE);
            placeText.setText(actvtImplInfo.getStuPlcNm());
        }else {
            placeLayout.setVisibility(View.GONE);
        }

        updateNaviLayout();
    }

    /**
     * Shows the navigation bar only when the response includes floating info; the nid and the
     * course-home flag are passed along with it.
     */
    private void updateNaviLayout() {
        if (implResMvo != null){
            ActvtNaviMvo navi = implResMvo.getFloatingInfo();

            if (navi != null) {
                navigationView.setVisibleNaviLayout(View.VISIBLE);
                navigationView.setNavigationData(todoNid, navi, fromCourseHome);
            } else {
                navigationView.setVisibleNaviLayout(View.GONE);
            }
        }
    }

    /**
     * Sets the two period flags. When the response has a server time, both bounds are compared to
     * it using the yyyy-MM-dd HH:mm:ss pattern, and a time equal to a bound counts as inside.
     * Without a server time, DisplayUtil.checkDateBound judges each bound and can only set a flag
     * to true.
     */
    private void checkPeriod() {
        if ( !TextFormatter.isBlank(actvtImplInfo.getServerTime())) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                Date date = df.parse(actvtImplInfo.getServerTime());
                if (!TextFormatter.isBlank(actvtImplInfo.getStuSchdStrDtm())) {
                    inStartPeriod = !date.before(df.parse(actvtImplInfo.getStuSchdStrDtm()));
                }
                if (!TextFormatter.isBlank(actvtImplInfo.getStuSchdEndDtm())) {
                    inEndPeriod = !date.after(df.parse(actvtImplInfo.getStuSchdEndDtm()));
                }
            } catch (Exception e) {
                AppLog.logException(tag, e);
            }
        } else {
            if (actvtImplInfo.getStuSchdStrDtm() != null && DisplayUtil.checkDateBound(true, actvtImplInfo.getStuSchdStrDtm(), "yyyy-MM-dd HH:mm:ss")) {
                inStartPeriod = true;
            }
            if (actvtImplInfo.getStuSchdEndDtm() != null && DisplayUtil.checkDateBound(false, actvtImplInfo.getStuSchdEndDtm(), "yyyy-MM-dd HH:mm:ss")) {
                inEndPeriod = true;
            }
        }
    }

    private void openReportSubmit() {
        Intent submitIntent = new Intent(this, TodoReportSubmitActivity.class);
        submitIntent.putExtra("todo_course_title", processName);
        submitIntent.putExtra("todo_acvtimpl_nid_name", todoNid);
        submitIntent.putExtra("isFromCourse", fromCourse);
        startActivity(submitIntent);
    }

    @Override
    public void finish() {
        // Every way of closing, including the home button and the error-code dialog, reports
        // RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_activity_detail_main);
        readIntentExtras();
        initViews();
        // Runs after initViews, because the callback writes into the views and the ApiClient
        // created there.
        loadActvtImpl();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_project_check:
                checkRequested = true;
                loadActvtImpl();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Cleared before inflating, since this runs each time the menu is prepared and would
        // otherwise add the items again.
        menu.clear();
        getMenuInflater().inflate(R.menu.todo_project_detail, menu);
        // The check action is always hidden here, so the start row is the visible way to start a
        // check.
        menu.findItem(R.id.action_project_check).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }
}
