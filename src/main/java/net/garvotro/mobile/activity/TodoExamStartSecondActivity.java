/*
 * Runs one exam attempt screen: it loads either the questions of an attempt or the graded results
 * from the exam server, shows them as a flat list of views, and sends the answers back. Every
 * server call goes through requestExam with a numeric mode that picks the endpoint, its parameters
 * and what the success handler does next. A one-second countdown timer runs while questions are
 * shown, and it submits automatically when it reaches zero. Answers are collected from the
 * adapter's selection and text state into an InsertExamTry before each save or submit. Lifecycle
 * callbacks save the attempt when the screen is paused and refresh the test token when it resumes,
 * using shared flags such as mode, saveOnResume, canExit and requestFailed.
 */
package net.garvotro.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.act.exa.tkn.mvo.ExaExamMvo;
import com.garvotro.act.exa.tkn.mvo.ExaTakeMvo;
import com.garvotro.act.exa.tkn.mvo.ExaTakeResultMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.adapter.ExamAnswerAdapter;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;
import net.garvotro.mobile.viewitem.InsertExamTry;

public class TodoExamStartSecondActivity extends BaseActivity {


    protected static final String TAG = "TodoExamStartSecondActivity";
    /**
     * Every dialog this screen shows is kept here so dismissDialogs can close all of them before
     * the activity finishes.
     */
    private final List<SimpleDialogFragment> dialogs = new ArrayList<>();
    private ActionBar actionBar;
    private ExamAnswerAdapter adapter;

    private View v;
    private LinearLayout timerLayout;
    private TextView timerText;
    private ApiClient requestManager;
    private LinearLayout listLayout;

    /**
     * Read from the intent and handed back unchanged in the result intent by finishWithResult.
     */
    private ExaTakeMvo examInfo = null;
    private boolean fromCourse;

    /**
     * The mode of the most recent request. It is set by requestExam and first loaded from the
     * intent; onPause and onResume read it to decide whether to save or refresh.
     */
    private int mode = 0;

    //인텐트로 넘어오는 정보
    private int actvtImplNid = 0;
    private int testPaprNid = 0;
    private int tryNid = 0;
    private String repLangCd = "";
    private String langCd = "";
    /**
     * Empty until a question or result load returns a token. It is then sent with every save or
     * submit and replaced after each mode 7 refresh.
     */
    private String testTokenVal = "";

    private int timeLimitSec = 0;
    /**
     * Drives the visibility of both the confirm item and the temporary-save item in the options
     * menu.
     */
    private boolean confirmVisible = false;
    private boolean reExamVisible = false;
    /**
     * Set by onPause before it saves. It makes onResume refresh the token, and it makes a
     * timed-out submission leave its timeout dialog for onResume to show.
     */
    private boolean saveOnResume = false;
    /**
     * Set only when the user picks temporary save from the menu, so that a successful mode 6 save
     * is followed by a mode 7 token refresh.
     */
    private boolean tempSaveRequested = false;
    /**
     * When true, back and home simply finish; otherwise they start a submission with a
     * confirmation dialog.
     */
    private boolean canExit = false;
    /**
     * Set on any request failure, and it stops onPause from starting further saves.
     */
    private boolean requestFailed = false;
    /**
     * Read from the intent; it decides whether the re-exam menu item shows after a mode 2 result
     * load.
     */
    private boolean reAfaePossible = false;
    private int myUseCnt = 0;
    private RelativeLayout implInfoLayout;
    private TextView implOrderText;
    private TextView implDateText;
    private TextView implPointText;
    private InsertExamTry insertExamTry;

    /**
     * Entry point used by the menu, back key and onPause; resubmit is always false here, so a mode
     * 5 submission always asks for confirmation first.
     */
    private void submitAnswers(int goMode, boolean isConfirm) {
        buildAndSubmitAnswers(goMode, isConfirm, false);
    }

    /**
     * Builds one answer per question group in a fresh InsertExamTry, then either asks for
     * confirmation (mode 5) or sends right away. The resubmit flag is true only for the timer's
     * automatic submission, which skips every dialog. If the adapter is null, nothing is built or
     * sent.
     */
    private void buildAndSubmitAnswers(final int goMode, boolean isConfirm, boolean resubmit) {
        boolean incomplete = false;
        if (adapter != null) {
            int groupCount = adapter.getGroupCount();
            insertExamTry = new InsertExamTry();
            insertExamTry.exaTryAnswses = new ArrayList<>();
            for (int i = 0; i < groupCount; i++) {
                InsertExamTry.ExaTryAnsw answ = insertExamTry.new ExaTryAnsw();
                String typeCode = adapter.getQuestionAt(i).getQstiTypCd();
                // Any type code other than S01, S02 and O02 is treated as a single choice: only
                // the first checked choice counts.
                if (!"S01".equals(typeCode) && !"S02".equals(typeCode) && !"O02".equals(typeCode)) {
                    int count = adapter.selections.get(i).size();
                    int selectedAnswer = 0;
                    for (int j = 0; j < count; j++) {
                        answ.setQstiSeq(adapter.getQuestionAt(i).getExaExams()[j].getExamSeq());
                        if (adapter.selections.get(i).get(j)) {
                            // The answer is the 1-based position of the checked choice; for
                            // selections [false, true, false], selectedAnswer becomes 2 and the
                            // answer text is "2".
                            selectedAnswer = j + 1;
                            break;
                        }
                    }
                    if (selectedAnswer == 0) {
                        answ.setRespYn("N");
                    } else {
                        answ.setRespYn("Y");
                        answ.setAnswCont("" + selectedAnswer);
                    }
                } else if ("O02".equals(typeCode)) {
                    int count = adapter.selections.get(i).size();
                    StringBuilder builder = new StringBuilder();
                    for (int j = 0; j < count; j++) {
                        answ.setQstiSeq(adapter.getQuestionAt(i).getExaExams()[j].getExamSeq());
                        if (adapter.selections.get(i).get(j)) {
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(adapter.getQuestionAt(i).getExaExams()[j].getExamSeq().toString());
                        }
                    }
                    if (builder.length() > 0) {
                        answ.setRespYn("Y");
                        answ.setAnswCont(builder.toString());
                    } else {
                        answ.setRespYn("N");
                    }
                } else {
                    // S01 and S02 take the typed text for the group; a blank answer is normalized
                    // to empty and marked as not answered.
                    String answStr = TextFormatter.emptyIfBlank(adapter.childTexts.get(i));
                    AppLog.logDebug(TAG, "answStr = " + answStr);
                    if (answStr.isEmpty()) {
                        answ.setRespYn("N");
                    } else {
                        answ.setRespYn("Y");
                        answ.setAnswCont(answStr);
                    }
                }
                // Any qstiSeq set inside the choice loops is replaced here by the question's own
                // sequence, so that is the value sent.
                answ.setQstiSeq(adapter.getQuestionAt(i).getQstiSeq());
                answ.setQstiNid(adapter.getQuestionAt(i).getQstiNid());
                answ.setQstiTypCd(adapter.getQuestionAt(i).getQstiTypCd());
                answ.setTmpChkYn(adapter.getQuestionAt(i).getTmpChkYn());
                answ.setTryNid(adapter.getQuestionAt(i).getTryNid());
                answ.setLangCd(langCd);
                insertExamTry.exaTryAnswses.add(answ);
            }
            // Only a mode 5 submission may ask the user; saves (mode 6) and other modes go
            // straight to requestExam.
            if (goMode == 5) {
                if (isConfirm) {
                    for (int i = 0; i < insertExamTry.exaTryAnswses.size(); i++) {
                        AppLog.logDebug(TAG, "mInsertExamTry.exaTryAnswses.get(" + i + ").getRespYn()" + insertExamTry.exaTryAnswses.get(i).getRespYn());
                        AppLog.logDebug(TAG, "mInsertExamTry.exaTryAnswses.get(" + i + ").getAnswCont()" + insertExamTry.exaTryAnswses.get(i).getAnswCont());
                        // One unanswered question is enough to warn; the warning dialog still lets
                        // the user submit anyway.
                        if (!"Y".equals(insertExamTry.exaTryAnswses.get(i).getRespYn())) {
                            incomplete = true;
                            break;
                        }
                    }
                    if (incomplete) {
                        dialogs.add(showConfirmDialog(getString(R.string.noti), getString(R.string.todo_sur_answnotinput_text) + " " + getString(R.string.todo_submit_check_popup_msg), getString(R.string.common_cancel), null, getString(R.string.common_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestExam(goMode);
                            }
                        }));
                    } else {
                        showSubmitConfirm(goMode);
                    }
                } else if (resubmit) {
                    requestExam(goMode);
                } else {
                    showSubmitConfirm(goMode);
                }


            } else {
                requestExam(goMode);
            }
        }
    }

    /**
     * Seconds left in the attempt. It is loaded from the server's time limit, counted down by
     * timerHandler and sent with every save and submit.
     */
    private int timeCnt = 0;
    /**
     * Each message schedules the next tick one second later, then either counts down or submits.
     * With timeCnt 3, the ticks show 2, 1 and 0, and the next tick submits.
     */
    private final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The next tick is queued before the check, so the countdown keeps running even if the
            // rest of this method throws.
            timerHandler.sendEmptyMessageDelayed(0, 1000);
            AppLog.logVerbose(TAG, "timeCnt = " + timeCnt);
            if (timeCnt <= 0) {
                // Cancels the tick queued above, so the automatic submission happens only once.
                timerHandler.removeMessages(0);
                buildAndSubmitAnswers(5, false, true);
            } else {
                timeCnt--;
                timerText.setText(DisplayUtil.formatTime(timeCnt));
            }
        }
    };


    /**
     * Rebuilds the list from a question or result load. With hasResultName set, it also fills in
     * the attempt number, date and score header. It then copies the test token and the try id from
     * the response and starts the timer when the timer layout is visible.
     */
    private void showResult(ExaTakeResultMvo examTakeResultMvo, boolean hasResultName) {

        if (hasResultName) {
            implOrderText.setText(TextFormatter.formatString(this, R.string.todo_ex_h, TextFormatter.stringOrDefault(String.valueOf(myUseCnt), "0")));
            implDateText.setText("(" + examTakeResultMvo.getCurrentTryDt() + ")");
            implPointText.setText(String.format("%s%s", examTakeResultMvo.getCurrentTryPt(), getString(R.string.todo_process_detail_point_text)));
        }

        // Questions without choices get a one-element array holding an empty ExaExamMvo, so every
        // question has a non-null choice array.
        for (int i = 0; i < examTakeResultMvo.getExaQstiRtnMobs().size(); i++) {
            if (examTakeResultMvo.getExaQstiRtnMobs().get(i).getExaExams() == null) {
                ExaExamMvo[] examMvos = new ExaExamMvo[1];
                examMvos[0] = new ExaExamMvo();
                examTakeResultMvo.getExaQstiRtnMobs().get(i).setExaExams(examMvos);
            }
        }
        // The adapter also holds the selection and text state that buildAndSubmitAnswers reads
        // later, so it must be replaced here before any answers are collected.
        adapter = new ExamAnswerAdapter(this, examTakeResultMvo, hasResultName, fromCourse);
        int groupCount = adapter.getGroupCount();
        // Group and child views are added directly to a LinearLayout, not through a list view, so
        // old views are cleared first to avoid duplicates on reload.
        listLayout.removeAllViews();
        for (int i = 0; i < groupCount; i++) {
            listLayout.addView(adapter.getGroupView(i, true, null, null));
            int childCount = adapter.getChildrenCount(i);
            for (int j = 0; j < childCount; j++) {
                listLayout.addView(adapter.getChildView(i, j, false, null, null));
            }
        }
        listLayout.invalidate();
        // The token is kept only when the response carries one; otherwise the previous value
        // stays.
        if (examTakeResultMvo.getTestTokenInfo() != null && examTakeResultMvo.getTestTokenInfo().getTestTokenVal() != null) {
            testTokenVal = TextFormatter.emptyIfBlank(examTakeResultMvo.getTestTokenInfo().getTestTokenVal());
        }
        AppLog.logDebug(TAG, "mTestTokenVal = " + testTokenVal);
        // The try id comes from the first question in the response and is used by every later
        // request for this attempt.
        tryNid = DisplayUtil.toInt(examTakeResultMvo.getExaQstiRtnMobs().get(0).getTryNid());
        AppLog.logDebug(TAG, "mTryNid = " + tryNid);
        // The caller makes the timer visible only for question loads, so result screens never
        // start the countdown. An unreadable time limit gives 0, which makes the first tick submit
        // at once.
        if (timerLayout.getVisibility() == View.VISIBLE) {
            try {
                timeCnt = Integer.parseInt(examTakeResultMvo.getExaTakeTime().getTimeLimitSec());
            } catch (Exception e) {
                AppLog.logException(TAG, e);
                timeCnt = 0;
            }
            timerHandler.sendEmptyMessage(0);
        }
        if (v == null) {
            v = new View(this);
            v.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
        }
    }


    /**
     * Sends one request chosen by goMode and handles its reply. Modes 0 and 2 load results, 1 and
     * 3 load questions, 4 asks for a re-attempt and then loads questions, 5 submits, 6 saves, and
     * 7 refreshes the test token. Each case also sets canExit and, where needed, the menu flags
     * before the menu is rebuilt.
     */
    private void requestExam(final int goMode) {
        showLoadingDialog();
        ApiRequest request = new ApiRequest();
        Class returnTypeCls = null;
        // mode is updated before the reply arrives, so onPause and onResume see the request in
        // flight, not the last one that finished.
        mode = goMode;
        String path;
        switch (goMode) {
            // Mode 0 loads all results for the attempt and leaves the menu flags unchanged.
            case 0:
                canExit = true;
                path = "/act/exa/tkn/ExaTakeMob/selectListExaRes.mob";
                request.addParam("resType", "all");
                request.addParam("actvtImplNid", actvtImplNid);
                request.addParam("testPaprNid", testPaprNid);
                request.addParam("tryNid", tryNid);
                request.addParam("repLangCd", repLangCd);
                returnTypeCls = ExaTakeResultMvo.class;
                break;

            // Question load: the submit and temporary-save items show, re-exam hides, and back
            // leads to submission instead of leaving.
            case 1:
            case 3:
                canExit = false;
                confirmVisible = true;
                reExamVisible = false;
                path = "/act/exa/tkn/ExaTakeMob/selectListExaQsti.mob";
                request.addParam("actvtImplNid", actvtImplNid);
                request.addParam("qstiSeq", 0);
                request.addParam("testPaprNid", testPaprNid);
                request.addParam("tryNid", tryNid);
                request.addParam("repLangCd", repLangCd);
                request.addParam("langCd", langCd);
                returnTypeCls = ExaTakeResultMvo.class;
                break;

            // Result load: like mode 0, but it hides the submit items and shows re-exam only if
            // the intent allowed it.
            case 2:
                canExit = true;
                confirmVisible = false;
                reExamVisible = reAfaePossible;
                path = "/act/exa/tkn/ExaTakeMob/selectListExaRes.mob";
                request.addParam("resType", "all");
                request.addParam("actvtImplNid", actvtImplNid);
                request.addParam("testPaprNid", testPaprNid);
                request.addParam("tryNid", tryNid);
                request.addParam("repLangCd", repLangCd);
                returnTypeCls = ExaTakeResultMvo.class;
                break;

            // Re-attempt request; its success handler chains straight into a mode 1 question load.
            case 4:
                canExit = false;
                path = "/act/exa/tkn/ExaTakeMob/selectExaReAfae.mob";
                request.addParam("actvtImplNid", actvtImplNid);
                returnTypeCls = ExaTakeMvo.class;
                break;

            // Final submission with status code "SMT"; it sends the remaining seconds and the
            // answers built by buildAndSubmitAnswers, so insertExamTry must be filled first.
            case 5:
                canExit = true;
                path = "/act/exa/tkn/ExaTakeMob/updateExaTry.mob";
                request.addParam("tryNid", tryNid);
                request.addParam("actvtImplNid", actvtImplNid);
                request.addParam("afaeStsCd", "SMT");
                request.addParam("timeLimitSec", "" + timeCnt);
                request.addParam("testPaprNid", testPaprNid);
                request.addParam("testTokenVal", testTokenVal);
                request.addParam("langCd", langCd);
                request.addParam("exaTryAnsws", insertExamTry.getExaTryAnswses());
                break;

            // Same endpoint and parameters as mode 5 but with status code "TKN"; it is used for
            // temporary saves and pause saves, and back still means submit.
            case 6:
                canExit = false;
                path = "/act/exa/tkn/ExaTakeMob/updateExaTry.mob";
                request.addParam("tryNid", tryNid);
                request.addParam("actvtImplNid", actvtImplNid);
                request.addParam("afaeStsCd", "TKN");
                request.addParam("timeLimitSec", "" + timeCnt);
                request.addParam("testPaprNid", testPaprNid);
                request.addParam("testTokenVal", testTokenVal);
                request.addParam("langCd", langCd);
                request.addParam("exaTryAnsws", insertExamTry.getExaTryAnswses());
                break;

            // Sends the current token and try id and expects an ExaTakeMvo carrying the
            // replacement token.
            case 7:
                canExit = false;
                path = "/act/exa/tkn/ExaTakeMob/updateTestTokenVal.mob";
                request.addParam("testTokenVal", testTokenVal);
                request.addParam("tryNid", tryNid);
                returnTypeCls = ExaTakeMvo.class;
                break;

            // Any other value, such as the -1 default from a missing intent extra, sends no
            // request.
            default:
                return;
        }

        // Makes onPrepareOptionsMenu run again with the flags just set.
        invalidateOptionsMenu();
        requestManager.post(path, request, returnTypeCls, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String responseStatus) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onSuccess / mode = " + goMode);
                try {
                    // goMode is the value captured for this request, while mode may already have
                    // changed if another request started.
                    if (goMode == 4) {
                        requestExam(1);
                    } else if (goMode == 5) {
                        if (timeCnt <= 0) {
                            if (!saveOnResume) {
                                dialogs.add(showHtmlDialog(getString(R.string.noti), getString(R.string.todo_ex_insert_timeout), getString(R.string.common_confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finishWithResult();
                                    }
                                }, false));
                            }
                        } else {
                            finishWithResult();
                        }
                    } else if (goMode == 6) {
                        if (tempSaveRequested) {
                            tempSaveRequested = false;
                            requestExam(7);
                        }
                    } else if (goMode == 7) {
                        ExaTakeMvo mvo = (ExaTakeMvo) result;
                        testTokenVal = mvo.getTestTokenVal();
                        if (mvo.getAlarmMsg() != null) {
                            dialogs.add(showHtmlDialog(getString(R.string.noti), mvo.getAlarmMsg(), getString(R.string.common_confirm), null, false));
                            try {
                                timeCnt = Integer.parseInt(mvo.getTimeLimitSec());
                            } catch (Exception e) {
                                AppLog.logException(TAG, e);
                                timeCnt = 0;
                            }
                        }
                    } else {
                        // Question and result loads: the mode decides whether the timer or the
                        // attempt header shows, and showResult starts the timer only when the
                        // timer layout is visible.
                        ExaTakeResultMvo examTakeResultMvo = (ExaTakeResultMvo) result;
                        if (mode == 0 || mode == 2) {
                            timerLayout.setVisibility(View.GONE);
                            implInfoLayout.setVisibility(View.VISIBLE);
                            showResult(examTakeResultMvo, true);
                        } else {
                            timerLayout.setVisibility(View.VISIBLE);
                            implInfoLayout.setVisibility(View.GONE);
                            // A time alarm from the server is shown once over the freshly loaded
                            // questions.
                            if (examTakeResultMvo.getExaTakeTime().getAlarmMsg() != null)
                                dialogs.add(showHtmlDialog(getString(R.string.noti), examTakeResultMvo.getExaTakeTime().getAlarmMsg(), getString(R.string.common_confirm), null, false));
                            showResult(examTakeResultMvo, false);
                        }
                    }
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }
            }

            @Override
            public void onFailure(String message, String responseStatus) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / mode = " + goMode + "errorMsg = " + message + "\nerrorCode = " + responseStatus);
                if (goMode == 5) {
                    requestFailed = true;
                    dialogs.add(showHtmlDialog(getString(R.string.noti), message, getString(R.string.common_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timerHandler.removeMessages(0);
                            dismissDialogs();
                            finish();
                        }
                    }, false));
                } else if (goMode == 7) {
                    canExit = false;
                    requestFailed = true;
                    dialogs.add(showHtmlDialog(getString(R.string.noti), message, getString(R.string.common_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timerHandler.removeMessages(0);
                            dismissDialogs();
                            finish();
                        }
                    }, false));
                } else {
                    canExit = true;
                    requestFailed = true;
                    dialogs.add(showHtmlDialog(getString(R.string.noti), message, getString(R.string.common_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timerHandler.removeMessages(0);
                            dismissDialogs();
                            finish();
                        }
                    }, false));
                }
            }
        });
    }


    /**
     * Plain submit confirmation; cancel leaves the attempt running and confirm sends goMode.
     */
    private void showSubmitConfirm(final int goMode) {
        dialogs.add(showConfirmDialog(getString(R.string.noti), getString(R.string.todo_submit_check_popup_msg), getString(R.string.common_cancel), null, getString(R.string.common_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestExam(goMode);
            }
        }));
    }

    private void bindViews() {
        // This only binds the layout views, and must run before any request
        // touches them.
        timerLayout = (LinearLayout) findViewById(R.id.timer_layout);
        timerText = (TextView) findViewById(R.id.todo_exam_textview_timer);
        listLayout = (LinearLayout) findViewById(R.id.todo_exam_start_second_listlayout);
        implInfoLayout = (RelativeLayout) findViewById(R.id.todo_exam_impl_info_layout);
        implOrderText = (TextView) findViewById(R.id.todo_exam_impl_order);
        implDateText = (TextView) findViewById(R.id.todo_exam_impl_date);
        implPointText = (TextView) findViewById(R.id.todo_exam_impl_point);


    }

    /**
     * The id extras default to -1 and mode defaults to -1, which requestExam ignores. Without any
     * extras, the field defaults stay at 0, so mode 0 loads results.
     */
    private void readIntentExtras() {
        reAfaePossible = getIntent().getBooleanExtra("mReAfaePsblYn", false);
        examInfo = (ExaTakeMvo) getIntent().getSerializableExtra("exam_info_name");
        mode = getIntent().getIntExtra("exam_sub_type_name", -1);
        actvtImplNid = getIntent().getIntExtra("actvtImplNid", -1);
        testPaprNid = getIntent().getIntExtra("testPaprNid", -1);
        tryNid = getIntent().getIntExtra("tryNid", -1);
        repLangCd = getIntent().getStringExtra("repLangCd");
        langCd = getIntent().getStringExtra("langCd");
        fromCourse = getIntent().getBooleanExtra("isFromCourse", false);
        myUseCnt = getIntent().getIntExtra("myUseCnt", 0);
        // The title can be set here only because onCreate creates the action bar before it calls
        // this method.
        if (actionBar != null) {
            actionBar.setTitle(getIntent().getStringExtra("todo_process_name"));
        }

        AppLog.logDebug(TAG, "isFromCourse : " + fromCourse);

    }

    /**
     * Returns examInfo with result code 17, after stopping the timer and closing dialogs, so no
     * tick fires after the activity finishes.
     */
    private void finishWithResult() {
        timerHandler.removeMessages(0);
        Intent data = new Intent();
        data.putExtra("exam_info_name", examInfo);
        setResult(17, data);
        dismissDialogs();
        finish();
    }

    /**
     * Closes every dialog recorded in dialogs; null entries are skipped.
     */
    private void dismissDialogs() {
        for (SimpleDialogFragment dialog : dialogs) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The order matters: the action bar must exist before readIntentExtras sets its title, and the
     * client and views must be ready before the first requestExam uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_todo_exam_start_second);

        Toolbar toolbar = (Toolbar) findViewById(R.id.todo_process_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            setBackIcon();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        requestManager = new ApiClient(this);
        bindViews();
        if (getIntent() != null && getIntent().getExtras() != null) {
            readIntentExtras();
        } else {
            AppLog.logErrorMessage(TAG, "getIntent() = null");
        }
        // The first request uses the intent's mode, so the same screen can open on questions or on
        // results.
        requestExam(mode);
    }

    /**
     * Back is consumed in every case: it finishes when canExit is true and otherwise starts a
     * confirmed submission.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (canExit) {
                finish();
            } else {
                submitAnswers(5, true);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Home behaves like back. Confirm submits with the completeness check. Temporary save warns
     * first and then saves in mode 6. Re-exam requests a new attempt.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                if (canExit) {
                    finish();
                } else {
                    submitAnswers(5, true);
                }
                return true;

            case R.id.action_learning_confirm:
                submitAnswers(5, true);
                break;

            // tempSaveRequested is set before the save so that its success handler follows up with
            // a mode 7 token refresh.
            case R.id.action_learning_dummy_confirm:
                dialogs.add(showHtmlDialog(getString(R.string.noti), getString(R.string.todo_ex_now_temporary_save_send), getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tempSaveRequested = true;
                        submitAnswers(6, true);
                    }
                }, false));
                break;

            case R.id.action_re_exam:
                requestExam(4);
                break;

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Saves the attempt in mode 6 whenever questions are showing or a token refresh was the last
     * request, unless an earlier request failed. The timer is not stopped here and keeps counting
     * while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppLog.logDebug(TAG, "onPause / mMode = " + mode);
        if ((mode == 1 || mode == 3 || mode == 7) && !requestFailed) {
            saveOnResume = true;
            submitAnswers(6, true);
        }
    }

    /**
     * The menu is rebuilt from scratch on every call, so visibility always follows the current
     * confirmVisible and reExamVisible flags.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Be sure to call the super class.

        menu.clear();
        getMenuInflater().inflate(R.menu.todo_examsur, menu);

        menu.findItem(R.id.action_learning_confirm).setVisible(confirmVisible);
        menu.findItem(R.id.action_re_exam).setVisible(reExamVisible);
        menu.findItem(R.id.action_learning_dummy_confirm).setVisible(confirmVisible);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Acts only after a pause save; the flag is cleared first so that one pause leads to at most
     * one follow-up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (saveOnResume) {
            saveOnResume = false;
            // After a pause save, the token is refreshed and the timer is restarted from a single
            // fresh tick, so no duplicate ticks are left queued.
            if (mode == 6) {
                requestExam(7);
                timerHandler.removeMessages(0);
                timerHandler.sendEmptyMessage(0);
            } else if ((mode == 5) && (timeCnt <= 0)) {
                dialogs.add(showHtmlDialog(getString(R.string.noti), getString(R.string.todo_ex_insert_timeout), getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithResult();
                    }
                }, false));
            }
        }
    }

    /**
     * Removes pending ticks so the handler does not keep submitting after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        timerHandler.removeMessages(0);
        super.onDestroy();
    }

}
