/*
 * Shows a ranking list filtered by a period (week, month or year) and a scope (org, streCh or
 * stre), both chosen through callbacks from the list's adapter. initViews builds the list, starts
 * the first load once per onCreate, reads from the first locally stored menu record whether the
 * user has a store, and then creates the adapter. getData fetches the first page for the selected
 * indices and keeps the filter and the rankCalcDtm from its response. loadMore reuses those
 * values, together with the adapter's row count, to fetch later pages, and loadingMore keeps page
 * requests from overlapping.
 */
package net.garvotro.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.garvotro.cmm.eco.usr.mvo.MyInfoMvo;
import com.garvotro.ptl.mbd.rnk.mvo.MyBoardRankMvo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scic3.ciw.sess.R;

import io.realm.RealmResults;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.adapter.RankingAdapter;
import net.garvotro.mobile.activity.view.MainMenuDBObject;

public class MyBoardRankingFragment extends BaseFragment {
    private static final String TAG = MyBoardRankingFragment.class.getSimpleName();

    /**
     * Cleared in onCreate and set by loadOnce, so the first page is requested once per onCreate
     * rather than on every view creation.
     */
    private boolean dataLoaded;

    private RankingAdapter rankAdapter;
    /**
     * Set from each getData response and sent unchanged with every loadMore request; it is null
     * until the first response arrives.
     */
    private String rankCalcDtm;
    /**
     * Period string of the last getData call, reused by loadMore.
     */
    private String period = "week";
    /**
     * Remembers the scope of the last getData call so that loadMore pages within the same scope.
     */
    private String pageScope = "org";
    /**
     * True while a loadMore request is awaiting its response.
     */
    private boolean loadingMore = false;

    private ApiClient apiClient = null;

    /**
     * Stays false unless a stored profile has a non-null, non-zero store id. It is passed to the
     * adapter together with the user's own rank.
     */
    private boolean hasStore;

    /**
     * Selected positions, which getData maps to scope and period strings; 0 selects org and week.
     */
    private int scopeIndex = 0;
    private int periodIndex = 0;

    /**
     * Top Depth 화면에서 Fragment를 화면에 초기화하는 함수이다.
     *
     * @param view Fragment를 감싸고 있는 부모 View
     */
    private void initViews(View view) {
        /** 랭킹 Load */
        apiClient = new ApiClient(getContext());
        RecyclerView rankList = (RecyclerView) view.findViewById(R.id.myboard_lv_ranking);
        final FragmentActivity activity = getActivity();



        rankList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        rankList.setLayoutManager(layoutManager);

        // Hides the soft keyboard on each scroll-state change once the window has a decor view.
        // The extra null check guards the InputMethodManager lookup.
        rankList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                View iw = activity.getWindow().peekDecorView();
                if (iw != null) {
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(iw
                                .getWindowToken(), 0);
                }
            }
        });
        rankList.addOnScrollListener(loadMoreListener);

        // Only posts the request. showData later uses rankAdapter and hasStore, both assigned
        // below, so the response must arrive after initViews returns.
        loadOnce();

        // 디비에 접속하서 MyInfoMvo의 전보를 갖고온다.
        final RealmResults<MainMenuDBObject> sq = getHostActivity().getRealm().allObjects(MainMenuDBObject.class);
        // Only the first record is read. With no records, hasStore keeps its default of false.
        if (sq != null && sq.size() > 0) {
            MainMenuDBObject mainMenu = sq.get(0);

            MyInfoMvo myInfo = new Gson().fromJson(mainMenu.getProfileInfo(), MyInfoMvo.class);
            // Unboxes the store id after the null check: null gives false, 0 gives false, and any
            // other value, such as 5, gives true.
            hasStore = (myInfo.getStreNid() != null && myInfo.getStreNid() != 0) ? true : false;
        }

        // Each selection callback reloads only when the position differs from the stored index, so
        // choosing the current option sends no request.
        rankAdapter = new RankingAdapter(getActivity(), new RankingAdapter.RankingListener() {
            @Override
            public void onWeekSelected(int position) {
                if (periodIndex != position) {
                    periodIndex = position;
                    MyBoardRankingFragment.this.getData();
                }
            }

            @Override
            public void onOrgSelected(int position) {
                if (scopeIndex != position) {
                    scopeIndex = position;
                    MyBoardRankingFragment.this.getData();
                }
            }
        });

        rankList.setAdapter(rankAdapter);
    }

    public static MyBoardRankingFragment newInstance() {
        final Bundle args = new Bundle();
        final MyBoardRankingFragment fragment = new MyBoardRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_myboard_ranking, container, false);

        initViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataLoaded = false;
    }

    /**
     * Fetches at most once until the next onCreate. initViews calls it, and any further call
     * before then does nothing.
     */
    public void loadOnce() {
        if (!dataLoaded) {
            dataLoaded = true;
            getData();
        }
    }

    // Loads the next page once scrolling stops with the last item visible.
    RecyclerView.OnScrollListener loadMoreListener = new RecyclerView.OnScrollListener() {

        // Set in onScrolled and consumed once the list settles, which triggers a single loadMore.
        private boolean pending = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState != RecyclerView.SCROLL_STATE_IDLE)
                return;

            if (pending) {
                loadMore();

                pending = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            int lastItem = totalItemCount - 1;

            // Unlike the point list, this test does not require two items. With a single item,
            // pending can become true, and loadMore's item-count check then stops the request.
            pending = (lastVisibleItem == lastItem && rankAdapter.getItemCount() - 1 >= lastItem);
        }
    };

    /**
     * Builds the first-page request from the current selections. For example, periodIndex 1 and
     * scopeIndex 2 give type month and scope stre, and an index outside 0 to 2 falls back to week
     * or org. No rankCalcDtm or lastRow is sent.
     */
    private void getData() {
        // type : ["week", "month", "year"]
        // scope : ["org", "streCh", "stre"]
        String type = "week";
        if (periodIndex == 0) {
            type = "week";
        } else if (periodIndex == 1) {
            type = "month";
        } else if (periodIndex == 2) {
            type = "year";
        }

        String scope = "org";
        if (scopeIndex == 0) {
            scope = "org";
        } else if (scopeIndex == 1) {
            scope = "streCh";
        } else if (scopeIndex == 2) {
            scope = "stre";
        }

        // The period and scope are kept so that loadMore pages with the same filter.
        period = type;
        pageScope = scope;

        ApiRequest req = new ApiRequest();
        req.put("type", type);
        req.put("scope", scope);
        req.put("pageSize", 30);

        AppLog.logDebug(TAG, "getData() / url = /ptl/mbd/rnk/Rank/selectListRank.mob?" + req);

        showLoadingDialog();
        if (apiClient == null) {
            apiClient = new ApiClient(getContext());
        }
        apiClient.post("/ptl/mbd/rnk/Rank/selectListRank.mob", req, MyBoardRankMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String errorMsg) {
                AppLog.logDebug(TAG, "onSuccess()");

                if(result == null){
                    AppLog.logDebug(TAG, "getData() - onSuccess() / objectMvo is null.");
                    dismissLoadingDialog();
                }else {
                    MyBoardRankMvo rankingMvo;

                    // Catches any Exception from the cast or from showData, so the dialog below is
                    // still dismissed.
                    try {
                        rankingMvo = (MyBoardRankMvo) result;

                        showData(rankingMvo);
                    }catch(Exception e){
                        AppLog.logErrorMessage(TAG, "getData() - onSuccess() / Exception = "+ e);
                    }

                    dismissLoadingDialog();
                }
            }

            // Closes the dialog, logs both values and shows result as a notice; the list is not
            // changed.
            @Override
            public void onFailure(String result, String errorCode) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + result);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);

                showNotice(result);
            }
        });
    }

    /**
     * Returns early when there is no adapter yet, when it holds exactly one item, or while an
     * earlier page request is still awaiting its response.
     */
    private void loadMore() {
        if (rankAdapter == null || rankAdapter.getItemCount() == 1 || loadingMore) {
            return;
        }

        ApiRequest req = new ApiRequest();
        req.put("type", period);
        req.put("scope", pageScope);
        req.put("rankCalcDtm", rankCalcDtm);
        // getRowCount supplies the offset sent as lastRow. Type, scope and rankCalcDtm come from
        // the last getData, so later pages use the same filter as the first.
        req.put("lastRow", rankAdapter.getRowCount());
        req.put("pageSize", 30);

        showLoadingDialog();

        // Set before posting and cleared first in both callbacks, so a failed page does not block
        // further paging. No apiClient null check is needed here, because loadMore requires
        // rankAdapter, which initViews creates after apiClient.
        loadingMore = true;
        apiClient.post("/ptl/mbd/rnk/Rank/selectListRank.mob", req, MyBoardRankMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String errorMsg) {
                loadingMore = false;
                AppLog.logDebug(TAG, "onSuccess()");

                if(result == null){
                    AppLog.logDebug(TAG, "getMoreData() - onSuccess() / objectMvo is null.");
                    dismissLoadingDialog();
                }else {
                    MyBoardRankMvo rankingMvo;

                    try {
                        rankingMvo = (MyBoardRankMvo) result;
                        appendData(rankingMvo);

                    } catch (JsonSyntaxException e) {
                        AppLog.logErrorMessage(TAG, "getMoreData() - onSuccess() / JsonSyntaxException = " + e);
                    }
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(String result, String errorCode) {
                loadingMore = false;
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + result);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);

                showNotice(result);
            }
        });
    }

    /**
     * Returns if the fragment has no context. Otherwise it stores rankCalcDtm for paging, passes
     * the user's own rank and hasStore to the adapter, and adds the first page's items.
     */
    private void showData(MyBoardRankMvo rankingMvo) {
        if(getContext() == null) return;

        if(rankingMvo == null){
            AppLog.logDebug(TAG, "setSendInputData() / rankingMvo is null.");
        }else {
            rankCalcDtm = rankingMvo.getRankCalcDtm();

            rankAdapter.showMyRank(rankingMvo.getMyRankItem(), rankCalcDtm, hasStore);
            rankAdapter.addRankItems(rankingMvo.getRankItems());
        }
    }

    /**
     * Adds later pages only; rankCalcDtm and the user's own rank stay as showData set them.
     */
    private void appendData(MyBoardRankMvo rankingMvo) {
        if(rankingMvo == null){
            AppLog.logDebug(TAG, "setMoreData() / rankingMvo is null.");
        }else {
            rankAdapter.addRankItems(rankingMvo.getRankItems());
        }
    }

    /**
     * Passes screen type 300 to BaseFragment each time the fragment becomes visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            setScreenType(300);
        }
    }
}
