/*
 * Shows a paged list of quests fetched from the server, with thirty items per page as the code
 * expects. onResume resets paging and requests page 0. requestPage posts the current page number,
 * appends the returned items to the shared quests list, and hands the whole list to the adapter
 * through showQuests. The scroll listener marks loading when the last row is visible; when
 * scrolling stops, it advances pageNo and requests the next page unless lastPage is set. lastPage
 * is raised once a page comes back with fewer than 30 items, and further requests stop until the
 * next onResume.
 */
package net.garvotro.mobile.quest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.garvotro.act.qst.imp.mvo.QuestImplMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.quest.adapter.QuestListAdapter;
import net.garvotro.mobile.ui.widget.ListView;

public class LevelUpListFragment extends BaseFragment {

    private static final String TAG = LevelUpListFragment.class.getSimpleName();

    private ListView listView;
    private List<QuestImplMvo> quests;
    private QuestListAdapter adapter;
    /**
     * Set by onScroll when the bottom of the list is reached and consumed by onScrollStateChanged;
     * it stays true while lastPage is set.
     */
    private boolean loading = false;
    /**
     * While true scrolling requests no further page; cleared when the list is reloaded in onResume.
     */
    private boolean lastPage = false;
    /**
     * Zero-based page index sent as "pageNo"; onResume resets it to 0, and each idle scroll at the
     * bottom adds one before requesting.
     */
    private int pageNo = 0;
    private LinearLayout noDataLayout;
    private ApiClient loader;

    private void initViews(View view) {
        loader = new ApiClient(getContext());

        listView = (ListView) view.findViewById(R.id.quest_lv_list);
        noDataLayout = (LinearLayout) view.findViewById(R.id.fragment_level_up_list_no_data_layout);
        noDataLayout.setVisibility(View.GONE);
        adapter = new QuestListAdapter(getContext());
        listView.setAdapter(adapter);
        initScrollListener();
    }


    /**
     * Here the size test runs on the accumulated list, while requestPage applies the same test to
     * each page alone; a null or empty list swaps the list view for the no-data layout.
     */
    private void showQuests(List<QuestImplMvo> quests) {
        if (quests != null && !quests.isEmpty()) {
            noDataLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.setQuests(quests);
            if (quests.size() < 30) lastPage = true;
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    private void requestPage() {
        // Each request shows the loading dialog, and both callbacks dismiss it before doing
        // anything else.
        showLoadingDialog();
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("pageNo", pageNo);
        loader.post("/act/qst/imp/QuestMob/selectListQuestImpl.mob", apiRequest, QuestImplMvo[].class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String status) {
                dismissLoadingDialog();
                try {
                    // quests is null after onResume, so the first response of a reload starts a
                    // fresh list and later pages append to it.
                    if (quests == null) quests = new ArrayList<>();
                    // Any exception here, such as a result that is not a QuestImplMvo array, is
                    // caught below and only logged, which leaves the list as it was.
                    List<QuestImplMvo> list = Arrays.asList((QuestImplMvo[]) result);
                    quests.addAll(list);
                    // Example: a page of 30 keeps paging open, while a page of 12 marks the end.
                    if (list.size() < 30) lastPage = true;
                    showQuests(quests);
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                // On failure, quests and lastPage are left as they were, and the server's message
                // is shown to the user.
                showNotice(errorMsg);
            }
        });
    }

    private void initScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0) {
                    // Example: first visible 25 with 5 visible and 30 in total gives 25 + 5 == 30,
                    // so the last row is on screen.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (!loading) {
                            loading = true;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The request waits until scrolling settles, so a single fling that reaches the
                // bottom triggers one request.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (loading) {
                        if (!lastPage) {
                            pageNo += 1;
                            // loading is cleared before the request so the next scroll to the
                            // bottom can mark it again.
                            loading = false;
                            requestPage();
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.logDebug(TAG, "LevelUpFragment : onCreateView()");
        View view = inflater.inflate(R.layout.fragment_levelup, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is loaded here, on first show and again on each return, from its first page.
        pageNo = 0;
        lastPage = false;
        // Nulling quests makes requestPage's callback start a new list instead of appending to the
        // old one.
        quests = null;
        requestPage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same value 700 goes to both the toolbar style and the listener's onSelected call,
        // and the listener call is skipped when none is set.
        applyToolbarStyle(700);
        setToolbarOptions(getString(R.string.level_up_title), false, false, true, false, false);
        if (getListener() != null) {
            getListener().onSelected(700);
        }
    }
}
