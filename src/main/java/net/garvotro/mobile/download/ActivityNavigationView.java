/*
 * Bottom floating bar that moves a learner from the current course activity to the next one.
 * setNavigationData stores the ids, then binds the course name, completion text and click
 * handlers. The next button chains two server calls, checkCompletion and then proceedToNext,
 * before openNextActivity routes by the next activity's type code and closes the current page. A
 * host may set a LayoutClickListener to take over closing, home and content opening; without one,
 * the view finishes the hosting Activity itself. The context is cast to BaseActivity for dialogs
 * and notices.
 */
package net.garvotro.mobile.download;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvotro.ptl.lms.act.mvo.ActvtComplResMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtNaviMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.TodoLectureDetailActivity;
import net.garvotro.mobile.binding.BottomFloatingNextBinding;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.ui.widget.ToastHelper;

public class ActivityNavigationView extends LinearLayout {

    private ApiClient apiClient;
    private Context context;
    /**
     * Id sent to the completion check; only setNavigationData sets it.
     */
    private Integer actvtImplNid;
    /**
     * Navigation data for the current step; bindData hides the bar when this or its course id is
     * null.
     */
    private ActvtNaviMvo naviMvo;
    /**
     * Passed to every route, and decides whether the home button also opens the course screen.
     */
    private boolean fromCourseHome;
    private BottomFloatingNextBinding binding;

    /**
     * When set, this listener takes over dismissing the page, home navigation and opening content.
     */
    private LayoutClickListener layoutClickListener;
    private NeedEvaluationListener needEvaluationListener;

    public interface LayoutClickListener {
        void onNextClicked();

        void onNextWithFlag(boolean withFlag);

        void onOpenContent();

        void onDismissed();
    }

    public interface NeedEvaluationListener {
        void onEvaluationRequired();
    }

    public ActivityNavigationView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ActivityNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ActivityNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Inflates the bar layout into this view and keeps the binding; every constructor calls this.
     */
    private void init() {
        apiClient = new ApiClient(context);

        binding = (BottomFloatingNextBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_bottom_floating_next, this, true);
    }

    private void bindData() {
        // Without data or a course id, the bar is hidden and no click handlers are attached.
        if (naviMvo == null || naviMvo.getCrsNid() == null) {
            setVisibleNaviLayout(View.GONE);
            return;
        }

        binding.courseTitleText.setText(
                TextFormatter.emptyIfBlank(naviMvo.getCrsNm()));

        binding.completionInfoText.setText(
                TextFormatter.emptyIfBlank(naviMvo.getActvtComplInfo()));

        // Closing hides the bar and reports the tap to the listener as onNextClicked.
        binding.closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibleNaviLayout(View.GONE);

                if (layoutClickListener != null) {
                    layoutClickListener.onNextClicked();
                }
            }
        });

        binding.nextLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCompletion();
            }
        });

        binding.homeButtonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a positive course id reacts. With a listener, the host decides using
                // fromCourseHome. Otherwise the page closes and, unless it was opened from the
                // course home, the course screen opens as a new task.
                if (naviMvo.getCrsNid() != null && naviMvo.getCrsNid() > 0) {
                    if (layoutClickListener != null) {
                        layoutClickListener.onNextWithFlag(fromCourseHome);
                    } else {
                        exitCurrentPage();
                        if (!fromCourseHome) {
                            ActionRouter.getInstance().openRenewalCourseNewTask(context, naviMvo.getCrsNm(), naviMvo.getCrsNid());
                        }
                    }
                }
            }
        });
    }

    /**
     * The listener's onDismissed takes priority; without a listener, a hosting Activity is
     * finished, and any other context is left alone.
     */
    private void exitCurrentPage() {
        if (layoutClickListener != null) {
            layoutClickListener.onDismissed();
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    // ===========================================================================================
    // Completion check
    // ===========================================================================================

    private void checkCompletion() {

        ((BaseActivity) context).showLoadingDialog();

        // The loading dialog is already up at this point. Every response branch dismisses it
        // except the branch that hands off to proceedToNext, which manages the dialog itself.
        ApiRequest request = new ApiRequest();
        request.put("actvtImplNid", actvtImplNid);

        ApiClient.ResultCallback responseListener = new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object objectMvo, String errorCode) {
                try {
                    // A null result dismisses the loading dialog and returns early.
                    if (objectMvo == null) {
                        ((BaseActivity) context).dismissLoadingDialog();
                        return;
                    }

                    ActvtComplResMvo mvo = (ActvtComplResMvo) objectMvo;

                    String actvtComplYn = mvo.getActvtComplYn();

                    String evalComplYn = mvo.getEvalComplYn();

                 // 평가가 아직 완료되지 않았으면 리스너에 알림
                    if ("Y".equals(actvtComplYn)) {
                        // A complete activity with evalComplYn "N" stops for evaluation only when
                        // a NeedEvaluationListener is set. With no listener, or any other eval
                        // value, it goes on to proceedToNext. An actvtComplYn other than "Y",
                        // including null, shows the unable-to-move message.
                        if ("N".equals(evalComplYn) && needEvaluationListener != null) {
                            needEvaluationListener.onEvaluationRequired();
                            ((BaseActivity) context).dismissLoadingDialog();
                            
                        } else {
                        	proceedToNext();
                        }
                    } else {
                        ((BaseActivity) context).dismissLoadingDialog();
                        ((BaseActivity) context).showConfirmText(
                                context.getString(R.string.content_msg_unable_to_move),
                                null,
                                false);
                    }

                } catch (Exception e) {
                    AppLog.logException(context.getClass().getSimpleName(), e);
                    ((BaseActivity) context).dismissLoadingDialog();
                }
            }

            /**
             * 통신 실패 메시지 처리
             *
             * @param errorMsg  실패 메세지
             * @param errorCode 실패 코드
             */
            @Override
            public void onFailure(String errorMsg, String errorCode) {
                AppLog.logVerbose(context.getClass().getSimpleName(), "ActivityNavigationView, onFailure, errorMsg : " + errorMsg + ", errorCode : " + errorCode);
                ((BaseActivity) context).dismissLoadingDialog();
                ((BaseActivity) context).showNotice(errorMsg);
            }

        };

        // The response is parsed as ActvtComplResMvo, and a null body is handled at the top of
        // onSuccess.
        apiClient.post("/ptl/lms/act/Todo/selectActvtComplYn.mob", request, ActvtComplResMvo.class, responseListener);
    }

    public void proceedToNext() {
        // A null next id means the current activity is the last one: a course-finished toast is
        // shown and the main screen opens with a cleared task.
        if (naviMvo.getNextActvtImplNid() == null) {
            // 마지막 학습 활동일 경우
            ((BaseActivity) context).dismissLoadingDialog();

            ToastHelper.makeText(context.getApplicationContext(),
                    TextFormatter.formatString(context, R.string.course_detail_msg_course_finish, naviMvo.getCrsNm()),
                    Toast.LENGTH_SHORT).show();

            ActionRouter.getInstance().openMainClearTask((Activity) context);
            return;
        }

        ((BaseActivity) context).showLoadingDialog();

        ApiRequest request = new ApiRequest();
        request.put("toDoNid", naviMvo.getNextActvtImplNid());

        ApiClient.ResultCallback responseListener = new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object objectMvo, String errorCode) {

                try {
                    // The finally block dismisses the dialog even when routing throws, for example
                    // on a null type code in the switch.
                    openNextActivity();

                } catch (Exception e) {
                    AppLog.logException(context.getClass().getSimpleName(), e);
                } finally {
                    ((BaseActivity) context).dismissLoadingDialog();
                }
            }

            /**
             * 통신 실패 메시지 처리
             *
             * @param errorMsg  실패 메세지
             * @param errorCode 실패 코드
             */
            @Override
            public void onFailure(String errorMsg, String errorCode) {
                AppLog.logVerbose(context.getClass().getSimpleName(), "ActivityNavigationView, onFailure, errorMsg : " + errorMsg + ", errorCode : " + errorCode);
                ((BaseActivity) context).dismissLoadingDialog();
                ((BaseActivity) context).showNotice(errorMsg);
            }

        };

        apiClient.post("/ptl/lms/act/Todo/selectActvtAvailableYn.mob", request, Object.class, responseListener);
    }

    /**
     * No click does anything until this is called, because bindData attaches the handlers here.
     */
    public void setNavigationData(Integer actvtImplNid, ActvtNaviMvo naviMvo, boolean fromCourseHome) {
        this.actvtImplNid = actvtImplNid;
        this.naviMvo = naviMvo;
        this.fromCourseHome = fromCourseHome;
        bindData();
    }

    public void openNextActivity() {

        // Switching on a null type code throws NullPointerException. Each known code opens its own
        // screen with fromCourseHome; an unknown code opens nothing but still reaches
        // exitCurrentPage.
        switch (naviMvo.getNextActvtTypCd()) {
            case "ACT001":
                ActionRouter.getInstance().openTodoExamDetailWithHome(context,
                        naviMvo.getNextActvtImplNm(),
                        naviMvo.getNextActvtImplNid(), null, naviMvo.getNextActvtTypCd(), true, fromCourseHome);
                break;
            case "ACT002":
                ActionRouter.getInstance().openTodoSurveyDetail(context,
                        naviMvo.getNextActvtImplNm(),
                        naviMvo.getNextActvtImplNid(),
                        null,
                        naviMvo.getNextActvtTypCd(), true, fromCourseHome);
                break;
            case "ACT008":
                ActionRouter.getInstance().openTodoProject(context,
                        naviMvo.getNextActvtImplNm(),
                        naviMvo.getNextActvtTypCd(),
                        naviMvo.getNextActvtImplNid(), true, fromCourseHome);
                break;
			case "ACT009":
                ActionRouter.getInstance().openTodoLiveChannel(context,
                        naviMvo.getNextActvtImplNm(),
                        naviMvo.getNextActvtTypCd(),
                        naviMvo.getNextActvtImplNid(),
                        null,
                        naviMvo.getCrsNid(),
                        true, fromCourseHome);
                break;
            case "ACT010":
                ActionRouter.getInstance().openLevelUpQuestPreWithHome(context,
                        naviMvo.getNextActvtImplNm(),
                        naviMvo.getNextActvtImplNid(), fromCourseHome);
                break;
            case "ACT007":
                if (layoutClickListener == null) { // 리스너가 없으면 콘텐츠 화면을 바로 연다
                    Bundle todoData = new Bundle();
                    todoData.putString("todo_type_code_name", naviMvo.getNextActvtTypCd());
                    todoData.putInt("todo_acvtimpl_nid_name", naviMvo.getNextActvtImplNid());
                    todoData.putInt("extra_crsNid", naviMvo.getCrsNid());
                    todoData.putBoolean("isFromCourse", true);
                    todoData.putBoolean("todo_from_course_home", fromCourseHome);

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromCourse", true);
                    bundle.putInt("extra_cnts_acvtimpl_nid", naviMvo.getNextActvtImplNid());
                    bundle.putInt("extra_crsNid", naviMvo.getCrsNid());
                    bundle.putInt("extra_chNid", TextFormatter.intOrDefault(naviMvo.getNextChNid(), 0));
                    bundle.putInt("extra_cntsNid", TextFormatter.intOrDefault(naviMvo.getNextCntsNid(), 0));

                    ActionRouter.getInstance().openWaypointForResultCode(context,
                            TodoLectureDetailActivity.class, ContentDetailActivity.class,
                            todoData, bundle,
                            311,
                            999, 0);
                } else {
                    // With a listener, the host opens the content itself, and exitCurrentPage then
                    // reports onDismissed to it.
                    layoutClickListener.onOpenContent();
                }
            default:
                break;
        }

        // Runs after every route, so the current page is dismissed or finished once the next
        // screen has been started.
        exitCurrentPage();
    }

    public void setOnLayoutClickListener(LayoutClickListener listener) {
        this.layoutClickListener = listener;
    }

    public void setOnNeedEvaluationListener(NeedEvaluationListener listener) {
        this.needEvaluationListener = listener;
    }

    /**
     * Visibility is set on the parent of the bound layout root, not on the root itself. Any value
     * other than VISIBLE, including INVISIBLE, becomes GONE.
     */
    public void setVisibleNaviLayout(int visible) {
        if (visible == VISIBLE) {
            ((ViewGroup) binding.getRoot().getParent()).setVisibility(VISIBLE);
        } else {
            ((ViewGroup) binding.getRoot().getParent()).setVisibility(GONE);
        }
    }
}
