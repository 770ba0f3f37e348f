/*
 * Renders one to-do activity row (survey, assignment, live channel, lecture, exam and other types)
 * and routes taps on it. setItem stores the activity and listener. bindTodoInfo then derives a
 * ProgramData holding the type title, an action text and a status string. bindView pushes that
 * model and the item's flags into the inflated binding and wires the click handlers. Every tap
 * first posts an availability check to the server; on a success reply the tap goes to the listener
 * when the host is a RenewalCourseDetailActivity, or else opens a screen chosen by activity type.
 * The hosting Context is cast to BaseActivity for dialogs and navigation, so the view must live
 * inside one when items are bound or tapped.
 */
package net.garvotro.mobile.download;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvotro.lms.sbj.lch.mvo.LiveChannelStatusMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtImplMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtImplResMvo;
import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.LiveChannelActivity;
import net.garvotro.mobile.activity.RenewalCourseDetailActivity;
import net.garvotro.mobile.activity.TodoLectureDetailActivity;
import net.garvotro.mobile.binding.CustomModuleBinding;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.program.data.ProgramData;

/**
 * Can be built through any of the three standard view constructors; setItem must be called before
 * the row shows real content, and calling it again rebinds the row.
 */
public class CustomViewModule extends RelativeLayout {

    /**
     * Holds the views of item_custom_module, inflated and attached to this layout in initView.
     */
    private CustomModuleBinding binding;
    private DispGrpActvtMvo item;
    private Context context;
    /**
     * Rebuilt by bindTodoInfo on each setItem. getUrl carries either a status label, such as a
     * join or submit text, or the literal "ACT007" for lectures, which bindProgress and
     * updateActionButtons test for.
     */
    private ProgramData progressModel;
    private ApiClient apiClient;
    private ItemActionListener listener;
    /**
     * True only when the host context is a RenewalCourseDetailActivity; then taps go to the
     * listener, if one is set, instead of opening screens here.
     */
    private boolean fromCourse;

    /**
     * Each constructor keeps the passed context, because later code casts it to BaseActivity, and
     * then inflates the layout through initView.
     */
    public CustomViewModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public CustomViewModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CustomViewModule(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * bindTodoInfo has to run first, because bindView reads the titles and status text from the
     * progressModel it builds. The listener is read only when a tap's availability check returns,
     * so replacing it affects later taps.
     */
    public void setItem(DispGrpActvtMvo item, ItemActionListener listener) {
        this.item = item;
        this.listener = listener;
        bindTodoInfo();
        bindView();
    }

    /**
     * Used only in course mode: onPrimaryClick for a title tap and onSecondaryClick for either
     * start button, each after the availability check succeeds.
     */
    public interface ItemActionListener {
        void onPrimaryClick(DispGrpActvtMvo item);
        void onSecondaryClick(DispGrpActvtMvo item);
    }

    /**
     * Only the exact value "N" yields the not-joined label; null, blank, "Y" or any other value
     * yields the joined label.
     */
    private String getJoinStatusText(String yn) {
        return "N".equals(yn) ? context.getResources().getString(R.string.todo_progress_not_join) :
                context.getResources().getString(R.string.todo_progress_join);
    }

    private void initView() {
        apiClient = new ApiClient(context);
        // Passing this with attachToParent true adds the inflated row as a child of this
        // RelativeLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_custom_module, this, true);
        if( context instanceof  RenewalCourseDetailActivity)
            fromCourse = true;
    }

    /**
     * Shows a loading dialog, posts the activity id to the availability endpoint and, on a success
     * callback, decides what to open from which view was tapped. The reply body is not inspected,
     * so any success result proceeds. The dialog is dismissed in both callbacks; on success it is
     * dismissed in a finally block, even when navigation throws.
     */
    private void checkAvailability(View view) {

        ((BaseActivity) context).showLoadingDialog();

        ApiRequest request = new ApiRequest();
        request.put("toDoNid", item.getActvtImplNid());
        this.apiClient.post("/ptl/lms/act/Todo/selectActvtAvailableYn.mob", request, Object.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String errorCode) {

                try {
                    // Both start buttons share one path: in course mode with a listener the
                    // listener decides, and otherwise openByType picks a screen from the activity
                    // type.
                    if (view == binding.startButton
                            || view == binding.startCircleButton) {

                        if(fromCourse && listener != null) {
                            listener.onSecondaryClick(item);
                        }
                        else {
                            openByType(item);
                        }
                    } else if (view == binding.titleText) {

                        // A title tap in course mode with a listener goes to onPrimaryClick.
                        // Otherwise the display group screen opens with the current fromCourse
                        // flag, which is false unless the host is a course screen with no
                        // listener.
                        if( fromCourse && listener != null ) {
                            listener.onPrimaryClick(item);
                        }
                        else {
                            // actvtTypCd에 따른 분기 없이 바로 오픈함
                            ((BaseActivity) context).openDispGroupActivity(item, fromCourse);
                        }
                    }
                } catch (Exception e) {
                    // Navigation errors are only logged; the finally block still removes the
                    // loading dialog.
                    AppLog.logException(context.getClass().getSimpleName(), e);
                } finally {
                    ((BaseActivity) context).dismissLoadingDialog();
                }
            }

            // On failure the server's message is shown as a notice and nothing opens.
            @Override
            public void onResult(String errorMsg, String errorCode) {
                AppLog.logVerbose(context.getClass().getSimpleName(), "ActivityNavigationView, onFailure, errorMsg : " + errorMsg + ", errorCode : " + errorCode);
                ((BaseActivity) context).dismissLoadingDialog();
                ((BaseActivity) context).showNotice(errorMsg);
            }
        });
    }

    /**
     * Live channels and lectures go through their own checks; every other type opens the display
     * group screen with the course flag forced to true.
     */
    private void openByType(DispGrpActvtMvo activity) {
        if ("ACT009".equals(activity.getActvtTypCd())) {
            openLiveChannel(activity);

        } else if ("ACT007".equals(activity.getActvtTypCd())) {
            openLecture(activity);

        } else {
            ((BaseActivity) context).openDispGroupActivity(activity, true);
        }
    }

    // 콘텐츠 유형 코드(CNT01~CNT08)에 따라 썸네일과 아이콘 지정
    private void bindThumbnail(String thumbnailUrl, String actvtTypCd, String cntsTypCd) {
        // The overlay icon shows only when a thumbnail URL exists; the default branch below may
        // hide it again.
        if(!TextFormatter.isBlank(thumbnailUrl)) {
            binding.thumbImageClip.setVisibility(View.VISIBLE);
        } else {
            binding.thumbImageClip.setVisibility(View.GONE);
        }

        // Only lectures get a content-type specific thumbnail. Uppercasing lets a lowercase
        // "act007" match too, while cntsTypCd is matched case-sensitively. A blank content type
        // returns early and keeps the thumbnail already bound by bindTodoInfo.
        if(TextFormatter.emptyIfBlank(actvtTypCd).toUpperCase().contains("ACT007")) {
            if(TextFormatter.isBlank(cntsTypCd)) {
                return;
            }
            // -1 marks an unknown code, which falls to the default branch. For example, "CNT03"
            // becomes 2 and loads the document placeholder and icon, while "CNT09" stays -1, loads
            // the lecture placeholder and hides the overlay icon.
            int contentType = -1;
            switch (cntsTypCd) {
                case "CNT01":
                    contentType = 0;
                    break;
                case "CNT02":
                    contentType = 1;
                    break;
                case "CNT03":
                    contentType = 2;
                    break;
                case "CNT04":
                    contentType = 3;
                    break;
                case "CNT05":
                    contentType = 4;
                    break;
                case "CNT06":
                    contentType = 5;
                    break;
                case "CNT07":
                    contentType = 6;
                    break;
                case "CNT08":
                    contentType = 7;
                    break;
            }

            switch (contentType) {
                case 0:
                    ImageLoader.loadImageWithPlaceholder(thumbnailUrl, binding.thumbImage, R.drawable.list_thumb_play);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_play);
                    break;
                case 1:
                    ImageLoader.loadImageWithPlaceholder(thumbnailUrl, binding.thumbImage, R.drawable.list_thumb_media);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_media);
                    break;
                case 2:
                    ImageLoader.loadImageWithPlaceholder(thumbnailUrl, binding.thumbImage, R.drawable.list_thumb_document);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_document);
                    break;
                case 3:
                    ImageLoader.loadImageWithPlaceholder(thumbnailUrl, binding.thumbImage, R.drawable.list_thumb_syncbook);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_syncbook);
                    break;
                case 4:
                    ImageLoader.loadImageWithPlaceholder(thumbnailUrl, binding.thumbImage, R.drawable.list_thumb_scorm);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_scrom);
                    break;
                case 5:
                    ImageLoader.loadImageWithPlaceholder(thumbnailUrl, binding.thumbImage, R.drawable.list_thumb_epub);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_epub);
                    break;
                case 6:
                    ImageLoader.loadImageWithPlaceholder(thumbnailUrl, binding.thumbImage, R.drawable.list_thumb_html5);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_html5);
                    break;
                case 7:
                    ImageLoader.loadImageWithPlaceholder(thumbnailUrl, binding.thumbImage, R.drawable.list_thumb_swipe);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_swipe);
                    break;
                default:
                    ImageLoader.loadImageWithPlaceholder(thumbnailUrl, binding.thumbImage, R.drawable.list_thumb_lecture);
                    binding.thumbImageClip.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Requires item to be set and progressModel to be built by bindTodoInfo. Later steps override
     * visibility set by earlier ones, so their order matters: prerequisite locking runs after
     * updateActionButtons, and the tenant thumbnail block runs last.
     */
    private void bindView() {
        binding.activityTypeText.setText(progressModel.getTitle());
        binding.titleText.setText(item.getActvtImplNm());

        // Lecture rows get a progress bar; other types show the status label from progressModel
        // instead.
        bindProgress();

        // update action buttons before text
        updateActionButtons();

        binding.startText.setText(progressModel.getSummary());

        // The completion badge shows only when getLastComplStdAcmpYn is exactly "Y".
        if ("Y".equals(item.getLastComplStdAcmpYn())) {
            binding.completeText.setVisibility(View.VISIBLE);
        } else {
            binding.completeText.setVisibility(View.GONE);
        }

        // 선수학습이 있다면
        // 선수학습완료여부 'Y'는 열림, 그 외는 잠금
        if( item.getPrreqActvtImplNid() != null && item.getPrreqActvtImplNid() != 0 ) {
            // A prerequisite exists when its id is non-null and non-zero. The button stays open
            // only for "Y"; "N", blank or null show a lock and force the circle button visible and
            // the rectangular one hidden, whatever updateActionButtons chose.
            if( "Y".equals(TextFormatter.emptyIfBlank(item.getPrreqActvtComplYn())) ) {
                binding.startCircleButton.setBackground(ContextCompat.getDrawable(context,R.drawable.movie));
            } else {
                binding.startCircleButton.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_lock_circle));
                binding.startCircleButton.setVisibility(VISIBLE);
                binding.startButton.setVisibility(GONE);
            }
        } else {
            binding.startCircleButton.setBackground(ContextCompat.getDrawable(context,R.drawable.movie));
        }
        if ("Y".equals(TextFormatter.emptyIfBlank(item.getEsstYn()))) {
            binding.requiredText.setVisibility(View.VISIBLE);
        } else {
            binding.requiredText.setVisibility(View.GONE);
        }

        if ("Y".equals(TextFormatter.emptyIfBlank(item.getPtRfctYn()))) {
            binding.reflectedText.setVisibility(View.VISIBLE);
        } else {
            binding.reflectedText.setVisibility(View.GONE);
        }

        // The divider between the two badges appears only when both the required and the reflected
        // badge are visible.
        if ("Y".equals(TextFormatter.emptyIfBlank(item.getEsstYn())) && "Y".equals(TextFormatter.emptyIfBlank(item.getPtRfctYn()))) {
            binding.dividerTopComponent.setVisibility(View.VISIBLE);
        } else {
            binding.dividerTopComponent.setVisibility(View.GONE);
        }

        // 실시간 표시는 숨김
        binding.onairText.setVisibility(View.GONE);

        // All three tap targets run the same availability check; checkAvailability tells them
        // apart by comparing the view with the binding fields.
        binding.startCircleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAvailability(v);
            }
        });

        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAvailability(v);
            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAvailability(v);
            }
        });

        // 강의실 썸네일 추가
        if("A0001".equals(SessionManager.getInstance(context).getTenantId())) {
            // For this tenant the thumbnail layout replaces the circle button and start text,
            // overriding any visibility set above, including the prerequisite lock button.
            binding.thumbLayoutImage.setVisibility(View.VISIBLE);
            binding.startCircleButton.setVisibility(View.GONE);
            binding.startText.setVisibility(View.GONE);

            // Runs after bindTodoInfo has already loaded a type-based thumbnail; for lectures with
            // a content type it replaces that image and icon.
            bindThumbnail(item.getFileUuid(), item.getActvtTypCd(), item.getCntsTypCd());
        }
    }

    /**
     * Content detail opens when the textbook flag is "Y" or a non-zero content id exists.
     * Otherwise a cancel/confirm dialog with the no-contents message appears, and confirming opens
     * the display group screen instead.
     */
    private void openLecture(final DispGrpActvtMvo activity) {
        if ("Y".equals(TextFormatter.emptyIfBlank(activity.getTbookUseYn()))
                || (activity.getCntsNid() != null && activity.getCntsNid() != 0)) {
            openContentDetail(activity);
        } else
            ((BaseActivity) context).showCancelConfirm(R.string.actvt_lecture_msg_no_contents, null,
                    new BaseActivity.ConfirmListener() {
                        @Override
                        public void onClick(View view) {
                            ((BaseActivity) context).openDispGroupActivity(activity, true);
                        }
                    });
    }

    /**
     * The circle button is used for the lecture marker, or for "ACT009" with an on-air code other
     * than "T"; every other case shows the rectangular start button. The test reads
     * progressModel.getUrl, which bindTodoInfo sets, so it must run after that method.
     */
    private void updateActionButtons() {
        if ("ACT007".equals(progressModel.getUrl()) || ("ACT009".equals(progressModel.getUrl()) && !"T".equals(item.getOnAirStsCd()))) {
            binding.startCircleButton.setVisibility(View.VISIBLE);
            binding.startButton.setVisibility(View.GONE);
        } else {
            binding.startCircleButton.setVisibility(View.GONE);
            binding.startButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only "S" and "E" get their own handling; "T" and any other code go to the ended-broadcast
     * branch.
     */
    private void openLiveChannel(final DispGrpActvtMvo activity) {

        // onAirStsCd: S -> 방송 전, E -> 실시간 라이브, 그 외 -> 방송 종료
        switch (TextFormatter.emptyIfBlank(activity.getOnAirStsCd())) {
            //방송 전
            case "S":
                ((BaseActivity) context).showConfirmRes(R.string.live_channel_msg_before_lecture, null, false);
                return;
            //실시간 라이브 채널
            case "E":
                startLiveChannelPlayer(activity);
                break;
            //방송 종료
            case "T":
            // After the broadcast a VOD is offered only when getVodSupYn is "Y" and the content
            // status code is "08". With VOD support but any other status a not-ready notice shows;
            // without support an ended-live dialog shows.
            default:
                if ("Y".equals(activity.getVodSupYn())) {
                    if ("08".equals(activity.getCntsStsCd())) {
                        openContentDetail(activity);
                    } else {
                        ((BaseActivity) context).showNotice(context.getResources().getString(R.string.live_channel_message_video_not_ready));
                    }
                } else {
                    ((BaseActivity) context).showConfirmRes(R.string.live_channel_end_live, null, false);
                }
                break;
        }
    }

    /**
     * For lectures the bar gets getLastTryPt through intOrDefault with 0 as the fallback, and the
     * label is that raw value with "%" appended, so 45 gives a bar at 45 and the text "45%".
     */
    private void bindProgress() {
        if ("ACT007".equals(progressModel.getUrl())) {
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.progress.setProgress(TextFormatter.intOrDefault(item.getLastTryPt(), 0));
            binding.participateStatusText.setVisibility(View.GONE);
            binding.progressText.setText(item.getLastTryPt() + "%");
        } else {
            binding.progressLayout.setVisibility(View.GONE);
            binding.participateStatusText.setVisibility(View.VISIBLE);
            binding.participateStatusText.setText(progressModel.getUrl());
        }
    }

    /**
     * The "99" check runs before any bundle is built, so content in an unsupported language never
     * reaches the detail screens.
     */
    private void openContentDetail(final DispGrpActvtMvo activity) {

        // 언어 미지원 콘텐츠(99)는 안내 문구만 표시
        if("99".equals(activity.getCntsStsCd())) {
            ((BaseActivity)context).showConfirmRes(R.string.lecture_not_support_your_language, null, true);
        } else { // 상세 진입 가능일 때, 정상 로직.
            // The same ids go into both bundles: the activity extras and the fragment arguments.
            // The course, chapter and content ids are put only when present; a missing course id
            // then reads as -1 (no course) in TodoLectureDetailActivity.
            Bundle datas = new Bundle();
            datas.putString("todo_type_code_name", activity.getActvtTypCd());
            datas.putInt("todo_acvtimpl_nid_name", activity.getActvtImplNid());
            if (activity.getCrsNid() != null) {
                datas.putInt("extra_crsNid", activity.getCrsNid());
            }
            datas.putBoolean("isFromCourse", true);

            Bundle fragmentData = new Bundle();
            fragmentData.putBoolean("isFromCourse", true);
            fragmentData.putInt("extra_cnts_acvtimpl_nid", activity.getActvtImplNid());
            if (activity.getCrsNid() != null) {
                fragmentData.putInt("extra_crsNid", activity.getCrsNid());
            }
            if (activity.getChNid() != null) {
                fragmentData.putInt("extra_chNid", activity.getChNid());
            }
            if (activity.getCntsNid() != null) {
                fragmentData.putInt("extra_cntsNid", activity.getCntsNid());
            }

            ActionRouter.getInstance().openWaypointForResult(context, TodoLectureDetailActivity.class ,ContentDetailActivity.class, datas, fragmentData ,999);
        }
    }

    /**
     * Creates a fresh ProgramData on each call, so no labels carry over from a previous item. A
     * null item leaves the model empty; otherwise the switch on getActvtTypCd needs a non-null
     * code. Each case sets the title to the type name, plus a summary and a status label in url,
     * and all but the default case also load a type placeholder and overlay icon.
     */
    private void bindTodoInfo() {
        progressModel = new ProgramData();

        if (item != null) {

            // Overlay icon visibility follows whether a file id exists; for lectures bindThumbnail
            // may change it later.
            if(!TextFormatter.isBlank(item.getFileUuid())) {
                binding.thumbImageClip.setVisibility(View.VISIBLE);
            } else {
                binding.thumbImageClip.setVisibility(View.GONE);
            }


            // isFinish is true only for exactly "Y"; it drives the survey, exam and default
            // branches.
            boolean isFinish = "Y".equals(item.getLastTryYn());
            switch (item.getActvtTypCd()) {
                // 설문
                case "ACT002":
                    progressModel.setTitle(item.getActvtTypNm());
                    if (isFinish) {
                        progressModel.setSummary(context.getResources().getString(R.string.todo_process_survey_confirm));
                        progressModel.setUrl(context.getResources().getString(R.string.todo_progress_join));
                    } else {
                        progressModel.setSummary(context.getResources().getString(R.string.todo_process_survey_start));
                        progressModel.setUrl(context.getResources().getString(R.string.todo_progress_not_join));
                    }
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), binding.thumbImage, R.drawable.list_thumb_survey);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_survey);
                    break;
                // 과제
                case "ACT008":
                    progressModel.setTitle(item.getActvtTypNm());
                    progressModel.setSummary(context.getResources().getString(R.string.todo_process_detail_check2));
                    // Only an explicit "N" means not submitted. Any other value, null included,
                    // shows the score, for example 80 followed by the point suffix text.
                    if ("N".equals(item.getLastTryYn())) {
                        progressModel.setUrl(context.getResources().getString(R.string.myboard_quiz_not_submit));
                    } else {
                        progressModel.setUrl(item.getLastTryPt() + context.getResources().getString(R.string.todo_process_detail_point_text));
                    }
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), binding.thumbImage, R.drawable.list_thumb_homework);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_homework);
                    break;
                // 실시간채널
                case "ACT009":
                    progressModel.setTitle(item.getActvtTypNm());
                    // The summary depends on the on-air code: "T" gives the replay text when
                    // getVodSupYn is "Y" and the ended text otherwise, and every other code gives
                    // the start text.
                    String onAirStsCd = item.getOnAirStsCd();
                    //ONAIR T일때 VOD 지원 여부에 따라 다른 문구 출력
                    if( "T".equals(onAirStsCd) ) {
                        //'Y'일 때 재생가능
                        if( "Y".equals(item.getVodSupYn()) ) {
                            progressModel.setSummary(context.getResources().getString(R.string.live_channel_replay));
                        } else {
                            progressModel.setSummary(context.getResources().getString(R.string.actvt_lecture_msg_ended));
                        }
                    } else {
                        progressModel.setSummary(context.getResources().getString(R.string.todo_lecture_top_btn_msg_start));
                    }

                    if( "E".equals(onAirStsCd) ) {
                        //실시간으로 표시
                        binding.onairText.setVisibility(View.VISIBLE);
                    } else {
                        binding.onairText.setVisibility(View.GONE);
                    }

                    // lastTryYn 값을 바탕으로 '미참여', '참여완료' 텍스트 출력
                    progressModel.setUrl(getJoinStatusText(item.getLastTryYn()));
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), binding.thumbImage, R.drawable.list_thumb_livech);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_livech);
                    break;
                // 강의
                case "ACT007":
                    progressModel.setTitle(item.getActvtTypNm());
                    progressModel.setSummary(context.getResources().getString(R.string.todo_lecture_top_btn_msg_start));
                    // Stores the literal type code instead of a label; bindProgress and
                    // updateActionButtons look for it to switch to the progress bar and circle
                    // button.
                    progressModel.setUrl("ACT007");
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), binding.thumbImage, R.drawable.list_thumb_lecture);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_lecture);
                    break;
                // 시험
                case "ACT001":
                    progressModel.setTitle(item.getActvtTypNm());

                    // An exam counts as not submitted when the status is "TKN", or when the last
                    // try is not "Y" and the status is not "SMT". For example, isFinish false with
                    // status "SMT" goes to the else branch, where "SMT" then selects the submitted
                    // label rather than a score.
                    if ("TKN".equals(item.getAfaeStsCd()) ||
                        (!isFinish && !"SMT".equals(item.getAfaeStsCd()))
                    )
                    {
                        progressModel.setUrl(context.getResources().getString(R.string.myboard_quiz_not_submit));
                        progressModel.setSummary(context.getResources().getString(R.string.todo_exam_detail_top_msg_start));
                    } else {
                        // A score appears only when results are open ("Y") and the status is
                        // anything but "SMT"; a score of 90 then reads as 90 followed by the point
                        // suffix.
                        if ("Y".equals(item.getResOpenYn()) && !"SMT".equals(item.getAfaeStsCd())) {
                            progressModel.setUrl(item.getLastTryPt() + context.getResources().getString(R.string.todo_process_detail_point_text));
                        } else {
                            progressModel.setUrl(context.getResources().getString(R.string.todo_submit));
                        }
                        progressModel.setSummary(context.getResources().getString(R.string.todo_process_exam_confirm));
                    }
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), binding.thumbImage, R.drawable.list_thumb_test);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_test);
                    break;
                case "ACT010":
                    progressModel.setTitle(item.getActvtTypNm());
                    progressModel.setSummary(context.getResources().getString(R.string.actvt_quest_lbl_show_quest));
                    progressModel.setUrl(getJoinStatusText(item.getLastTryYn()));
                    ImageLoader.loadImageWithPlaceholder(item.getFileUuid(), binding.thumbImage, R.drawable.list_thumb_levelup);
                    binding.thumbImageClip.setImageResource(R.drawable.list_ico_levelup);
                    break;
                // 그 외 활동 유형
                default:
                    // Other types load no thumbnail here; the label is complete or not completed
                    // depending on isFinish.
                    progressModel.setTitle(item.getActvtTypNm());
                    if (isFinish) {
                        progressModel.setUrl(context.getResources().getString(R.string.complete));
                        progressModel.setSummary(context.getResources().getString(R.string.todo_process_exam_confirm));
                    } else {
                        progressModel.setUrl(context.getResources().getString(R.string.actvt_list_lbl_not_completed));
                        progressModel.setSummary(context.getResources().getString(R.string.todo_process_detail_start));
                    }
                    break;
            }
        }
    }

    /**
     * Chains two posts: the first fetches the activity details for the title and play URL, and the
     * second fetches the channel status. The loading dialog shown here stays up across the first
     * reply and is dismissed in the second call's finally block or in either failure callback.
     */
    private void startLiveChannelPlayer(final DispGrpActvtMvo activity) {
        ((BaseActivity) context).showLoadingDialog();
        ApiRequest request = new ApiRequest();
        request.put("toDoNid", activity.getActvtImplNid());
        request.put("toDoTypCd", activity.getActvtTypCd());
        this.apiClient.post("/ptl/lms/act/Todo/selectActvtImpl.mob", request, ActvtImplResMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object implResult, String errorCode) {
                final ActvtImplMvo actvtImplInfo = ((ActvtImplResMvo) implResult).getActvtImplInfo();
                ApiRequest req = new ApiRequest();
                req.put("actvtImplNid", activity.getActvtImplNid());
                apiClient.post("/ptl/lms/act/LiveChannel/selectLchStatus.mob", req, LiveChannelStatusMvo.class, new ApiClient.ResultCallback() {
                    @Override
                    public void onResult(Object result, String errorCode) {
                        try {
                            LiveChannelStatusMvo status = (LiveChannelStatusMvo) result;
                            // The player opens only when the channel status is "E"; any other
                            // status just closes the dialog without a message.
                            if ("E".equals(status.getLchStsCd())) {
                                Intent intent = new Intent(context, LiveChannelActivity.class);
                                intent.putExtra("extra_cnts_title", actvtImplInfo.getActvtImplNm());
                                intent.putExtra("extra_cnts_live_url", actvtImplInfo.getPlayUrl());
                                intent.putExtra("extra_cnts_acvtimpl_nid", activity.getActvtImplNid());
                                intent.putExtra("extra_chat_sup_yn", "Y".equals(status.getChatSupYn()));
                                intent.putExtra("isFromCourse", true);

                                // CLEAR_TOP with SINGLE_TOP reuses an existing LiveChannelActivity
                                // in the task, clearing screens above it and delivering the new
                                // intent to it, instead of stacking a second player.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            AppLog.logException(context.getClass().getSimpleName(), e);
                        } finally {
                            ((BaseActivity) context).dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onResult(String errorMsg, String errorCode) {
                        AppLog.logVerbose(context.getClass().getSimpleName(), "CustomViewModule, onFailure, errorMsg : " + errorMsg + ", errorCode : " + errorCode);
                        ((BaseActivity) context).dismissLoadingDialog();
                        ((BaseActivity) context).showNotice(errorMsg);
                    }
                });
            }

            // When the first call fails the server message is shown and the status request is
            // never sent.
            @Override
            public void onResult(String errorMsg, String errorCode) {
                ((BaseActivity) context).dismissLoadingDialog();
                ((BaseActivity) context).showNotice(errorMsg);
            }
        });
    }
}
