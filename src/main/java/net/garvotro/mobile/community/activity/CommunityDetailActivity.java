/*
 * Shows one community: a header with its image, name, admin, member count and a description that
 * can fold to two lines, above a list that shows either new posts or boards depending on the
 * selected tab. onCreate reads the community from the launching intent, builds the header and list
 * views, then loadDetailData fetches the detail; on success bindDetail fills the header and wires
 * the adapter and scroll listener, and loadNewNotices fetches the first page of posts. Later pages
 * load when scrolling stops at the end of the new-posts list and the last response reported more.
 * postsList, boardList and selectedTab are shared between the network callbacks, the adapter and
 * the click handler. A withdrawal reported by the default-info screen ends this activity with
 * RESULT_OK.
 */
package net.garvotro.mobile.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.cmt.brd.mvo.BoardMvo;
import com.garvotro.ptl.cmt.cmt.mvo.CmtMvo;
import com.garvotro.ptl.cmt.cmt.mvo.CmtResultMvo;
import com.garvotro.ptl.cmt.pst.mvo.PostsListMvo;
import com.garvotro.ptl.cmt.pst.mvo.PostsMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.community.adapter.CommunityPostAdapter;

public class CommunityDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private final String logTag = CommunityDetailActivity.class.getSimpleName();

    private ImageView headerImage;
    private TextView titleText;
    private TextView adminNameText;
    private TextView memberCountText;
    private TextView messageText;
    private Button detailButton;
    private ListView listView;

    private String communityTitle;

    private CommunityPostAdapter adapter;

    /**
     * Holds every post page loaded so far, in arrival order; its last element's id is the cursor
     * for the next page, and it is emptied only in onActivityResult before a reload.
     */
    private final List<PostsMvo> postsList = new ArrayList<PostsMvo>();
    /**
     * Filled from the detail response; in the board tab a list position p maps to boardList.get(p
     * - 1) because the header sits at position 0.
     */
    private final List<BoardMvo> boardList = new ArrayList<BoardMvo>();

    // 수신한 커뮤니티 데이터
    private CmtMvo communityItem;
    /**
     * Set by the detail request; openPostDetail and openNoticeList read the user type code from
     * it, which holds because list clicks only arrive after bindDetail has run on a non-null
     * result.
     */
    private CmtResultMvo communityResult;

    /**
     * Latest page response; its "Y" more flag is what allows the scroll listener to request
     * another page.
     */
    private PostsListMvo postsListResult;

    /**
     * Inflated once in initHeaderView and attached to the list in bindDetail, so list positions
     * are offset by one.
     */
    private View headerView;

    /**
     * True until the description's first layout after bindDetail; it makes the line-count check
     * run once, so later layouts caused by setMaxLines do not re-run it.
     */
    private boolean layoutPending = true;

    /**
     * 101 selects the new-posts view and 102 the board view; it starts at 101 to match the first
     * tab.
     */
    private int selectedTab = 101;

    /**
     * Set when the last row becomes visible and consumed when scrolling goes idle, so a fling that
     * reaches the end triggers at most one page request.
     */
    private boolean loadMorePending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The chatbot path builds a minimal community holding only the id (0 when the extra is
        // absent) and the name; otherwise the serialized item is used. Without a name,
        // communityTitle stays null.
        if (getIntent() != null) {

            boolean isFromChatbotIntent = getIntent().getBooleanExtra("is_from_chatbot_intent", false);

            if (isFromChatbotIntent) {

                communityItem = new CmtMvo();
                communityItem.setCmtNid(getIntent().getIntExtra("chatbot_cmtnid", 0));
                communityItem.setCmtNm(getIntent().getStringExtra("chatbot_cmtnm"));

            } else {
                communityItem = (CmtMvo) getIntent().getSerializableExtra("detail_item");
            }

            if (communityItem != null && communityItem.getCmtNm() != null) {
                communityTitle = communityItem.getCmtNm();
            }

        }
        AppLog.logWarning(logTag, "mCommunityTitle = " + communityTitle);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setBackIcon();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(communityTitle);
        }

        // The header must exist before loadDetailData, because bindDetail writes into its views
        // and adds it to the list.
        initHeaderView();

        initViews();
        loadDetailData();

    }

    /**
     * 커뮤니티 상세 헤더 뷰 생성 및 탭 설정
     */
    private void initHeaderView() {
        // Inflated without a parent so the ListView can host it as a header view.
        headerView = getLayoutInflater().inflate(R.layout.item_community_detailheader, null, false); // 커뮤니티 그룹 상세 정보
        headerImage = (ImageView) headerView.findViewById(R.id.community_detail_image);
        detailButton = (Button) headerView.findViewById(R.id.community_detail_btn_detail);
        titleText = (TextView) headerView.findViewById(R.id.community_detail_text_title);
        adminNameText = (TextView) headerView.findViewById(R.id.community_detail_text_adminname);
        memberCountText = (TextView) headerView.findViewById(R.id.community_detail_text_membercount);
        messageText = (TextView) headerView.findViewById(R.id.community_detail_text_message);

        RelativeLayout mLnHeaderMember = (RelativeLayout)headerView.findViewById(R.id.community_detail_memberlayout); // 참여회원 영역

        TabLayout tabLayout = (TabLayout) headerView.findViewById(R.id.community_detail_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.community_newnotice_title))); // 새 알림
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.community_bord_title))); // 게시판

        // Both the member area and the detail button report to this activity's onClick, which
        // filters out the button.
        mLnHeaderMember.setOnClickListener(this); // 참여회원 클릭처리
        detailButton.setOnClickListener(this); // 더 보기/닫기
        tabLayout.setOnTabSelectedListener(this); // 새 알림/게시판 클릭 시 화면 표시 처리
    }


    /**
     * 타이틀 설정 및 하단 Listview 설정
     */
    private void initViews() {
        setTitle(communityTitle);
        listView = (ListView) findViewById(R.id.community_detail_listview); // 커뮤니티 그룹 개별 상세 데이터
    }

    /**
     * Until bindDetail finds a description longer than two lines, a tap on the detail button does
     * nothing here; bindDetail then gives the button its own toggle listener.
     */
    @Override
    public void onClick(View v) {

        // 상세보기 / 닫기 버튼 외에는 참여회원 화면으로 이동
        if (v.getId() != R.id.community_detail_btn_detail) {
            openMemberList();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item is reported as not handled instead of being passed to the superclass.
        if (item == null)
        {
            return false;
        } else {
            switch (item.getItemId()) {
                case R.id.community_default:
                    openDefaultData();
                    return true;

                case android.R.id.home:
                    finish();
                    return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared before inflating because this runs every time the menu is prepared;
        // without it the community items would be added again each time.
        if (menu != null) {
            menu.clear();
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.community, menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 커뮤니티 기본 정보 데이터
     */
    private void openDefaultData() {
        Intent intent = new Intent(this, CommunityDefaultDataActivity.class);
        intent.putExtra("detail_item", communityItem);
        // Request code 702 is the one onActivityResult inspects for the withdraw flag.
        startActivityForResult(intent, 702);
    }


    /**
     * 커뮤니티 멤버보기 클릭
     */
    private void openMemberList() {
        Intent intent = new Intent(this, CommunityMemberActivity.class);
        intent.putExtra("member_item", communityItem);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Any other request code returning OK, such as 703 from the
        // post screen or 704 from the board screen, clears the posts and refetches; the empty list
        // makes the cursor 0, so loading restarts at the first page.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 702: // 회원 탈퇴
                    if (data != null) {
                        boolean withdraw = data.getBooleanExtra("withdraw", false);
                        if (withdraw) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                    break;

                default: // 뉴 리스트
                    postsList.clear();
                    loadNewNotices();
                    break;
            }
        }
    }


    /**
     * 커뮤니티 상세 데이터 조회
     */
    private void loadDetailData() {
        AppLog.logDebug(logTag, "getDetailData ::::::::");
        showLoadingDialog();

        ApiClient apiClient = new ApiClient(this);
        ApiRequest apiRequest = new ApiRequest();

        // Without a community item the detail is requested with id 0.
        if (communityItem == null) {
            apiRequest.put("cmtNid", 0);
        } else {
            apiRequest.put("cmtNid", communityItem.getCmtNid());
        }

        apiClient.request("/ptl/cmt/cmt/CmtMob/selectCmtDtl.mob", apiRequest, CmtResultMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String message) {
                AppLog.logDebug(logTag, "onSuccess / objectMvo = " + result);
                try {

                    communityResult = (CmtResultMvo) result;
                    // ArrayList.addAll throws on a null list; the catch below logs it, the board
                    // tab stays empty and the header still binds.
                    boardList.addAll(communityResult.getBrdList());

                    AppLog.logDebug(logTag, "mvo.CmtDtl = " + communityResult.getCmtDtl().getCmtNm());
                    AppLog.logDebug(logTag, "mvo.BrdList = " + (communityResult.getBrdList() != null ? communityResult.getBrdList().size() : "0"));

                } catch (Exception e){
                    AppLog.logException(logTag, e);
                }

                // bindDetail and loadNewNotices run even after a parse exception above, as long
                // as communityResult and its detail are present.
                if (communityResult == null || communityResult.getCmtDtl() == null) {
                    // The loading dialog is dismissed here only on this early return; on success
                    // it stays up until the loadNewNotices response dismisses it.
                    dismissLoadingDialog();
                    return;
                }
                // bindDetail must run before loadNewNotices, because the posts callback calls
                // adapter.replacePosts and the adapter is created in bindDetail.
                bindDetail();
                loadNewNotices();

            }

            @Override
            public void onResult(String message, String code) {
                dismissLoadingDialog();
                AppLog.logDebug(logTag, "onFailure / errorMsg = " + message);
                AppLog.logDebug(logTag, "onFailure / errorCode = " + code);
                showNotice(message);
            }

        });
    }

    /**
     * Called once per successful detail load from onCreate's request; it also adds the header to
     * the list, so running it again would add a second header.
     */
    private void bindDetail() {

        CmtMvo detail = communityResult.getCmtDtl();

        // 바인딩
        ImageLoader.loadImage(detail.getFileUuid(), headerImage);
        titleText.setText(detail.getCmtNm());
        adminNameText.setText(getString(R.string.community_defaultdata_adminname_str) + " : " + detail.getAdmNm());
        memberCountText.setText(TextFormatter.formatString(this, R.string.community_defaultdata_membercount_str, String.valueOf(detail.getJoinUserCnt())));
        messageText.setText(detail.getCmtDesc());

        // 더 보기/닫기
        detailButton.setVisibility(View.INVISIBLE);
        messageText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Example: a description that wraps to 5 lines shows the button and is clamped to
                // 2; one that fits in 2 lines hides the button with GONE.
                if (layoutPending) {
                    layoutPending = false;
                    if (messageText.getLineCount() > 2) {
                        // The visibility and max-line changes are posted so they run after the
                        // current layout pass instead of inside the layout callback.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                detailButton.setVisibility(View.VISIBLE);
                                messageText.setMaxLines(2);
                            }
                        });
                        // This listener replaces the activity-level listener set on detailButton
                        // in initHeaderView. The button then only toggles the description
                        // between two lines and unlimited lines, with the matching open/close
                        // background.
                        detailButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A max-line count of 2 is the folded state; any other value is
                                // treated as expanded.
                                if (messageText.getMaxLines() == 2) {
                                    detailButton.setBackgroundResource(R.drawable.list_text_btn_close);
                                    messageText.setMaxLines(Integer.MAX_VALUE);
                                } else {
                                    detailButton.setBackgroundResource(R.drawable.list_text_btn_open);
                                    messageText.setMaxLines(2);
                                }
                            }
                        });
                    } else {
                        detailButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        // 어댑터
        adapter = new CommunityPostAdapter(this, postsList, boardList);

        // The header is added before setAdapter, so the adapter's rows start at list position 1.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this); // 클릭 리스너
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Waiting for the idle state means one request per scroll gesture instead of one
                // per onScroll callback.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && loadMorePending) {

                    if (postsListResult != null && selectedTab == 101 && "Y".equals(postsListResult.getMoreYn())) {
                        loadNewNotices();
                    }

                    // The flag is cleared even when no request was sent, so the end must be
                    // reached again to retry.
                    loadMorePending = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 31 rows (header plus 30 posts), first visible 25 and 6 visible gives
                // 31, equal to the total, so a load is marked pending; the zero check skips the
                // empty list.
                if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount) == totalItemCount) {
                    loadMorePending = true;
                }
            }
        });
    }


    /**
     * 알림 리스트
     */
    private void loadNewNotices() {
        AppLog.logDebug(logTag, "getNewNoticeData ::::::::");
        showLoadingDialog();
        ApiClient apiClient = new ApiClient(this);

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("cmtNid", communityItem.getCmtNid());

        // The first page is requested with post id 0; later pages pass the id of the last loaded
        // post, with 30 posts per page.
        if (postsList == null || postsList.isEmpty()) {
            apiRequest.put("pstsNid", 0);
        } else {
            apiRequest.put("pstsNid", postsList.get(postsList.size() - 1).getPstsNid());
        }

        apiRequest.put("pageSize", 30);

        apiClient.request("/ptl/cmt/pst/PostsMob/selectListNewPstsByCmt.mob", apiRequest, PostsListMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String message) {
                // The dialog is dismissed on both success and failure.
                dismissLoadingDialog();
                AppLog.logDebug(logTag, "onSuccess / objectMvo = " + result);
                try {

                    postsListResult = (PostsListMvo) result;
                    // New pages are appended, not swapped in, so the list grows with each page.
                    postsList.addAll(postsListResult.getPstsList());

                    AppLog.logDebug(logTag, "mvo.MoreYn = " + postsListResult.getMoreYn());
                    AppLog.logDebug(logTag, "mvo.TotalCnt = " + postsListResult.getTotalCnt());
                    AppLog.logDebug(logTag, "mvo.PstsList = " + (postsListResult.getPstsList() != null ? postsListResult.getPstsList().size() : "0"));

                } catch (Exception e){
                    AppLog.logException(logTag, e);
                }

                // The adapter is refreshed even when the response failed to parse, showing the
                // posts loaded so far.
                adapter.replacePosts(postsList);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onResult(String message, String code) {
                dismissLoadingDialog();
                AppLog.logDebug(logTag, "onFailure / errorMsg = " + message);
                AppLog.logDebug(logTag, "onFailure / errorCode = " + code);
                showNotice(message);
            }
        });
    }


    /**
     * 알림 리스트 아이템 클릭 데이터 -> 글 상세보기
     */
    private void openPostDetail(PostsMvo item) {
        Intent intent = new Intent(this, CommunityViewDetailActivity.class);
        intent.putExtra("community_write_pstsMvo", item);
        // The user type code from the detail response is passed on so the next screen can act on
        // the viewer's role.
        intent.putExtra("community_write_user_type", communityResult.getUserTypCd());
        startActivityForResult(intent, 703);
    }

    /**
     * 게시판 리스트 아이템 클릭 데이터 -> 게시물 목록
     */
    private void openNoticeList(BoardMvo item) {
        Intent intent = new Intent(this, CommunityNoticeListActivity.class);
        intent.putExtra("notice_item", item);
        intent.putExtra("community_write_user_type", communityResult.getUserTypCd());
        startActivityForResult(intent, 704);
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        AppLog.logErrorMessage(logTag, "onTabReselected :::::::::");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AppLog.logErrorMessage(logTag, "onTabSelected :::::::::::::");
        // ---------------------------------------------------------------
        // Switches the list between the new/board tabs
        // ---------------------------------------------------------------

        if (tab != null && tab.getPosition() == 0) {
            AppLog.logErrorMessage(logTag, "onTabSelected Position=0");

            selectedTab = 101; // 새글::101
            // Before the detail has loaded there is no adapter yet, so only selectedTab changes.
            if (adapter != null) {
                adapter.setViewType(101);
                adapter.notifyDataSetChanged();
            }

        } else {
            AppLog.logErrorMessage(logTag, "onTabSelected Position=1");


            selectedTab = 102; // 게시판::102
            if (adapter != null) {
                adapter.setViewType(102);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        AppLog.logErrorMessage(logTag, "onTabUnselected :::::::::");
    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions are shifted by one for the header: position 3 in the new-posts tab opens
        // postsList.get(2).
        if(selectedTab == 101){
            if (postsList.isEmpty() == false && position > 0) { // position 0은 헤더
                openPostDetail(postsList.get(position - 1));
            }
        }else{
            // Board rows are read from boardList even though the adapter may still be showing
            // posts, so a row index is valid only while it fits in boardList.
            if (position <= 0) { // 헤더 클릭
                return;
            }
            BoardMvo board = boardList.get(position - 1);
            if ("04".equals(board.getMenuTypCd())) { // 멤버는 notice 없음
                openMemberList();
            } else {
                openNoticeList(board);
            }
        }

    }


}
