/*
 * Shows a paged, searchable list of community posts for the community node id passed in the
 * arguments, with a board filter, likes, and attachment opening. The arguments set the community
 * id and theme. onCreateView builds the views, and once the view exists and the fragment is
 * visible, loadBoards runs. If boards come back, loadBoards fills the spinner and calls loadPosts,
 * whose response showPosts either appends (next page) or replaces (fresh query) the shared posts
 * list. Scroll callbacks set hasNextPage and trigger the next request. Post clicks, likes and
 * unlikes call the server and patch the clicked post's counters in place before refreshing the
 * adapter.
 */
package net.garvotro.mobile.renewalcommunity.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnBrdMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnHomeCmtMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnHomePostMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEmptyView;
import net.garvotro.libedutto.widget.CommonSearchView;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.renewalcommunity.activity.RenewalCommunityWriteArticle;
import net.garvotro.mobile.renewalcommunity.adapter.CommunityPostAdapter;
import net.garvotro.mobile.ui.widget.ToastHelper;

/**
 * 갱신된 커뮤니티(학습게시판) 목록 프래그먼트
 */
public class RenewalCommunityListFragment extends BaseFragment {

    private static final String TAG = RenewalCommunityListFragment.class.getSimpleName();

    /**
     * Community node id sent with every board and post request; it stays 0 unless the "cmtNid"
     * argument supplies one.
     */
    private int commentNid = 0;
    /**
     * Trimmed search keyword from onSearch; it is sent as srhTxt only when not blank.
     */
    private String searchText = "";
    /**
     * 0 means the "all" filter entry, in which case loadPosts leaves brdNid out of the request.
     */
    private int boardNid; // 게시판 노드 아이디

    private List<ChnBrdMvo> boards;
    private List<ChnHomePostMvo> posts;
    /**
     * Last selectListPost response; it holds the post page, total count and user authority code
     * used by the write screen and the adapter.
     */
    private ChnHomeCmtMvo comment;

    private RecyclerView recyclerView;
    private CommunityPostAdapter adapter;
    private CommonSearchView searchView;
    private ImageButton writeButton;
    private CommonSpinner filterSpinner;
    private TextView postCount;

    private ApiClient requestHelper;

    /**
     * Set only on the first-page path of showPosts; the scroll listener compares it with the
     * adapter's item count to decide whether more pages exist.
     */
    private int totalCount = 0; // 게시글 총 개수
    /**
     * Set by onScrolled when the last row is visible but not all posts are loaded. It makes
     * loadPosts send a lastPstsNid cursor and makes showPosts append instead of replace. showPosts
     * always resets it to false.
     */
    private boolean hasNextPage;
    /**
     * Guards against a second page request while one is in flight; it is set only by the
     * idle-scroll path and cleared in both loadPosts callbacks.
     */
    private boolean loadingNextPage = false;
    /**
     * Both flags must be true before boards load, so the load happens in whichever of onResume or
     * setUserVisibleHint comes second.
     */
    private boolean viewCreated = false;
    private boolean visibleToUser = false;
    /**
     * Chooses the course (green) or program theme for the count text, write button, filter
     * background and search view; it comes from the "isFromCourse" argument.
     */
    private boolean fromCourse = false;

    private CommonEmptyView emptyView;

    private CommunityPostAdapter.OnPostClickListener postListener;

    /**
     * 현재 화면의 요소를 설정
     */
    private void setupViews(View view) {
        // The same list instance is handed to the adapter below and later mutated in place by
        // showPosts, followed by notifyDataSetChanged.
        posts = new ArrayList<>();

        emptyView = (CommonEmptyView) view.findViewById(R.id.common_nodata_layout);
        emptyView.setVisibility(View.GONE);

        searchView = (CommonSearchView) view.findViewById(R.id.common_search_view);
        postCount = (TextView) view.findViewById(R.id.community_post_cnt);
        filterSpinner = (CommonSpinner) view.findViewById(R.id.community_filter_spinner);

        recyclerView = (RecyclerView) view.findViewById(R.id.renewal_community_recycler_view);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        createPostListener();
        // comment may still be null here on first creation; showPosts later assigns
        // adapter.cmtInfo from each response. The adapter also receives this fragment, which
        // exposes insertGood and deleteGood.
        adapter = new CommunityPostAdapter(getContext(), posts, comment, this, fromCourse, postListener);
        recyclerView.setAdapter(adapter);

        RelativeLayout filterLayout = (RelativeLayout) view.findViewById(R.id.community_filter_layout);

        // getColor(int) on Resources is the pre-theme overload; it picks the count text colour by
        // entry point.
        if (fromCourse) {
            postCount.setTextColor(getResources().getColor(R.color.course_main));
        } else {
            postCount.setTextColor(getResources().getColor(R.color.program_main));
        }

        searchView.setListener(new CommonSearchView.SearchListener() {
            @Override
            public void onSearch(String s) {
                // The typed text passed in is ignored; onSearch reads the text from the search
                // view itself.
                RenewalCommunityListFragment.this.onSearch();
            }
        });

        writeButton = (ImageButton) view.findViewById(R.id.community_noticelist_btn_write);

        // 과정에서 진입한 경우 색상 분기처리
        if (fromCourse) {
            // 과정 녹색 테마 적용
            writeButton.setImageResource(R.drawable.course_community_btn_floating);
            filterLayout.setBackgroundResource(R.color.course_community_filter_bg);
            searchView.setGreenTheme(true);
        } else {
            // 프로그램 테마 적용
            writeButton.setImageResource(R.drawable.program_community_btn_floating);
            filterLayout.setBackgroundResource(R.color.program_community_filter_bg);
            searchView.setGreenTheme(false);
        }

        writeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 작성 가능한 게시판이 없는 경우 작성 불가능.
                if (boards != null && !boards.isEmpty() && comment != null) {
                    // Both a non-empty board list and a loaded comment are needed, so the button
                    // does nothing until loadBoards and at least one loadPosts have succeeded.
                    openWriteArticle();
                }
            }
        });

        // 여기에 스크롤 리스너
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests are fired only when scrolling stops, not on every scroll frame.
                // onScrolled only arms hasNextPage and loadingNextPage prevents duplicates.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (hasNextPage && !loadingNextPage) {
                        loadingNextPage = true;
                        loadPosts();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem;
                // The cast relies on the LinearLayoutManager set in setupViews.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int itemCount = recyclerView.getAdapter().getItemCount();
                // Example with 12 posts and page size 5: after the first load itemCount is 5. When
                // the row at index 4 is visible, 12 != 5 sets hasNextPage. The idle callback then
                // loads posts 6 to 10, then 11 and 12. At 12 the counts match and paging stops.
                if (lastVisibleItem == itemCount - 1) {
                    if (totalCount != itemCount) {
                        hasNextPage = true;
                    }
                }
            }
        });
    }

    /**
     * 첨부파일 열기 : ActionRouter를 사용함.
     */
    private void openAttachments(List<FileMvo> attFileList) {
        // openCommunityFile takes an ArrayList, so the attachment list is cast to that type.
        ActionRouter.getInstance().openCommunityFile(getContext(), (ArrayList<FileMvo>) attFileList);
    }

    /**
     * 프래그먼트 인스턴스 반환
     *
     * @return 커뮤니티 프래그먼트
     */
    public static RenewalCommunityListFragment newInstance() {
        // The bundle is empty, so setArguments leaves cmtNid at 0 and fromCourse false unless a
        // caller sets arguments again with values.
        Bundle bundle = new Bundle();
        RenewalCommunityListFragment fr = new RenewalCommunityListFragment();
        fr.setArguments(bundle);
        return fr;
    }

    // 아이템 클릭 시에 생성되는 리스너.
    private void createPostListener() {
        postListener = new CommunityPostAdapter.OnPostClickListener() {
            @Override
            public void onPostClick(final ChnHomePostMvo post) {
                // A click first asks the server to count a view, then opens the post's attachments
                // whether that call succeeds or fails.
                showLoadingDialog();

                // 새로은 viewCnt 를 대입 시킨다.
                ApiRequest requestMvo = new ApiRequest();
                requestMvo.put("pstsNid", post.getPstsNid());

                requestHelper.post("/ptl/lms/chn/ChnPrgMob/updateViewCnt.mob", requestMvo, Integer.class, new ApiClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object result, String codes) {
                        dismissLoadingDialog();
                        try {
                            // The returned integer is added to the post's current viewCnt, and a
                            // null result counts as 0, so the displayed count changes without
                            // reloading the list.
                            int viewCnt = TextFormatter.intOrDefault((Integer) result, 0);
                            post.setViewCnt(viewCnt + post.getViewCnt());
                            adapter.notifyDataSetChanged();

                            // 첨부파일 열기
                            openAttachments(post.getAttFileList());

                        } catch (Exception e) {
                            AppLog.logException(TAG, e);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage, String errorCode) {
                        dismissLoadingDialog();
                        // On failure the error is shown as a toast and the attachments are still
                        // opened, so viewing files does not depend on the counter update.
                        ToastHelper.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_SHORT, 4).show();

                        // 첨부파일 열기
                        openAttachments(post.getAttFileList());
                    }
                });
            }
        };
    }

    /**
     * 커뮤니티 글쓰기 화면을 여는 액션
     */
    private void openWriteArticle() {
        // Passes the community id, the currently filtered board id (0 for all) and the user
        // authority code from the last post response to the write screen.
        Intent writeIntent = new Intent(getActivity(), RenewalCommunityWriteArticle.class);
        writeIntent.putExtra("cmtNid", commentNid);
        writeIntent.putExtra("brdNid", boardNid);
        writeIntent.putExtra("userAuthCd", comment.getUserAuthCd());
        startActivity(writeIntent);
    }

    /**
     * 검색 동작을 수행
     */
    private void onSearch() {
        // The trimmed text is written back into the search view, so the field shows exactly what
        // will be sent.
        searchText = searchView.getText().trim();
        searchView.setText(searchText);
        loadPosts();
    }

    /**
     * 게시글 리스트를 불러옴
     */
    private void loadPosts() {
        showLoadingDialog();
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("cmtNid", commentNid);
        // A fixed authority code is sent with every list request, independent of
        // comment.getUserAuthCd().
        apiRequest.put("userAuthCd", "02");
        if (boardNid > 0) {
            apiRequest.put("brdNid", boardNid);
        }

        if (!TextFormatter.isBlank(searchText)) {
            apiRequest.put("srhTxt", searchText);
        }

        // Cursor paging: the id of the last loaded post tells the server where the next page
        // starts. It is sent only when a next page was armed and posts are already loaded.
        if (hasNextPage && posts != null && !posts.isEmpty()) {
            apiRequest.put("lastPstsNid", posts.get(posts.size() - 1).getPstsNid());
        }

        // Page size 5 means each scroll-triggered request adds at most five rows.
        apiRequest.put("pageSize", 5);

        requestHelper.post("/ptl/lms/chn/ChnPrgMob/selectListPost.mob", apiRequest, ChnHomeCmtMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String code) {
                try {
                    // The response replaces the stored comment before showPosts, so showPosts, the
                    // write button and the adapter all see the newest data.
                    comment = (ChnHomeCmtMvo) result;
                    showPosts();
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                } finally {
                    // Runs even when showPosts throws, so a failed render never leaves paging
                    // blocked or the loading dialog open.
                    loadingNextPage = false;
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(String errorMessage, String errorCode) {
                dismissLoadingDialog();

                showNotice(errorMessage);
                // A failed request disarms paging, so the next idle scroll does not retry until
                // onScrolled re-arms it.
                hasNextPage = false;
                loadingNextPage = false;
            }
        });
    }

    /**
     * 현재 게시판 과정의 게시판 리스트를 불러옴.
     */
    private void loadBoards() {
        showLoadingDialog();
        ApiRequest requestMvo = new ApiRequest();
        requestMvo.put("cmtNid", commentNid);

        // A separate ApiClient is built for this call, rather than using requestHelper.
        ApiClient apiClient = new ApiClient(getActivity());
        apiClient.post("/ptl/lms/chn/ChnPrgMob/selectListBrd.mob", requestMvo, ChnBrdMvo[].class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String code) {
                dismissLoadingDialog();
                // Arrays.asList gives a fixed-size list backed by the response array; setupFilter
                // and the spinner listener read it by index.
                boards = Arrays.asList((ChnBrdMvo[]) result);
                // 게시판이 없거나 화면이 보이지 않는 경우, 빈 화면을 보여주고 게시글 등록 버튼을 숨긴다.
                if (boards.isEmpty() || !visibleToUser) {
                    writeButton.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);

                    // Both empty branches set the count label to zero explicitly, so no stale
                    // total remains.
                    postCount.setText(TextFormatter.formatString(getActivity(), R.string.common_search_all_cases, "0"));
                    recyclerView.setVisibility(View.GONE);
                } else {
                    writeButton.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    setupFilter();
                    loadPosts();
                }

            }

            @Override
            public void onFailure(String errorMessage, String errorCode) {
                dismissLoadingDialog();
                showNotice(errorMessage);
            }
        });
    }

    // 화면에 post 들을 보여준다.
    private void showPosts() {
        if (comment != null && comment.getPstsList() != null) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Append path: the new page is added after the existing rows. totalCount and the count
            // label are left as set by the first page.
            if (hasNextPage) {
                posts.addAll(comment.getPstsList()); // 새로운 주제 아이템들이 들어옴.
                adapter.cmtInfo = comment;
                adapter.notifyDataSetChanged();
            } else {
                // On a fresh query with no results, the old rows stay in posts but the list is
                // hidden behind the empty view.
                if (!comment.getPstsList().isEmpty()) {
                    // 새로운 주제 아이템들이 리스트 들이 들어 있으므로 먼저 clear하고
                    posts.clear();
                    posts.addAll(comment.getPstsList()); // 새로운 주제 아이템들이 들어옴.
                    adapter.cmtInfo = comment;
                    adapter.notifyDataSetChanged();
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                // The total from a first-page response feeds both the label and the paging check
                // in onScrolled.
                totalCount = comment.getPstsTotalCnt();
                postCount.setText(TextFormatter.formatString(getActivity(), R.string.common_search_all_cases, TextFormatter.integerToStringOr(comment.getPstsTotalCnt(), "0")));
            }
        } else {
            // 검색 결과가 없는 경우
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            postCount.setText(TextFormatter.formatString(getActivity(), R.string.common_search_all_cases, "0"));
        }

        searchView.clearFocus();
        // Reset after every render so the next search, filter change or board reload starts a
        // fresh, replacing query unless scrolling re-arms it.
        hasNextPage = false;
    }

    /**
     * 스피너 필터 설정
     */
    private void setupFilter() {
        // One extra slot for the "all" entry at index 0. With 3 boards the spinner shows 4 items,
        // and position 2 maps to boards.get(1).
        String[] items = new String[boards.size() + 1];
        for (int i = 0; i < items.length; i++) {
            if (i == 0) {
                items[i] = getString(R.string.todo_filter_all);
            } else {
                items[i] = boards.get(i - 1).getMenuNm();
            }
        }

        filterSpinner.setItems(items, null);

        // 필터 버튼 이미지 설정
        filterSpinner.setIconDrawable(R.drawable.btn_filtering);

        filterSpinner.setListener(new CommonSpinner.SelectionListener() {
            @Override
            public void onItemChosen(int position) {
                // Choosing a filter reloads the list; because hasNextPage is normally false at
                // this point, the current rows are replaced rather than appended to.
                if (position == 0) { // 전체
                    boardNid = 0;
                } else {
                    boardNid = boards.get(position - 1).getBrdNid();
                }

                loadPosts();
            }
        });
    }

    /**
     * 좋아요 추가
     */
    public void insertGood(final ChnHomePostMvo post) {
        showLoadingDialog();
        AppLog.logDebug(TAG, ("getPostGoodInsertData ::::::::"));
        ApiRequest requestMvo = new ApiRequest();
        requestMvo.put("pstsNid", post.getPstsNid());
        requestMvo.put("connected", true);

        requestHelper.post("/ptl/cmt/pst/PostsMob/insertGood.mob",
                requestMvo, Integer.class, new ApiClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object objectMvo, String codes) {
                        dismissLoadingDialog();
                        AppLog.logDebug(TAG, ("onSuccess / objectMvo = " + objectMvo));
                        // The server's integer is treated as a view count delta. The like itself
                        // is applied locally by marking the post liked and adding one to goodCnt.
                        int viewCnt = TextFormatter.intOrDefault((Integer) objectMvo, 0);
                        post.setMyGoodYn("Y");
                        post.setGoodCnt(post.getGoodCnt() + 1);
                        post.setViewCnt(viewCnt + post.getViewCnt());

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        dismissLoadingDialog();
                        AppLog.logDebug(TAG, ("onFailure / errorMsg = " + errorMsg));
                        AppLog.logDebug(TAG, ("onFailure / errorCode = " + errorCode));

                        showNotice(errorMsg);
                    }
                });
    }

    /**
     * 좋아요 삭제
     */
    public void deleteGood(final ChnHomePostMvo post) {
        showLoadingDialog();
        AppLog.logDebug(TAG, ("getPostGoodDeleteData ::::::::"));
        ApiRequest requestMvo = new ApiRequest();
        requestMvo.put("pstsNid", post.getPstsNid());
        requestMvo.put("connected", true);

        requestHelper.post("/ptl/cmt/pst/PostsMob/deleteGood.mob",
                requestMvo, Integer.class, new ApiClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object objectMvo, String codes) {
                        dismissLoadingDialog();
                        AppLog.logDebug(TAG, ("onSuccess / objectMvo = " + objectMvo));
                        int viewCnt = TextFormatter.intOrDefault((Integer) objectMvo, 0);
                        post.setMyGoodYn("N");
                        // Mirrors insertGood: the like flag is cleared, goodCnt drops by one and
                        // the returned integer is added to viewCnt, then a toast confirms the
                        // removal.
                        post.setGoodCnt(post.getGoodCnt() - 1);
                        post.setViewCnt(viewCnt + post.getViewCnt());

                        adapter.notifyDataSetChanged();
                        // 삭제 후에는 Toast 표시
                        ToastHelper.makeText(getActivity().getApplicationContext(), R.string.community_notice_detail_good_delete_toast, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        dismissLoadingDialog();
                        AppLog.logDebug(TAG, ("onFailure / errorMsg = " + errorMsg));
                        AppLog.logDebug(TAG, ("onFailure / errorCode = " + errorCode));

                        showNotice(errorMsg);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renewal_community_list, container, false);
        // Stored here for the post, like and view-count requests; loadBoards uses its own client.
        requestHelper = new ApiClient(getActivity());

        setupViews(view);

        // Set only after setupViews, so loadBoards, which touches these views, cannot run before
        // they exist.
        viewCreated = true;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning to an already visible page; the first load may instead come from
        // setUserVisibleHint.
        if (visibleToUser && viewCreated) {
            loadBoards();
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // Values are read back through getArguments() after super stores the bundle. Missing
            // keys default to community 0 and the program theme.
            commentNid = getArguments().getInt("cmtNid", 0);
            fromCourse = getArguments().getBoolean("isFromCourse", false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // visibleToUser starts false and changes only here, so boards load only after the hint is
        // set to true. If the view is not created yet, onResume does the load instead.
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser && viewCreated) {
            loadBoards();
        }
    }


}
