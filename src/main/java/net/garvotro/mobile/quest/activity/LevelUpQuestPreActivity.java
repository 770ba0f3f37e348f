/*
 * Shows a level-up quest's summary before the user enters its list screen. The summary covers
 * name, required badge, tutor, period, points, image, join or finish status and a floating
 * navigation area. loadQuest posts one request on creation and again on every resume. The result
 * goes to bindQuest, which fills the data-bound layout and records the quest status. Both the
 * record button and the start menu item lead to LevelUpQuestMainListActivity through
 * startMainList, in my-quest or full mode.
 */
package net.garvotro.mobile.quest.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.garvotro.act.qst.imp.mvo.QuestImplMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtNaviMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.binding.LevelUpQuestPreBinding;
import net.garvotro.mobile.quest.EllipsizeHelper;

public class LevelUpQuestPreActivity extends BaseActivity {

    private static final String TAG = LevelUpQuestPreActivity.class.getSimpleName();

    private LevelUpQuestPreBinding binding;
    private ApiClient requestClient;

    /**
     * Set only in bindQuest, so it is null until the first response. Before then, startMainList
     * passes isFinished false and the record button skips the STS01 notice.
     */
    private String questStsCd;
    /**
     * Taken from the intent. When it is null or empty, bindQuest falls back to the server's quest
     * name.
     */
    private String levelUpQuestName;
    private boolean fromCourseHome;
    private int levelUpQuestNid;

    private void bindQuest(QuestImplMvo item) {
        // The binding receives the item before the null check, so a null result still clears the
        // bound quest.
        binding.setQuest(item);
        if (item == null) {
            return;
        }

        // 레벨업 퀘스트 이름 설정
        if (levelUpQuestName == null || levelUpQuestName.isEmpty()) {
            levelUpQuestName = item.getActvtImplNm();
        }
        binding.questName.setText(levelUpQuestName);
        EllipsizeHelper.applyEllipsis(this, binding.questName, 2);

        // 액션바 타이틀이 비어있으면 설정
        if (getSupportActionBar() != null && getSupportActionBar().getTitle() != null && getSupportActionBar().getTitle().toString().isEmpty()) {
            getSupportActionBar().setTitle(item.getActvtImplNm());
        }

        // 필수 여부
        if ("Y".equals(item.getEsstYn())) {
            binding.esst.setText(getResources().getString(R.string.todo_process_learning_list_top_icon));
            binding.esst.setVisibility(View.VISIBLE);
        }

        // 지도 교사 NM
        Integer tutorCnt = item.getTutorCnt();
        // If there is more than one tutor, the first name is shown with the count of the others.
        // For example, tutorCnt 3 formats the name with "2". A count of 1 or less shows the name
        // alone, and null leaves the text unchanged.
        if (tutorCnt != null) {
            if (tutorCnt > 1) {
                binding.tutor.setText(TextFormatter.formatString(this, R.string.todo_ex_gs, item.getTutorNm(), String.valueOf(tutorCnt - 1)));
            } else {
                binding.tutor.setText(item.getTutorNm());
            }
        }

        // 레벨업 안내. 완료 기준이 "PP" 일때만,
        binding.levelUpGuide.setVisibility("PP".equals(item.getActvtComplStdCd()) ? View.VISIBLE : View.GONE);

        // 기간 설정
        binding.period.setText(TextFormatter.formatString(this, R.string.levelup_start_to_end,
                DisplayUtil.formatDate(TextFormatter.emptyIfBlank(item.getStuSchdStrDtm())),
                DisplayUtil.formatDate(TextFormatter.emptyIfBlank(item.getStuSchdEndDtm())),
                "null"));

        // 획득포인트
        binding.point.setText(TextFormatter.formatIntThousands(item.getPointPt()));

        // 이미지
        if (item.getRepImgFileUuid() != null) {
            ImageLoader.loadImage(item.getRepImgFileUuid(), binding.levelupImage);
        }

        // "내기록보기" 버튼 표시 여부
        if ("Y".equals(item.getLastTryYn())) {
            binding.showCommittedQuestButton.setVisibility(View.VISIBLE);
        } else {
            binding.showCommittedQuestButton.setVisibility(View.GONE);
        }

        // 함께하기/불참. 또는 완주/미완주 (리본)
        questStsCd = item.getQuestStsCd();
        boolean isComplete = false;
        // STS02 bases completion on lastTryYn, and STS03 on lastComplStdAcmpYn. Any other code
        // leaves the button text as it was and isComplete false. The button then turns gray and
        // the no-ribbon view is shown.
        if ("STS02".equals(item.getQuestStsCd())) { // 진행.
            isComplete = "Y".equals(item.getLastTryYn());

            if (isComplete) { // 함께하기
                binding.btnStart.setText(getString(R.string.todo_progress_join));
            } else { // 불참
                binding.btnStart.setText(getString(R.string.todo_progress_not_join));
            }
        } else
            if ("STS03".equals(item.getQuestStsCd())) { // 종료
                isComplete = "Y".equals(item.getLastComplStdAcmpYn());

                if (isComplete) {
                    binding.btnStart.setText(getString(R.string.todo_progress_finish));
                } else {
                    binding.btnStart.setText(getString(R.string.todo_progress_not_finish));
                }
            }

        if (isComplete) {
            binding.btnStart.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
            binding.ribbon.setVisibility(View.VISIBLE);
            binding.ribbonNo.setVisibility(View.GONE);
        } else {
            binding.btnStart.setTextColor(Color.GRAY);
            binding.ribbon.setVisibility(View.GONE);
            binding.ribbonNo.setVisibility(View.VISIBLE);
        }

        // 하단 플로팅 버튼(네비게이션)
        bindFloatingNavi(item);
    }

    /*
     * 화면 하단 플로팅 영역 표시 (네비게이션 버튼)
     */
    private void bindFloatingNavi(QuestImplMvo item) {
        if (item == null) {
            return;
        }
        ActvtNaviMvo floatingNaviInfo = item.getFloatingInfo();
        // The navigation layout is shown only when the response carries floating navigation info.
        // It receives the quest id and the course-home entry flag.
        if (floatingNaviInfo != null) {
            binding.activityNavigationView.setVisibleNaviLayout(View.VISIBLE);
            binding.activityNavigationView.setNavigationData(levelUpQuestNid, floatingNaviInfo, fromCourseHome);
        } else {
            binding.activityNavigationView.setVisibleNaviLayout(View.GONE);
        }
    }

    private void startMainList(boolean isMyQuest) {
        Intent selfIntent = new Intent(this, LevelUpQuestMainListActivity.class);
        selfIntent.putExtra("levelUpQuestNid", levelUpQuestNid);
        selfIntent.putExtra("levelUpQuestNm", levelUpQuestName);
        selfIntent.putExtra("isMyQuest", isMyQuest);
        // The finished flag passed on is derived only from the status code being STS03.
        selfIntent.putExtra("isFinished", "STS03".equals(questStsCd)); // 강좌 종료 여부
        startActivity(selfIntent);
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setBackIcon();
            actionBar.setTitle(levelUpQuestName == null ? "" : levelUpQuestName);
        }
    }

    private void setupViews() {
        requestClient = new ApiClient(this.getBaseContext());

        binding.showCommittedQuestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the status is STS01, a not-in-period notice is shown. Every other status,
                // including null before loading, opens the list in my-quest mode.
                if ("STS01".equals(questStsCd)) { // 퀘스트 대기 : 기간이 아님을 안내한다.
                    showNotice(getString(R.string.actvt_not_period));
                } else { // 퀘스트 완료 or 진행 : 내 기록보기
                    startMainList(true);
                }
            }
        });

        // 하단 플로팅 영역은 처음에 숨긴다.
        binding.activityNavigationView.setVisibility(View.GONE);
    }

    private void loadQuest() {
        showLoadingDialog();

        ApiRequest requestBody = new ApiRequest();
        requestBody.put("actvtImplNid", levelUpQuestNid);

        // requestCallback casts the result to QuestImplMvo, matching the type requested here.
        requestClient.post("/act/qst/imp/QuestMob/selectQuestImplSimple.mob", requestBody,
                QuestImplMvo.class, requestCallback);
    }

    /**
     * 콜백. 에이젝스 콜백
     */
    private final ApiClient.ResultCallback requestCallback = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object result, String successMsg) {
            dismissLoadingDialog();
            bindQuest((QuestImplMvo) result);
        }

        @Override
        public void onFailure(String errorMsg, String errorCode) {
            dismissLoadingDialog();
            AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
            AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
            // Error code ELMS025 shows a confirm dialog whose click closes the screen. All other
            // errors show only a notice and keep the screen open.
            if ("ELMS025".equals(errorCode)) {
                showConfirmText(errorMsg, new ConfirmListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, false);
            } else {
                showNotice(errorMsg);
            }
        }
    };

    @Override
    public void finish() {
        // Every close reports RESULT_OK to the caller, including the home button path in
        // onOptionsItemSelected.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_levelup_quest_pre);

        //Init Data
        Intent intent = getIntent();
        levelUpQuestNid = intent.getIntExtra("levelUpQuestNid", 0);
        levelUpQuestName = intent.getStringExtra("levelUpQuestNm");
        fromCourseHome = intent.getBooleanExtra("todo_from_course_home", false); // 레벨업퀘스트 사전정보 화면 진입타입(일반/홈의코스)

        setupToolbar();
        setupViews();

        loadQuest();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 화면이 다시 보일 때마다 정보를 다시 조회
        loadQuest();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.todo_lecture_detail, menu);
        // The start item is forced visible whatever the quest status. Selecting it opens the list
        // in full mode.
        menu.findItem(R.id.action_lecture_start).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        if (android.R.id.home == item.getItemId()) {
            finish();
        } else if (R.id.action_lecture_start == item.getItemId()) {
            startMainList(false);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
