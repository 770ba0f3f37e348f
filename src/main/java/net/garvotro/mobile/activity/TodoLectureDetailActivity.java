/*
 * Shows the detail screen for one lecture to-do item and lets the learner open its content once
 * the study period allows it. onCreate reads the launch extras and wires the views, and every
 * onResume fetches the item from the server. The response fills shared fields (actvtImpl,
 * tutorList, resultMvo) that bindDetail, checkPeriod, updateNavigation and openContent then read.
 * A start tap sets startRequested and reloads, so the period check runs on fresh data before
 * openContent launches the content screen for a result; onActivityResult then chains to the next
 * lecture, opens a course, or closes this screen. Label columns and the language popup are sized
 * by measuring text views after layout and stretching each group to its widest member.
 */
package net.garvotro.mobile.activity;

import android.graphics.Typeface;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.act.mvo.ActvtImplMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtImplResMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtImplTutorMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtNaviMvo;
import com.garvotro.ptl.lms.act.mvo.LectureImplBookMvo;
import com.scic3.ciw.sess.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonTextView;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.download.ActivityNavigationView;
import net.garvotro.mobile.quest.EllipsizeHelper;

public class TodoLectureDetailActivity extends BaseActivity {
    private final static String TAG = TodoLectureDetailActivity.class.getSimpleName();
    private boolean fromCourseHome;

    private RelativeLayout rootLayout;

    private TextView titleText; // 과제 이름
    private TextView periodText; // 수강기간
    private TextView descText;
    private ImageView completeIcon; // 수료 표시
    private LinearLayout startLayout;
    private TextView startText; // 학습시작 버튼
    private TextView scoreText; // 최근 성적

    private LinearLayout scoreLayout; // 성적 프레임 전체
    private TextView gradeText;
    private TextView pointRefText; // 반영 비율
    private TextView completeStandardText; // 수료 기준

    private TextView instructorText; // 교수자
    private LinearLayout textbookLayout;
    private TextView textbookText; // 교재
    private LinearLayout placeLayout;
    private TextView placeText; // 장소
    private TextView requiredIcon; // 필수 여부
    private ActivityNavigationView navigationView;
    private ActvtImplMvo actvtImpl; // 과제 정보 값
    private List<ActvtImplTutorMvo> tutorList; // 교수자 정보
    private ActvtImplResMvo resultMvo; // 응답 정보

    private ImageView infoPopupIcon; // 정보 팝업 아이콘

    private int acvtImplNid; // 과제 고유번호
    private String todoTypeCode; // 과제 코드
    /**
     * Stays -1 when the extra is absent and is forwarded unchanged to the content screen as
     * extra_crsNid.
     */
    private int courseNid = -1;

    private String cntsType = "";
    private boolean textbookUsed = false;

    /**
     * Set by the start button or menu item and cleared in the load callback before it is acted on,
     * so one tap leads to at most one attempt to open content.
     */
    private boolean startRequested = false; // Directly start lecture once period is verified

    private boolean fromCourse;

    /**
     * Read together with beforePeriodEnd after each successful load; openContent is only reached
     * from a start request when both are true.
     */
    private boolean periodStarted = false; // 수강 기간 시작
    private boolean beforePeriodEnd = false; // 수강 기간 종료 전

    /**
     * Widest measured width per column: index 0 for language names in the popup, index 1 for the
     * row labels on the main screen. alignWidths only ever raises these values, so a narrower set
     * of views keeps the old width unless the entry is reset to 0 first.
     */
    private int[] columnWidths = {0, 0};

    /**
     * Builds a title-less popup that an outside touch cannot dismiss, so the confirm text is its
     * normal way out.
     */
    private void showLanguageDialog(List<LectureImplBookMvo> languageList) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_multi_languages_status_popup);
        dialog.setCanceledOnTouchOutside(false);

        fillLanguageList(languageList, dialog);

        TextView confirmText = (TextView) dialog.findViewById(R.id.multi_lang_status_popup_confirm);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Need to update the column size
                columnWidths[0] = 0;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each view gets a one-shot layout listener; when a view reports a width larger than the
     * column's stored maximum, the maximum is raised and applied to the whole list. Example:
     * reports of 60, 90 and 75 in that order set every view to 60, then to 90, and the 75 report
     * changes nothing.
     */
    private void alignWidths(final List<TextView> list, final int column) {
        for (final TextView textView : list) {
            textView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener is removed before applyWidth runs, so the relayout
                            // caused by the new width cannot call this callback again for the same
                            // view.
                            textView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            if (textView.getWidth() > columnWidths[column]) {
                                columnWidths[column] = textView.getWidth();
                                applyWidth(list, column);
                            }
                        }
                    });
        }
    }

    private void fillLanguageList(List<LectureImplBookMvo> languageList, Dialog dialog) {
        View layoutBack = dialog.findViewById(R.id.process_detail_layout_multi_lanuage);
        LinearLayout multiLanguageList = (LinearLayout) dialog.findViewById(R.id.process_detail_layout_multi_lanuage_list);

        multiLanguageList.removeAllViewsInLayout();

        // find the max tryPt value.
        List<Integer> maxTryPtCnts = new ArrayList<>();
        // Finds the highest tryPt and every content id holding it. Example: tryPt 40, 70, 70 gives
        // a max of 70 held by the last two ids. Because the scan starts at 0, entries with tryPt 0
        // are collected when nothing is higher, and negative values are never collected.
        int tryPt = 0;
        for (LectureImplBookMvo bookMvo : languageList) {
            if (bookMvo.getTryPt() > tryPt) {
                maxTryPtCnts.clear();
                maxTryPtCnts.add(bookMvo.getCntsNid());
                tryPt = bookMvo.getTryPt();
            } else {
                if (bookMvo.getTryPt() == tryPt) {
                    maxTryPtCnts.add(bookMvo.getCntsNid());
                }
            }
        }

        // Collects only the language name views; these form column 0 and are width-aligned after
        // all rows exist.
        List<TextView> list = new ArrayList<>();

        for (LectureImplBookMvo bookMvo : languageList) {
            LinearLayout langRow = new LinearLayout(this);
            langRow.setOrientation(LinearLayout.HORIZONTAL);

            // The dialog layout's context is used for the row views.
            TextView dotText = new CommonTextView(layoutBack.getContext());
            TextView langText = new CommonTextView(layoutBack.getContext());
            TextView tryPtText = new CommonTextView(layoutBack.getContext());

            dotText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            dotText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.opus_black_90));
            langText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.opus_black_80));
            langText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            tryPtText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.opus_black));
            tryPtText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            tryPtText.setTypeface(FontUtils.getTypeface(this, Typeface.BOLD), android.graphics.Typeface.BOLD);

            LinearLayout.LayoutParams tryPtTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The start margin separates the percentage from the language name.
            tryPtTextLayoutParams.setMarginStart((int) DisplayUtil.dpToPx(19f, this));
            tryPtText.setLayoutParams(tryPtTextLayoutParams);

            dotText.setText("· ");
            String langNm = bookMvo.getLangCdNm();
            String tryPtNum = bookMvo.getTryPt() + "%";

            langText.setText(langNm);
            tryPtText.setText(tryPtNum);

            langRow.addView(dotText);
            langRow.addView(langText);
            langRow.addView(tryPtText);
            langRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            langRow.setMinimumHeight((int) DisplayUtil.dpToPx(25f, this));
            langRow.setGravity(Gravity.TOP);
            // Giving every name the same width makes the percentages that follow them start at the
            // same horizontal position.
            list.add(langText);

            // Rows are matched by content id, so every row whose id appears in the max list is
            // highlighted, ties included.
            if (maxTryPtCnts.contains(bookMvo.getCntsNid())) {
                langText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.program_main_80));
                tryPtText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.program_main));
            }

            multiLanguageList.addView(langRow);
        }
        // Registered after all rows are added; the listeners report once the dialog has been laid
        // out.
        alignWidths(list, 0);
    }

    /**
     * Sets a fixed pixel width on every view in the list. Each view needs layout params, which it
     * has once it has been added to a parent.
     */
    private void applyWidth(List<TextView> list, int column) {
        for (TextView textView : list) {
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = columnWidths[column];
            textView.setLayoutParams(layoutParams);
        }
    }

    /**
     * With no extras the fields keep their defaults: null type code, id 0, course -1, empty
     * content type and both flags false.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            todoTypeCode = getIntent().getStringExtra("todo_type_code_name");
            acvtImplNid = getIntent().getIntExtra("todo_acvtimpl_nid_name", 0);
            courseNid = getIntent().getIntExtra("extra_crsNid", -1);
            cntsType = getIntent().getStringExtra("todo_cnts_type");
            // A blank content type is stored as an empty string.
            if (TextFormatter.isBlank(cntsType)) {
                cntsType = "";
            }
            fromCourse = getIntent().getBooleanExtra("isFromCourse", false);
            fromCourseHome = getIntent().getBooleanExtra("todo_from_course_home", false);
        }
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.todo_process_toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setBackIcon();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        rootLayout = (RelativeLayout) findViewById(R.id.activity_detail_layout);

        titleText = (TextView) findViewById(R.id.activity_detail_textview_title);
        periodText = (TextView) findViewById(R.id.activity_detail_period);
        descText = (TextView) findViewById(R.id.activity_desc);
        completeIcon = (ImageView) findViewById(R.id.activity_detail_complete_icon);
        startLayout = (LinearLayout) findViewById(R.id.activity_detail_start_layout);
        startText = (TextView) findViewById(R.id.activity_detail_start);
        scoreText = (TextView) findViewById(R.id.activity_detail_score);

        scoreLayout = (LinearLayout) findViewById(R.id.activity_detail_score_layout);
        gradeText = (TextView) findViewById(R.id.activity_detail_grade);
        pointRefText = (TextView) findViewById(R.id.activity_detail_point_ref);
        completeStandardText = (TextView) findViewById(R.id.activity_detail_complete_standard);

        instructorText = (TextView) findViewById(R.id.activity_detail_instructor);
        textbookText = (TextView) findViewById(R.id.activity_detail_textbook);
        textbookLayout = (LinearLayout) findViewById(R.id.activity_detail_textbook_layout);
        placeText = (TextView) findViewById(R.id.activity_detail_place);
        placeLayout = (LinearLayout) findViewById(R.id.activity_detail_place_layout);
        requiredIcon = (TextView) findViewById(R.id.activity_detail_required_icon);
        navigationView = (ActivityNavigationView) findViewById(R.id.activity_navigation_view);
        // Navigation stays hidden until updateNavigation finds floating info in a response.
        navigationView.setVisibleNaviLayout(View.GONE);

        final ImageView image = (ImageView) findViewById(R.id.activity_detail_image);
        image.setImageResource(R.drawable.img_lecture);

        // This call must come after textbookLayout and placeLayout are assigned above, because it
        // sets their visibility.
        hideOptionalRows();

        final TextView gradingLabel = (TextView) findViewById(R.id.activity_detail_grading_label);
        final TextView scoringLabel = (TextView) findViewById(R.id.activity_detail_scoring_label);
        final TextView criteriaLabel = (TextView) findViewById(R.id.activity_detail_criteria_label);
        final TextView instructorLabel = (TextView) findViewById(R.id.activity_detail_instructor_label);
        final TextView textbookLabel = (TextView) findViewById(R.id.activity_detail_textbook_label);
        final TextView placeLabel = (TextView) findViewById(R.id.activity_detail_place_label);

        // These six labels form column 1, so the values to their right begin at the same
        // horizontal position.
        final List<TextView> list = new ArrayList<>();
        list.add(gradingLabel);
        list.add(scoringLabel);
        list.add(criteriaLabel);
        list.add(instructorLabel);
        list.add(textbookLabel);
        list.add(placeLabel);

        alignWidths(list, 1);

        // The tap does not open content directly; it reloads the item so the period is checked
        // against the newest server data.
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRequested = true;
                loadActivityDetail();
            }
        });
    }

    /**
     * Hides the retake, language, exam info and completion criteria rows, which bindDetail never
     * shows again. It also stores infoPopupIcon for bindDetail to toggle.
     */
    private void hideOptionalRows() {
        final LinearLayout retakeLayout = (LinearLayout) findViewById(R.id.activity_detail_retake_cnt_layout);
        final LinearLayout langLayout = (LinearLayout) findViewById(R.id.activity_detail_support_lang_layout);
        final LinearLayout examinfoLayout = (LinearLayout) findViewById(R.id.activity_detail_exam_info_layout);
        final LinearLayout criteriaLayout = (LinearLayout) findViewById(R.id.activity_detail_complete_standard_layout);
        infoPopupIcon = (ImageView) findViewById(R.id.activity_detail_ic_info_popup);

        retakeLayout.setVisibility(View.GONE);
        langLayout.setVisibility(View.GONE);
        examinfoLayout.setVisibility(View.GONE);
        criteriaLayout.setVisibility(View.GONE);
        textbookLayout.setVisibility(View.VISIBLE);
        placeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the to-do id and type code to the server. It is called on every resume and by both
     * start actions, and it shows a loading dialog that both callbacks dismiss.
     */
    private void loadActivityDetail() {
        showLoadingDialog();

        final ApiClient apiClient = new ApiClient(this);
        final ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("toDoNid", acvtImplNid);
        apiRequest.put("toDoTypCd", todoTypeCode);

        apiClient.request("/ptl/lms/act/Todo/selectActvtImpl.mob", apiRequest, ActvtImplResMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String code) {
                try {
                    resultMvo = (ActvtImplResMvo) result;
                    actvtImpl = resultMvo.getActvtImplInfo();
                    tutorList = resultMvo.getActvtImplTutorList();
                    // The fields are assigned before binding, and checkPeriod runs before the
                    // start decision, so the period flags come from this response.
                    bindDetail();
                    invalidateOptionsMenu();
                    checkPeriod();

                    if (startRequested) {
                        // The request flag is cleared before branching, so an outside-period
                        // notice does not leave a pending start for the next resume.
                        startRequested = false;
                        if (periodStarted && beforePeriodEnd) {
                            openContent();
                        } else {
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Do nothing
                                }
                            };
                            showDialogByResFlag(R.string.noti, R.string.actvt_not_period, R.string.common_confirm, listener, true);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while binding or checking is only logged; the finally block
                    // still removes the loader and shows the screen.
                    AppLog.logException(TAG, e);
                } finally {
                    dismissLoadingDialog();
                    // The root layout is made visible after both success and failure responses.
                    rootLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResult(String message, String code) {
                dismissLoadingDialog();
                rootLayout.setVisibility(View.VISIBLE);
                // Code ELMS025 shows the server message with a confirm that closes this screen;
                // any other code only shows a notice and the screen stays open.
                if ("ELMS025".equals(code)) {
                    ConfirmListener listener = new ConfirmListener() {
                        @Override
                        public void onClick(View view) {
                            TodoLectureDetailActivity.this.finish();
                        }
                    };
                    showConfirmText(message, listener, false);
                } else {
                    showNotice(message);
                }
            }
        });
    }

    /**
     * Fills every visible field from actvtImpl and tutorList and decides which optional parts to
     * show.
     */
    private void bindDetail() {
        titleText.setText(actvtImpl.getActvtImplNm());
        EllipsizeHelper.applyEllipsis(this, titleText, 2);
        // The period appears as formatted start and end joined by " ~ ".
        final String periodLine = DisplayUtil.formatDate(actvtImpl.getStuSchdStrDtm()) + " ~ " + DisplayUtil.formatDate(actvtImpl.getStuSchdEndDtm());
        periodText.setText(periodLine);

        if (!TextUtils.isEmpty(actvtImpl.getActvtImplDes())) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(actvtImpl.getActvtImplDes());
        } else {
            descText.setVisibility(View.GONE);
        }

        // When points count, the completion icon appears if the last score reaches the standard.
        // Example: standard 60 with last score 75 shows it, and last score 59 hides it. Otherwise
        // ratio and standard show "-" and the icon is hidden.
        if ("Y".equals(actvtImpl.getPtRfctYn())) {
            final int ptComplStd = DisplayUtil.toInt(actvtImpl.getComplStdPt());
            if (DisplayUtil.toInt(actvtImpl.getLastTryPt()) >= ptComplStd) {
                completeIcon.setVisibility(View.VISIBLE);
            } else {
                completeIcon.setVisibility(View.GONE);
            }
            gradeText.setText(getString(R.string.todo_process_by_y));

            final String ptRefText = TextFormatter.formatIntThousands(actvtImpl.getPtRfctRatio()) + "%";
            pointRefText.setText(ptRefText);

            final String standText = TextFormatter.formatIntThousands(actvtImpl.getComplStdPt()) + "%";
            completeStandardText.setText(standText);
        } else {
            gradeText.setText(getString(R.string.todo_process_by_n));
            pointRefText.setText("-");
            completeStandardText.setText("-");
            completeIcon.setVisibility(View.GONE);
        }

        // The last score is shown whether or not points count.
        final String lastScore = DisplayUtil.toInt(actvtImpl.getLastTryPt()) + "%";
        scoreText.setText(lastScore);

        // No tutors shows "-", one shows that name, and more show the first name with the number
        // of others. Example: three tutors pass the first name and "2" to the format string.
        if (!DisplayUtil.isNotEmpty(tutorList)) {
            instructorText.setText("-");
        } else {
            if (tutorList.size() > 1) {
                instructorText.setText(TextFormatter.formatString(this, R.string.todo_process_detail_teacher_count, tutorList.get(0)
                        .getUserNm(), String.valueOf(tutorList.size() - 1)));
            } else {
                instructorText.setText(tutorList.get(0)
                        .getUserNm());
            }
        }

        // The textbook flag sets both the textbook text and whether the start button is shown.
        // startLayout is the only visible start control, because onPrepareOptionsMenu always hides
        // the menu item.
        if ("Y".equals(actvtImpl.getTbookUseYn())) {
            textbookText.setText(getString(R.string.todo_process_by_textbook_y));
            textbookUsed = true;
        } else {
            textbookText.setText(getString(R.string.todo_process_by_textbook_n));
            textbookUsed = false;
        }

        if (textbookUsed) {
            startLayout.setVisibility(View.VISIBLE);
            startText.setText(R.string.todo_process_detail_start);
        } else {
            startLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(actvtImpl.getStuPlcNm())) {
            placeLayout.setVisibility(View.VISIBLE);
            placeText.setText(actvtImpl.getStuPlcNm());
        } else {
            placeLayout.setVisibility(View.GONE);
        }

        if ("Y".equalsIgnoreCase(actvtImpl.getEsstYn())) {
            requiredIcon.setVisibility(View.VISIBLE);
        } else {
            requiredIcon.setVisibility(View.GONE);
        }

        // Replaces the content type read from the intent with the value from the response.
        cntsType = actvtImpl.getCntsTypCd();

        // The popup is offered only when more than one language book exists; the listener is
        // attached to the whole score frame.
        if (actvtImpl.getLectureImplBookList() != null && actvtImpl.getLectureImplBookList().size() > 1) {
            infoPopupIcon.setVisibility(View.VISIBLE);
            scoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLanguageDialog(actvtImpl.getLectureImplBookList());
                }
            });
        } else {
            infoPopupIcon.setVisibility(View.GONE);
        }
        updateNavigation();
    }

    /**
     * Does nothing before the first response. Afterwards it shows navigation only when the
     * response carries floating info, passing this item's id and the course-home flag.
     */
    private void updateNavigation() {
        if (resultMvo != null) {
            ActvtNaviMvo actvtNaviMvo = resultMvo.getFloatingInfo();
            if (actvtNaviMvo != null) {
                navigationView.setVisibleNaviLayout(View.VISIBLE);
                navigationView.setNavigationData(acvtImplNid, actvtNaviMvo, fromCourseHome);
            } else {
                navigationView.setVisibleNaviLayout(View.GONE);
            }
        }
    }

    /**
     * A content status of "99" shows a language-not-supported notice and stops. Otherwise it opens
     * ContentDetailActivity with request code 998, which onActivityResult handles.
     */
    private void openContent() {
        if ("99".equals(actvtImpl.getCntsStsCd())) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Do nothing
                }
            };
            showDialogByResFlag(R.string.noti, R.string.lecture_not_support_your_language, R.string.common_confirm, listener, true);
            return;
        }

        final Intent intent = new Intent();
        intent.setClass(this, ContentDetailActivity.class);
        intent.putExtra("extra_chNid", actvtImpl.getChNid());
        intent.putExtra("extra_cntsNid", actvtImpl.getCntsNid());
        intent.putExtra("extra_cnts_acvtimpl_nid", acvtImplNid);
        intent.putExtra("extra_crsNid", courseNid);
        // isFromCourse is always sent as true, whatever this screen was launched with.
        intent.putExtra("isFromCourse", true);
        intent.putExtra("todo_from_course_home", fromCourseHome);
        startActivityForResult(intent, 998);

        // The content screen slides up from the bottom while this screen does not move.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);
    }

    /**
     * Sets the two period flags from the schedule. The server time, when present, is preferred
     * over the device clock. Bounds are inclusive: a current time equal to the start counts as
     * started, and one equal to the end still counts as open, so beforePeriodEnd is true while
     * the end has not yet passed. Both flags are only ever set to true here and never
     * reset, so once true they stay true for the life of the activity.
     */
    private void checkPeriod() {
        // With a server time, each flag is assigned straight from the comparison, so it can also
        // become false. Example: server time ten seconds after the end sets beforePeriodEnd to
        // false. A blank bound leaves its flag unchanged, and a parse failure is logged, keeping
        // whatever was set before the failure.
        if (!TextFormatter.isBlank(actvtImpl.getServerTime())) {
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                final Date currentDate = format.parse(actvtImpl.getServerTime());
                if (!TextFormatter.isBlank(actvtImpl.getStuSchdStrDtm())) {
                    periodStarted = !currentDate.before(format.parse(actvtImpl.getStuSchdStrDtm()));
                }
                if (!TextFormatter.isBlank(actvtImpl.getStuSchdEndDtm())) {
                    beforePeriodEnd = !currentDate.after(format.parse(actvtImpl.getStuSchdEndDtm()));
                }
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        } else {
            // Without a server time, DisplayUtil.checkDateBound decides each bound against the
            // schedule string, and this branch only ever sets the flags to true.
            if (actvtImpl.getStuSchdStrDtm() != null && DisplayUtil.checkDateBound(true, actvtImpl.getStuSchdStrDtm(), "yyyy-MM-dd HH:mm:ss")) {
                periodStarted = true;
            }
            if (actvtImpl.getStuSchdEndDtm() != null && DisplayUtil.checkDateBound(false, actvtImpl.getStuSchdEndDtm(), "yyyy-MM-dd HH:mm:ss")) {
                beforePeriodEnd = true;
            }
        }
    }

    @Override
    public void finish() {
        // Every close reports RESULT_OK to the caller, including the home button, the ELMS025
        // confirm and the closes in onActivityResult.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 998 comes from openContent; 999 is the request code passed to openWaypointForResultCode
        // below.
        if (requestCode == 999 || requestCode == 998) {
            // On result 11 this screen always finishes; it first chains to the next item only when
            // the next activity type is "ACT007".
            if (resultCode == 11) {
                if ("ACT007".equals(resultMvo.getFloatingInfo()
                        .getNextActvtTypCd())) {
                    // Open the next lecture's detail screen with its content screen on top
                    final Bundle thisBundle = new Bundle();
                    // This bundle uses the same keys readIntentExtras reads, so the new detail
                    // instance loads the next item.
                    thisBundle.putString("todo_type_code_name", resultMvo.getFloatingInfo()
                            .getNextActvtTypCd());
                    thisBundle.putInt("todo_acvtimpl_nid_name", resultMvo.getFloatingInfo()
                            .getNextActvtImplNid());
                    thisBundle.putInt("extra_crsNid", resultMvo.getFloatingInfo()
                            .getCrsNid());
                    thisBundle.putBoolean("isFromCourse", true);
                    thisBundle.putBoolean("todo_from_course_home", fromCourseHome);

                    // This bundle uses the keys openContent sets for the content screen. Missing
                    // next channel or content ids become 0 through intOrDefault.
                    final Bundle otherBundle = new Bundle();

                    otherBundle.putBoolean("isFromCourse", true);
                    otherBundle.putInt("extra_cnts_acvtimpl_nid", resultMvo.getFloatingInfo()
                            .getNextActvtImplNid());
                    otherBundle.putInt("extra_crsNid", resultMvo.getFloatingInfo()
                            .getCrsNid());
                    otherBundle.putInt("extra_chNid", TextFormatter.intOrDefault(resultMvo.getFloatingInfo()
                            .getNextChNid(), 0));
                    otherBundle.putInt("extra_cntsNid", TextFormatter.intOrDefault(resultMvo.getFloatingInfo()
                            .getNextCntsNid(), 0));
                    otherBundle.putBoolean("todo_from_course_home", fromCourseHome);

                    ActionRouter.getInstance()
                            .openWaypointForResultCode(this, TodoLectureDetailActivity.class, ContentDetailActivity.class, thisBundle, otherBundle, 311, 999, 0);
                }
                finish();
            } else if (resultCode == 22) {
                // On result 22 the course named in the returned data is opened as a new task
                // unless this screen came from course home; the screen finishes either way.
                if (!fromCourseHome) {
                    final String courseNm = data.getStringExtra("course_extra_nm");
                    final int courseNid = data.getIntExtra("course_extra_nid", 0);
                    ActionRouter.getInstance()
                            .openRenewalCourseNewTask(this, courseNm, courseNid);
                }
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up views; data loading waits for onResume.
        setContentView(R.layout.activity_todo_activity_detail_main);

        readIntentExtras();
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The flag is true only for items not handled here, which go to the superclass.
        boolean callSupper = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_lecture_start:
                // The menu start action does the same as tapping startLayout.
                startRequested = true;
                loadActivityDetail();
                break;
            default:
                callSupper = true;
        }
        return !callSupper ? true : super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt on every prepare, including after invalidateOptionsMenu in the load
        // callback, and its start item is always hidden.
        menu.clear();
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.todo_lecture_detail, menu);
        final MenuItem startItem = menu.findItem(R.id.action_lecture_start);
        startItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, including the return from the content screen, refreshes
        // scores, period flags and navigation.
        loadActivityDetail();
    }
}
