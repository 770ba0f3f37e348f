/*
 * Shows a survey one question per page and passes its answers to and from a presenter through the
 * StartContract callbacks. loadTry asks the presenter for a try. recordSuccess turns the returned
 * question, example and answer lists into the shared questionItems list. buildCategoryGroups
 * regroups that list by category for the category list, and setupPager binds the same list to
 * QuestionPagerAdapter. Radio taps and comment edits write straight into questionItems, and
 * saveStatus sends it back through buildInsertRequest and presenter.submitTry, whose result
 * arrives in recordSubmitSuccess or recordSubmitFailure. setDeptInfo and setPrsImplMvo should run
 * first, since the pager and the insert request read deptNid, sessionCode and checkMvo.
 */
package net.garvotro.mobile.presurvey.survey.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvotro.act.prs.cmm.mvo.PrsImplCheckMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplInsertAnswMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplInsertReqMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplInsertResMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplTryAnswsMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplTryExamMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplTryQstiMvo;
import com.garvotro.act.prs.cmm.mvo.PrsImplTryResMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.BaseActivity.ConfirmListener;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.KeyboardUtils;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEditText;
import net.garvotro.libedutto.widget.CommonEmptyView;
import net.garvotro.mobile.presurvey.survey.activity.StartActivity;
import net.garvotro.mobile.presurvey.survey.adapter.CategoryAdapter;
import net.garvotro.mobile.presurvey.survey.adapter.QuestionAdapter;
import net.garvotro.mobile.presurvey.survey.contract.StartContract;
import net.garvotro.mobile.presurvey.survey.di.DaggerStartComponent;
import net.garvotro.mobile.presurvey.survey.di.StartModule;
import net.garvotro.mobile.presurvey.survey.main.SurveyFragment;
import net.garvotro.mobile.presurvey.survey.model.SurveyDetail;
import net.garvotro.mobile.presurvey.survey.model.SurveyGroup;
import net.garvotro.mobile.presurvey.survey.model.SurveyQuestion;
import net.garvotro.mobile.presurvey.survey.model.SurveyTryInfo;
import net.garvotro.mobile.presurvey.survey.widget.SurveyStartViewPager;
import net.garvotro.mobile.ui.widget.RadioButton;

/**
 * The hosting Context must be a StartActivity, because both constructors cast it; every dialog,
 * title change and finishing call goes through that host.
 */
public class SurveyStartView extends LinearLayout implements StartContract.StartRecorder {
    private static final String TAG = SurveyStartView.class.getSimpleName();
    private final Context context;
    private final StartActivity host;
    /**
     * Null until something assigns it, so loadTry and saveStatus depend on it being set
     * beforehand.
     */
    StartContract.StartNavigator presenter = null;

    private int deptNid;
    private String sessionCode;
    private boolean hasQuestions = false;
    /**
     * Replaced by the server's participant status in setQuestionList and by the submitted status
     * in saveStatus; recordSubmitSuccess reads it to choose how to finish.
     */
    private String participantStatus = "SBY";
    /**
     * Refreshed only by getAnswerCount, so it is stale until that method is called.
     */
    private boolean allAnswered = false;
    /**
     * Number of questions in the loaded try; bindViews raises the initial 0 to 1 so the page
     * buttons have a bound before data arrives.
     */
    private int totalCount = 0;
    /**
     * One-based, while ViewPager positions are zero-based, hence the -1 and +1 conversions in the
     * button listeners and in onPageSelected.
     */
    private int currentPage = 1;

    private LinearLayout submitPopup = null;
    private TextView submitPopupTotal = null;
    private TextView submitPopupRemain = null;
    private TextView submitPopupRemainCount = null;
    private TextView submitPopupRequired = null;

    private ListView questionListView = null;
    private ScrollView questionScroll = null;
    private CommonEmptyView emptyView = null;

    private QuestionPagerAdapter pagerAdapter = null;
    private SurveyStartViewPager questionPager = null;

    private LinearLayout previousButton;
    private LinearLayout forwardButton;
    private TextView countText = null;
    private TextView totalCountText = null;
    private TextView countDividerText = null;

    private TextView previousText;
    private TextView showNoticeNoCancel;

    private CategoryAdapter adapter;
    private List<Integer> categoryNids;
    /**
     * One SurveyTryInfo per question in server order; the same list instance is handed to the
     * pager adapter and answer listeners, so their edits are exactly what buildInsertRequest later
     * sends.
     */
    private List<SurveyTryInfo> questionItems;
    private List<SurveyDetail> categoryGroups;
    private PrsImplCheckMvo checkMvo;
    private PrsImplTryResMvo tryResult;
    public SurveyStartView(Context context) {
        super(context);
        this.context = context;
        this.host = (StartActivity) this.context;

        init();
    }

    /**
     * Converts questionItems into the insert request for the given participant status. It needs
     * tryResult, checkMvo and at least one question; any exception, such as a null tryResult, is
     * logged and the partly filled request is still returned.
     */
    private PrsImplInsertReqMvo buildInsertRequest(String status) {
        PrsImplInsertReqMvo reqBody = new PrsImplInsertReqMvo();
        PrsImplInsertAnswMvo answerInfo;
        try {
            reqBody.setTryNid(tryResult.getTryNid());
            reqBody.setDeptNid(deptNid);
            reqBody.setPrsAuth(SurveyFragment.getSurveyType());
            reqBody.setPrsImplNid(checkMvo.getPrsImplNid());
            // The paper number for the whole request comes from the first question only.
            reqBody.setPrsPaprNid(tryResult.getQstiList().get(0).getPrsPaprNid());
            reqBody.setPartiStsCd(status);

            for (SurveyTryInfo resultItem : questionItems) {
                answerInfo = new PrsImplInsertAnswMvo();
                // The item's deptNid, examNid, userNid and stateCode fields were filled by
                // setQuestionList from the question's paper number, question nid, sequence and
                // category nid, and are mapped back here.
                answerInfo.setPrsPaprNid(resultItem.getDeptNid()); // 설문지 번호
                answerInfo.setQstiNid(resultItem.getExamNid()); // 설문문항 번호
                answerInfo.setQstiSeq(resultItem.getUserNid());// 설문문항순번
                answerInfo.setCtgrNid(resultItem.getStateCode());// 구분 번호

                // Count is a zero-based radio index where -1 means unanswered; unanswered goes out
                // as an empty string, otherwise the index is shifted to one-based, so count 2
                // (third option) is sent as "3".
                if (-1 == resultItem.getCount()) {
                    answerInfo.setAnswCont("");
                } else {
                    answerInfo.setAnswCont(String.valueOf(resultItem.getCount() + 1)); //임의의 Count + 1
                }

                answerInfo.setAnswOpnn(resultItem.getDesc());
                answerInfo.setQstiTypCd("O51");// 문항 유형 코드
                answerInfo.setTryNid(tryResult.getTryNid());
                reqBody.getPrsTryAnsws().add(answerInfo);
            }
        } catch (Exception e) {
            AppLog.logDebug(TAG, e.toString());
        }

        return reqBody;
    }

    public SurveyStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.host = (StartActivity) this.context;
        init();
    }

    /**
     * Injection runs before the layout is inflated and the views are bound.
     */
    private void init() {
        injectDependencies();
        bindViews();
    }

    private void injectDependencies() {
        // The Dagger module receives this view along with the context, and the built component is
        // applied to this view.
        DaggerStartComponent.builder()
                .startModule(new StartModule(context, this))
                .build()
                .show(this);
    }

    private void bindViews() {
        // inflate attaches the layout to this LinearLayout, which is why the findViewById calls
        // below can find its children.
        inflate(getContext(), R.layout.fragment_presurvey_start_view, this);

        submitPopup = (LinearLayout) findViewById(R.id.submit_popup);
        submitPopupTotal = (TextView) findViewById(R.id.submit_popup_total);
        submitPopupRemain = (TextView) findViewById(R.id.submit_popup_remain);
        submitPopupRemainCount = (TextView) findViewById(R.id.submit_popup_remain_count);
        submitPopupRequired = (TextView) findViewById(R.id.submit_popup_required);

        questionListView = (ListView) findViewById(R.id.question_listview);

        questionScroll = (ScrollView) findViewById(R.id.survey_question_scroll);

        emptyView = (CommonEmptyView) findViewById(R.id.common_nodata_layout);
        questionPager = (SurveyStartViewPager) findViewById(R.id.survey_question_pager_list);

        countText = (TextView) findViewById(R.id.count);
        totalCountText = (TextView) findViewById(R.id.total_count);
        countDividerText = (TextView) findViewById(R.id.count_divider);
        previousButton = (LinearLayout) findViewById(R.id.previous_btn);
        forwardButton = (LinearLayout) findViewById(R.id.forward_btn);

        previousText = (TextView) findViewById(R.id.previous);
        showNoticeNoCancel = (TextView) findViewById(R.id.forward);

        // scroll to the top
        questionScroll.fullScroll(33);

        // With totalCount 1 and currentPage 1, a forward tap before any data loads shows the
        // last-page notice instead of moving.
        if (0 == totalCount) {
            totalCount = 1;
        }

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From page 3 this sets currentPage 2 and selects pager position 1 without
                // animation; on page 1 only a notice is shown.
                if (currentPage > 1) {
                    currentPage--;
                    questionPager.setCurrentItem(currentPage - 1, false);
                } else {
                    host.showNotice(context.getString(R.string.pre_survey_start_msg_first));
                }
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward stops at totalCount; with 10 questions, a tap on page 10 shows the
                // last-page notice.
                if (currentPage < totalCount) {
                    currentPage++;
                    questionPager.setCurrentItem(currentPage - 1, false);
                } else {
                    host.showNotice(context.getString(R.string.pre_survey_start_msg_last));
                }
            }
        });

        previousText.setAllCaps(true);
        showNoticeNoCancel.setAllCaps(true);
    }

    /**
     * Must run after setQuestionList, because the adapter is built on the current questionItems
     * list and on sessionCode as the site name.
     */
    private void setupPager() {
        pagerAdapter = new QuestionPagerAdapter(context, questionPager, questionScroll, questionItems, sessionCode);
        questionPager.setAdapter(pagerAdapter);
        questionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Updating currentPage here keeps swipes and button taps on the same page number.
                setViewPagerHeight(position);
                setQuestionCount(position);
                currentPage = position + 1;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Hides the keyboard on every scroll callback so it does not stay open while
                // another page slides in.
                pagerAdapter.hideKeyboard();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        questionPager.setCurrentItem(0, false);
        // Posted so it runs after the pager has had a chance to create and tag its first page;
        // setViewPagerHeight finds pages by tag and does nothing when none exists yet.
        questionPager.post(new Runnable() {
            @Override
            public void run() {
                setViewPagerHeight(0);
            }
        });
    }

    /**
     * Rebuilds categoryGroups from questionItems: one SurveyDetail per category nid in first-seen
     * order, holding a SurveyQuestion per member question, with those questions also split into
     * SurveyGroup chunks of five. It runs after loading and after each radio answer, then
     * refreshes the submit popup and recreates the list adapter; any exception is only logged.
     */
    private void buildCategoryGroups() {
        try {

            // This local hides the totalCount field and counts questions within the current
            // category only.
            int totalCount;
            categoryGroups = new ArrayList<>();

            for (int categoryNid : categoryNids) {
                SurveyDetail sd = new SurveyDetail();
                totalCount = 0;

                for (int i = 0; i < questionItems.size(); i++) {
                    if (categoryNid == questionItems.get(i).getStateCode()) {
                        totalCount++;

                        sd.setSiteNid(questionItems.get(i).getStateCode());
                        sd.setSiteName(questionItems.get(i).getUrl());//카테고리
                        sd.setSiteTitle(questionItems.get(i).getToken());
                        sd.setTotalCount(totalCount);

                        SurveyQuestion sq = new SurveyQuestion();

                        // Uses the running count within the category, so the third question of a
                        // category whose paper number is 100 gets seq 103.
                        sq.setSeq(questionItems.get(i).getDeptNid() + totalCount);
                        sq.setMaxScore(questionItems.get(i).getUserNid()); //최대 스코어

                        // For "RM" the score is the position within the category; for other types
                        // it is the question sequence number.
                        if ("RM".equals(SurveyFragment.getSurveyType())) {
                            sq.setScore(totalCount);
                        } else {
                            sq.setScore(questionItems.get(i).getUserNid()); //스코어
                        }

                        sq.setChecked(true);
                        sq.setItemNid(sd.getSiteNid());   //카테고리 코드
                        // Integer division by five: the first to fourth questions of a category
                        // get rank 0, the fifth to ninth rank 1.
                        sq.setRank(totalCount / 5);
                        sq.setAnswer(sd.getSiteTitle());
                        // The required flag holds whether the question is answered, and
                        // getAnswerCount counts exactly these flags.
                        sq.setRequired(questionItems.get(i).isFinished()); //답변 여부
                        sd.getQuestions().add(sq);
                    }
                }

                // Ceiling of count / 5: 12 questions give 3 groups, 10 give 2.
                int groupCount = 0;
                if (sd.getTotalCount() % 5 == 0) {
                    groupCount = sd.getTotalCount() / 5;
                } else {
                    groupCount = (sd.getTotalCount() / 5) + 1;
                }

                sd.setProgress(groupCount); //1 - N

                // With 12 questions, k = 4 and k = 9 close full groups and raise index to 2; at k
                // = 11 index equals groupCount - 1 and this is the last question, so the
                // two-question remainder is added. With a multiple of five, the last question
                // closes its group through the first branch.
                int index = 0;
                SurveyGroup surveyGroup = new SurveyGroup();
                for (int k = 0; k < sd.getQuestions().size(); k++) {
                    surveyGroup.getQuestions().add(sd.getQuestions().get(k));

                    if (k % 5 == 4) {
                        index++;
                        sd.getGroups().add(surveyGroup);
                        surveyGroup = new SurveyGroup();
                    } else if (index == groupCount - 1 && k == sd.getQuestions().size() - 1) {
                        sd.getGroups().add(surveyGroup);
                    }

                }
                categoryGroups.add(sd);
            } // End of categoryNids loop

            updateSubmitPopup();
            setupListView();
        } catch (Exception e) {
            AppLog.logDebug(TAG, e.toString());
        }
    }

    /**
     * Compares the answered items (isFinished) with the totalCount field, so 10 questions with 7
     * answered show a remaining count of 3. When nothing remains, the remaining-count views are
     * hidden, and survey types other than HQ, RH, RH2 and RM leave the required line unchanged.
     */
    private void updateSubmitPopup() {
        int answerCount = 0;
        for (SurveyTryInfo info : questionItems) {
            if (info.isFinished()) {
                answerCount++;
            }
        }

        int remainCount = totalCount - answerCount;

        if (remainCount == 0) {
            submitPopupRemain.setVisibility(GONE);
            submitPopupRemainCount.setVisibility(GONE);
            submitPopupTotal.setText(TextFormatter.formatString(context, R.string.pre_survey_start_msg_submit_count_complete, String.valueOf(totalCount)));

            switch (SurveyFragment.getSurveyType()) {
                case "HQ":
                case "RH":
                case "RH2":
                    submitPopupRequired.setText(context.getString(R.string.pre_survey_start_msg_submit_completed));
                    break;
                case "RM":
                    submitPopupRequired.setText(context.getString(R.string.pre_survey_start_msg_submit_save));
                    break;
                default:
                    break;
            }
        } else {
            submitPopupRemain.setVisibility(VISIBLE);
            submitPopupRemainCount.setVisibility(VISIBLE);
            submitPopupRemain.setText(context.getString(R.string.pre_survey_start_msg_submit_count_remain));
            submitPopupTotal.setText(TextFormatter.formatString(context, R.string.pre_survey_start_msg_submit_count, String.valueOf(totalCount)));
            submitPopupRemainCount.setText(String.valueOf(remainCount));
            submitPopupRequired.setText(context.getString(R.string.pre_survey_start_msg_submit_required));
        }
    }

    /**
     * A new CategoryAdapter is created on every rebuild, bound to the fresh categoryGroups and to
     * categoryClickListener.
     */
    private void setupListView() {
        adapter = new CategoryAdapter(context, categoryGroups, categoryClickListener);
        questionListView.setAdapter(adapter);
    }

    /**
     * Takes a zero-based pager position and shows it one-based against totalCount, then labels and
     * tints the buttons. With a single question both ends are greyed, on the first page only back
     * is greyed, and on the last only forward; position 4 of 5 gives "5 / 5" with the last-page
     * label on forward.
     */
    private void setQuestionCount(int count) {

        int viewPagerCount = count + 1;
        countText.setText(String.valueOf(viewPagerCount));
        totalCountText.setText(String.valueOf(totalCount));
        countDividerText.setText("/");

        previousButton.setVisibility(VISIBLE);
        forwardButton.setVisibility(VISIBLE);

        if (1 >= totalCount) {
            previousText.setText(context.getString(R.string.todo_process_detail_start));
            previousText.setTextColor(context.getResources().getColor(R.color.opus_black_15));
            showNoticeNoCancel.setText(context.getString(R.string.pre_survey_start_lbl_btn_last));
            showNoticeNoCancel.setTextColor(context.getResources().getColor(R.color.opus_black_15));
        } else if (viewPagerCount == 1) {
            previousText.setText(context.getString(R.string.todo_process_detail_start));
            previousText.setTextColor(context.getResources().getColor(R.color.opus_black_15));
            showNoticeNoCancel.setText(context.getString(R.string.next));
            showNoticeNoCancel.setTextColor(context.getResources().getColor(R.color.opus_black));
        } else if (viewPagerCount == totalCount) {
            previousText.setText(context.getString(R.string.preview));
            previousText.setTextColor(context.getResources().getColor(R.color.opus_black));
            showNoticeNoCancel.setText(context.getString(R.string.pre_survey_start_lbl_btn_last));
            showNoticeNoCancel.setTextColor(context.getResources().getColor(R.color.opus_black_15));
        } else {
            previousText.setText(context.getString(R.string.preview));
            previousText.setTextColor(context.getResources().getColor(R.color.opus_black));
            showNoticeNoCancel.setText(context.getString(R.string.next));
            showNoticeNoCancel.setTextColor(context.getResources().getColor(R.color.opus_black));
        }
    }

    /**
     * Turns the try result into questionItems and categoryNids, then builds the category groups.
     * Examples are grouped per question nid in list order, and only the first answer seen for each
     * question nid is kept.
     */
    private void setQuestionList(PrsImplTryResMvo result) {

        questionItems = new ArrayList<SurveyTryInfo>();

        // Set before the try block, so totalCount and participantStatus hold even if parsing later
        // fails.
        totalCount = result.getQstiList().size();
        participantStatus = result.getPartiStsCd();

        final List<PrsImplTryQstiMvo> qstiMvo = result.getQstiList();
        final List<PrsImplTryExamMvo> qstiExamMvo = result.getQstiExamList();
        final List<PrsImplTryAnswsMvo> answList = result.getAnsws();

        Map<Integer, List<PrsImplTryQstiMvo>> groupMap = new HashMap<Integer, List<PrsImplTryQstiMvo>>();
        Map<Integer, List<PrsImplTryExamMvo>> examMap = new HashMap<Integer, List<PrsImplTryExamMvo>>();
        Map<Integer, PrsImplTryAnswsMvo> answMap = new HashMap<Integer, PrsImplTryAnswsMvo>();

        categoryNids = new ArrayList<>();

        try {

            for (PrsImplTryQstiMvo target : qstiMvo) {
                int key = target.getCtgrNid();
                if (groupMap.containsKey(key)) {
                    groupMap.get(key).add(target);
                } else {
                    List<PrsImplTryQstiMvo> grouplist = new ArrayList<PrsImplTryQstiMvo>();
                    groupMap.put(key, grouplist);
                    groupMap.get(key).add(target);
                }

                boolean instance = false;
                // This linear scan keeps categoryNids unique and in order of first appearance,
                // which fixes the order of the category list.
                for (int nid : categoryNids) {
                    if (nid == target.getCtgrNid()) {
                        instance = true;
                    }
                }

                if (!instance) {
                    categoryNids.add(target.getCtgrNid());
                }
            }

            for (PrsImplTryExamMvo exam : qstiExamMvo) {
                int key = exam.getQstiNid();
                if (examMap.containsKey(key)) {
                    examMap.get(key).add(exam);
                } else {
                    List<PrsImplTryExamMvo> grouplist = new ArrayList<PrsImplTryExamMvo>();
                    examMap.put(key, grouplist);
                    examMap.get(key).add(exam);
                }
            } //End of qstiExamMvo

            for (PrsImplTryAnswsMvo answ : answList) {
                int key = answ.getQstiNid();
                // Later answers for the same question nid are ignored.
                if (!answMap.containsKey(key)) {
                    answMap.put(key, answ);
                }
            } //End of answMvo

            for (int i = 0; i < qstiMvo.size(); i++) {
                PrsImplTryQstiMvo qstiItem = qstiMvo.get(i);
                SurveyTryInfo info = new SurveyTryInfo();

                /* 설문지 번호 */
                info.setDeptNid(qstiItem.getPrsPaprNid());

                /* 카테고리 Nid */
                info.setStateCode(qstiItem.getCtgrNid());

                /* 카테고리 명 */
                info.setUrl(qstiItem.getCtgrNm()); //category Name

                /* 태그 명 */
                info.setToken((qstiItem.getTgtpNm()));

                /* 설문문항 번호 */
                info.setExamNid(qstiItem.getQstiNid());

                /* 설문문항 순번 */
                info.setUserNid(qstiItem.getQstiSeq());  //maxScore

                /* 설문문항 내용 */
                info.setName(qstiItem.getQstiCont()); //question content

                /* 설문문항 예시 목록 */
                info.setExams(examMap.get(qstiItem.getQstiNid()));

                // Stored answer content is one-based while count is a zero-based radio index, so a
                // stored 3 selects the third button. When the response carries no answers at all,
                // every question is marked unanswered with count -1.
                if (!answMap.isEmpty()) {
                    if (null != answMap.get(qstiItem.getQstiNid())) {
                        info.setCount(answMap.get(qstiItem.getQstiNid()).getAnswCont() - 1);
                        info.setFinished(true);
                        info.setDesc(answMap.get(qstiItem.getQstiNid()).getAnswOpnn());
                    }
                } else {
                    info.setCount(-1);
                    info.setFinished(false);
                }

                questionItems.add(info);
            }

            // Reached only when all parsing succeeded; an exception above skips the grouping.
            buildCategoryGroups();

        } catch (Exception e) {
            AppLog.logDebug(TAG, e.toString());
        }
    }

    /**
     * Needed before setupPager and buildInsertRequest: deptNid goes into the insert request and
     * sessionCode is shown as the site name on each page.
     */
    public void setDeptInfo(int deptNid, String sessionCode) {
        this.deptNid = deptNid;
        this.sessionCode = sessionCode;
    }

    /**
     * The loading dialog shown here is dismissed by the recorder callbacks; the deptNid argument
     * is passed on and does not change the field.
     */
    public void loadTry(final long prsImplNid, final int deptNid) {
        host.showLoadingDialog();
        presenter.loadTry(prsImplNid, deptNid);
    }

    /**
     * Load callback. A null result only dismisses the loading dialog. With an empty question list,
     * a message is shown whose confirm button leaves the screen.
     */
    @Override
    public void recordSuccess(Object obj, String resultCode) {
        AppLog.logDebug(TAG, "onSuccess / resultCode = " + resultCode);

        PrsImplTryResMvo result = (PrsImplTryResMvo) obj;

        if (result != null) {
            if (result.getQstiList().size() > 0) {
                questionScroll.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                previousButton.setEnabled(true);
                forwardButton.setEnabled(true);

                hasQuestions = true;

                // tryResult is kept because buildInsertRequest reads it later; setQuestionList
                // must precede setQuestionCount and setupPager, since it sets the totalCount and
                // questionItems they use.
                tryResult = result;
                setQuestionList(tryResult);
                setQuestionCount(0);
                setupPager();
            } else {
                hasQuestions = false;

                host.showConfirmText(context.getString(R.string.pre_survey_start_msg_fail_no_question), new ConfirmListener() {
                    @Override
                    public void onClick(View view) {
                        host.onBackPressed();
                    }
                }, false);
            }
        }

        host.dismissLoadingDialog();
    }

    public void saveStatus(String status) {
        host.showLoadingDialog();
        participantStatus = status;
        // The status is stored before submitting because recordSubmitSuccess picks the finishing path
        // from it.
        presenter.submitTry(buildInsertRequest(participantStatus));
    }

    /**
     * On load failure the questions are hidden, the empty view is shown, paging is disabled and
     * the view reports not loaded, then a dialog offers to go back.
     */
    @Override
    public void recordFailure(String resultMsg, String resultCode) {
        AppLog.logDebug(TAG, "onFailure / errorMsg = " + resultMsg);
        AppLog.logDebug(TAG, "onFailure / errorCode = " + resultCode);

        host.dismissLoadingDialog();

        questionScroll.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        previousButton.setEnabled(false);
        forwardButton.setEnabled(false);

        hasQuestions = false;

        host.showConfirmText(resultMsg, new ConfirmListener() {
            @Override
            public void onClick(View view) {
                host.onBackPressed();
            }
        }, false);
    }

    /**
     * The host is finished only when the response reports a try count of exactly 1. A null status
     * calls finish, "TKN" calls finishWithTemp and "SMT" calls finishWithSuccess, while "SBY" and
     * unknown codes keep the screen open. A null or different try count does nothing beyond
     * dismissing the dialog.
     */
    @Override
    public void recordSubmitSuccess(Object obj, String resultCode) {
        AppLog.logDebug(TAG, "onSuccess / resultCode = " + resultCode);

        host.dismissLoadingDialog();

        PrsImplInsertResMvo result = (PrsImplInsertResMvo) obj;

        if (result != null) {
            if (result.getTryCnt() != null && 1 == result.getTryCnt().intValue()) {

                if (participantStatus == null) {
                    host.finish();
                } else {
                    switch (participantStatus) {
                        case "TKN":
                            host.finishWithTemp();
                            break;
                        case "SMT":
                            host.finishWithSuccess();
                            break;
                        case "SBY":
                        default:
                            break;
                    }
                }

            }
        }
    }

    /**
     * Confirming this dialog calls host.close, whereas the load failure dialog calls
     * onBackPressed.
     */
    @Override
    public void recordSubmitFailure(String resultMsg, String resultCode) {
        host.dismissLoadingDialog();

        AppLog.logDebug(TAG, "onFailure / errorMsg = " + resultMsg);
        AppLog.logDebug(TAG, "onFailure / errorCode = " + resultCode);

        host.showConfirmText(resultMsg, new ConfirmListener() {
            @Override
            public void onClick(View view) {
                host.close();
            }
        }, false);
    }

    /**
     * True only after a load that returned at least one question; set back to false by a load
     * failure or an empty result.
     */
    public boolean isLoaded() {
        return hasQuestions;
    }

    /**
     * Returns the value from the last getAnswerCount call, false before any call.
     */
    public boolean isAllAnswered() {
        return allAnswered;
    }

    /**
     * Jumps the pager to the first question whose userNid (filled from getQstiSeq) equals the
     * clicked value, then toggles the popup; an unmatched value does nothing.
     */
    private final QuestionAdapter.OnQuestionClickListener categoryClickListener = new QuestionAdapter.OnQuestionClickListener() {
        @Override
        public void onQuestionClick(int questionNid) {
            for (int i = 0; i < questionItems.size(); i++) {
                if (questionNid == questionItems.get(i).getUserNid()) {
                    questionPager.setCurrentItem(i);
                    toggleSubmitPopup();
                    break;
                }
            }
        }
    };

    /**
     * Requires setupPager to have run, since it first hides the keyboard through pagerAdapter.
     * Opening the popup swaps in the status title, hides the host's submit button and moves the
     * list to its first item; closing restores the title and button.
     */
    public void toggleSubmitPopup() {
        pagerAdapter.hideKeyboard();

        if (View.GONE == submitPopup.getVisibility()) {
            host.setTitle(R.string.pre_survey_start_lbl_btn_status);
            submitPopup.setVisibility(VISIBLE);
            host.getSubmitButton().setVisibility(GONE);
            questionListView.setSelectionAfterHeaderView();
        } else {
            host.setTitle(R.string.pre_survey_main_lbl_toolbar_title);
            submitPopup.setVisibility(GONE);
            host.getSubmitButton().setVisibility(VISIBLE);
        }
    }

    /**
     * Counts questions flagged required, a flag buildCategoryGroups copies from the answered
     * state, across all categoryGroups, and records whether the count equals totalCount, so 10 of
     * 10 answered sets allAnswered. categoryGroups must be built first.
     */
    public int getAnswerCount() {
        int count = 0;

        for (SurveyDetail item : categoryGroups) {
            List<SurveyQuestion> questions = item.getQuestions();
            for (SurveyQuestion question : questions) {
                if (question.isRequired()) {
                    count++;
                }
            }
        }

        allAnswered = count == totalCount;
        return count;
    }

    public StartContract.StartNavigator getPresenter() {
        return presenter;
    }

    /**
     * Records a radio choice on the page shown at click time, found through pager.getCurrentItem()
     * rather than a captured position; answerIndex is the zero-based button index that
     * buildInsertRequest later sends as answerIndex + 1.
     */
    private class AnswerClickListener implements View.OnClickListener {
        private final CommonEditText commentEdit;
        private final SurveyStartViewPager pager;
        private final List<SurveyTryInfo> items;
        private final int answerIndex;

        public AnswerClickListener(CommonEditText comment, SurveyStartViewPager pager, List<SurveyTryInfo> items, int answerIndex) {
            this.commentEdit = comment;
            this.pager = pager;
            this.items = items;
            this.answerIndex = answerIndex;
        }

        @Override
        public void onClick(View view) {
            items.get(pager.getCurrentItem()).setFinished(true);
            items.get(pager.getCurrentItem()).setCount(answerIndex);
            // The rebuild makes the category list and submit popup include the new answer; the
            // comment field is then enabled and focused.
            buildCategoryGroups();
            commentEdit.setEnabled(true);
            commentEdit.requestFocus();
        }
    }

    /**
     * One page per questionItems entry; because items is the view's own list, edits made on pages
     * are what gets submitted.
     */
    public class QuestionPagerAdapter extends PagerAdapter {
        /**
         * These three fields are overwritten by every instantiateItem call, so they point at the
         * most recently created page, which need not be the visible one when ViewPager prepares
         * neighbouring pages; hideKeyboard uses commentEdit from here.
         */
        private View currentView;
        private List<RadioButton> radioButtons;
        private CommonEditText commentEdit;

        private final Context context;
        private final SurveyStartViewPager pager;
        private final ScrollView scrollView;
        private final List<SurveyTryInfo> items;
        /**
         * Receives sessionCode from setupPager.
         */
        private final String siteName;
        boolean answerChecked;

        public QuestionPagerAdapter(Context context, SurveyStartViewPager pager, ScrollView scrollView, List<SurveyTryInfo> items, String siteName) {
            this.context = context;
            this.pager = pager;
            this.scrollView = scrollView;
            this.items = items;
            this.siteName = siteName;
        }

        public void hideKeyboard() {
            KeyboardUtils.hideKeyboard(context, commentEdit);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns each page's root view as its key, so comparing the view with
            // the key identifies the page.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Inflates a page, fills it from items at position, wires its listeners, adds it to the
         * container and tags it with position for setViewPagerHeight. Any exception is logged and
         * the view is still returned.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent and added to the container explicitly further down.
            currentView = inflater.inflate(R.layout.item_presurvey_start_question_view_page, null);

            try {
                TextView site = (TextView) currentView.findViewById(R.id.survey_question_site);
                TextView category = (TextView) currentView.findViewById(R.id.survey_question_category);
                TextView person = (TextView) currentView.findViewById(R.id.survey_question_person);
                TextView contents = (TextView) currentView.findViewById(R.id.survey_question_contents);

                radioButtons = new ArrayList<RadioButton>();
                radioButtons.add((RadioButton) currentView.findViewById(R.id.survey_question_case_1));
                radioButtons.add((RadioButton) currentView.findViewById(R.id.survey_question_case_2));
                radioButtons.add((RadioButton) currentView.findViewById(R.id.survey_question_case_3));
                radioButtons.add((RadioButton) currentView.findViewById(R.id.survey_question_case_4));
                radioButtons.add((RadioButton) currentView.findViewById(R.id.survey_question_case_5));
                commentEdit = (CommonEditText) currentView.findViewById(R.id.survey_question_comment);

                SurveyTryInfo item = items.get(position);

                // The site line is shown only for HQ surveys; the person line only for RH and RH2
                // when a token is present.
                if ("HQ".equals(SurveyFragment.getSurveyType())) {
                    site.setVisibility(VISIBLE);
                } else {
                    site.setVisibility(GONE);
                }

                site.setText(siteName);
                category.setText(context.getString(R.string.search_category) + " : " + item.getUrl());

                if ("RH".equals(SurveyFragment.getSurveyType())
                        || "RH2".equals(SurveyFragment.getSurveyType())) {
                    if (null == item.getToken()) {
                        person.setVisibility(GONE);
                    } else {
                        person.setVisibility(VISIBLE);
                        person.setText(item.getToken());
                    }
                } else {
                    person.setVisibility(GONE);
                }

                contents.setText(item.getName());

                //radio button check
                if (items.get(position).getCount() > -1) {
                    int checkIndex = items.get(position).getCount();
                    radioButtons.get(checkIndex).setChecked(true);
                    commentEdit.setEnabled(true);
                } else {
                    commentEdit.setEnabled(false);
                }

                //radio button text set
                for (int radioIndex = 0; radioIndex < radioButtons.size(); radioIndex++) {
                    radioButtons.get(radioIndex).setText(items.get(position).getExams().get(radioIndex).getExamCont());
                    answerChecked = false;

                    AnswerClickListener answerClickListener = new AnswerClickListener(commentEdit, pager, items, radioIndex);
                    radioButtons.get(radioIndex).setOnClickListener(answerClickListener);

                }

                commentEdit.clearFocus();
                // Stops the enclosing ScrollView from intercepting touches on the comment field so
                // the gesture reaches it; returning false lets the field handle the event as
                // usual.
                commentEdit.setOnTouchListener(new OnTouchListener() {


                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });

                // A blank saved comment is normalised to an empty string; a saved comment is
                // restored before the watcher below is attached, so restoring it does not write
                // back.
                if (TextFormatter.isBlank(items.get(position).getDesc())) {
                    items.get(position).setDesc("");
                } else {
                    commentEdit.setText(items.get(position).getDesc());
                }

                InputFilter[] filterArray = new InputFilter[1];
                // Caps the comment at 1000 characters.
                filterArray[0] = new InputFilter.LengthFilter(1000);
                commentEdit.setFilters(filterArray);

                // Writes to the item of the page shown at edit time rather than to position; each
                // page creation attaches its own watcher.
                commentEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text is stored as an empty comment.
                        if (!s.toString().isEmpty()) {
                            items.get(pager.getCurrentItem()).setDesc(s.toString());
                        } else {
                            items.get(pager.getCurrentItem()).setDesc("");
                        }
                    }
                });

                container.addView(currentView);
                currentView.setTag(position);

            } catch (Exception e) {
                AppLog.logDebug(TAG, e.toString());
            }

            return currentView;

        }
    }

    /**
     * Looks up the page tagged with position; findViewWithTag also matches the view it is called
     * on, so the page root itself is what reaches setHeaderView. Nothing happens if that page has
     * not been created.
     */
    private void setViewPagerHeight(int position) {
        View root = questionPager.findViewWithTag(position);

        if (null != root) {
            questionPager.setHeaderView(root.findViewWithTag(position));
        }
    }

    public LinearLayout getSubmitPopup() {
        return submitPopup;
    }

    /**
     * Assigns the presenter that loadTry and saveStatus call.
     */
    public void setPresenter(StartContract.StartNavigator presenter) {
        this.presenter = presenter;
    }

    /**
     * Casts the argument, so anything other than a StartNavigator throws ClassCastException.
     */
    public void setPresenter(Object presenter) {
        setPresenter((StartContract.StartNavigator) presenter);
    }

    /**
     * Supplies the prsImplNid that buildInsertRequest puts into the request.
     */
    public void setPrsImplMvo(PrsImplCheckMvo checkMvo) {
        this.checkMvo = checkMvo;
    }

    /**
     * Replaces categoryGroups until the next buildCategoryGroups call rebuilds it from
     * questionItems.
     */
    public void setQuickCategoryList(List<SurveyDetail> groups) {
        this.categoryGroups = groups;
    }
}
