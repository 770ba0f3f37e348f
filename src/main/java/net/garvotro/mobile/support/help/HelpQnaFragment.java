/*
 * Lists QnA posts page by page, 30 at a time, from the support server. Pages use a cursor made of
 * the last item's update time and number. needsReload drops the cursor and rebuilds the adapter;
 * otherwise results are appended. Loads start from the parent's page listener, from reaching the
 * list's bottom while more pages exist, or from an OK result of a started activity. Tapping an
 * item opens its detail through the parent fragment, so the result comes back by way of the
 * parent.
 */
package net.garvotro.mobile.support.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvotro.ptl.spt.qna.mvo.QnaListItemMvo;
import com.garvotro.ptl.spt.qna.mvo.QnaListMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.CommonEmptyView;
import net.garvotro.mobile.support.activity.HelpQnaDetailActivity;
import net.garvotro.mobile.support.adapter.QnaListAdapter;

public class HelpQnaFragment extends BaseFragment {
    /* Constants */
    private final String logTag = HelpQnaFragment.class.getSimpleName();
    private final int initialIndex = -1;

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Intent intent = new Intent(getActivity(), HelpQnaDetailActivity.class);
            // The row id is passed as the post number, with the item's answer count read from the
            // adapter at the clicked position.
            intent.putExtra("qnaNid", l);
            intent.putExtra("qnaAnswCnt", ((QnaListAdapter) adapterView.getAdapter()).getItemAt(i).getAnswCnt());
            // Started through the parent so that HelpFragment receives the result and forwards it
            // to this fragment's onActivityResult.
            getParentFragment().startActivityForResult(intent, 13);
        }
    };

    private final ApiClient.ResultCallback listCallback = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object object, String string) {
            dismissLoadingDialog();
            listResult = (QnaListMvo) object;
            // A null body, a null list or a total of 0 or less shows the empty view and leaves the
            // adapter, cursor and hasMore unchanged.
            if (listResult == null || listResult.getQnaList() == null || listResult.getTotalCnt() <= 0) {
                qnaList.setEmptyView(emptyView);
            } else {
                List<QnaListItemMvo> l = listResult.getQnaList();
                // The last item becomes the cursor for the next page. Example: if a page ends with
                // post 512, the next request sends qnaNid 512 together with that post's update
                // time.
                lastNid = l.get(l.size() - 1).getQnaNid();
                lastUpdateTime = l.get(l.size() - 1).getQstnUpdDtm();
                applyList();
            }
        }

        @Override
        public void onFailure(String errMessage, String errCode) {
            dismissLoadingDialog();
            AppLog.logDebug(logTag, "onFailure / errorMsg = " + errMessage);
            AppLog.logDebug(logTag, "onFailure / errorCode = " + errCode);
            qnaList.setEmptyView(emptyView);
            showNotice(errMessage);
        }
    };

    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            switch (i) {
                case SCROLL_STATE_IDLE:
                    // Fetches only when the server reported more and the bottom was reached; while
                    // hasMore is false, the request flag stays set.
                    if (hasMore && loadMoreRequested) {
                        loadList();
                        loadMoreRequested = false;
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i2, int i3) {
            // Sets the flag when the last row is visible, ignoring an empty list.
            if (i3 > 0 && i + i2 == i3) {
                loadMoreRequested = true;
            }
        }
    };

    /* Instance Variables */
    private boolean initialized;
    private boolean hasMore;
    private boolean loadMoreRequested;
    private int lastNid;
    private String lastUpdateTime;

    private CommonEmptyView emptyView;
    private ListView qnaList;

    private QnaListAdapter qnaAdapter;
    private QnaListMvo listResult;

    /**
     * Set by the parent or by onActivityResult before loadList to start over from the first page;
     * applyList clears it after a successful page.
     */
    public boolean needsReload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_qna, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        emptyView = (CommonEmptyView) view.findViewById(R.id.help_qna_nodata);
        qnaList = (ListView) view.findViewById(R.id.help_qna_list);

        qnaList.setOnItemClickListener(itemClickListener);
        qnaList.setOnScrollListener(scrollListener);
    }


    private void applyList() {
        // A reload swaps in a new adapter, while a page load appends to the existing one, which
        // must therefore already exist.
        if (needsReload) {
            qnaAdapter = new QnaListAdapter(getContext(), listResult.getQnaList());
            qnaList.setAdapter(qnaAdapter);
        } else qnaAdapter.addItems(listResult.getQnaList());

        // Only "Y" allows further paging; any other value stops it.
        hasMore = "Y".equals(listResult.getMoreYn());
        needsReload = false;
    }

    /**
	 * Loads the next 30 posts of the list, or the first 30 when a reload is requested
	 */
	public void loadList() {
		showLoadingDialog();

        ApiClient apiClient = new ApiClient(getContext());
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("pageSize", 30);
        // Query the page after the last entry in case it isn't a fresh search
        if (!needsReload) {
            apiRequest.put("qstnUpdDtm", lastUpdateTime);
            apiRequest.put("qnaNid", lastNid);
        }
        apiClient.post("/ptl/spt/spt/SupportMob/selectListQna.mob", apiRequest, QnaListMvo.class, listCallback);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reloads from the first page; other results leave the list as it is.
        if (Activity.RESULT_OK == resultCode) {
            needsReload = true;
            loadList();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void markInitialized() {
        if (!initialized) {
            initialized = true;
        }
    }
}
