/*
 * Shows one exam activity's details and lets the learner start, retry or review it. onCreate calls
 * initViews, which reads the launch extras and wires the views, then fetches an ExaTakeMvo through
 * requestExamInfo. bindExamInfo fills the screen from that record and calls updateStatusFlags,
 * which sets exactly one state flag; that flag picks the start button label and refreshes the
 * options menu. A start request first refetches through loadExamInfo, which picks a path type and
 * calls checkAndStartExam again, which then confirms with dialogs before startExam opens the exam
 * screen. onActivityResult refetches when that screen returns. The fetched record, the state
 * flags, the chosen language and the use count are fields shared by all these steps.
 */
package net.garvotro.mobile.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.act.exa.tkn.mvo.ExaMlngMvo;
import com.garvotro.act.exa.tkn.mvo.ExaTakeMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtNaviMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.download.ActivityNavigationView;
import net.garvotro.mobile.quest.EllipsizeHelper;
import net.garvotro.mobile.ui.app.SimpleDialog;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;

public class TodoExamDetailActivity extends BaseActivity {

    private static final String TAG = TodoExamDetailActivity.class.getSimpleName();
    private ApiClient apiClient;
    /**
     * Record bound to the screen. It is replaced when requestExamInfo gets a non-null result, when
     * onActivityResult reads one back from the exam screen, and in the in-progress branch of
     * loadExamInfo.
     */
    private ExaTakeMvo examInfo;
    /**
     * The seven state flags from here through completedState are all cleared and then exactly one
     * is set by updateStatusFlags, so bindExamInfo's label chain always finds at most one true.
     */
    private boolean canStart = false;
    private boolean canRetry = false;
    private boolean inProgress = false;
    private boolean canConfirm = false;
    private boolean readyState = false;
    private boolean surveyState = false;
    private boolean completedState = false;
    /**
     * Position of the confirmed language in langList and langNames. It is preselected when the
     * picker opens and reset to 0 on each bind that offers more than one language.
     */
    private int selectedLangIndex = 0;
    private RelativeLayout detailLayout;
    private ActivityNavigationView navigationView;
    private TextView titleView;
    private TextView periodView;
    private TextView instructorView;
    private TextView pointRefView;
    private LinearLayout langLayout;
    private ImageView langArrow;
    private LinearLayout startLayout;
    private TextView startView;
    private RelativeLayout bannerLayout;
    private TextView descView;
    private ImageView completeIcon;
    private TextView gradeView;
    private TextView completeStandardView;
    private LinearLayout completeStandardLayout;
    private TextView scoreView;
    private TextView maxPointView;
    private TextView maxPointTypeView;
    private LinearLayout maxPointInfoLayout;
    private TextView supportLangView;
    private TextView retakeAllowCntView;
    private TextView examTimeView;
    /**
     * Activity id sent with every fetch. It comes from the launch intent and is 0 when that extra
     * is absent.
     */
    private Integer actvtImplNid;
    /**
     * Passed on to the exam screen. It is first taken from the launch extras and then replaced by
     * the record's name on each bind.
     */
    private String todoProcessName = "";
    private TextView requiredIconView;
    /**
     * Set true by bindExamInfo when PtRfctYn is "Y" and not cleared afterwards. It controls
     * whether the ratio and completion standard rows show values or "-".
     */
    private boolean reflected = false;
    private boolean fromCourse;
    private boolean fromCourseHome = false;
    private boolean fromPromotion = false;
    /**
     * Computed in checkAndStartExam from the remaining attempt count. It is read again when the
     * dialog's confirm is pressed and sent to the exam screen as "reStartEx".
     */
    private boolean reStartAllowed = false;
    /**
     * True only when ReAfaePsblYn is "Y" and the used count has not reached the allowed total, as
     * computed in bindExamInfo.
     */
    private boolean reAfaePossible = false;
    /**
     * langList and langNames are filled in the same order, so one index selects both the display
     * name and the language code.
     */
    private List<ExaMlngMvo> langList;
    private String[] langNames;
    /**
     * Row checked in the open language dialog. It is copied to selectedLangIndex only when the
     * dialog is confirmed.
     */
    private int tempLangIndex = 0;
    /**
     * Language code sent to the exam screen when the record lists languages. bindExamInfo sets it
     * to the first entry, and the language dialog changes it.
     */
    private String selectedLangCd;
    // Widest label width per label group, shared so labels line up
    private int[] labelWidths = {0, 0};
    /**
     * Attempts counted as used, computed in bindExamInfo and passed to the exam screen.
     */
    private int myUseCnt = 0;
    /**
     * Keeps the promotion popup from opening on its own more than once per activity instance,
     * because bindExamInfo runs again after every fetch.
     */
    private boolean popupShown;

    /**
     * Builds a custom dialog holding the exam's promotion image, with a close button and a start
     * button.
     */
    private void showBannerPopup(final ExaTakeMvo examInfo) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_image_notice_banner_popup);
        // Taps outside do not close the dialog, so it ends only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);

        ImageView imgView = (ImageView) dialog.findViewById(R.id.notice_popup_image);
        TextView closeBtn = (TextView) dialog.findViewById(R.id.notice_popup_btn_cancel);
        TextView learnBtn = (TextView) dialog.findViewById(R.id.notice_popup_btn_start);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        learnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The start button does not start the exam directly. It uses the same
                // refresh-then-check entry as the screen's start button.
                checkAndStartExam(null, 0, false);
            }
        });

        // The image is loaded and the dialog shown only when a record is given. With null, the
        // built dialog is never displayed.
        if (examInfo != null) {
            ImageLoader.loadImageSized(examInfo.getPopupMoblFileUuid(), imgView, 0, imgView.getWidth(), imgView.getHeight());
            dialog.show();
        }
    }

    /**
     * Re-entry point for starting an exam. With refreshed false it only refetches the exam state, and
     * that fetch calls back here with refreshed true, the fresh record and a path type. The exam
     * argument may be null only when refreshed is false.
     */
    private void checkAndStartExam(final ExaTakeMvo exam, final int type, boolean refreshed) {
        // First pass: only refetch. loadExamInfo later calls back with refreshed true once the
        // server state allows a start.
        if (!refreshed) {
            loadExamInfo();
            return;
        }

        // Path type 2 comes from loadExamInfo when results are open and scheduled. It opens the
        // exam screen with no count check or confirmation dialog.
        if (type == 2) {
            startExam(exam, type);
            return;
        } else {
            // For the other paths, a "TKN" status shows the retry notice and opens the exam screen
            // from its confirm button, skipping the attempt count dialog.
            if ("TKN".equals(exam.getAfaeStsCd())) {
                String msg1 = getString(R.string.todo_exam_popup_msg_retry);
                String ok = getString(R.string.common_confirm);
                showHtmlDialog(getString(R.string.noti), msg1, ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startExam(exam, type);
                    }
                }, false);
                return;
            }
        }

        // Counts stay 0 when exam is null, so remainCnt is 0 and the not-startable notice is shown
        // below.
        int totalCnt = 0;
        int usedCnt = 0;
        int remainCnt = 0;
        String msg = "";
        if (exam != null) {
            // The allowed total is the retake count plus one first attempt. For example,
            // ReAfaePsblCnt "2" gives totalCnt 3, and a blank or unparsable value gives 1.
            totalCnt = TextFormatter.parseIntOr(exam.getReAfaePsblCnt(), 0) + 1;
            // In "SBY" or "TKN" status the current attempt is not counted yet. Otherwise one more
            // is added. Example: total 3 and ReAfaeCnt 1 give used 1 and remain 2 for "SBY", but
            // used 2 and remain 1 for any other status.
            if ("SBY".equals(exam.getAfaeStsCd()) || "TKN".equals(exam.getAfaeStsCd())) {
                usedCnt = exam.getReAfaeCnt();
            } else {
                usedCnt = exam.getReAfaeCnt() + 1;
            }
            remainCnt = totalCnt - usedCnt;

            // Point type "A" and every other type share the same format arguments but use
            // different message strings.
            if ("A".equals(examInfo.getTestPointTypCd())) {
                msg = TextFormatter.formatString(this, R.string.todo_ex_recnt,
                        String.valueOf(exam.getTimeLimitMt()), String.valueOf(totalCnt), String.valueOf(usedCnt), String.valueOf(remainCnt));
            } else {
                msg = TextFormatter.formatString(this, R.string.todo_ex_recnt2,
                        String.valueOf(exam.getTimeLimitMt()), String.valueOf(totalCnt), String.valueOf(usedCnt), String.valueOf(remainCnt));
            }

            // remainCnt 0 or below leaves reStartAllowed false, and the notice branch below is
            // taken.
            if (remainCnt > 0) {
                reStartAllowed = true;
            } else {
                reStartAllowed = false;
            }
        }

        int allowed = totalCnt;
        int used = usedCnt;
        // Example: total 1 and ReAfaeCnt 0 with a status other than "SBY" or "TKN" gives used 1
        // and remain 0, so only the notice with allowed 1 and used 1 is shown.
        if (remainCnt <= 0) {
            String msgOneText = TextFormatter.formatString(this, R.string.todo_ex_not_startexam,
                    String.valueOf(allowed), String.valueOf(used));
            showNotice(msgOneText);
        } else {
            SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                @Override
                public void onPositiveActionClicked(SimpleDialogFragment fragment) {
                    super.onPositiveActionClicked(fragment);
                    // reStartAllowed is read when confirm is pressed, not when the dialog was
                    // built, so a later run of this method changes the outcome.
                    if (reStartAllowed) {
                        startExam(exam, type);
                    } else {
                        String menuMsg = TextFormatter.formatString(TodoExamDetailActivity.this,
                                R.string.todo_ex_not_startexam,
                                String.valueOf(allowed), String.valueOf(used));
                        showNotice(menuMsg);
                    }
                }

                @Override
                public void onNegativeActionClicked(SimpleDialogFragment fragment) {
                    super.onNegativeActionClicked(fragment);
                }
            };
            builder.message(msg).title(getString(R.string.noti)).positiveAction(getString(R.string.common_confirm)).negativeAction(getString(R.string.common_cancel));
            // Showing a fragment while the activity is finishing is skipped, so no dialog appears
            // then.
            if (!isFinishing()) {
                SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Shows a single-choice list of language names with selIdx checked. Only a positive click
     * writes the choice back to the label, selectedLangCd and selectedLangIndex.
     */
    private void showLanguageDialog(String title, final TextView targetText, final String[] langList, int selIdx) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight, FontUtils.getDefaultTypeface(this)) {
            @Override
            public void onSelectionChanged(int which, boolean isChecked) {
                super.onSelectionChanged(which, isChecked);
                if (isChecked) {
                    // Only check events are recorded. The last row checked becomes the pending
                    // choice.
                    tempLangIndex = which;
                }
            }

            @Override
            public void onPositiveActionClicked(SimpleDialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
                targetText.setText(langList[tempLangIndex]);
                // The index into the display-name array is used on the activity's langList, which
                // works because both were built in the same order in bindExamInfo.
                selectedLangCd = TodoExamDetailActivity.this.langList.get(tempLangIndex).getLangCd();
                selectedLangIndex = tempLangIndex;
            }

            @Override
            public void onNegativeActionClicked(SimpleDialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
                // Cancel closes the fragment and leaves the confirmed language unchanged.
                fragment.dismiss();
            }
        };
        builder.items(langList, selIdx).title(title).positiveAction(getString(R.string.common_confirm)).negativeAction(getString(R.string.common_cancel));
        if (!isFinishing()) {
            SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Gives every label in a group the same width, the widest seen so far, which
     * labelWidths[index] holds. Each label reports its width once, on its first global layout.
     */
    private void syncLabelWidths(final List<TextView> labels, final int index) {
        for (final TextView txt : labels) {
            txt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so each label is measured only once.
                    // Later layouts, including those caused by applyLabelWidth, do not run it
                    // again.
                    txt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Only a wider label raises the shared width. Example: widths 90 then 120 set
                    // the group to 90 and then 120, while a later 100 changes nothing.
                    if (txt.getWidth() > labelWidths[index]) {
                        labelWidths[index] = txt.getWidth();
                        applyLabelWidth(labels, index);
                    }
                }
            });
        }
    }

    /**
     * Sets the stored width on every label in the group by reassigning layout params, which
     * requests a new layout.
     */
    private void applyLabelWidth(List<TextView> labels, int i) {
        for (TextView txt : labels) {
            ViewGroup.LayoutParams params = txt.getLayoutParams();
            params.width = labelWidths[i];
            txt.setLayoutParams(params);
        }
    }

    /**
     * Reads the launch extras, binds views, groups labels for width matching, wires the language
     * and start clicks, then starts the first fetch.
     */
    private void initViews() {
        apiClient = new ApiClient(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.todo_process_toolbar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            setBackIcon();
            supportActionBar.setDisplayHomeAsUpEnabled(true);

            // The name and origin extras are read only inside the action bar check. With no action
            // bar, fromCourse, fromPromotion and fromCourseHome keep their defaults.
            if (getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                if (extras.containsKey("todo_process_name")) {
                    todoProcessName = getIntent().getStringExtra("todo_process_name");
                }
                fromCourse = getIntent().getBooleanExtra("isFromCourse", false);
                fromPromotion = getIntent().getBooleanExtra("todo_from_promotion", false);
                fromCourseHome = getIntent().getBooleanExtra("todo_from_course_home", false);
            }

            supportActionBar.setTitle("");
        }

        detailLayout = (RelativeLayout) findViewById(R.id.activity_detail_layout);
        titleView = (TextView) findViewById(R.id.activity_detail_textview_title);
        periodView = (TextView) findViewById(R.id.activity_detail_period);
        descView = (TextView) findViewById(R.id.activity_desc);
        retakeAllowCntView = (TextView) findViewById(R.id.activity_detail_retake_allow_cnt);
        langLayout = (LinearLayout) findViewById(R.id.activity_detail_lang_layout);
        supportLangView = (TextView) findViewById(R.id.activity_detail_support_lang);
        startLayout = (LinearLayout) findViewById(R.id.activity_detail_start_layout);
        startView = (TextView) findViewById(R.id.activity_detail_start);
        langArrow = (ImageView) findViewById(R.id.activity_detail_lang_arrow);
        completeIcon = (ImageView) findViewById(R.id.activity_detail_complete_icon);
        scoreView = (TextView) findViewById(R.id.activity_detail_score);
        gradeView = (TextView) findViewById(R.id.activity_detail_grade);
        pointRefView = (TextView) findViewById(R.id.activity_detail_point_ref);
        completeStandardView = (TextView) findViewById(R.id.activity_detail_complete_standard);
        completeStandardLayout = (LinearLayout) findViewById(R.id.activity_detail_complete_standard_layout);
        examTimeView = (TextView) findViewById(R.id.activity_detail_exam_time);
        maxPointView = (TextView) findViewById(R.id.activity_detail_max_point);
        maxPointInfoLayout = (LinearLayout) findViewById(R.id.activity_detail_max_point_info_layout);
        maxPointTypeView = (TextView) findViewById(R.id.activity_detail_max_point_type);
        instructorView = (TextView) findViewById(R.id.activity_detail_instructor);

        requiredIconView = (TextView)findViewById(R.id.activity_detail_required_icon);
        navigationView = (ActivityNavigationView) findViewById(R.id.activity_navigation_view);
        // The navigation bar stays hidden until updateNavigation finds floating data in a fetched
        // record.
        navigationView.setVisibleNaviLayout(View.GONE);
        ImageView img = (ImageView)findViewById(R.id.activity_detail_image);
        img.setImageResource(R.drawable.img_exam);
        bannerLayout = (RelativeLayout)findViewById(R.id.event_now_banner_layout);

        TextView labelScore = (TextView) findViewById(R.id.activity_detail_grading_label);
        TextView labelGrade = (TextView) findViewById(R.id.activity_detail_scoring_label);
        TextView labelPoint = (TextView) findViewById(R.id.activity_detail_criteria_label);
        TextView labelTime = (TextView) findViewById(R.id.activity_detail_exam_time_label);
        TextView labelMaxScore = (TextView) findViewById(R.id.activity_detail_highest_point_label);
        TextView labelInstructor = (TextView) findViewById(R.id.activity_detail_instructor_label);

        TextView labelReSchedule = (TextView) findViewById(R.id.process_detail_retake_allow_cnt_label);
        TextView labelSupportLang = (TextView) findViewById(R.id.activity_detail_language_label);
        // Group 0 aligns the retake and language labels; group 1 aligns the six detail labels.
        // Each group keeps its own slot in labelWidths.
        List<TextView> list = new ArrayList<>();
        list.add(labelReSchedule);
        list.add(labelSupportLang);
        syncLabelWidths(list, 0);

        List<TextView> list2 = new ArrayList<>();
        list2.add(labelScore);
        list2.add(labelGrade);
        list2.add(labelPoint);
        list2.add(labelTime);
        list2.add(labelMaxScore);
        list2.add(labelInstructor);
        syncLabelWidths(list2, 1);

        // Outside a course, the course block and completion icon are hidden here. bindExamInfo may
        // still set the icon visible later.
        if (!fromCourse) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.activity_detail_course_layout);
            layout.setVisibility(View.GONE);
            completeIcon.setVisibility(View.GONE);
        }

        if (null != getIntent()) {
            // A missing id extra gives 0, which is still sent in the fetch request.
            actvtImplNid = getIntent().getIntExtra("todo_acvtimpl_nid_name", 0);
        }

        langLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // langNames is set only when the record offers more than one language, so the
                // picker does nothing for zero or one.
                if (langNames != null) {
                    showLanguageDialog(getString(R.string.setting_main_text_language), supportLangView, langNames, selectedLangIndex);
                }
            }
        });

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting always refetches first, so the choice of path uses the server's current
                // state rather than the bound record.
                checkAndStartExam(null, 0, false);
            }
        });

        // Initial load. The detail layout is shown once this returns a record or fails.
        requestExamInfo(actvtImplNid, "/act/exa/tkn/ExaTakeMob/selectExaTake.mob");
    }

    /**
     * Copies the record into the views and derives the shared fields: reflected, myUseCnt,
     * reAfaePossible, the language fields and, through updateStatusFlags, the state flags. It runs
     * after every successful fetch, so each part sets both the shown and hidden cases.
     */
    private void bindExamInfo() {
        todoProcessName = examInfo.getActvtImplNm();
        // A record with no activity id is still bound after the notice.
        if (examInfo.getActvtImplNid() == null) {
            showNotice(getString(R.string.network_error_message_1));
        }

        if (examInfo.getPtRfctYn() != null && "Y".equals(examInfo.getPtRfctYn())) {
            reflected = true;
        }

        if (examInfo.getPtRfctYn() != null && "Y".equals(examInfo.getPtRfctYn())) {
            reflected = true;
        }

        // The icon shows only when points are reflected, results are open and scheduled, and the
        // try score is strictly above the standard. Example: tryPt 80 with a standard of 80 keeps
        // it hidden, while 81 shows it.
        int stdPoint = DisplayUtil.toInt(examInfo.getActvtComplStdPt());
        int tryPoint = DisplayUtil.toInt(examInfo.getTryPt());
        if ( "Y".equals(examInfo.getPtRfctYn()) && "Y".equals(examInfo.getResOpenYn()) && "Y".equals(examInfo.getResSchdYn())) {
            if (tryPoint > stdPoint) {
                completeIcon.setVisibility(View.VISIBLE);
            } else {
                completeIcon.setVisibility(View.GONE);
            }
        } else {
            completeIcon.setVisibility(View.GONE);
        }

        // The score is hidden when results are not scheduled, or when they are closed with no open
        // start time.
        if ( ("N".equals(examInfo.getResOpenYn()) && examInfo.getResOpenStrDtm() == null) || "N".equals(examInfo.getResSchdYn())) {
            scoreView.setVisibility(View.GONE);
        } else {
            scoreView.setVisibility(View.VISIBLE);
            // In "SBY" or "TKN" status the score row uses a separate message filled with the try
            // point instead of the plain point text.
            if ("SBY".equals(examInfo.getAfaeStsCd()) || "TKN".equals(examInfo.getAfaeStsCd())) {
                String zeroPointMsg = TextFormatter.formatString(this, R.string.todo_exam_detail_top_point_msg_zero1, String.valueOf(tryPoint));
                scoreView.setText(zeroPointMsg);
            } else {
                scoreView.setText(formatPoint(tryPoint));
            }
        }

        int tutorCnt = DisplayUtil.toInt(examInfo.getTutorCnt());
        if (!TextUtils.isEmpty(examInfo.getTutorNm())) {
            if (tutorCnt > 1) {
                instructorView.setText(TextFormatter.formatString(this, R.string.todo_ex_gs, examInfo.getTutorNm(), String.valueOf(tutorCnt - 1)));
            } else if (tutorCnt == 1) {
                instructorView.setText(examInfo.getTutorNm());
            } else {
                instructorView.setText("-");
            }
        } else {
            instructorView.setText("-");
        }


        String startTime = TextFormatter.emptyIfBlank(examInfo.getStuSchdStrDtm());
        String endTime = TextFormatter.emptyIfBlank(examInfo.getStuSchdEndDtm());
        // Blank dates become empty strings before formatting, so a missing side is formatted from
        // "".
        String period = DisplayUtil.formatDate(startTime) + " ~ " + DisplayUtil.formatDate(endTime);
        periodView.setText(period);

        if (!TextFormatter.isBlank(examInfo.getPtRfctYn()) && "Y".equalsIgnoreCase(examInfo.getPtRfctYn())) {
            gradeView.setText(getString(R.string.todo_reflected));
        } else {
            gradeView.setText(getString(R.string.todo_u_reflected));
        }

        if (reflected) {
            // Shows the reflection ratio followed by "%" when reflected, and "-" otherwise.
            String str1 = TextFormatter.formatIntThousands(examInfo.getPtRfctRatio()) + "%";
            pointRefView.setText(str1);
        } else {
            pointRefView.setText("-");
        }

        if (reflected) {
            completeStandardView.setText(formatPoint(examInfo.getActvtComplStdPt()));
            completeStandardLayout.setVisibility(View.VISIBLE);
        } else {
            completeStandardView.setText("-");
            completeStandardLayout.setVisibility(View.GONE);
        }

        String limitRetakeCount = examInfo.getReAfaePsblCnt();

        if (limitRetakeCount == null || limitRetakeCount.isEmpty()) {
            limitRetakeCount = "0";
        }

        int totalCnt = 0;
        try {
            totalCnt = Integer.parseInt(limitRetakeCount);
        } catch (Exception e) {
        }

        totalCnt += 1;
        myUseCnt = DisplayUtil.toInt(examInfo.getReAfaeCnt());
        // This matches the counting in checkAndStartExam: only "SBY" and "TKN" leave the current
        // attempt uncounted.
        if (!"SBY".equals(examInfo.getAfaeStsCd()) && !"TKN".equals(examInfo.getAfaeStsCd())) {
            myUseCnt += 1;
        }

        int c_cnt = totalCnt - myUseCnt;
        String str = TextFormatter.formatString(this, R.string.todo_ex_h, String.valueOf(c_cnt));
        str = str + "(" + myUseCnt + "/" + totalCnt + ")";
        retakeAllowCntView.setText(str);

        if (examInfo.getTimeLimitMt() != null) {
            examTimeView.setText(TextFormatter.formatString(this, R.string.todo_minute, examInfo.getTimeLimitMt()));
        }

        if (examInfo.getMaxGainPointPt() != null) {
            maxPointView.setText(formatPoint(examInfo.getMaxGainPointPt()));

            if (examInfo.getTestPointTypCd() != null) {
                maxPointInfoLayout.setVisibility(View.VISIBLE);
                if ("A".equals(examInfo.getTestPointTypCd())) {
                    maxPointTypeView.setText(getString(R.string.first_score_base));
                } else {
                    maxPointTypeView.setText(getString(R.string.highest_score_base));
                }
            } else {
                maxPointInfoLayout.setVisibility(View.GONE);
            }
        } else {
            maxPointView.setText("-");
            maxPointInfoLayout.setVisibility(View.GONE);
        }

        String activityDesc = examInfo.getActvtImplDesc();
        if (TextUtils.isEmpty(activityDesc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(activityDesc);
        }

        titleView.setText(examInfo.getActvtImplNm());
        EllipsizeHelper.applyEllipsis(this, titleView, 2);

        if ("Y".equals(examInfo.getEsstYn())) {
            requiredIconView.setVisibility(View.VISIBLE);
        } else {
            requiredIconView.setVisibility(View.GONE);
        }

        // A retake is possible only when retakes are allowed and the used count is not equal to
        // the total.
        if ("Y".equals(examInfo.getReAfaePsblYn())) {
            if (myUseCnt == totalCnt) {
                reAfaePossible = false;
            } else {
                reAfaePossible = true;
            }
        } else {
            reAfaePossible = false;
        }

        // The state flags must be set before the start label chain at the end of this method reads
        // them.
        updateStatusFlags();

        if (examInfo != null && DisplayUtil.isNotEmpty(examInfo.getSprtLangList())) {
            langList = examInfo.getSprtLangList();
            if (langList != null) {
                // The first listed language is preselected, even when it is the only one.
                selectedLangCd = langList.get(0).getLangCd();
                // With several languages the label is drawn in white with an arrow and the row is
                // clickable. With one, it is dimmed and the row ignores taps.
                if (langList.size() > 1) {
                    langNames = new String[langList.size()];
                    for (int i = 0; i < langList.size(); i++) {
                        langNames[i] = langList.get(i).getLangNm();
                    }
                    selectedLangIndex = 0;
                    supportLangView.setText(langList.get(0).getLangNm());
                    supportLangView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.common_white));
                    langArrow.setVisibility(View.VISIBLE);
                    langLayout.setClickable(true);
                } else {
                    supportLangView.setText(langList.get(0).getLangNm());
                    supportLangView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white_opa_60));
                    langArrow.setVisibility(View.GONE);
                    langLayout.setClickable(false);
                }
            }
        }

        // The banner needs both the popup flag "Y" and a mobile file id. The required icon is
        // moved down by 15dp and 70dp margins to clear the banner.
        if ("Y".equals(examInfo.getPopupUseYn()) && !TextUtils.isEmpty(examInfo.getPopupMoblFileUuid())) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) DisplayUtil.dpToPx(15.0f, this), (int) DisplayUtil.dpToPx(70.0f, this), 0, 0);
            requiredIconView.setLayoutParams(params);
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBannerPopup(examInfo);
                }
            });

            // When the screen was opened from a promotion, the popup opens once on its own. Later
            // binds only keep the banner click.
            if (fromPromotion && !popupShown) {
                showBannerPopup(examInfo);
                popupShown = true;
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        // The navigation bar is updated on every bind, so it follows each fetched record.
        updateNavigation();

        // The first true flag decides the label. For states that cannot be acted on, the button's
        // compound drawables are removed. Labels for start, retry and confirm leave the drawables
        // as they are.
        if (canStart) {
            startView.setText(R.string.todo_process_detail_start);
        } else if (inProgress) {
            startView.setText(R.string.todo_progress_ing);
            startView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (canRetry) {
            startView.setText(R.string.todo_exam_menu_text_retry);
        } else if (canConfirm) {
            startView.setText(R.string.todo_process_exam_confirm);
        } else if (readyState) {
            startView.setText(R.string.todo_process_detail_ready);
            startView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (surveyState) {
            startView.setText(R.string.todo_survery_smt_text);
            startView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (completedState) {
            startView.setText(R.string.todo_exam_detail_top_btn_text_completed);
            startView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Shows the navigation bar with the record's floating data, or hides it when there is none.
     * With no record loaded it does nothing.
     */
    private void updateNavigation() {
        if (examInfo != null) {
            ActvtNaviMvo mvo = examInfo.getFloatingInfo();
            if (mvo != null) {
                navigationView.setVisibleNaviLayout(View.VISIBLE);
                navigationView.setNavigationData(actvtImplNid, mvo, fromCourseHome);
            } else {
                navigationView.setVisibleNaviLayout(View.GONE);
            }
        }
    }

    /**
     * Maps the record's status codes to one screen state. The branches are tested in order and the
     * first match wins, so a test status of "R" (when auto is "N") or "E" overrides the attempt
     * status.
     */
    private void updateStatusFlags() {
        if (examInfo != null) {
            String studyYn = TextFormatter.emptyIfBlank(examInfo.getStuSchdYn());
            String autoAfaeYn = TextFormatter.emptyIfBlank(examInfo.getAutoAfaeYn());
            String testStsCd = TextFormatter.emptyIfBlank(examInfo.getTestStsCd());
            String afaeStsCd = TextFormatter.emptyIfBlank(examInfo.getAfaeStsCd());
            String resSchdYn = TextFormatter.emptyIfBlank(examInfo.getResSchdYn());
            String resOpenYn = TextFormatter.emptyIfBlank(examInfo.getResOpenYn());
            String reAfaePsblYn = TextFormatter.emptyIfBlank(examInfo.getReAfaePsblYn());

            // Every flag is cleared first, so a state from an earlier record never carries over.
            canStart = false;
            canRetry = false;
            canConfirm = false;
            inProgress = false;
            readyState = false;
            surveyState = false;
            completedState = false;

            // Example: test status "R" with auto "N" gives readyState even when the attempt status
            // is "SBY".
            if ("R".equals(testStsCd) && "N".equals(autoAfaeYn)) {
                readyState = true;
            } else if ("E".equals(testStsCd)) {
                completedState = true; // 종료
            } else if ("SBY".equals(afaeStsCd) || "TKN".equals(afaeStsCd)) {
                canStart = true; // 시작 가능
            } else if ("SMT".equals(afaeStsCd)) {
                inProgress = true; // 채점중
            } else {
                // For all other attempt statuses, open and scheduled results always give
                // canConfirm. Otherwise the state is canRetry when schedule and retake are both
                // "Y", and surveyState when they are not.
                if ("Y".equals(studyYn) && "Y".equals(reAfaePsblYn)) {
                    if ("Y".equals(resOpenYn) && "Y".equals(resSchdYn)) {
                        canConfirm = true;
                    } else {
                        canRetry = true;
                    }
                } else {
                    if ("Y".equals(resOpenYn) && "Y".equals(resSchdYn)) {
                        canConfirm = true;
                    } else {
                        surveyState = true;
                    }
                }
            }

            // Makes the system rebuild the options menu through onPrepareOptionsMenu.
            invalidateOptionsMenu();
        }
    }

    /**
     * Refetches the record and turns its status into a path type for checkAndStartExam, or shows a
     * notice and stops. It is the first step of every start request.
     */
    private void loadExamInfo() {
        showLoadingDialog();
        ApiRequest client = new ApiRequest();
        client.put("actvtImplNid", actvtImplNid);
        apiClient.post("/act/exa/tkn/ExaTakeMob/selectExaTake.mob", client, ExaTakeMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String requestId) {
                dismissLoadingDialog();
                ExaTakeMvo info = (ExaTakeMvo) result;
                if (info != null) {
                    try {
                        String stuSchdYn = TextFormatter.emptyIfBlank(info.getStuSchdYn());
                        String autoAfaeYn = TextFormatter.emptyIfBlank(info.getAutoAfaeYn());
                        String testStsCd = TextFormatter.emptyIfBlank(info.getTestStsCd());
                        String afaeStsCd = TextFormatter.emptyIfBlank(info.getAfaeStsCd());
                        String resSchdYn = TextFormatter.emptyIfBlank(info.getResSchdYn());
                        String resOpenYn = TextFormatter.emptyIfBlank(info.getResOpenYn());
                        String reAfaePsblYn = TextFormatter.emptyIfBlank(info.getReAfaePsblYn());

                        // The same "R" and "E" tests as updateStatusFlags come first and only show
                        // notices.
                        if ("R".equals(testStsCd) && "N".equals(autoAfaeYn)) {
                            showNotice(getString(R.string.todo_ex_notss));
                        } else if ("E".equals(testStsCd)) {
                            showNotice(getString(R.string.todo_exam_detail_popup_msg_completed));
                        } else {
                            int pathType = 0;
                            // "SBY" or "TKN" inside the schedule gives path 1. Outside the
                            // schedule the not-started notice is shown and nothing starts.
                            if ("SBY".equals(afaeStsCd) || "TKN".equals(afaeStsCd)) {
                                if ("Y".equals(stuSchdYn)) {
                                    pathType = 1;
                                } else {
                                    showNotice(getString(R.string.todo_ex_notss));
                                    return;
                                }
                            } else {
                                // inProgress here is the flag from the last bind, not from the
                                // fetched record. In that case a status notice is shown and the
                                // fresh record is bound instead of starting.
                                if (inProgress) {
                                    if ("SMT".equals(afaeStsCd)) {
                                        showNotice(getString(R.string.todo_exam_msg_in_eval));
                                    } else if ("MRK".equals(afaeStsCd)) {
                                        showNotice(getString(R.string.todo_exam_msg_end_eval));
                                    }
                                    examInfo = info;
                                    bindExamInfo();
                                    return;
                                }

                                // Path 2 means open and scheduled results. Path 4 means schedule
                                // and retake are "Y" but results are not yet viewable.
                                if ("Y".equals(stuSchdYn) && "Y".equals(reAfaePsblYn)) {
                                    if ("Y".equals(resOpenYn) && "Y".equals(resSchdYn)) {
                                        pathType = 2;
                                    } else {
                                        pathType = 4;
                                    }
                                } else {
                                    if ("Y".equals(resOpenYn) && "Y".equals(resSchdYn)) {
                                        pathType = 2;
                                    } else {
                                        // With no retake path and results not viewable, a
                                        // results-closed "N" and any other value show different
                                        // notices.
                                        if ("N".equals(resOpenYn)) {
                                            showNotice(getString(R.string.todo_process_disable_msg1));
                                            return;
                                        } else {
                                            showNotice(getString(R.string.todo_survey_not_period_result));
                                            return;
                                        }
                                    }
                                }
                            }

                            // Second pass, with the fresh record. This record is not stored in
                            // examInfo on this path.
                            checkAndStartExam(info, pathType, true);
                        }
                    } catch (Exception e) {
                        // Any exception while choosing the path is logged and its message shown in
                        // a dialog. The second try only covers reading that message.
                        AppLog.logException(TAG, e);
                        String errorMsg;
                        try {
                            errorMsg = e.getMessage();
                        } catch (Exception ex) {
                            AppLog.logException(TAG, ex);
                            errorMsg = getString(R.string.network_error_message_1);
                        }
                        String ok = getString(R.string.common_confirm);
                        showHtmlDialog(getString(R.string.noti), errorMsg, ok, null, false);
                    }
                }
            }

            @Override
            public void onFailure(String errMessage, String errorCode) {
                // Request failures close the loader and show the server message. Nothing starts.
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode + ", errorMsg = " + errMessage);
                String ok = getString(R.string.common_confirm);
                showHtmlDialog(getString(R.string.noti), errMessage, ok, null, false);
            }
        });
    }

    /**
     * Returns "-" for null. Otherwise it returns the thousands-formatted number followed by the
     * point suffix string.
     */
    public String formatPoint(Integer integer) {
        if (integer == null) {
            return "-";
        } else {
            return TextFormatter.formatIntThousands(integer) + getResources().getString(R.string.todo_process_detail_point_text);
        }
    }

    /**
     * Opens the exam screen with the record and the derived state for subType. The request code 17
     * is used here.
     */
    public void startExam(ExaTakeMvo info, int subType) {
        // Whatever getSglScrPrintYn says, the exam opens on the one exam screen, which shows every
        // question on a single screen.
        Intent i = new Intent(this, TodoExamStartSecondActivity.class);

        i.putExtra("reStartEx", reStartAllowed);
        i.putExtra("mReAfaePsblYn", reAfaePossible);
        i.putExtra("afaeStsCd", info.getAfaeStsCd());
        i.putExtra("exam_info_name", info);
        i.putExtra("exam_sub_type_name", subType);
        i.putExtra("todo_process_name", todoProcessName);
        // Nullable ids go through DisplayUtil.toInt before being put as int extras.
        i.putExtra("actvtImplNid", DisplayUtil.toInt(info.getActvtImplNid()));
        i.putExtra("testPaprNid", DisplayUtil.toInt(info.getTestPaprNid()));
        i.putExtra("tryNid", DisplayUtil.toInt(info.getTryNid()));
        i.putExtra("repLangCd", TextFormatter.emptyIfBlank(info.getRepLangCd()));
        i.putExtra("isFromCourse", fromCourse);
        i.putExtra("qstiCnt", info.getQstiCnt());
        i.putExtra("myUseCnt", myUseCnt);

        // The picker's code is sent only when the record lists languages. Otherwise the language
        // saved in the app is sent.
        boolean exists = DisplayUtil.isNotEmpty(langList);
        if (exists) {
            i.putExtra("langCd", TextFormatter.emptyIfBlank(selectedLangCd));
        } else {
            i.putExtra("langCd", getSavedLanguage());
        }

        startActivityForResult(i, 17);
    }

    /**
     * Fetches a record from the given endpoint and binds it. onActivityResult uses this with a
     * second endpoint after a retake result.
     */
    public void requestExamInfo(Integer actvtImplNid, String path) {
        showLoadingDialog();

        ApiRequest client = new ApiRequest();
        client.put("actvtImplNid", actvtImplNid);

        apiClient.post(path, client, ExaTakeMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String requestId) {
                dismissLoadingDialog();

                try {
                    examInfo = (ExaTakeMvo) result;
                    // A null result leaves the previous record field null and the detail layout
                    // unchanged. Exceptions while binding are only logged.
                    if (examInfo != null) {
                        detailLayout.setVisibility(View.VISIBLE);
                        bindExamInfo();
                    }
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }
            }

            @Override
            public void onFailure(String errMessage, String errorCode) {
                dismissLoadingDialog();
                // The layout is shown even on failure, so the error dialogs appear over the empty
                // detail screen.
                detailLayout.setVisibility(View.VISIBLE);

                // Error "ESCM030" shows a dialog whose confirm closes this screen with RESULT_OK.
                if ("ESCM030".equals(errorCode)) {
                    String ok = getString(R.string.common_confirm);
                    showHtmlDialog(getString(R.string.noti), errMessage, ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }, false);
                } else if ("ELMS025".equals(errorCode)) {
                    // Error "ELMS025" asks for confirmation and then finishes the screen.
                    showConfirmText(errMessage, new ConfirmListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, false);
                } else {
                    showNotice(errMessage);
                }
            }
        });
    }

    /**
     * Every close, including the home button and the error paths, returns RESULT_OK to the caller.
     */
    @Override
    public void finish() {
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    /**
     * Result codes 17 and 34 are set by the exam screen when it returns. Any exception here, such
     * as from a missing record, is logged and ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (data != null) {
                // Code 17 takes the record handed back in the intent and refetches it from the
                // normal endpoint.
                if (resultCode == 17) {
                    examInfo = (ExaTakeMvo) data.getSerializableExtra("exam_info_name");
                    requestExamInfo(examInfo.getActvtImplNid(), "/act/exa/tkn/ExaTakeMob/selectExaTake.mob");
                } else if (resultCode == 34) {
                    // Code 34 refetches from the retake endpoint using the id of the current
                    // record.
                    requestExamInfo(examInfo.getActvtImplNid(), "/act/exa/tkn/ExaTakeMob/selectExaReAfae.mob");
                }
            } else {
                // With no result data, only the navigation bar is refreshed.
                updateNavigation();
            }
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
    }

    /**
     * The layout must be set before initViews, because initViews looks up every view by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_activity_detail_main);

        initViews();
    }

    /**
     * Home closes the screen. Every other menu item runs the same refresh-then-start entry as the
     * start button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (android.R.id.home == item.getItemId()) {
                finish();
                return true;
            } else {
                // After the start request, control falls through to the superclass handler, whose
                // result is returned.
                checkAndStartExam(null, 0, false);
            }
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the exam menu on each call to prepare the menu and hides the seven state items
     * listed below, whatever the current state flags are.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.todo_exam_detail, menu);

        menu.findItem(R.id.action_learning_start).setVisible(false);
        menu.findItem(R.id.action_learning_evaluating).setVisible(false);
        menu.findItem(R.id.action_exam_retry).setVisible(false);
        menu.findItem(R.id.action_exam_confirm).setVisible(false);
        menu.findItem(R.id.action_exam_ready).setVisible(false);
        menu.findItem(R.id.action_exam_scoring).setVisible(false);
        menu.findItem(R.id.action_exam_completed).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }
}
