/*
 * Shows the user's badges in a vertical list: the gained ones for status 0, the not-gained ones
 * for status 1. onCreateView inflates the layout, and setupList wires the list and starts the
 * first load through loadByStatus; fetchBadges answers that load by building a fresh adapter. The
 * scroll listener notes when the user has reached the end of the loaded rows. Once scrolling
 * stops, fetchMoreBadges appends the next batch to that same adapter. pageNo, totalBadgeCount and
 * badgeAdapter are shared between the first load and later ones, so a first load must succeed
 * before any "more" request.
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

import com.garvotro.ptl.mbd.bdg.mvo.UserBadgeListMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.adapter.MyBoardBadgeAdapter;

/**
 *  <pre>
 *      패키지 : net.garvotro.mobile.fragment
 *      파일명 : BadgeFragment.java
 *      설명     : 배지 조회 Fragment
 *
 *
 * </pre>
 */
public class BadgeFragment extends BaseFragment {

    private final String TAG = BadgeFragment.class.getSimpleName();

    /**
     * Set in setupList; loadByStatus does nothing while this is still null, so no request goes out
     * before the view exists.
     */
    private Context context;

    /**
     * 리스트
     */
    private RecyclerView badgeList;

    /**
     * 아답터
     */
    private MyBoardBadgeAdapter badgeAdapter;

    /**
     * Created by whichever request runs first and reused by every later one.
     */
    private ApiClient requester = null;
    /**
     * Page counter for the not-gained list only. Each first load resets it to 0, and each further
     * request raises it by one before sending, so the first extra request asks for page 1.
     */
    private int pageNo;
    /**
     * Total reported by the latest first load. The scroll listener compares it with the row count
     * to decide whether more rows exist; later batches leave it unchanged.
     */
    private int totalBadgeCount;

    private void setupList(View parent) {

        context = getContext();
        badgeList = (RecyclerView) parent.findViewById(R.id.myboard_badge_list);
        final FragmentActivity activity = getActivity();
        badgeList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        badgeList.setLayoutManager(llm);

        // hide the soft keyboard while the list is scrolled
        badgeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

                View view = activity.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });

        // A second listener, kept apart from the keyboard one, that drives loading of further
        // rows.
        badgeList.addOnScrollListener(scrollListener);

        // The status comes from the arguments. Without arguments, or without the key, it falls
        // back to 0, the gained list.
        Bundle args = getArguments();
        int spinnerStatus = 0;
        if (args != null) {
            spinnerStatus = args.getInt("spinnerStatus", 0);
        }
        loadByStatus(spinnerStatus);
    }

    public static BadgeFragment newInstance() {
        Bundle args = new Bundle();
        BadgeFragment fragment = new BadgeFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Replaces the whole list. Status 1 requests the not-gained badges and any other value the
     * gained ones, with no paging parameters. On success a new adapter is built around the
     * returned list, so rows appended earlier are dropped.
     */
    private void fetchBadges(final int status) {
        showLoadingDialog();
        pageNo = 0;

        String mobApiUrl = "/ptl/mbd/bdg/BadgeMob/selectListGainBadge.mob";
        if (status == 1) {
            mobApiUrl = "/ptl/mbd/bdg/BadgeMob/selectListNotGainBadge.mob";
        }
        if (requester == null) requester = new ApiClient(context);
        AppLog.logDebug("dev", mobApiUrl);

        requester.post(mobApiUrl, null, UserBadgeListMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object object, String message) {

                AppLog.logDebug("dev", "onSuccess : " + object);

                UserBadgeListMvo mvo = (UserBadgeListMvo) object;
                // A missing answer counts as an empty result with a total of 0, so the list still
                // gets an adapter and the scroll listener sees no further rows.
                totalBadgeCount = 0;
                if (mvo != null){
                    totalBadgeCount = mvo.getTotalCnt();
                }
                if (mvo == null) {
                    mvo = new UserBadgeListMvo();
                }
                badgeAdapter = new MyBoardBadgeAdapter(context, mvo.getList(), BadgeFragment.this, status);
                badgeAdapter.setCount(totalBadgeCount);
                badgeList.setAdapter(badgeAdapter);

                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String message, String errorCode) {

                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + message);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);

                showNotice(message);
            }

        });
    }

    /**
     * Appends the next batch to the current adapter. The gained list pages by cursor, sending the
     * last badge detail id the adapter holds; the not-gained list pages by number. A selection
     * other than 0 or 1 posts to the gained endpoint with empty parameters.
     */
    private void fetchMoreBadges() {
        showLoadingDialog();
        String mobApiUrl = "/ptl/mbd/bdg/BadgeMob/selectListGainBadge.mob";
        ApiRequest dataParams = new ApiRequest();
        if (badgeAdapter.getSelection() == 0) {
            mobApiUrl = "/ptl/mbd/bdg/BadgeMob/selectListGainBadge.mob";
            dataParams.put("badgeDtlNid", badgeAdapter.getLastBadgeDtlNid());
        } else if (badgeAdapter.getSelection() == 1) {
            mobApiUrl = "/ptl/mbd/bdg/BadgeMob/selectListNotGainBadge.mob";
            pageNo = pageNo + 1;
            dataParams.put("pageNo", pageNo);
        }
        if (requester == null) requester = new ApiClient(context);
        AppLog.logDebug("dev", mobApiUrl);

        requester.post(mobApiUrl, dataParams, UserBadgeListMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object object, String message) {
                if (object == null) {
                    AppLog.logDebug(TAG, "getListData() : onSuccess() : NULL Mvo found");
                } else {
                    UserBadgeListMvo mvo = (UserBadgeListMvo) object;

                    badgeAdapter.addBadges(mvo.getList());
                }
                // The count stays as the first load set it; a null answer only closes the dialog.
                badgeAdapter.setCount(totalBadgeCount);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String message, String errorCode) {

                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + message);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);

                showNotice(message);
            }

        });
    }

    /**
     * Public entry for switching between the two lists; reload also goes through it.
     */
    public void loadByStatus(int status) {
        if (context != null) {
            fetchBadges(status);
        }
    }

    /**
     * Reloads from scratch. With an arguments bundle the stored status wins; only without one does
     * the adapter's selection decide, and then badgeAdapter must already exist. Any selection
     * above 0 maps to 1. A fragment made by newInstance carries an empty bundle, so it always gets
     * 0 here.
     */
    public void reload() {
        int spinnerStatus = 0;
        Bundle args = getArguments();
        if (args != null) {
            spinnerStatus = args.getInt("spinnerStatus", 0);
        } else {
            if (badgeAdapter.getSelection() > 0) {
                spinnerStatus = 1;
            }
        }
        AppLog.logDebug("dev", "reload : " + spinnerStatus);
        loadByStatus(spinnerStatus);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View parent = inflater.inflate(
                R.layout.fragment_myboard_badge, container, false);

        setupList(parent);

        AppLog.logDebug("dev", "Badge onCreateView");

        return parent;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Only becoming visible sets the screen type; being hidden changes nothing here.
        if(isVisibleToUser) {
            setScreenType(302);
        }
    }

    /**
     * Loads further rows in two steps. onScrolled only records whether the end has been reached,
     * and the request goes out when the scroll settles. That way one gesture sends at most one
     * request, however many scroll events it produces.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        private boolean pending;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                if(pending) {
                    fetchMoreBadges();
                    // Cleared after the call so a later idle state without new scrolling does not
                    // repeat the request.
                    pending = false;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int visibleItemPosition = layoutManager.findLastVisibleItemPosition();

            // This is one less than the item count, and the trigger below matches one position
            // earlier still. With 12 items this value is 11, the check matches when the last
            // visible position is 10, and more rows are wanted while totalBadgeCount exceeds 11.
            int adapterDataCount = recyclerView.getAdapter().getItemCount() - 1;

            if (visibleItemPosition == adapterDataCount - 1) {

                if(totalBadgeCount > adapterDataCount) {
                    pending = true;
                } else {
                    pending = false;
                }

            } else {
                pending = false;
            }
        }
    };

}
