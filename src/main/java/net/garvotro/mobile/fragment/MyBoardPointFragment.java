/*
 * Lists the user's point history for a date range that starts one month before the view is built
 * and ends at that moment, fetched 30 rows at a time. onCreateView builds the list and issues the
 * first request through getData, and that response either creates the adapter or replaces its
 * history. When scrolling settles with the last row visible, loadMoreListener calls loadMore,
 * which resends the same range with the id of the last loaded row and appends the result. Every
 * request shows the loading dialog, and each callback path that returns normally dismisses it.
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

import com.garvotro.ptl.mbd.pnt.mvo.UserPointHistoryMvo;
import com.garvotro.ptl.mbd.pnt.mvo.UserPointMvo;
import com.google.gson.JsonSyntaxException;
import com.scic3.ciw.sess.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.adapter.MyBoardPointAdapter;
import net.garvotro.mobile.activity.MyBoardActivity;

public class MyBoardPointFragment extends BaseFragment {
    private static final String TAG = MyBoardPointFragment.class.getSimpleName();
    /**
     * Shared by getData and loadMore to format both date bounds as four-digit year, month and day
     * joined by hyphens, fixed to Locale.US rather than the device locale.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Lets reloadIfNeeded skip its first call; nothing in this class sets it back to true.
     */
    private boolean isFirstLoad = true;

    /**
     * Request bounds that getData and loadMore read at the time of each request. initViews
     * overwrites both whenever the view is created, so values passed to the setters before that
     * are replaced.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    private RecyclerView listView;
    private MyBoardPointAdapter adapter;

    private ApiClient apiClient = null;

    public void setEndCalendar(Calendar endCalendar) {
        this.endCalendar = endCalendar;
    }

    public void setStartCalendar(Calendar startCalendar) {
        this.startCalendar = startCalendar;
    }

    public Calendar getEndCalendar() {
        return endCalendar;
    }

    public Calendar getStartCalendar() {
        return startCalendar;
    }

    /**
     * The first call only clears isFirstLoad, because initViews has already requested data. Every
     * later call refetches the first page with the current start and end calendars.
     */
    public void reloadIfNeeded() {
        if (!isFirstLoad) {
            getData();
        } else {
            isFirstLoad = false;
        }
    }

    /**
     * Passes screen type 301 to BaseFragment each time the fragment becomes visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            setScreenType(301);
        }
    }

    public static MyBoardPointFragment newInstance() {
        Bundle fragmentArguments = new Bundle();

        MyBoardPointFragment fragment = new MyBoardPointFragment();
        fragment.setArguments(fragmentArguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_myboard_point, container, false);
        // Created once and kept when the view is re-created. getData and loadMore repeat the same
        // check so that a client exists whichever of them runs first.
        if (apiClient == null) {
            apiClient = new ApiClient(getContext());
        }

        initViews(view);

        return view;
    }

    private void initViews(final View view) {

        listView = (RecyclerView) view.findViewById(R.id.myboard_point_listview);
        final FragmentActivity activity = getActivity();

        listView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);

        // Hides the soft keyboard on each scroll-state change, but only once the window already
        // has a decor view and the input method is active.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                View iw = activity.getWindow().peekDecorView();
                if (iw != null) {
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(iw
                                .getWindowToken(), 0);
                }
            }
        });
        // Registered after the keyboard listener, so both receive each scroll-state change.
        listView.addOnScrollListener(loadMoreListener);

        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // Moves the start back one calendar month. Calendar clamps the day, so from the 31st of a
        // month that follows a 30-day month, the start lands on the 30th.
        startCalendar.add(Calendar.MONTH, -1);

        // First page load. The adapter does not exist until this response reaches showData.
        getData();
    }

    // Loads the next page once scrolling stops with the last item visible.
    RecyclerView.OnScrollListener loadMoreListener = new RecyclerView.OnScrollListener() {

        // Set by onScrolled and consumed at the next idle state, so at most one loadMore runs for
        // each scroll that ends on the last row.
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
            // The cast holds because initViews installs a LinearLayoutManager.
            int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            int lastItem = totalItemCount - 1;
            // Position 0 is the adapter's header row, so paging needs at least one history row
            // (lastItem >= 1); the third test compares the same adapter's count with itself and is
            // always true.
            pending = (lastItem >= 1 && lastVisibleItem == lastItem && adapter.getItemCount() - 1 >= lastItem);
        }
    };

    /**
     * Requests the first page for the current range. It differs from loadMore in that the query
     * carries no lastNid.
     */
    public void getData() {
        showLoadingDialog();

        ApiRequest req = new ApiRequest();
        req.put("srchStrDt", dateFormat.format(startCalendar.getTime()));
        req.put("srchEndDt", dateFormat.format(endCalendar.getTime()));
        req.put("pageSize", 30);

        AppLog.logDebug(TAG, "getData() / url = /ptl/mbd/pnt/Point/selectListUserPoint.mob?" + req);

        if (apiClient == null) {
            apiClient = new ApiClient(getContext());
        }
        apiClient.post("/ptl/mbd/pnt/Point/selectListUserPoint.mob", req, UserPointMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String errorMsg) {
                AppLog.logDebug(TAG, "onSuccess()");

                // On a null result nothing is shown and only the progress indicator is hidden.
                if(result == null){
                    AppLog.logDebug(TAG, "getData() - onSuccess() / objectMvo is null.");
                    dismissLoadingDialog();
                }else {
                    UserPointMvo userPointMvo;

                    // The cast and showData both run inside the try. The dialog is dismissed
                    // afterwards whether or not a JsonSyntaxException was caught.
                    try {
                        userPointMvo = (UserPointMvo) result;

                        showData(userPointMvo);
                    } catch (JsonSyntaxException e) {
                        AppLog.logErrorMessage(TAG, "getData() - onSuccess() / JsonSyntaxException = " + e);
                    }

                    dismissLoadingDialog();
                }
            }

            // Closes the dialog and shows result, which carries the error message, as a notice;
            // the current list is left unchanged.
            @Override
            public void onFailure(String result, String errorCode) {
                dismissLoadingDialog();

                showNotice(result);
                AppLog.logWarning(TAG, "errorMsg : " + result);
            }

        });
    }
    /**
     * Fetches the next page. It reads the last adapter position, so it depends on showData having
     * already created the adapter.
     */
    private void loadMore() {
        showLoadingDialog();
        UserPointHistoryMvo lastItem = adapter.getHistoryItem(adapter.getItemCount() - 1);

        ApiRequest req = new ApiRequest();
        req.put("srchStrDt", dateFormat.format(startCalendar.getTime()));
        req.put("srchEndDt", dateFormat.format(endCalendar.getTime()));
        // The history id of the last loaded row is sent as lastNid, together with the unchanged
        // date range, so the request continues from where the list ends.
        req.put("lastNid", lastItem.getUserPointHisNid());
        req.put("pageSize", 30);

        AppLog.logDebug(TAG, "getMoreData() / url = /ptl/mbd/pnt/Point/selectListUserPoint.mob?" + req);

        if (apiClient == null) {
            apiClient = new ApiClient(getContext());
        }
        apiClient.post("/ptl/mbd/pnt/Point/selectListUserPoint.mob", req, UserPointMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String errorMsg) {
                AppLog.logDebug(TAG, "onSuccess()");

                if(result == null){
                    AppLog.logDebug(TAG, "getMoreData() - onSuccess() / objectMvo is null.");
                    dismissLoadingDialog();
                }else {
                    UserPointMvo userPointMvo;

                    try {
                        userPointMvo = (UserPointMvo) result;

                        appendData(userPointMvo);
                    } catch (JsonSyntaxException e) {
                        AppLog.logErrorMessage(TAG, "getMoreData() - onSuccess() / JsonSyntaxException = " + e);
                    }

                    // Reached after appendData or after a caught JsonSyntaxException, so the
                    // dialog shown at the start of loadMore is closed either way.
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(String result, String errorCode) {
                dismissLoadingDialog();

                showNotice(result);
                AppLog.logWarning(TAG, "errorMsg : " + result);
            }
        });
    }

    /**
     * The first non-null response builds the adapter from the whole UserPointMvo, but only when
     * the host is MyBoardActivity. Later responses swap in just the history list through
     * replaceHistory. With another host and no adapter, the data is dropped.
     */
    private void showData(UserPointMvo pointMvo) {
        if(pointMvo == null){
            AppLog.logDebug(TAG, "setSendInputData() / pointMvo is null.");
        }else {
            if (getActivity() instanceof MyBoardActivity && adapter == null) {
                adapter = new MyBoardPointAdapter(getActivity(), pointMvo, this);
                listView.setAdapter(adapter);
            } else if (adapter != null) {
                adapter.replaceHistory(pointMvo.getListUserHistory());
            }
        }
    }

    /**
     * Adds a page of history rows after the existing ones. Unlike showData, it has no branch for a
     * null adapter.
     */
    private void appendData(UserPointMvo pointMvo) {
        if(pointMvo == null){
            AppLog.logDebug(TAG, "setMoreData() / pointMvo is null.");
        }else {
            adapter.addHistory(pointMvo.getListUserHistory());
        }
    }
}
