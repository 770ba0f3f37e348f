package net.garvotro.mobile.activity;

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

import com.garvotro.act.sur.cmm.mvo.SurImplMvo;
import com.garvotro.act.sur.cmm.mvo.SurPaprMvo;
import com.garvotro.act.sur.cmm.mvo.SurTryResMvo;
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

public class TodoSurveyDetailActivity extends BaseActivity {

    private static final String TAG = TodoSurveyDetailActivity.class.getSimpleName();
    /**
     * Id of the survey activity implementation, read from the intent and sent with each summary
     * request; while it is zero, loadSurveyTry sends no request.
     */
    public long actvtImplNid = 0;
    private ApiClient requestClient;
    /**
     * Marks that the reload in flight should end in opening the survey; bindSurveyDetail clears it
     * before checking, and onError clears it too, so a failed load never leads to a start on a
     * later bind.
     */
    private boolean startRequested;
    private boolean fromCourse;
    private boolean fromPromotion;
    private boolean fromCourseHome;
    private RelativeLayout detailLayout;
    private TextView titleText;
    private TextView periodText;
    private TextView descText;
    private TextView completeStandardText;
    private LinearLayout langLayout;
    private TextView langText;
    private ImageView langArrow;
    private LinearLayout startLayout;
    private TextView startText;
    private ImageView completeIcon;
    /**
     * Latest summary response; every bind and the start intent read from it, and it is replaced on
     * each successful load.
     */
    private SurTryResMvo surTry;
    /**
     * Sent on to the start screen; it holds the intent value at first and is replaced by the
     * survey name once a valid summary binds.
     */
    private String processName = "";
    private TextView scoreText;
    private TextView gradeText;
    private TextView instructorText;
    private TextView requiredIcon;
    /**
     * Both flags are derived from the survey mode in bindSurveyDetail: REG or UPD sets
     * isModifiable, RES sets isResult, and any other mode leaves both false.
     */
    private boolean isModifiable = false;
    private boolean isResult = false;

    /**
     * Date-window flags set by checkPeriods; the start checks need both flags of a pair to be
     * true, the survey pair for taking the survey and the result pair for viewing results.
     */
    private boolean inPeriodStart = false;
    private boolean inPeriodEnd = false;
    private boolean inResultStart = false;
    private boolean inResultEnd = false;

    private ActivityNavigationView navigationView;
    private RelativeLayout eventNowBannerLayout;
    /**
     * Keeps the automatic promotion popup to one showing per activity instance, even though each
     * reload binds again.
     */
    private boolean popupShown;
    /**
     * Widest label width seen so far, shared by all label layout listeners so the three labels end
     * up the same width.
     */
    private int labelWidth = 0;

    /**
     * Built only when the survey offers more than one language, and always in the same order as
     * sprtLangs, so a dialog index also indexes sprtLangs.
     */
    private String[] langNames;
    /**
     * Index checked in the open dialog; it is copied to langIndex only when the dialog is
     * confirmed.
     */
    private int pickedLangIndex = 0;
    private int langIndex = 0;
    private List<SurPaprMvo> sprtLangs;
    /**
     * Language code of the chosen or default language, passed to the start screen.
     */
    private String langCd;

    /**
     * Shows a titleless dialog with the survey's mobile popup image; touching outside does not
     * close it. Cancel only dismisses it, while Start dismisses it and reloads with startRequested
     * set, so starting from the popup goes through the same checks as the start button.
     */
    private void showNoticePopup(final SurImplMvo surImpl) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_image_notice_banner_popup);
        dialog.setCanceledOnTouchOutside(false);

        ImageView noticeImage = (ImageView) dialog.findViewById(R.id.notice_popup_image);
        TextView noticeBtnCancel = (TextView) dialog.findViewById(R.id.notice_popup_btn_cancel);
        TextView noticeBtnStart = (TextView) dialog.findViewById(R.id.notice_popup_btn_start);

        // Passes the image view's current width and height as the target size for the loaded
        // image.
        ImageLoader.loadImageSized(surImpl.getPopupMoblFileUuid(), noticeImage, 0, noticeImage.getWidth(), noticeImage.getHeight());

        noticeBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        noticeBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                startRequested = true;
                loadSurveyTry(actvtImplNid);
            }
        });

        dialog.show();
    }

    /**
     * Opens a single-choice dialog over langs with the given index checked. Each check updates
     * pickedLangIndex, but langView, langCd and langIndex change only on confirm. Example: with
     * langs of three names, checking index 2 and confirming sets the text to langs[2], langCd to
     * the code of sprtLangs entry 2 and langIndex to 2.
     */
    private void showLanguageDialog(final String title, final TextView langView, final String[] langs, int selected) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight, FontUtils.getDefaultTypeface(this)) {

            @Override
            public void onSelectionChanged(int which, boolean isCheck) {
                super.onSelectionChanged(which, isCheck);

                if (isCheck) {
                    pickedLangIndex = which;
                }
            }

            @Override
            public void onPositiveActionClicked(SimpleDialogFragment dialog) {
                super.onPositiveActionClicked(dialog);

                langView.setText(langs[pickedLangIndex]);
                langCd = sprtLangs.get(pickedLangIndex).getLangCd();
                langIndex = pickedLangIndex;
            }

            @Override
            public void onNegativeActionClicked(SimpleDialogFragment dialog) {
                super.onNegativeActionClicked(dialog);

                dialog.dismiss();
            }
        };

        builder.items(langs, selected).title(title).positiveAction(getString(R.string.common_confirm)).negativeAction(getString(R.string.common_cancel));

        // A dialog fragment is shown only while the activity is not finishing, so nothing is
        // attached to a closing screen.
        if (!isFinishing()) {
            SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Each label listens for a global layout and removes its listener at once, so it runs once per
     * label. If a label is wider than labelWidth, the field grows and every label is given that
     * width. Example: widths of 80, 120 and 100 pixels give 80 to all, then 120 to all, and the
     * 100 label changes nothing.
     */
    private void bindLabelWidthListeners(final List<TextView> labels) {

        for (final TextView label : labels) {
            label.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    label.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    if (label.getWidth() > labelWidth) {
                        labelWidth = label.getWidth();
                        applyLabelWidth(labels);
                    }
                }
            });
        }
    }

    /**
     * Sets a fixed pixel width on each label's existing layout params, so the labels must already
     * carry params from the inflated layout.
     */
    private void applyLabelWidth(List<TextView> labels) {

        for (TextView label : labels) {
            ViewGroup.LayoutParams layoutParams = label.getLayoutParams();
            layoutParams.width = labelWidth;
            label.setLayoutParams(layoutParams);
        }
    }

    /**
     * All reads run only when the intent has extras; without them the defaults stay (id 0, flags
     * false, empty name) and the first load only dismisses its loading dialog.
     */
    private void readIntentExtras() {

        if (getIntent().getExtras() != null) {

            // The name is replaced only when the key is present, so the empty default is kept
            // otherwise.
            if (getIntent().getExtras().containsKey("todo_process_name")) {
                processName = getIntent().getStringExtra("todo_process_name");
            }
            // The id is read as an int with default 0 and widened into the long field.
            actvtImplNid = getIntent().getIntExtra("todo_acvtimpl_nid_name", 0);
            fromCourse = getIntent().getBooleanExtra("isFromCourse", false);

            fromPromotion = getIntent().getBooleanExtra("todo_from_promotion", false);
            fromCourseHome = getIntent().getBooleanExtra("todo_from_course_home", false);
        }
    }

    /**
     * Must run after setContentView, because every lookup uses the inflated layout, and before the
     * first load, because it creates the ApiClient that loadSurveyTry uses.
     */
    private void initViews() {

        requestClient = new ApiClient(this);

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
        langLayout = (LinearLayout) findViewById(R.id.activity_detail_lang_layout);
        langText = (TextView) findViewById(R.id.activity_detail_support_lang);
        langArrow = (ImageView) findViewById(R.id.activity_detail_lang_arrow);
        startLayout = (LinearLayout) findViewById(R.id.activity_detail_start_layout);
        startText = (TextView) findViewById(R.id.activity_detail_start);
        completeIcon = (ImageView) findViewById(R.id.activity_detail_complete_icon);

        scoreText = (TextView) findViewById(R.id.activity_detail_score);
        gradeText = (TextView) findViewById(R.id.activity_detail_grade);
        completeStandardText = (TextView) findViewById(R.id.activity_detail_complete_standard);
        instructorText = (TextView) findViewById(R.id.activity_detail_instructor);

        requiredIcon = (TextView) findViewById(R.id.activity_detail_required_icon);

        navigationView = (ActivityNavigationView) findViewById(R.id.activity_navigation_view);
        // The navigation bar stays hidden until a summary with floating info arrives.
        navigationView.setVisibleNaviLayout(View.GONE);

        ImageView thumbImage = (ImageView) findViewById(R.id.activity_detail_image);
        thumbImage.setImageResource(R.drawable.img_survey);

        eventNowBannerLayout = (RelativeLayout) findViewById(R.id.event_now_banner_layout);

        TextView gradingLabel = (TextView) findViewById(R.id.activity_detail_grading_label);
        TextView criteriaLabel = (TextView) findViewById(R.id.activity_detail_criteria_label);
        TextView instructorLabel = (TextView) findViewById(R.id.activity_detail_instructor_label);

        List<TextView> labels = new ArrayList<TextView>();
        labels.add(gradingLabel);
        labels.add(criteriaLabel);
        labels.add(instructorLabel);
        bindLabelWidthListeners(labels);
        hideUnusedLayouts();

        // The picker opens only after bindSurveyDetail has built langNames, which happens only for
        // two or more languages; a single-language row is also made unclickable there.
        langLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (langNames != null) {
                    showLanguageDialog(getString(R.string.setting_main_text_language), langText, langNames, langIndex);
                }
            }
        });

        // Start does not open the survey directly: it reloads the summary with startRequested set,
        // and bindSurveyDetail decides whether to open it or show a notice.
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRequested = true;
                loadSurveyTry(actvtImplNid);
            }
        });

        // The course row stays visible only when the screen was opened from a course.
        if (!fromCourse) {
            LinearLayout courseLayout = (LinearLayout) findViewById(R.id.activity_detail_course_layout);
            courseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides unused layouts for survey detail activity
     */
    private void hideUnusedLayouts() {

        LinearLayout retakeCntLayout = (LinearLayout) findViewById(R.id.activity_detail_retake_cnt_layout);
        LinearLayout supportLangLayout = (LinearLayout) findViewById(R.id.activity_detail_support_lang_layout);

        LinearLayout scoringLayout = (LinearLayout) findViewById(R.id.activity_detail_scoring_layout);

        LinearLayout examInfoLayout = (LinearLayout) findViewById(R.id.activity_detail_exam_info_layout);
        LinearLayout completeStandardLayout = (LinearLayout) findViewById(R.id.activity_detail_complete_standard_layout);

        retakeCntLayout.setVisibility(View.GONE);

        // Replaces the support-language row's params with full width, wrapped height and a 14dp
        // top margin.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, (int) DisplayUtil.dpToPx(14, this), 0, 0);
        supportLangLayout.setLayoutParams(linearParams);

        scoringLayout.setVisibility(View.GONE);

        examInfoLayout.setVisibility(View.GONE);
        completeStandardLayout.setVisibility(View.GONE);
    }

    /**
     * When the response is valid, it fills the shared fields and then takes one of two paths. With
     * startRequested set, it runs the start checks and either shows a notice and returns, or calls
     * startSurvey. Otherwise it sets up the languages, the event banner and the navigation bar. An
     * invalid response only shows its result message.
     */
    private void bindSurveyDetail() {

        if (surTry.isValid()) {

            final SurImplMvo surImpl = surTry.getSurImpl();
            processName = surImpl.getSurImplNm();

            titleText.setText(surImpl.getSurImplNm());
            // Limits the title to two lines through EllipsizeHelper.
            EllipsizeHelper.applyEllipsis(this, titleText, 2);

            periodText.setText(DisplayUtil.formatDate(surImpl.getSurStrDtm())
                    + " ~ " + DisplayUtil.formatDate(surImpl.getSurEndDtm()));

            if (TextUtils.isEmpty(surImpl.getSurImplDesc())) {
                descText.setVisibility(View.GONE);
            }
            else {
                descText.setVisibility(View.VISIBLE);
                descText.setText(surImpl.getSurImplDesc());
            }

            // The participation status is normalised with emptyIfBlank before it is compared with
            // SMT below.
            String partiStsCd = TextFormatter.emptyIfBlank(surTry.getSurTry().getPartiStsCd());
            // With PtRfctYn equal to Y, the complete icon shows only for SMT status, the grade
            // text uses the by_y string, and the completion standard is mapped from the try's
            // code. Any other value hides the icon, uses the by_n string and shows a dash.
            if ("Y".equals(TextFormatter.emptyIfBlank(surImpl.getPtRfctYn()))) {

                if ("SMT".equals(partiStsCd)) {
                    completeIcon.setVisibility(View.VISIBLE);
                }
                else {
                    completeIcon.setVisibility(View.GONE);
                }
                gradeText.setText(getString(R.string.todo_process_by_y));

                String completeStdCd = surTry.getSurTry().getActvtComplStdCd();
                completeStandardText.setText(getCompleteStateText(completeStdCd));
            }
            else {
                completeIcon.setVisibility(View.GONE);
                gradeText.setText(getString(R.string.todo_process_by_n));
                completeStandardText.setText("-");
            }

            // The score text depends only on the SMT status, whichever branch ran above.
            if ("SMT".equals(partiStsCd)) {
                scoreText.setText(getString(R.string.todo_survery_actvtcomplcd_4));
            }
            else {
                scoreText.setText(getString(R.string.todo_survery_sby_text));
            }

            // Example: a tutor name A with a count of 3 is formatted with A and 2, the number of
            // other tutors; a count of 1 shows A alone; a count of 0 or less, or an empty name,
            // shows a dash.
            int tutorCnt = DisplayUtil.toInt(surImpl.getTutorCnt());
            if (!TextUtils.isEmpty(surImpl.getTutorNm())) {
                if (tutorCnt > 1) {
                    instructorText.setText(TextFormatter.formatString(this, R.string.todo_process_detail_teacher_count,
                            surImpl.getTutorNm(), String.valueOf(tutorCnt - 1)));
                }
                else if (tutorCnt == 1) {
                    instructorText.setText(surImpl.getTutorNm());
                }
                else {
                    instructorText.setText("-");
                }
            }
            else {
                instructorText.setText("-");
            }

            if ("Y".equalsIgnoreCase(surImpl.getEsstYn())) {
                requiredIcon.setVisibility(View.VISIBLE);
            }
            else {
                requiredIcon.setVisibility(View.GONE);
            }

            // Both flags are reset on each bind so a reload with a different mode does not keep
            // the old ones.
            isModifiable = false;
            isResult = false;

            if (surImpl.getMode() != null) {
                switch (surImpl.getMode()) {
                    case "REG":
                    case "UPD":
                        isModifiable = true;
                        break;
                    case "RES":
                        isResult = true;
                        break;
                }
            }

            // When neither flag is set, the start text is left as it is.
            if (isModifiable) {
                startText.setText(R.string.todo_process_detail_start);
            }
            else if (isResult) {
                startText.setText(R.string.todo_progress_ing);
                // Result mode also removes any compound drawables from the start text.
                startText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // Triggers onPrepareOptionsMenu, which rebuilds the menu.
            invalidateOptionsMenu();

            // Must run before the start checks below, because they read the window flags it sets.
            checkPeriods();

            // The first failing check shows its notice and returns. RES mode needs ResOpenYn to be
            // Y and both result-window flags. Every other mode needs both survey-window flags,
            // then fails when AutoAfaeYn is N with status STS01, and then when the status is
            // STS03.
            if (startRequested) {
                startRequested = false;
                if ("RES".equals(surImpl.getMode())) {
                    if (!"Y".equals(surImpl.getResOpenYn())) {
                        // 설문 종료 뷰, 결과 보기 안 함
                        showNotice(getString(R.string.todo_survey_closed_result));
                        return;
                    }
                    else if (!(inResultStart && inResultEnd)) {
                        // 설문 종료 - 결과보기 기간 내가 아닌 경우
                        showNotice(getString(R.string.todo_survey_not_period_result));
                        return;
                    }
                }
                else {
                    if (!(inPeriodStart && inPeriodEnd)) {
                        // 설문 기간이 지난 경우 or 설문 실시 기간이 아닌 경우
                        showNotice(getString(R.string.todo_survey_disable_msg3));
                        return;
                    }
                    else if ("N".equals(surImpl.getAutoAfaeYn())
                            && "STS01".equals(surImpl.getSurStsCd())) {
                        // Admin 이 관리하는 설문일 경우
                        showNotice(getString(R.string.todo_survey_admin_confirm));
                        return;
                    }
                    else if ("STS03".equals(surImpl.getSurStsCd())) {
                        showNotice(getString(R.string.todo_survey_aleady_finish));
                        return;
                    }
                }
                // Reached only when every check above has passed.
                startSurvey();
            }
            else {

                // The first supported language is always the default. Example: two languages give
                // a two-entry langNames, white text, a visible arrow and a clickable row; one
                // language gives text in the 60% opacity colour, no arrow and an unclickable row.
                if (surTry != null) {

                    if (DisplayUtil.isNotEmpty(surImpl.getSprtLangList())) {
                        sprtLangs = surImpl.getSprtLangList();

                        if (sprtLangs != null) {
                            langCd = sprtLangs.get(0).getLangCd();

                            if (sprtLangs.size() > 1) {
                                langNames = new String[sprtLangs.size()];
                                for (int i = 0; i < sprtLangs.size(); i++) {
                                    langNames[i] = sprtLangs.get(i).getLangNm();
                                }
                                langIndex = 0;
                                langText.setText(sprtLangs.get(0).getLangNm());
                                langText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.common_white));
                                langArrow.setVisibility(View.VISIBLE);
                                langLayout.setClickable(true);
                            }
                            else {
                                langText.setText(sprtLangs.get(0).getLangNm());
                                langText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white_opa_60));
                                langArrow.setVisibility(View.GONE);
                                langLayout.setClickable(false);
                            }
                        }
                    }
                }

                // The banner shows only when the popup flag is Y and a mobile file id exists;
                // while it shows, the required badge gets new params with 15dp left and 70dp top
                // margins.
                if ("Y".equals(surImpl.getPopupUseYn())
                        && !TextUtils.isEmpty(surImpl.getPopupMoblFileUuid())) {

                    RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParams.setMargins((int) DisplayUtil.dpToPx(15, this), (int) DisplayUtil.dpToPx(70, this), 0, 0);
                    requiredIcon.setLayoutParams(bannerParams);

                    eventNowBannerLayout.setVisibility(View.VISIBLE);
                    eventNowBannerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showNoticePopup(surImpl);
                        }
                    });

                    // The popup opens by itself only when the screen came from a promotion, and
                    // only on the first such bind.
                    if (fromPromotion && !popupShown) {
                        showNoticePopup(surImpl);
                        popupShown = true;
                    }
                }
                else {
                    eventNowBannerLayout.setVisibility(View.GONE);
                }

                updateNavigationView();
            }
        }
        else {
            // Shows the server's result message for an invalid summary.
            showNotice(surTry.getResultMsg());
        }
    }

    /**
     * Shows the navigation bar with the summary's floating info when there is any, and hides it
     * otherwise; the activity id is passed to it as an Integer.
     */
    private void updateNavigationView() {

        if (surTry != null) {
            ActvtNaviMvo naviData = surTry.getFloatingInfo();
            if (naviData != null) {
                navigationView.setVisibleNaviLayout(View.VISIBLE);
                navigationView.setNavigationData(Integer.valueOf((int) actvtImplNid), naviData, fromCourseHome);
            }
            else {
                navigationView.setVisibleNaviLayout(View.GONE);
            }
        }
    }

    /**
     * Each date is checked with DisplayUtil.checkDateBound in the same pattern, passing true for
     * start bounds and false for end bounds. A null date leaves its flag unchanged.
     */
    private void checkPeriods() {

        if (surTry.getSurImpl().getSurStrDtm() != null &&
                DisplayUtil.checkDateBound(true, surTry.getSurImpl().getSurStrDtm(), "yyyy-MM-dd HH:mm:ss")) {
            inPeriodStart = true;
        }

        if (surTry.getSurImpl().getSurEndDtm() != null &&
                DisplayUtil.checkDateBound(false, surTry.getSurImpl().getSurEndDtm(), "yyyy-MM-dd HH:mm:ss")) {
            inPeriodEnd = true;
        }

        if (surTry.getSurImpl().getResOpenStrDtm() != null &&
                DisplayUtil.checkDateBound(true, surTry.getSurImpl().getResOpenStrDtm(), "yyyy-MM-dd HH:mm:ss")) {
            inResultStart = true;
        }

        if (surTry.getSurImpl().getResOpenEndDtm() != null &&
                DisplayUtil.checkDateBound(false, surTry.getSurImpl().getResOpenEndDtm(), "yyyy-MM-dd HH:mm:ss")) {
            inResultEnd = true;
        }
    }

    /**
     * Shows the loading dialog first; a zero id dismisses it right away without a request. On
     * success the result is cast and bound if it is not null, and any exception from binding is
     * logged. On error, startRequested is cleared, the dialog dismissed and the layout shown, and
     * then a notice or confirm dialog explains the failure.
     */
    public void loadSurveyTry(long surTryActvtNid) {

        showLoadingDialog();

        if (surTryActvtNid != 0) {

            ApiRequest params = new ApiRequest();
            params.put("actvtImplNid", surTryActvtNid);

            requestClient.post("/act/sur/try/SurTryMob/selectSurTrySumm.mob", params, SurTryResMvo.class, new ApiClient.ResultCallback() {
                @Override
                public void onResult(Object result, String message) {

                    dismissLoadingDialog();

                    try {
                        surTry = (SurTryResMvo) result;
                        // A null result binds nothing, but the layout below is still made visible.
                        if (null != surTry) {
                            bindSurveyDetail();
                        }
                    }
                    catch (Exception e) {
                        AppLog.logException(TAG, e);
                    }
                    finally {
                        // Runs in finally so the detail layout appears even when binding throws.
                        detailLayout.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onError(String message, String resultCode) {

                    startRequested = false;

                    dismissLoadingDialog();
                    detailLayout.setVisibility(View.VISIBLE);

                    // Only result code ELMS025 gets a confirm dialog whose button closes this
                    // screen; every other code shows a plain notice.
                    if ("ELMS025".equals(resultCode)) {
                        showConfirmText(message, new ConfirmListener() {
                            @Override
                            public void onClick(View view) {

                                finish();
                            }
                        }, false);
                    }
                    else {
                        showNotice(message);
                    }
                }
            });
        }
        else {
            dismissLoadingDialog();
        }
    }

    /**
     * 완료 기준에 대한 코드로드 하기
     */
    public String getCompleteStateText(String code) {
        // Maps the completion-standard codes R1, R2, PT, PP and CT to their strings. Any other
        // non-null code gives a dash, and null gives the same string as PP.
        String reStr = "";

        if (code != null) {
            switch (code) {
                case "R1":
                    reStr = getString(R.string.todo_survery_actvtcomplcd_1);
                    break;
                case "R2":
                    reStr = getString(R.string.todo_survery_actvtcomplcd_2);
                    break;
                case "PT":
                    reStr = getString(R.string.todo_survery_actvtcomplcd_3);
                    break;
                case "PP":
                    reStr = getString(R.string.todo_survery_actvtcomplcd_4);
                    break;
                case "CT":
                    reStr = getString(R.string.todo_survery_actvtcomplcd_5);
                    break;

                default:
                    reStr = "-";
                    break;
            }
        }
        else {
            reStr = getString(R.string.todo_survery_actvtcomplcd_4);
        }

        return reStr;
    }

    @Override
    public void finish() {
        // Always reports RESULT_OK to the caller, whether the screen closes by the home button or
        // by the error confirm.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * 설문 시작 및 결과보기 화면으로 이동하기
     */
    public void startSurvey() {

        // Sends the whole summary, the process name and the course flag to the start screen, with
        // request code 1. The language is the chosen or default langCd, normalised with
        // emptyIfBlank, when the survey lists languages, and the saved app language otherwise.
        if (surTry != null) {

            Intent intent = new Intent(this, TodoSurveyStartActivity.class);
            intent.putExtra("survery_mode_name", surTry);
            intent.putExtra("todo_process_name", processName);
            intent.putExtra("isFromCourse", fromCourse);

            if (DisplayUtil.isNotEmpty(sprtLangs)) {
                intent.putExtra("langCd", TextFormatter.emptyIfBlank(langCd));
            }
            else {
                intent.putExtra("langCd", getSavedLanguage());
            }

            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is accepted. Result code 32 with data reloads using the activity id
        // inside the returned summary rather than actvtImplNid, and since startRequested is not
        // set, the reload only refreshes the screen.
        if (resultCode == 32 && data != null) {
            SurTryResMvo surTryResMvo = (SurTryResMvo) data.getSerializableExtra("survery_mode_name");
            loadSurveyTry(surTryResMvo.getSurImpl().getActvtImplNid());
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The order matters: the extras supply the id, and initViews creates the client, both
        // before the first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_activity_detail_main);

        readIntentExtras();

        initViews();

        loadSurveyTry(actvtImplNid);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            // Home closes the screen; any other item reloads with startRequested set, as the start
            // button does.
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    return true;

                default:
                    startRequested = true;
                    loadSurveyTry(actvtImplNid);
                    break;
            }
        }
        catch (Exception e) {
            AppLog.logException(TAG, e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The menu is cleared and inflated again on each preparation, and then both survey items
        // are hidden.
        menu.clear();
        getMenuInflater().inflate(R.menu.todo_survey_detail, menu);

        menu.findItem(R.id.action_survey_start).setVisible(false);
        menu.findItem(R.id.action_survey_check).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }
}
