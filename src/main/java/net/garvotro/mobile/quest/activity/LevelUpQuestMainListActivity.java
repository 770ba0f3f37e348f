/*
 * Shows a level-up quest as a paged RecyclerView list. In normal mode the list holds a quest info
 * row, a rank summary row and try rows. In my-quest mode it holds only the user's own try rows.
 * onCreate reads the intent extras, builds the toolbar and list, then calls loadQuestTries. Each
 * response is appended to the shared items list by bindQuestDetail or appendTries, and the whole
 * list is handed to the adapter. The scroll listener asks for the next page once the list rests at
 * its bottom. A page shorter than 30 rows marks the list as fully loaded.
 */
package net.garvotro.mobile.quest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.garvotro.act.qst.imp.mvo.QuestImplDtlMvo;
import com.garvotro.act.qst.imp.mvo.QuestTryMvo;
import com.garvotro.cmm.eco.fil.mvo.UploadedQuestMediaMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.quest.adapter.QuestRecyclerAdapter;
import net.garvotro.mobile.quest.state.QuestState;

/**
 * 레벨업 퀘스트 메인 리스트 화면
 */
public class LevelUpQuestMainListActivity extends BaseActivity {

    private static final String TAG = LevelUpQuestMainListActivity.class.getSimpleName();

    /**
     * Created in setupRecyclerView, so every call to loadQuestTries must come after that method
     * has run.
     */
    private ApiClient requestClient;

    // 퀘스트 기본 정보.
    private boolean isMyQuest; // 내 퀘스트만 조회하는 진입 여부
    private boolean isFinished; // 퀘스트가 종료되었는지 여부.
    private int levelUpQuestNid; // 레벨업 퀘스트 테이블의 시퀀스 값
    private String levelUpQuestNm; // 레벨업 퀘스트 이름.

    // 화면 조작 관련 변수.
    private boolean loadMorePending = false; // 바닥 도달 후 스크롤이 멈춘 뒤 다음 페이지로 넘어가야 하는지의 여부
    /**
     * Set by requestCallback when a page holds fewer than 30 tries. Cleared only in
     * onActivityResult, where the list is rebuilt from the first page.
     */
    private boolean allLoaded = false; // 모든 목록이 로딩이 되었는지 여부. ( 별도의 allCnt 가 없다. )

    // 퀘스트 기본 정보.
    private QuestImplDtlMvo questDetail;
    /**
     * Holds the rows in display order. The score field tags each row's kind here: 1 is the quest
     * info row, 2 is the rank row and 0 is a try row. loadQuestTries reads the last row to build
     * the paging cursor.
     */
    private List<QuestState> items;

    private QuestRecyclerAdapter adapter;

    // layoutmanager
    private LinearLayoutManager layoutManager;

    // Views
    private RecyclerView levelUpList;

    /**
     * Captured in onPrepareOptionsMenu and null until the menu is prepared. For that reason both
     * that method and bindQuestDetail apply the lastTryYn visibility rule, whichever runs last.
     */
    private MenuItem myInfoMenuItem;

    /**
     * 바인딩. 데이터에 items 값이 없다면 생성하고 전체값을 바인딩.
     * @param item
     */
    private void bindQuestDetail(QuestImplDtlMvo item) {
        if (item == null) {
            return;
        }
        questDetail = item;

        // Rows are appended to the existing list. Header rows are added only on the first page,
        // while the list is still empty.
        if (items == null) {
            items = new ArrayList<>();
        }
        // Header rows are built only while the list is empty. That is true on the first response,
        // and again after onActivityResult replaces items with a new list. Later pages add only
        // try rows.
        boolean firstPage = items.isEmpty();

        // "내기록보기" 버튼.
        if (myInfoMenuItem != null && item.getQuestImpl() != null) {
            myInfoMenuItem.setVisible("Y".equals(item.getQuestImpl().getLastTryYn()));
        }

        // 퀘스트 기본 정보
        if (firstPage && item.getQuestImpl() != null) {
            QuestState state = new QuestState();
            state.score = 1;
            state.quest = item.getQuestImpl();

            items.add(state);
        }

        // 수강인원/평균 정보.
        if (firstPage && item.getQuestImplRankMvo() != null) {
            QuestState state = new QuestState();
            state.score = 2;
            state.rank = item.getQuestImplRankMvo();

            items.add(state);
        }

        // 각 퀘스트 시도들 정보.
        if (item.getQuestTryList() != null) {
           // QuestImplDtlMvo -> List<QuestTryMvo>
            int cnt = 0;
            for (QuestTryMvo mvo : item.getQuestTryList()) {
                QuestState state = new QuestState();
                state.score = 0;
                state.tryInfo = mvo;

                // 첫번째 항목에 totalTryCnt 를 넣는다.
                if (cnt == 0 && firstPage && item.getQuestImpl() != null) {
                    state.tryCount = item.getQuestImpl().getTotalTryCnt(); // 참여 수
                    state.completed = true;
                }

                cnt++;

                items.add(state);
            }
        }

        // The adapter is given the whole accumulated list, not only the rows added by this call.
        adapter.setItems(items);
    }

    /**
     * Used in my-quest mode. It appends try rows with no header rows, so a null questDetail stays
     * null in that mode.
     */
    private void appendTries(List<QuestTryMvo> mvoList) {
        if (mvoList == null) {
            return;
        }

        if (items == null) {
            items = new ArrayList<>();
        }

        for (QuestTryMvo mvo : mvoList) {
            QuestState state = new QuestState();
            state.score = 0;
            state.tryInfo = mvo;

            items.add(state);
        }

        adapter.setItems(items);
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setBackIcon();
            actionBar.setTitle(levelUpQuestNm);
        }
    }

    private void setupRecyclerView() {
        requestClient = new ApiClient(this.getBaseContext());

        levelUpList = (RecyclerView) findViewById(R.id.levelUp_list);

        layoutManager = new LinearLayoutManager(this.getBaseContext());
        levelUpList.setLayoutManager(layoutManager);

        levelUpList.setHasFixedSize(true);
        adapter = new QuestRecyclerAdapter(getBaseContext(), adapterCallback);
        levelUpList.setAdapter(adapter);

        // Attached after layoutManager is assigned, because both scroll callbacks read it.
        setupScrollListener();
    }

    /**
     * 퀘스트 정보 또는 내 퀘스트 시도 목록을 조회한다.
     */
    private void loadQuestTries() {
        // The loading dialog is dismissed in both onSuccess and onFailure.
        showLoadingDialog();

        ApiRequest requestBody = new ApiRequest();
        requestBody.put("actvtImplNid", levelUpQuestNid);

        // 마지막 tryNid 가 페이징 기준이 된다. ( 이게 없으면 초기 페이지이다. )
        if (items != null && !items.isEmpty()) {
            // The paging cursor is the try id of the last row, and only when that row is a try
            // (score 0). If the list is empty or ends with a header row, no lastId is sent and the
            // server is asked for the first page.
            QuestState last = items.get(items.size() - 1);
            if (last.score == 0) {
                requestBody.put("lastId", last.tryInfo.getTryNid());
            }
        }

        // The response type sent here must match the cast in requestCallback. That callback also
        // branches on isMyQuest: an array of QuestTryMvo in my-quest mode, otherwise one
        // QuestImplDtlMvo.
        if (isMyQuest) {
            // 내 퀘스트의 시도 정보를 조회
            requestClient.post("/act/qst/imp/QuestMob/selectListMyQuestTry.mob", requestBody,
                    QuestTryMvo[].class, requestCallback);
        } else {
            // 퀘스트의 중심 정보를 조회한다. ( 기본 정보 및 내 정보 및 목록 정보 )
            requestClient.post("/act/qst/imp/QuestMob/selectQuestImplDtl.mob", requestBody,
                    QuestImplDtlMvo.class, requestCallback);
        }
    }

    /**
     * 스크롤 조작 콜백
     */

    private void setupScrollListener() {

        levelUpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 스크롤 됐을 때. 아이템 갯수가 있을 때,
                if (layoutManager.getItemCount() > 0) {

                    // 맨 마지막 보였을때 ( 하단에 도달 )
                    if ((layoutManager.findLastVisibleItemPosition() + 1) == layoutManager.getItemCount()) {
                        // Flags a pending load when the last adapter position is on screen. For
                        // example, with 32 rows the last visible index is 31, and 31 + 1 equals
                        // 32.
                        if (!loadMorePending) {
                            // 다음 페이지 준비
                            loadMorePending = true;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // NO_SCROLL 되었을 때.
                if (newState == recyclerView.SCROLL_STATE_IDLE) {
                    // The request is sent only once scrolling stops, and not after allLoaded is
                    // set. Clearing the flag means one bottom reach leads to one request.
                    if (loadMorePending && !allLoaded) {
                        loadQuestTries();
                        loadMorePending = false;
                    }
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 902 is the one onTryResult uses. For either code, the list and allLoaded are reset
        // and the first page is fetched again. resultCode is not checked, so any return with these
        // codes reloads.
        if (requestCode == 901 || requestCode == 902) {
            //새로 추가된 것에 대해서 처리를 해야 하므로 리스트를 초기화 하고 다시 부른다.
            items = new ArrayList<>();
            allLoaded = false;
            loadQuestTries();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level_up_main);

        // Init Data
        Intent intent = getIntent();
        isFinished = intent.getBooleanExtra("isFinished", false);
        // Defaults to 0 when the extra is missing, and that value is sent as actvtImplNid in every
        // request.
        levelUpQuestNid = intent.getIntExtra("levelUpQuestNid", 0);
        levelUpQuestNm = intent.getStringExtra("levelUpQuestNm");
        isMyQuest = intent.getBooleanExtra("isMyQuest", false);

        setupToolbar();
        setupRecyclerView();

        // Must follow setupRecyclerView, which creates requestClient and the adapter that the
        // callbacks use.
        loadQuestTries();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_my_info:
                // "내 기록 보기" 버튼에 대한 처리.
                Intent selfIntent = new Intent(this, LevelUpQuestMainListActivity.class);
                selfIntent.putExtra("levelUpQuestNid", levelUpQuestNid);
                selfIntent.putExtra("levelUpQuestNm", levelUpQuestNm);
                selfIntent.putExtra("isMyQuest", true);
                selfIntent.putExtra("isFinished", isFinished);
                startActivity(selfIntent);

                break;
            case android.R.id.home:
                // 기본 뒤로 가기 버튼에 대한 처리
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and inflated again on each prepare, so myInfoMenuItem is refreshed
        // to the new item every time.
        menu.clear();
        getMenuInflater().inflate(R.menu.quest_main, menu);

        myInfoMenuItem = menu.findItem(R.id.action_my_info);
        if (myInfoMenuItem != null && questDetail != null && questDetail.getQuestImpl() != null) {
            myInfoMenuItem.setVisible("Y".equals(questDetail.getQuestImpl().getLastTryYn()));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 콜백. 에이젝스 콜백
     */
    private final ApiClient.ResultCallback requestCallback = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object result, String successMsg) {
            dismissLoadingDialog();
            if (isMyQuest) {
                List<QuestTryMvo> tries = Arrays.asList((QuestTryMvo[]) result);
                // Thirty is the page size the check assumes. A 12-row page marks the end. A full
                // 30-row page keeps paging, and a following empty page then sets allLoaded.
                if (tries.size() < 30) {
                    allLoaded = true;
                }
                appendTries(tries);
            } else {
                // If the result or its try list is null, allLoaded stays false. bindQuestDetail
                // returns early on a null result.
                if (result != null
                        && ((QuestImplDtlMvo) result).getQuestTryList() != null
                        && ((QuestImplDtlMvo) result).getQuestTryList().size() < 30) {
                    allLoaded = true;
                }
                bindQuestDetail((QuestImplDtlMvo) result);
            }
        }

        @Override
        public void onFailure(String errorMsg, String errorCode) {
            dismissLoadingDialog();
            AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
            AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
            // On failure, items and allLoaded are left as they were. Because loadMorePending was
            // already cleared, a later scroll to the bottom can send the request again.
            showNotice(errorMsg);
        }
    };

    /**
     * 콜백. 어댑터 콜백
     */
    private final QuestRecyclerAdapter.QuestActionListener adapterCallback = new QuestRecyclerAdapter.QuestActionListener() {

        @Override
        public void onDismiss() {
            // 퀘스트 참여하기 클릭
            if ("STS02".equals(questDetail.getQuestImpl().getQuestStsCd())) {
                QuestTryMvo questTryMvo = new QuestTryMvo();
                questTryMvo.setActvtImplNid(levelUpQuestNid);
                questTryMvo.setCommCodeList(questDetail.getCommCodeList());

                ActionRouter.getInstance().openLevelUpQuestAdd(LevelUpQuestMainListActivity.this, questTryMvo);
            } else {
                showNotice(getResources().getString(R.string.actvt_not_period));
            }
        }

        @Override
        public void onTryResult(QuestTryMvo item) {
            Intent selfIntent = new Intent(LevelUpQuestMainListActivity.this, LevelUpQuestDetailActivity.class);
            selfIntent.putExtra("isFinished", isFinished);
            selfIntent.putExtra("tryNid", item.getTryNid());
            selfIntent.putExtra("regUserNid", item.getRegUserNid());
            selfIntent.putExtra("levelUpQuestNid", levelUpQuestNid);
            // Opened with request code 902, so returning from the detail screen reloads the list
            // through onActivityResult.
            startActivityForResult(selfIntent, 902);
        }

        @Override
        public void onMediaUploaded(UploadedQuestMediaMvo mvo, boolean isPlay, String questNm) {
            // Media is opened only when the content status code equals "08". isPlay then chooses
            // the video player over the EPUB viewer, and both receive the screen title.
            if (mvo != null && "08".equals(mvo.getCntsStsCd())) {
                if (isPlay) {
                    ActionRouter.getInstance().openPlayerVideo((Context) LevelUpQuestMainListActivity.this, mvo.getCntsNid(), mvo.getChNid(), getTitle().toString(), true);
                } else {
                    ActionRouter.getInstance().openEpubBookByIntegersDefault(LevelUpQuestMainListActivity.this, mvo.getCntsNid(), mvo.getChNid(), getTitle().toString(), true);
                }
            } else {
                showNotice(getResources().getString(R.string.common_not_convert_video));
            }
        }

        @Override
        public void onAnswerSelected(String[] fileNids, int questTryCount) {
            ActionRouter.getInstance().openImageSlide(LevelUpQuestMainListActivity.this, fileNids, questTryCount);
        }

        @Override
        public void onRetry() {
            // Passes the quest's attachment list from the loaded detail, cast to a raw ArrayList.
            ActionRouter.getInstance().openCommunityFile(LevelUpQuestMainListActivity.this,
                    (ArrayList) questDetail.getQuestImpl().getAtcfList());
        }
    };
}
