/*
 * Shows the details of one certificate level: its track, the level itself, and the first course
 * with that course's activities. onCreate reads the level id from the intent, binds the views and
 * calls loadData. loadData posts that id to the level-info endpoint. If the reply reads cleanly,
 * infoCallback keeps it in levelInfo and courses and calls showData. showData fills the texts and
 * uses addActivityItem to add one row per activity of the first course. Icons come from
 * activityTypeIcon and contentTypeIcon, and both callback paths close the loading dialog that
 * loadData opens.
 */
package net.garvotro.mobile.certificate.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.cfc.mvo.CrsActvtMvo;
import com.garvotro.ptl.lms.cfc.mvo.LvCrsMvo;
import com.garvotro.ptl.lms.cfc.mvo.LvInfoMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;

public class CertificateMapLevelinfo extends BaseActivity {

    private final String logTag = CertificateMapLevelinfo.class.getSimpleName();
    private ImageView courseIcon;
    private TextView trackSubtitle;
    private TextView trackDetail;
    private TextView levelSubtitle;
    private TextView levelDetail;
    private TextView courseSubtitle;
    private TextView periodSubtitle;
    private TextView conditionSubtitle;
    private TextView pointSubtitle;

    private TextView trackTitle;
    private TextView periodTitle;
    private TextView conditionTitle;
    private TextView pointTitle;

    private LinearLayout standardLayout;

    /**
     * Stays null until a successful reply is read. showData dereferences it without a check, so
     * showData may only run from the success path.
     */
    private LvInfoMvo levelInfo = null;
    /**
     * Only the first entry is drawn. A null or empty list makes showData skip every course field.
     */
    private List<LvCrsMvo> courses;

    /**
     * Null when the launching intent has no "lvNid" extra, and in that case it is still put into
     * the request as it is.
     */
    private String levelNid;

    /**
     * This field is set when the activity is constructed, so it already exists when loadData
     * passes it to ApiClient in onCreate.
     */
    private final ApiClient.ResultCallback infoCallback = new ApiClient.ResultCallback() {

        @Override
        public void onSuccess(Object objectMvo, String resultCode) {
            AppLog.logDebug(logTag, "onSuccess / objectMvo = " + objectMvo);

            dismissLoadingDialog();

            try {

                // A failed cast or null response is only logged, and nothing is drawn.
                levelInfo = ((LvInfoMvo) objectMvo);
                // The course list may be null. showData handles this by loading the icon only and
                // leaving the course texts untouched.
                courses = levelInfo.getLvCrsList();

                AppLog.logErrorMessage(logTag, "Ari " + "mLvInfoMvo trkNid" + levelInfo.getTrkNid());

            } catch (Exception e) {
                AppLog.logException(logTag, e);
                return;
            }

            // Runs outside the try, only after the response was read.
            showData();

        }

        @Override
        public void onFailure(String errorMsg, String errorCode) {
            AppLog.logDebug(logTag, "onFailure / errorMsg = " + errorMsg);
            AppLog.logDebug(logTag, "onFailure / errorCode = " + errorCode);

            // showData is not called here, so levelInfo stays null and none of the bound views are
            // filled or made visible.
            dismissLoadingDialog();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id that bindViews looks up, and also R.id.toolbar.
        setContentView(R.layout.activity_certificate_map_level_info);

        if (getIntent() != null) {
            // getStringExtra gives null when the extra is missing.
            levelNid = getIntent().getStringExtra("lvNid");
            AppLog.logErrorMessage(logTag, "Ari " + levelNid);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // The back icon and the title are set only when setSupportActionBar produced an action
        // bar.
        if (actionBar != null) {
            setBackIcon();
            actionBar.setTitle(getString(R.string.certificate_level_info));
        }

        // This only looks up the views. It must run before loadData, because the
        // callback writes into these fields.
        bindViews();

        loadData();
    }

    private void bindViews() {
        courseIcon = (ImageView) findViewById(R.id.certificate_map_level_course_icon);

        trackSubtitle = (TextView) findViewById(R.id.certificate_map_level_track_subtitle);
        trackDetail = (TextView) findViewById(R.id.certificate_map_level_track_detail);
        levelSubtitle = (TextView) findViewById(R.id.certificate_map_level_subtitle);
        levelDetail = (TextView) findViewById(R.id.certificate_map_level_detail);
        courseSubtitle = (TextView) findViewById(R.id.certificate_map_level_course_subtitle);
        periodSubtitle = (TextView) findViewById(R.id.certificate_map_level_edu_period_subtitle);
        conditionSubtitle = (TextView) findViewById(R.id.certificate_map_level_condition_subtitle);
        pointSubtitle = (TextView) findViewById(R.id.certificate_map_level_point_subtitle);

        trackTitle = (TextView) findViewById(R.id.certificate_map_level_track_title);
        periodTitle = (TextView) findViewById(R.id.certificate_map_level_edu_period_title);
        conditionTitle = (TextView) findViewById(R.id.certificate_map_level_condition_title);
        pointTitle = (TextView) findViewById(R.id.certificate_map_level_point_title);

        standardLayout = (LinearLayout) findViewById(R.id.certificate_map_standard);
    }

    private void loadData() {
        AppLog.logDebug(logTag, "getData ::::::::");

        // This dialog is closed by dismissLoadingDialog in both onSuccess and onFailure of
        // infoCallback.
        showLoadingDialog();

        ApiClient apiClient = new ApiClient(this);
        ApiRequest param = new ApiRequest();

        try {
            // If put throws, the error is logged and the request is still sent, but without the
            // level id.
            param.put("lvNid", levelNid);

        } catch (Exception e) {
            AppLog.logException(logTag, e);
        }

        // The reply is parsed as LvInfoMvo and handed to infoCallback, which fills the screen.
        apiClient.post("/ptl/lms/cfc/Certification/selectLvInfo.mob", param, LvInfoMvo.class, infoCallback);
    }

    /**
     * The icon and the activity container are shown, and the four section titles are set from
     * resources, before any data is checked. Precondition: levelInfo is non-null.
     */
    private void showData() {
        courseIcon.setVisibility(View.VISIBLE);
        standardLayout.setVisibility(View.VISIBLE);

        trackTitle.setText(getString(R.string.certificate_track));
        periodTitle.setText(getString(R.string.certificate_edu_period));
        conditionTitle.setText(getString(R.string.certificate_level_condition));
        pointTitle.setText(getString(R.string.certificate_level_point));

        trackSubtitle.setText(levelInfo.getTrkNm());
        trackDetail.setText(levelInfo.getTrkDesc());

        levelSubtitle.setText(levelInfo.getLvNm());
        levelDetail.setText(levelInfo.getLvDesc());

        // Only courses.get(0) is used. Any further courses in the list are ignored.
        if (courses != null && !courses.isEmpty()) {

            if (courses.size() > 0) {
                LvCrsMvo crsMv = courses.get(0);

                // Course NAme Set!
                String courseName = crsMv.getCrsNm();
                // An empty name leaves whatever text the layout already holds.
                if (!TextUtils.isEmpty(courseName)) {
                    courseSubtitle.setText(courseName);
                }

                // Thumnail Set!
                ImageLoader.loadImage(crsMv.getCvrFileUuid(), courseIcon);

                // Period Set!
                String startDate = crsMv.getCrsStrDtm();
                String endDate = crsMv.getCrsEndDtm();
                // The period is written when at least one date is non-empty. A value of exactly 19
                // characters is cut to its first 16, and other lengths are shown unchanged. If one
                // side is null it is concatenated as the text "null".
                if (!TextUtils.isEmpty(startDate) || !TextUtils.isEmpty(endDate)) {
                    if(startDate != null && startDate.length() == 19)
                        startDate = startDate.substring(0,16);
                    if(endDate != null && endDate.length() == 19)
                        endDate = endDate.substring(0,16);

                    periodSubtitle.setText(startDate + " ~ " + endDate);
                }

                // Condition Set!
                if (!TextUtils.isEmpty(crsMv.getComplStdNm())) {
                    // The text is the standard name, then " : ", then the point value formatted by
                    // formatIntThousands, then the point label string. Without a point value the
                    // text ends at " : ".
                    String conditionString = crsMv.getComplStdNm() + " : ";
                    if (crsMv.getComplStdPt() != null) {
                        conditionString = conditionString.concat(TextFormatter.formatIntThousands(crsMv.getComplStdPt()));
                        conditionString = conditionString.concat(getString(R.string.todo_process_detail_point_text));
                    }

                    conditionSubtitle.setText(conditionString);
                }

                // Point Set!
                if (crsMv.getMilePt() != null) {
                    pointSubtitle.setText(TextFormatter.formatPoints(crsMv.getMilePt()));
                }

                // ActivityList!
                for (int i = 0; i < crsMv.getCrsActvtList().size(); i++) {
                    addActivityItem(crsMv.getCrsActvtList().get(i));
                }
            }
        } else {
            // With no course, only the icon loader runs, and the course, period, condition and
            // point texts keep their layout values.
            ImageLoader.loadImage("", courseIcon);
        }
    }

    /**
     * Inflates one row with no parent, fills its icon, reflection, required flag, standard percent
     * and reflection ratio, and appends it to standardLayout. Each field is guarded separately, so
     * a missing value leaves that view's layout default.
     */
    private void addActivityItem(CrsActvtMvo mCrsAct) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View standardItemView = inflater.inflate(R.layout.item_certificate_map_level_edu_standard, null);
        ImageView actIcon = (ImageView) standardItemView.findViewById(R.id.item_certificate_map_level_edu_icon);
        TextView reflect = (TextView) standardItemView.findViewById(R.id.reflect);
        TextView complection = (TextView) standardItemView.findViewById(R.id.complection);
        TextView complecPer = (TextView) standardItemView.findViewById(R.id.complection_pecent);
        TextView parcent = (TextView) standardItemView.findViewById(R.id.rate);
        TextView eduTitle = (TextView) standardItemView.findViewById(R.id.item_certificate_map_level_edu_name);

        if (!TextUtils.isEmpty(mCrsAct.getActvtImplNm()))
            eduTitle.setText(mCrsAct.getActvtImplNm());

        // 활동 아이콘
        if (!TextUtils.isEmpty(mCrsAct.getActvtTypCd())) {
            // Type ACT007 takes its icon from the content type. Without a content type it calls
            // contentTypeIcon("ACT001"), which matches no CNT case and so returns
            // list_thumb_default. All other types use activityTypeIcon.
            switch (mCrsAct.getActvtTypCd()) {
                case "ACT007": // Cyber Education
                    if (!TextUtils.isEmpty(mCrsAct.getCntsTypCd())) {
                        actIcon.setImageResource(contentTypeIcon(mCrsAct.getCntsTypCd()));
                    } else {
                        actIcon.setImageResource(contentTypeIcon("ACT001"));
                    }
                    break;

                default:
                    actIcon.setImageResource(activityTypeIcon(mCrsAct.getActvtTypCd()));
                    break;
            }
        } else {
            // With no type, activityTypeIcon("ACT000") matches no case and returns
            // list_thumb_default.
            actIcon.setImageResource(activityTypeIcon("ACT000"));
        }

        // 성찰여부
        if (!TextUtils.isEmpty(mCrsAct.getPtRfctYn())) {
            // Only the exact string "Y" shows the yes text. "y", "N", empty and null all show the
            // no text.
            if ("Y".equals(mCrsAct.getPtRfctYn())) {
                reflect.setText(getString(R.string.todo_process_by_y));
            } else {
                reflect.setText(getString(R.string.todo_process_by_n));
            }
        } else {
            reflect.setText(getString(R.string.todo_process_by_n));
        }

        // Required or not
        if (!TextUtils.isEmpty(mCrsAct.getEsstYn())) {
            // As with reflection, only the exact "Y" marks the activity as required. Anything else
            // shows the not-required text.
            if ("Y".equals(mCrsAct.getEsstYn())) {
                complection.setText(getString(R.string.todo_process_learning_list_top_icon));
            } else {
                complection.setText(getString(R.string.certificate_level_esst_no));
            }
        } else {
            complection.setText(getString(R.string.certificate_level_esst_no));
        }

        // Completion standard percent
        if (mCrsAct.getActvtComplStdPt() != null) {

            String actvtComp = "";
            // A percent sign is appended only when the value has none. For example, "80" becomes
            // "80%" and "80%" stays "80%".
            if (!mCrsAct.getActvtComplStdPt().contains("%")) {
                actvtComp = "%";
            }

            complecPer.setText(mCrsAct.getActvtComplStdPt().concat(actvtComp));
        }

        // Reflection Ratio
        if (mCrsAct.getPtRfctRatio() != null) {
            // The integer ratio is printed with a percent sign, so 30 becomes "30%".
            parcent.setText(Integer.toString(mCrsAct.getPtRfctRatio()) + "%");
        }

        // Add View!
        standardLayout.addView(standardItemView);
    }

    /**
     * Maps activity type codes ACT001 to ACT010 to drawables, and any other code to
     * list_thumb_default. Callers pass only non-empty codes, because a switch on a null String
     * throws.
     */
    private int activityTypeIcon(final String mActivityTypeCode) {
        switch (mActivityTypeCode) {
            case "ACT001": // 집합 평가
                return R.drawable.list_thumb_test;

            case "ACT002": // 설문
                return R.drawable.list_thumb_survey;

            case "ACT003": // 진단 평가
                return R.drawable.list_thumb_assessment;

            case "ACT004": // 실시간 설문
                return R.drawable.list_thumb_quickpoll;

            case "ACT005": // 실시간 퀴즈
                return R.drawable.list_thumb_quickanswer;

            case "ACT006": // Quiz Show
                return R.drawable.list_thumb_quizshow;

            case "ACT007": // Cyber Education
                return R.drawable.card_default_video_square;

            case "ACT008": // 과제
                return R.drawable.list_thumb_homework;

            case "ACT009": // 실시간 강의
                return R.drawable.list_thumb_livech;

            case "ACT010":
                return R.drawable.list_thumb_quest;
        }

        return R.drawable.list_thumb_default;
    }
    /**
     * Codes CNT01 to CNT08 each pick their own drawable, and any other code keeps
     * list_thumb_default.
     */
    private int contentTypeIcon(String mContentType) {
        int resourceId = R.drawable.list_thumb_default;

        switch (mContentType) {
            case "CNT01": resourceId = R.drawable.list_thumb_play; break; // Video
            case "CNT02": resourceId = R.drawable.list_thumb_media; break; // Audio
            case "CNT03": resourceId = R.drawable.list_thumb_document; break; // Document
            case "CNT04": resourceId = R.drawable.list_thumb_syncbook; break; // Synchtml
            case "CNT05": resourceId = R.drawable.list_thumb_scorm; break; // SCORM
            case "CNT06": resourceId = R.drawable.list_thumb_epub; break; // EPUB
            case "CNT07": resourceId = R.drawable.list_thumb_html5; break; // HTML5
            case "CNT08": resourceId = R.drawable.list_thumb_swipe; break; // SWIPE
        }

        return resourceId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean returnValue;

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's home button closes this screen and counts the event as handled.
            finish();
            returnValue = true;

        } else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

}
