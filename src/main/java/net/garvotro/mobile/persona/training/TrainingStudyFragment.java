/*
 * Runs one training session as a question-by-question quiz. It asks ExamLoader for a question and
 * draws the question text, image, answer choices and stage list, then sends each chosen answer
 * back for saving. The ids of the shown question and of the next one act as a cursor: onNextExam,
 * onLearnExam and onPreviousExam move it, and onResultSaved extends it after a save. The answered
 * and completed flags are shared by the click handlers and the callbacks. They decide whether a
 * tap saves an answer, and whether the next button loads a question or offers the result screen.
 * Each request first shows a loading dialog, and every callback, failure included, dismisses it.
 */
package net.garvotro.mobile.persona.training;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.psn.trn.mvo.PsnExamMvo;
import com.garvotro.ptl.psn.trn.mvo.PsnNextInfoMvo;
import com.garvotro.ptl.psn.trn.mvo.PsnQstiMvo;
import com.garvotro.ptl.psn.trn.mvo.TrnExamMvo;
import com.garvotro.ptl.psn.trn.mvo.TrnGrpMvo;
import com.garvotro.ptl.psn.trn.mvo.TrnPrvsExamMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.persona.activity.PersonaTrainingDetailActivity;
import net.garvotro.mobile.persona.service.ExamLoader;

public class TrainingStudyFragment extends BaseFragment {
    /**
     * Log tag used by onFailure and by the error path of onResultSaved.
     */
    private final String tag = TrainingStudyFragment.class.getSimpleName();
    private ImageView topImage;
    private Button rankButton;
    private ImageButton previousButton, nextButton;
    private TextView questionText;
    private LinearLayout itemLayout;
    private LinearLayout stageLayout;
    private TextView currentPointText;
    private ExamLoader trainingPresenter;
    private int trnNid;
    /**
     * Status code from the arguments. After any saved answer it becomes "I" unless it is "D". "D"
     * makes onNextExam start the total at zero and shows the rank button from the start.
     */
    private String stuStsCd;
    private String prcRuleCd;
    /**
     * Written only by onPreviousExam: the id of the question it loaded, or empty when that load
     * returns null.
     */
    private String prevQstiNid = "";
    /**
     * Id the next button asks for. String.valueOf turns a null object into the text "null", so
     * onResultSaved treats both empty and "null" as the end of the training.
     */
    private String nextQstiNid = "";
    /**
     * Id sent with a saved answer and used to ask for the question before it.
     */
    private String currentQstiNid;
    /**
     * Running point total, shown in currentPointText and handed to the result screen.
     */
    private int totalPoint;
    /**
     * Plus one per onLearnExam and minus one per onPreviousExam; onNextExam never resets it, and
     * it is sent with each saved answer. Example: start at 0, go forward twice and back once, and
     * it reads 1.
     */
    private int stageIndex;
    /**
     * Position of the picked choice in the current list; tapping any other position after
     * answering shows the change message.
     */
    private int selectedIndex;
    private boolean answered = false;
    private boolean completed = false;

    /**
     * The keys must match the ones onCreateView reads; the status goes under "trnStuStsCd", not
     * under its field name.
     */
    public static TrainingStudyFragment newInstance(int trnNid, String stuStsCd, String prcRuleCd) {
        Bundle args = new Bundle();
        args.putInt("trnNid", trnNid);
        args.putString("trnStuStsCd", stuStsCd);
        args.putString("prcRuleCd", prcRuleCd);

        TrainingStudyFragment fragment = new TrainingStudyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_persona_training_main, container, false);
        // 전달 데이터 체크
        if (getArguments() != null) {
            // Missing keys give 0 and "". Null arguments leave trnNid at 0 and both codes null.
            trnNid = getArguments().getInt("trnNid", 0);
            stuStsCd = getArguments().getString("trnStuStsCd", "");
            prcRuleCd = getArguments().getString("prcRuleCd", "");
        }
        // presenter 생성
        trainingPresenter = new ExamLoader(getHostActivity());
        // The listener is attached before any load, so no reply arrives without a handler.
        trainingPresenter.setListener(presenterCallback);
        // view 바인딩
        bindViews(view);
        // 첫 시도 문제 정보 로딩
        showLoadingDialog();
        // The first request asks for the training's next question: the first one of a new
        // training, the next unanswered one of a training in progress; onNextExam handles it.
        trainingPresenter.loadNextExam(trnNid, stuStsCd, prcRuleCd);
        return view;
    }

    private void bindViews(View view) {
        topImage = (ImageView) view.findViewById(R.id.persona_training_study_top_image);

        rankButton = (Button) view.findViewById(R.id.persona_training_study_btn_rank);
        previousButton = (ImageButton) view.findViewById(R.id.persona_training_study_btn_previous);
        nextButton = (ImageButton) view.findViewById(R.id.persona_training_study_btn_next);

        questionText = (TextView) view.findViewById(R.id.persona_training_study_text_question);
        itemLayout = (LinearLayout) view.findViewById(R.id.persona_training_study_item_layout);
        stageLayout = (LinearLayout) view.findViewById(R.id.persona_training_study_stage_layout);

        currentPointText = (TextView) view.findViewById(R.id.persona_training_study_current_point);

        // Opens the result screen with the current total.
        rankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under any other host activity the click does nothing.
                if (getHostActivity() instanceof PersonaTrainingDetailActivity) {
                    // 결과 보기
                    ((PersonaTrainingDetailActivity) getHostActivity()).startResultActivity(totalPoint);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stage index and the answered flag change only when the earlier question
                // arrives, so a failed load leaves the shown question as it was.
                questionText.clearComposingText();
                showLoadingDialog();
                trainingPresenter.loadPreviousExam(trnNid, currentQstiNid, stuStsCd);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once no next question exists, the next button asks for confirmation before
                // opening the result screen instead of loading.
                if (completed) {
                    getHostActivity().showConfirmRes(R.string.persona_training_msg_completion, new BaseActivity.ConfirmListener() {
                        @Override
                        public void onClick(View view) {
                            // 결과 보기
                            ((PersonaTrainingDetailActivity) getHostActivity()).startResultActivity(totalPoint);
                        }
                    }, false);
                } else {
                    // Moving forward is allowed only after the current question has an answer;
                    // otherwise the user gets the "answer required" dialog.
                    // The stage index and the answered flag change only when the next question
                    // arrives, so a failed load leaves the shown question answered.
                    if (answered) {
                        questionText.clearComposingText();
                        showLoadingDialog();
                        trainingPresenter.loadLearnExam(trnNid, nextQstiNid, stuStsCd, prcRuleCd);
                    } else {
                        showDialog(getString(R.string.persona_training_answer_must_message));
                    }
                }
            }
        });

        // Outside "D", the code here shows the rank button only when onResultSaved finds no next
        // question.
        if ("D".equals(stuStsCd)) {
            rankButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives every ExamLoader reply and is the only place the question cursor, points and flags
     * change after loading.
     */
    private final ExamLoader.ExamListener presenterCallback = new ExamLoader.ExamListener() {
        @Override
        public void onLearnExam(TrnExamMvo data) {
            dismissLoadingDialog();

            // A null reply only closes the loading dialog; cursor, flags and views stay as they
            // were.
            if (data != null ) {
                PsnQstiMvo psnQstiInfo = data.getPsnQstiInfo();
                List<PsnExamMvo> examData = psnQstiInfo.getPsnExamList();
                List<TrnGrpMvo> grpData = data.getPsnGrpList();
                int selectedExamNid = 0;
                // A null selection counts as 0, meaning no earlier answer to show.
                if (data.getSelectExamNid() != null) {
                    selectedExamNid = data.getSelectExamNid();
                }

                // The current id must take the old next id before the reply overwrites it.
                // Example: current 5, next 6, reply next 7 gives current 6, next 7.
                stageIndex = stageIndex + 1;
                currentQstiNid = nextQstiNid;
                nextQstiNid = String.valueOf(data.getNextQstiNid());

                // 문항 출력
                questionText.setText(psnQstiInfo.getQstiCont());
                // 문항과 정답 이미지 로딩
                ImageLoader.loadImage(psnQstiInfo.getExamImgNid(), topImage);
                // A positive selection means the question was answered before, so the choice and
                // its feedback show again and next stays usable. Otherwise next is hidden until a
                // tap is saved.
                if (selectedExamNid > 0) {
                    answered = true;
                    nextButton.setVisibility(View.VISIBLE);
                    showAnswers(examData, selectedExamNid, true);
                    showStages(psnQstiInfo, grpData);
                } else {
                    answered = false;
                    nextButton.setVisibility(View.GONE);
                    showAnswers(examData, 0, false);
                    showStages(psnQstiInfo, grpData);
                }
                // After moving forward there is always an earlier question, so previous is shown.
                previousButton.setVisibility(View.VISIBLE);
            }
        }

        @Override // 정답 저장 후 다음 문항 번호 설정
        public void onResultSaved(PsnNextInfoMvo data, int nexSelectedIdx) {
            dismissLoadingDialog();
            if (data != null) {
                // The saved answer's reply carries the id of the question that follows.
                nextQstiNid = String.valueOf(data.getQstiNid());

                // 포인트 값 설정
                int point = 0;
                // Null points count as zero.
                if (null != data.getAlotPt()) {
                    point = data.getAlotPt();
                }

                try {
                    answered = true;
                    if(!"D".equals(stuStsCd))
                        stuStsCd = "I";

                    // Example: total 30 and point 10 show "40 P" and leave the total at 40.
                    currentPointText.setText((totalPoint + point) + " " + "P");
                    totalPoint = (totalPoint + point);

                    // At the end, completed is set and the host activity's reloadRequired becomes
                    // true unless the status is "D".
                    if (TextUtils.isEmpty(nextQstiNid) || "null".equals(nextQstiNid)) {
                        // 완료
                        completed = true;

                        ((PersonaTrainingDetailActivity) getActivity()).reloadRequired = !"D".equals(stuStsCd);


                        // A positive index from the presenter keeps previous visible; zero or less
                        // hides it.
                        if(nexSelectedIdx > 0) {
                            previousButton.setVisibility(View.VISIBLE);
                        } else {
                            previousButton.setVisibility(View.GONE);
                        }

                        // Next and rank both show; next now leads to the completion confirmation.
                        nextButton.setVisibility(View.VISIBLE);
                        rankButton.setVisibility(View.VISIBLE);
                    } else {
                        completed = false;
                        nextButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception here is only logged; answered and any values set before it
                    // keep their new state.
                    AppLog.logErrorMessage(tag, e.toString());
                }
            }
        }

        @Override
        public void onNextExam(TrnExamMvo data) {
            dismissLoadingDialog();

            // The first question sets the cursor straight from the reply instead of shifting it as
            // onLearnExam does.
            if (data != null) {
                PsnQstiMvo psnQstiInfo = data.getPsnQstiInfo();
                List<PsnExamMvo> examData = psnQstiInfo.getPsnExamList();
                List<TrnGrpMvo> grpData = data.getPsnGrpList();
                nextQstiNid = String.valueOf(data.getNextQstiNid());
                currentQstiNid = String.valueOf(psnQstiInfo.getQstiNid());

                // 포인트 값 설정
                if ("D".equals(stuStsCd)) {
                    totalPoint = 0;
                } else {
                    if (psnQstiInfo.getPtSumVal() > 0) {
                        totalPoint = psnQstiInfo.getPtSumVal();
                    } else {
                        totalPoint = 0;
                    }
                }

                // 문항과 정답 이미지 로딩
                ImageLoader.loadImage(psnQstiInfo.getExamImgNid(), topImage);

                currentPointText.setVisibility(View.VISIBLE);
                currentPointText.setText(TextFormatter.formatPoints(totalPoint));

                // 문항 출력
                questionText.setText(psnQstiInfo.getQstiCont());
                // The first question has nothing before it. Passing false to showAnswers also
                // clears the answered flag if choices exist.
                previousButton.setVisibility(View.GONE);
                showAnswers(examData, 0, false); // 정답 출력 X
                showStages(psnQstiInfo, grpData);
            }
        }

        @Override // 이전 문항 로딩
        public void onPreviousExam(TrnPrvsExamMvo data) {
            dismissLoadingDialog();

            // A null reply only clears prevQstiNid; the shown question and cursor stay.
            if (data == null) {
                prevQstiNid = "";
            } else {
                PsnQstiMvo psnQstiInfo = data.getPsnQstiInfo();
                List<PsnExamMvo> examData = psnQstiInfo.getPsnExamList();
                List<TrnGrpMvo> grpData = data.getPsnGrpList();

                // The next id must take the old current id before current is replaced. Example:
                // current 6, next 7, earlier question 5 gives next 6, current 5, and stageIndex
                // one lower.
                stageIndex = stageIndex - 1;
                prevQstiNid = String.valueOf(data.getPsnQstiInfo().getQstiNid());
                nextQstiNid = currentQstiNid;
                currentQstiNid = prevQstiNid;

                // 문항과 정답 이미지 로딩
                if (psnQstiInfo.getExamImgNid() != null) {
                    ImageLoader.loadImage(psnQstiInfo.getExamImgNid(), topImage);
                }

                // 문항 출력
                questionText.setText(psnQstiInfo.getQstiCont());
                // An earlier question already has a saved answer, so next is allowed at once.
                answered = true; // 이전 조회의 경우 답안 가능 상태로

                // A positive getBfLastNid keeps previous visible; null or zero hides it.
                if (data.getBfLastNid() != null && data.getBfLastNid() > 0) {
                    previousButton.setVisibility(View.VISIBLE);
                } else {
                    previousButton.setVisibility(View.GONE);
                }
                // A later question exists after going back, so next loads instead of finishing.
                completed = false;
                nextButton.setVisibility(View.VISIBLE);

                // The saved choice comes from getExamNid, so that choice shows its feedback.
                showAnswers(examData, data.getExamNid(), true);
                showStages(psnQstiInfo, grpData);
            }
        }

        @Override
        public void onFailure(String returnErrMsg, String returnErrCode) {
            dismissLoadingDialog();
            AppLog.logDebug(tag, "onFailure / errorMsg = " + returnErrMsg);
            AppLog.logDebug(tag, "onFailure / errorCode = " + returnErrCode);

            // Nothing else is changed on failure, so the same button can be tried again.
            showNotice(returnErrMsg);
        }
    };

    /**
     * Draws one row per group and highlights the group the question belongs to.
     */
    private void showStages(PsnQstiMvo psnQstiInfo, List<TrnGrpMvo> grpData) {
        // With no groups or no question, the earlier rows stay on screen.
        if (grpData != null && !grpData.isEmpty() && psnQstiInfo != null) {
            stageLayout.removeAllViewsInLayout();
            for (int i = 0; i < grpData.size(); i++) {

                View stage = LayoutInflater.from(getActivity()).inflate(R.layout.item_persona_study_title, stageLayout, false);
                ImageView stepLineTop = (ImageView) stage.findViewById(R.id.stepLineUp);
                ImageView stepLineDown = (ImageView) stage.findViewById(R.id.stepLineDown);
                ImageView selectIcon = (ImageView) stage.findViewById(R.id.step_select_icon);
                TextView title = (TextView) stage.findViewById(R.id.step_select_title);

                // With two or more groups, the first row shows only its top line, the last only
                // its bottom line, and middle rows both. A single row keeps the layout's own
                // setting.
                if (1 < grpData.size()) {
                    if (i == 0) {
                        stepLineTop.setVisibility(View.VISIBLE);
                        stepLineDown.setVisibility(View.GONE);
                    } else if (i == grpData.size() - 1) {
                        stepLineTop.setVisibility(View.GONE);
                        stepLineDown.setVisibility(View.VISIBLE);
                    } else {
                        stepLineTop.setVisibility(View.VISIBLE);
                        stepLineDown.setVisibility(View.VISIBLE);
                    }
                }

                // Group ids arrive as text and must be numeric, since Integer.parseInt throws on
                // anything else.
                if(psnQstiInfo.getTrnGrpNid() == Integer.parseInt(grpData.get(i).getTrnGrpNid())) {
                    selectIcon.setImageResource(R.drawable.step_sel);
                    title.setTextColor(Color.parseColor("#FF2C75F6"));
                } else {
                    selectIcon.setImageResource(R.drawable.step_nor_w);
                    title.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.opus_white_20));
                }

                title.setText(grpData.get(i).getTrnGrpNm());
                stageLayout.addView(stage);
            }
        }
    }

    /**
     * Dynamically create Answer views and populate with data
     *
     * @param examData 문제 객체
     * @param examNid 선택된 Nid
     * @param answered 체크여부
     */
    private void showAnswers(final List<PsnExamMvo> examData, final int examNid, boolean answered) {
        // An empty or null list leaves the old choices and the answered flag unchanged.
        if (examData != null && !examData.isEmpty()) {
            // The field is set from the parameter here, so each call to showAnswers also decides
            // whether taps save.
            this.answered = answered;
            itemLayout.removeAllViewsInLayout();
            for (int i = 0; i < examData.size(); i++) {
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_persona_study_answer, itemLayout, false);

                final FrameLayout rootLayout = (FrameLayout) item.findViewById(R.id.item_persona_study_answerlayout);
                final LinearLayout questionLayout = (LinearLayout) item.findViewById(R.id.item_persona_study_answer_questionlayout);
                final TextView questionNumber = (TextView) item.findViewById(R.id.item_persona_study_answer_question_number);
                final TextView questionText = (TextView) item.findViewById(R.id.item_persona_study_answer_question_text);
                final RelativeLayout resultLayout = (RelativeLayout) item.findViewById(R.id.item_persona_study_answer_resultlayout);
                TextView resultText = (TextView) item.findViewById(R.id.item_persona_study_answer_result_text);

                questionNumber.setText(String.valueOf(examData.get(i).getExamSeq()));
                // 문항
                questionText.setText(examData.get(i).getExamCont());
                // 해설
                resultText.setText(examData.get(i).getFdbCont());

                // When unanswered, each item keeps the layout's own visibilities; when answered,
                // only the matching choice shows its feedback and that choice becomes
                // selectedIndex.
                if (answered) {

                    if (examData.get(i).getExamNid() == examNid) {
                        selectedIndex = i;
                        questionLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                    } else {
                        questionLayout.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);
                    }

                }

                final int position = i;

                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is named in full because the parameter shadows it; it is read
                        // at tap time, not when the item was built.
                        if (!TrainingStudyFragment.this.answered) {
                            // The feedback shows at once. answered turns true only when
                            // onResultSaved arrives.
                            if (questionLayout.getVisibility() == View.VISIBLE) {
                                questionLayout.setVisibility(View.GONE);
                                resultLayout.setVisibility(View.VISIBLE);
                            }

                            selectedIndex = position;

                            showLoadingDialog();
                            // The whole list, the tapped position and the stage index go to the
                            // presenter, which answers through onResultSaved.
                            trainingPresenter.saveLearnResult(trnNid, currentQstiNid, stuStsCd,  examData, position, stageIndex);
                        } else {
                            // Tapping the already chosen answer does nothing; any other shows the
                            // change message.
                            if (position != selectedIndex) {
                                showDialog(getString(R.string.persona_training_answer_change_message));
                            }
                        }
                    }
                });
                itemLayout.addView(item);
            }
        }
    }

    /**
     * Shows a notice with a confirm button that only closes it.
     */
    private void showDialog(String message) {
        getHostActivity().showHtmlDialog(
                getString(R.string.noti),
                message,
                getString(R.string.common_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                },
                false
        );
    }

}
