/*
 * Shows the detail page of a live-channel to-do item and lets the user join the broadcast or its
 * replay. onCreate reads the identifying extras and binds the views. Each onResume fetches the
 * detail again through requestDetail, and detailCallback stores the response in actvtImplRes,
 * actvtImpl and tutorList before bindDetail fills the screen and the navigation bar. The
 * lecture-start menu item calls checkLectureStatus, which asks the server for the current
 * broadcast state and opens the live player, opens the content screen or shows a notice.
 * bindDetail reads lectureStartMenuItem, which onPrepareOptionsMenu assigns, and
 * lectureStartVisible carries bindDetail's decision back into that menu callback.
 */
package net.garvotro.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.lms.sbj.lch.mvo.LiveChannelStatusMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtImplMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtImplResMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtImplTutorMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtNaviMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.download.ActivityNavigationView;
import net.garvotro.mobile.quest.EllipsizeHelper;

public class TodoLiveChannelDetailActivity extends BaseActivity {
    private final String logTag = TodoLiveChannelDetailActivity.class.getSimpleName();

    private ImageView thumbnailImageView;
    private TextView essentialIconView;
    private TextView titleView;
    private ImageView completeIconView;
    private TextView progressView;
    private TextView teacherView;//교수자
    private TextView periodView;//강의기간
    private TextView livePeriodView;//생방송기간
    private TextView gradeView;//평가비율반영여부
    private TextView pointView;//백분율
    private TextView completeConditionView;//필수여부
    private RelativeLayout placeLayout;
    private TextView placeView;
    private TextView textbookTitleView;//교재
    private TextView textbookDescriptionView;//교재내용
    private TextView statusView;//라이브 채널 상태
    private TextView statusDescriptionView;//상태 설명
    private TextView timeLeftView;//남은 시간(SOON 일 경우)
    private TextView supportVodView;//VOD 지원여부

    /**
     * Starts empty so that the success callback can fill the action bar title from the activity
     * name when the intent carried no title.
     */
    private String title = "";
    private int actvtImplNid;
    private String todoTypeCode;

    /**
     * The -1 default is kept when the extra is absent, and the value is only forwarded to
     * ContentDetailActivity.
     */
    private int crsNid = -1;

    /**
     * Null until the first successful detail response; bindDetail and the ended-broadcast branch
     * of checkLectureStatus dereference it.
     */
    private ActvtImplMvo actvtImpl;
    private List<ActvtImplTutorMvo> tutorList;

    /**
     * Reassigned on every onPrepareOptionsMenu because that method clears and re-inflates the
     * menu.
     */
    private MenuItem lectureStartMenuItem;

    private LinearLayout detailLayout;
    /**
     * Starts true and is set false only in bindDetail, for an ended broadcast without VOD; nothing
     * in this class sets it back to true.
     */
    private boolean lectureStartVisible = true;

    private boolean fromCourse;
    private boolean fromCourseHome;

    private ActivityNavigationView navigationView;

    private ActvtImplResMvo actvtImplRes;
    /**
     * Set from the push extra and cleared after the first automatic status check, so later
     * onResume reloads do not open the player again.
     */
    private boolean fromPush;
    private ActionBar actionBar;

    /**
     * Starts the live player with the title, play URL and chat flag. CLEAR_TOP together with
     * SINGLE_TOP reuses an existing LiveChannelActivity in the task instead of stacking a second
     * one above the activities that are cleared.
     */
    private void openLiveChannel(boolean chatSupYn) {
        Intent intent = new Intent(this, LiveChannelActivity.class);
        intent.putExtra("extra_cnts_title", actvtImpl.getActvtImplNm());
        intent.putExtra("extra_cnts_live_url", actvtImpl.getPlayUrl());
        intent.putExtra("extra_cnts_acvtimpl_nid", actvtImplNid);
        intent.putExtra("extra_chat_sup_yn", chatSupYn);
        intent.putExtra("isFromCourse", fromCourse);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Opens the content screen for a finished broadcast, using the channel and content ids from
     * the loaded detail plus the course id taken from the launch intent.
     */
    private void openContentDetail(boolean chatSupYn) {
        Intent intent = new Intent();
        intent.setClass(this, ContentDetailActivity.class);
        intent.putExtra("extra_chNid", actvtImpl.getChNid());
        intent.putExtra("extra_cntsNid", actvtImpl.getCntsNid());
        intent.putExtra("extra_crsNid", crsNid);
        intent.putExtra("extra_cnts_acvtimpl_nid", actvtImplNid);
        intent.putExtra("extra_chat_sup_yn", chatSupYn);
        startActivity(intent);
        // The transition override must directly follow startActivity so that the slide-in
        // animation replaces the default one.
        this.overridePendingTransition(R.anim.slide_in_from_bottom,
                R.anim.not_move);
    }

    /**
     * Must run after setContentView, because every findViewById below depends on the layout
     * inflated in onCreate.
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            setBackIcon();
            actionBar.setDisplayHomeAsUpEnabled(true);
            // This repeats the extra reading done in onCreate and sets the title to the value
            // onCreate stored, which is the intent's title or the empty string.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("todo_process_name")) {
                todoTypeCode = getIntent().getStringExtra("todo_type_code_name");
                actvtImplNid = getIntent().getIntExtra("todo_acvtimpl_nid_name", 0);
                actionBar.setTitle(title);
            }
        }

        thumbnailImageView = findViewById(R.id.process_detail_imageview_thumbnail);
        essentialIconView = findViewById(R.id.process_detail_imageview_thumbnail_top_icon);
        titleView = findViewById(R.id.process_detail_textview_title);
        completeIconView = findViewById(R.id.cmpl_icon_imageview);
        progressView = findViewById(R.id.process_detail_textview_point_top);
        teacherView = findViewById(R.id.process_detail_textview_teacher);
        periodView = findViewById(R.id.process_detail_textview_period);
        livePeriodView = findViewById(R.id.process_detail_textview_live_period);
        gradeView = findViewById(R.id.process_detail_textview_grade);
        pointView = findViewById(R.id.process_detail_textview_point);
        completeConditionView = findViewById(R.id.process_detail_textview_omplete_condition);
        placeLayout = findViewById(R.id.process_detail_layout_place);
        placeView = findViewById(R.id.process_detail_textview_place);
        textbookTitleView = findViewById(R.id.process_detail_textview_textbook_title);
        textbookDescriptionView = findViewById(R.id.process_detail_textview_textbook_description);
        statusView = findViewById(R.id.process_detail_textview_status);
        statusDescriptionView = findViewById(R.id.process_detail_textview_status_description);
        timeLeftView = findViewById(R.id.process_detail_textview_time_left);
        supportVodView = findViewById(R.id.process_detail_textview_support_vod);
        navigationView = findViewById(R.id.activity_navigation_view);
        // The navigation bar and the completion icon start hidden; updateNavigation and bindDetail
        // show them only when the response supports it.
        navigationView.setVisibleNaviLayout(View.GONE);
        completeIconView.setVisibility(View.GONE);
    }

    /**
     * Shows the loading dialog, which both branches of detailCallback dismiss, and posts the to-do
     * id and type code.
     */
    private void requestDetail() {
        showLoadingDialog();
        ApiClient apiClient = new ApiClient(this);
        ApiRequest request = new ApiRequest();

        request.putInt("toDoNid", actvtImplNid);
        request.putString("toDoTypCd", todoTypeCode);

        apiClient.request("/ptl/lms/act/Todo/selectActvtImpl.mob", request, ActvtImplResMvo.class, detailCallback);
    }

    private void bindDetail() {
        // A "Y" flag means the score counts toward the grade, and the same boolean drives the
        // completion icon, the grade text and the percentage text.
        boolean rspn = "Y".equals(actvtImpl.getPtRfctYn());

        // A blank thumbnail id falls back to the bundled live-channel placeholder image.
        if (!TextFormatter.isBlank(actvtImpl.getThumbImgUuid())) {
            ImageLoader.loadImage(actvtImpl.getThumbImgUuid(), thumbnailImageView);
        } else {
            thumbnailImageView.setImageResource(R.drawable.list_thumb_livech);
        }

        if (!TextFormatter.isBlank(actvtImpl.getActvtImplNm())) {
            titleView.setText(actvtImpl.getActvtImplNm());
            EllipsizeHelper.applyEllipsis(this, titleView, 2);
        }

        /* PASSED */
        if (rspn) {
            completeIconView.setVisibility(View.VISIBLE);
            // The icon is shown for every graded item; the last-completion flag only picks between
            // the finished and not-finished drawables.
            if ("Y".equals(actvtImpl.getLastComplStdAcmpYn())) {
                completeIconView.setBackgroundResource(R.drawable.list_ico_finish);
            } else {
                completeIconView.setBackgroundResource(R.drawable.list_ico_finish_no);
            }
        } else {
            completeIconView.setVisibility(View.GONE);
        }

        /* IN PROGRESS */
        if ("Y".equals(actvtImpl.getLastTryYn())) {
            progressView.setTextColor(getResources().getColor(R.color.text_primary));
            progressView.setText(R.string.todo_progress_join);
        } else {
            progressView.setTextColor(getResources().getColor(R.color.common_text_text1));
            progressView.setText(R.string.todo_progress_not_join);
        }

        statusView.setVisibility(View.VISIBLE);
        String onAirStsCd = actvtImpl.getOnAirStsCd();
        statusView.setText(actvtImpl.getOnAirStsNm());

        boolean vodProvided = "Y".equals(actvtImpl.getVodSupYn());

        // For an ended broadcast with VOD, the menu title switches to replay when the content
        // status code is "08" or "06"; in every other case it keeps the title from the menu
        // resource.
        if ("T".equals(actvtImpl.getOnAirStsCd())) {
            if (vodProvided && "08".equals(actvtImpl.getCntsStsCd())) {
                lectureStartMenuItem.setTitle(R.string.live_channel_replay);
            } else if (vodProvided && "06".equals(actvtImpl.getCntsStsCd())) {
                lectureStartMenuItem.setTitle(R.string.live_channel_replay);
            }
        }

        // The code treats a negative diff as seconds left before the start, since it compares diff
        // with 24*60*60. A value of zero or more hides both the countdown and the description.
        int diff = actvtImpl.getTimeDiff();

        statusDescriptionView.setVisibility(View.VISIBLE);
        if ("S".equals(onAirStsCd)) {
            statusView.setBackgroundResource(R.drawable.live_icon_status_soon);

            if (diff >= 0L) {
                timeLeftView.setVisibility(View.GONE);
                statusDescriptionView.setVisibility(View.GONE);
            } else if (diff >= -(24L * 60L * 60L)) {
                timeLeftView.setVisibility(View.VISIBLE);
                timeLeftView.setText(DisplayUtil.formatTime(diff * -1));
            } else {
                timeLeftView.setVisibility(View.VISIBLE);
                // Integer division plus one gives the day number. For diff = -100000, 100000/86400
                // = 1, so "D-2" is shown. For diff = -700000 the result is 8+1 = 9, which is
                // outside 1..7, so the view is hidden. This branch always sees more than a day, so
                // d is at least 2.
                int d = Math.abs(diff) / (24 * 60 * 60) + 1;
                if (d >= 1 && d <= 7) {
                    timeLeftView.setText("D-" + d);
                } else {
                    timeLeftView.setVisibility(View.GONE);
                }
            }

            // The before-live text is set even when the diff check above has hidden the
            // description.
            String s = getString(R.string.live_channel_before_live);
            statusDescriptionView.setText(s);
        } else if ("E".equals(onAirStsCd)) {
            // "E" is the on-air state. The description is hidden, although its text is still
            // replaced.
            statusView.setBackgroundResource(R.drawable.live_icon_status_onair);
            statusDescriptionView.setVisibility(View.GONE);
            timeLeftView.setVisibility(View.GONE);

            String s = getString(R.string.live_channel_after_live);
            statusDescriptionView.setText(s);
        } else if ("T".equals(onAirStsCd)) {
            statusDescriptionView.setVisibility(View.VISIBLE);
            if ("08".equals(actvtImpl.getCntsStsCd())) {
                statusView.setBackgroundResource(R.drawable.live_icon_status_end);
                statusDescriptionView.setText(R.string.live_channel_video_ready);
            } else {
                statusView.setBackgroundResource(R.drawable.live_icon_status_ready);
                statusDescriptionView.setText(R.string.live_channel_video_not_ready);//VOD 등록 대기중
            }

            // Without VOD there is nothing to replay. The end icon overrides the earlier choice,
            // the description is hidden and the menu item is turned off.
            if (!vodProvided) {
                statusView.setBackgroundResource(R.drawable.live_icon_status_end);
                statusDescriptionView.setVisibility(View.GONE);
                lectureStartVisible = false;
                // Triggers onPrepareOptionsMenu again, which re-inflates the menu and applies the
                // now-false lectureStartVisible.
                invalidateOptionsMenu();
            }

            timeLeftView.setVisibility(View.GONE);
        }

        // Reset the vertical padding after the background change
        statusView.setPadding(statusView.getPaddingLeft(), 0, statusView.getPaddingRight(), 0);

        if (vodProvided) {
            supportVodView.setText(R.string.live_channel_video_provide);
        } else {
            supportVodView.setText(R.string.live_channel_video_not_provide);
        }

        // With one tutor the name is shown alone. With three tutors the first name and "2" go into
        // the count format string. A null or empty list writes "-" without changing the view's
        // visibility.
        if (tutorList != null && !tutorList.isEmpty()) {
            teacherView.setVisibility(View.VISIBLE);
            if (tutorList.size() == 1) {
                teacherView.setText(tutorList.get(0).getUserNm());
            } else {
                teacherView.setText(TextFormatter.formatString(this, R.string.todo_process_detail_teacher_count, tutorList.get(0).getUserNm(), String.valueOf(tutorList.size() - 1)));
            }
        } else {
            teacherView.setText("-");
        }

        String stuSchdStrDtm = actvtImpl.getStuSchdStrDtm();
        String stuSchdEndDtm = actvtImpl.getStuSchdEndDtm();
        // Null timestamps become empty strings before formatting, so the period still renders as
        // "x ~ y".
        stuSchdStrDtm = stuSchdStrDtm == null ? "" : stuSchdStrDtm;
        stuSchdEndDtm = stuSchdEndDtm == null ? "" : stuSchdEndDtm;

        periodView.setText(DisplayUtil.formatDate(stuSchdStrDtm) + " ~ " + DisplayUtil.formatDate(stuSchdEndDtm));

        String liveLecStrDtm = actvtImpl.getLiveLecStrDtm();
        String liveLecEndDtm = actvtImpl.getLiveLecEndDtm();
        liveLecStrDtm = liveLecStrDtm == null ? "" : liveLecStrDtm;
        liveLecEndDtm = liveLecEndDtm == null ? "" : liveLecEndDtm;

        livePeriodView.setText(DisplayUtil.formatDate(liveLecStrDtm) + " ~ " + DisplayUtil.formatDate(liveLecEndDtm));


        if (rspn) {
            gradeView.setText(getString(R.string.todo_process_by_y));
        } else {
            gradeView.setText(getString(R.string.todo_process_by_n));
        }

        if (rspn) {
            // The ratio is formatted with thousands separators and gets a percent sign; ungraded
            // items show "-".
            pointView.setText(TextFormatter.formatIntThousands(actvtImpl.getPtRfctRatio()) + "%");
        } else {
            pointView.setText("-");
        }

        // The place divider is looked up on every bind rather than cached in a field like the
        // other views.
        ImageView divider_place = findViewById(R.id.process_detail_divider_place);

        // The place row and its divider are shown or hidden together, depending on whether a place
        // name exists.
        if (!TextFormatter.isBlank(actvtImpl.getStuPlcNm())) {
            placeLayout.setVisibility(View.VISIBLE);
            placeView.setText(actvtImpl.getStuPlcNm());
            divider_place.setVisibility(View.VISIBLE);
        } else {
            placeLayout.setVisibility(View.GONE);
            divider_place.setVisibility(View.GONE);
        }

        // The description fills the textbook section, and both of its views are hidden when it is
        // blank.
        if (!TextFormatter.isBlank(actvtImpl.getActvtImplDes())) {
            textbookTitleView.setVisibility(View.VISIBLE);
            textbookDescriptionView.setVisibility(View.VISIBLE);
            textbookDescriptionView.setText(actvtImpl.getActvtImplDes());
        } else {
            textbookTitleView.setVisibility(View.GONE);
            textbookDescriptionView.setVisibility(View.GONE);
        }

        // The match ignores case, so "y" also marks the item as essential. The
        // completion-condition text reuses the joined string.
        if ("Y".equalsIgnoreCase(actvtImpl.getEsstYn())) {
            essentialIconView.setVisibility(View.VISIBLE);
            completeConditionView.setText(R.string.todo_progress_join);
        } else {
            essentialIconView.setVisibility(View.GONE);
            completeConditionView.setText("-");
        }

        updateNavigation();
    }

    /**
     * Does nothing until a detail response is stored. A response without floating info hides the
     * bar, and otherwise the bar gets the activity id and the course-home flag.
     */
    private void updateNavigation() {
        if (actvtImplRes != null) {
            ActvtNaviMvo floatingInfo = actvtImplRes.getFloatingInfo();
            if (floatingInfo != null) {
                navigationView.setVisibleNaviLayout(View.VISIBLE);
                navigationView.setNavigationData(actvtImplNid, floatingInfo, fromCourseHome);
            } else {
                navigationView.setVisibleNaviLayout(View.GONE);
            }
        }
    }

    /**
     * Held in a field so that every requestDetail call reuses the same handler.
     */
    private final ApiClient.ResultCallback detailCallback = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object result, String msg) {
            dismissLoadingDialog();
            // Any exception while casting or binding is only logged. The dialog is already
            // dismissed, but detailLayout stays hidden if the failure comes before it is shown.
            try {
                actvtImplRes = (ActvtImplResMvo) result;
                actvtImpl = actvtImplRes.getActvtImplInfo();
                tutorList = actvtImplRes.getActvtImplTutorList();

                // A title from the intent takes precedence, and only an empty title is replaced by
                // the activity name.
                if (TextUtils.isEmpty(title)) {
                    title = actvtImpl.getActvtImplNm();
                    actionBar.setTitle(title);
                }

                bindDetail();

                detailLayout.setVisibility(View.VISIBLE);

                // Opening from a push runs the status check once, as if the user had tapped the
                // menu item, and then clears the flag.
                if (fromPush) {
                    checkLectureStatus();
                    fromPush = false;
                }
            } catch (Exception e) {
                AppLog.logException(logTag, e);
            }
        }

        @Override
        public void onFailure(String msg, String code) {
            dismissLoadingDialog();
            // The layout is revealed even on failure. Error code "ELMS025" shows a confirmation
            // whose button closes the screen, and any other code only shows the message.
            detailLayout.setVisibility(View.VISIBLE);
            if ("ELMS025".equals(code)) {
                showConfirmText(msg, new ConfirmListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, false);
            } else {
                showNotice(msg);
            }
        }
    };

    @Override
    public void finish() {
        setResult(android.app.Activity.RESULT_OK);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_live_channel_detail);

        detailLayout = findViewById(R.id.todo_detail_layout);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("todo_process_name")) {
            title = getIntent().getStringExtra("todo_process_name");
            todoTypeCode = getIntent().getStringExtra("todo_type_code_name");
            actvtImplNid = getIntent().getIntExtra("todo_acvtimpl_nid_name", 0);
            crsNid = getIntent().getIntExtra("extra_crsNid", -1);
            fromCourse = getIntent().getBooleanExtra("isFromCourse", false);
            fromCourseHome = getIntent().getBooleanExtra("todo_from_course_home", false);
            fromPush = getIntent().getBooleanExtra("extra_push_live_channel", false);
        }

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // The start item runs the server status check, the up arrow finishes with RESULT_OK, and
        // other items go to the superclass.
        switch (item.getItemId()) {
            case R.id.action_lecture_start:
                checkLectureStatus();
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing before inflating keeps the items from being duplicated each time the menu is
        // prepared again.
        menu.clear();
        getMenuInflater().inflate(R.menu.todo_lecture_detail, menu);

        lectureStartMenuItem = menu.findItem(R.id.action_lecture_start);
        lectureStartMenuItem.setVisible(lectureStartVisible);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        // The detail is reloaded on every return to the screen, for example after leaving the live
        // player or content screen, so the status and progress stay current.
        super.onResume();
        requestDetail();
    }

    /**
     * Queries the live state separately from the onAirStsCd in the loaded detail and chooses the
     * action from that fresh code. Codes other than S, E and T only dismiss the dialog.
     */
    private void checkLectureStatus() {
        showLoadingDialog();

        ApiClient cc = new ApiClient(this);
        AppLog.logDebug(logTag, "checkContentStatus");
        ApiRequest ar = new ApiRequest();

        ar.putInt("actvtImplNid", actvtImplNid);

        cc.request("/ptl/lms/act/LiveChannel/selectLchStatus.mob", ar, LiveChannelStatusMvo.class,
                new ApiClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        AppLog.logVerbose(logTag, "LiveChannelSelectStatus, onSuccess");
                        dismissLoadingDialog();
                        try {
                            LiveChannelStatusMvo liveChannelStatusMvo = (LiveChannelStatusMvo) result;

                            //라이브 방송 상태 코드 S:대기,E:라이브 중,T:방송 종료
                            String lchStsCd = liveChannelStatusMvo.getLchStsCd();
                            if ("S".equals(lchStsCd)) {
                                // Waiting state: the broadcast has not started, so only a notice
                                // is shown.
                                showNotice(getString(R.string.live_channel_msg_before_lecture));

                            } else if ("E".equals(lchStsCd)) {
                                // On air: the chat flag comes from this status response, not from
                                // the detail.
                                openLiveChannel("Y".equals(liveChannelStatusMvo.getChatSupYn()));

                            } else if ("T".equals(lchStsCd)) {
                                //콘텐츠 상태 코드가 08이 아니면
                                if (!"08".equals(actvtImpl.getCntsStsCd())) {

                                    //VOD(다시보기) 지원여부에 따른 분기
                                    if ("Y".equals(actvtImpl.getVodSupYn()))
                                        showNotice(getString(R.string.live_channel_message_video_not_ready));

                                } else {
                                    // Content status "08" opens the content screen for replay. Any
                                    // other status shows the not-ready notice only when VOD is
                                    // supported, and otherwise does nothing.
                                    openContentDetail("Y".equals(liveChannelStatusMvo.getChatSupYn()));
                                }
                            }
                        } catch (Exception e) {
                            AppLog.logException(logTag, e);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // The failure is logged with its message and code, and the server message
                        // is shown to the user.
                        AppLog.logVerbose(logTag, "LiveChannelSelectStatus, onFailure, errorMsg : " + msg + ", errorCode : " + code);
                        dismissLoadingDialog();
                        showNotice(msg);
                    }
                });
    }
}
