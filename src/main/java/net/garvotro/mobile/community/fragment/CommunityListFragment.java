/*
 * Shows one tab's community list and pages it in from the server. requestData posts a query built
 * from the tab type, a page size of 30 and the id of the last loaded community. responseListener
 * appends each page to items, which the adapter shares, and updateView switches between the list
 * and the empty layout. Requests go out only after startLoad has set loaded, so a tab stays idle
 * until its host starts it, and reset clears both items and that flag. Tapping a row opens a
 * detail or default-data screen, chosen by the user's status code.
 */
package net.garvotro.mobile.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvotro.ptl.cmt.cmt.mvo.CmtListMvo;
import com.garvotro.ptl.cmt.cmt.mvo.CmtMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.community.activity.CommunityDefaultDataActivity;
import net.garvotro.mobile.community.activity.CommunityDetailActivity;
import net.garvotro.mobile.community.adapter.CommunityListAdapter;

/**
 * 커뮤니티 리스트 프레그먼트 클래스
 *
 */
public class CommunityListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private final String TAG = CommunityListFragment.class.getSimpleName();
    private CommunityListAdapter adapter;
    /**
     * Passed to the adapter at construction and extended by appending each received page; its last
     * element supplies the paging cursor.
     */
    private final List<CmtMvo> items = new ArrayList<CmtMvo>();

    private int listType = 0;
    private ListView listView;
    private LinearLayout noDataLayout;
    /**
     * Holds the latest page response; its moreYn value decides whether reaching the bottom fetches
     * another page.
     */
    private CmtListMvo listMvo;

    private void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.fragment_community_list_listview);
        noDataLayout = (LinearLayout) view.findViewById(R.id.fragment_community_list_nodata_layout);

        // Hide empty layout until loaded
        noDataLayout.setVisibility(View.GONE);

        // Create list adapter
        adapter = new CommunityListAdapter(getActivity(), items);

        // onCreateView reads listType from the arguments before calling bindViews, so the view
        // type matches this tab.
        adapter.setViewType(listType);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Loading more takes two steps: onScroll only marks that the last row is visible, and the
        // fetch waits until scrolling goes idle, so one scroll that settles sends at most one
        // request.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && loadMorePending) {
                    // With no response yet, or with moreYn other than "Y", nothing is sent, but
                    // the pending mark is still cleared.
                    if (listMvo != null && "Y".equals(listMvo.getMoreYn())) {
                        requestData();
                    }
                    loadMorePending = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last adapter row is on screen; for example rows 20 to 29 visible
                // out of 30 gives 20 + 10 == 30. An empty list never marks a load.
                if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount) == totalItemCount) {
                    if (!loadMorePending) {
                        loadMorePending = true;
                    }
                }
            }
        });
    }


    /**
     * 커뮤니티 기본 정보 화면으로 이동
     */
    private void openDefaultData(CmtMvo item) {
        AppLog.logDebug(TAG, "callCommunityDefaultData = " +item);

        // Request code 702 is one of the two codes CommunityTabFragment.onActivityResult tests
        // for; the hosting activity, not this fragment, starts the screen.
        Intent intent = new Intent(getActivity(), CommunityDefaultDataActivity.class);
        intent.putExtra("detail_item", item);
        getActivity().startActivityForResult(intent, 702);
    }

    /**
     * 커뮤니티 상세 화면으로 이동
     */
    private void openDetail(CmtMvo item) {
        AppLog.logDebug(TAG, "callCommunityDetail = " + item);
        Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);

        intent.putExtra("detail_item", item);

        // Request code 701 is the other code that CommunityTabFragment.onActivityResult tests for.
        getActivity().startActivityForResult(intent, 701);
    }

    /**
     * An empty items list shows the no-data layout; otherwise the adapter is given the full items
     * list and redrawn.
     */
    private void updateView() {
        if (items == null || items.isEmpty()) {
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);

        } else {
            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            adapter.replaceCmts(items);
            adapter.notifyDataSetChanged();
        }
    }

    // API Response Listener
    private final ApiClient.ResultCallback responseListener = new ApiClient.ResultCallback() {
        @Override
		public void onSuccess(Object objectMvo, String errorCode) {
        	
        	// The dialog is dismissed before the host check, so it also closes when the host is
        	// finishing or gone.
        	dismissLoadingDialog();
        	
            if (getActivity() != null && !getActivity().isFinishing()) {
            	
            	AppLog.logDebug(TAG, "onSuccess / objectMvo = " +objectMvo);
            	
                try {
                	listMvo = (CmtListMvo)objectMvo;

                	AppLog.logDebug(TAG, "mvo.MoreYn = " +listMvo.getMoreYn());
                	AppLog.logDebug(TAG, "mvo.TotalCnt = " +listMvo.getTotalCnt());
                	AppLog.logDebug(TAG, "mvo.CmtList = " +(listMvo.getCmtList() != null ? listMvo.getCmtList().size() : "0"));

                } catch(Exception e) {
                    AppLog.logException(TAG, e);
                }
                if(listMvo.getCmtList() != null) {
                    // Pages are appended, not replaced, so items holds every page received since
                    // the last clear.
                    items.addAll(listMvo.getCmtList());	
                }

                updateView();
            }
        }
        
        @Override
		public void onFailure(String errorMsg, String errorCode) {
            
        	dismissLoadingDialog();
        	
        	AppLog.logDebug(TAG, "onFailure / errorMsg = " +errorMsg);
            AppLog.logDebug(TAG, "onFailure / errorCode = " +errorCode);
            
            if (getActivity() != null && !getActivity().isFinishing()) {
                getHostActivity().showHtmlDialog(getString(R.string.noti), errorMsg, getString(R.string.common_confirm), null, false);
            }
        }
    };

    private boolean loaded = false;
    private boolean loadMorePending = false;

    /**
     * Request community list from server
     */
    private void requestData() {
        // Calls made before startLoad, such as the one from onCreateView on a tab that has not
        // been shown, send nothing.
        if (loaded && getActivity() != null) {
            AppLog.logDebug(TAG, "getData ::::::::");

            ApiClient apiClient = new ApiClient(getActivity());
            ApiRequest request = new ApiRequest();

            // Maps tab type to search type: 0 is all, 1 join, 2 invite, 3 admin; any other value
            // sends no cmtSrhType.
            if (listType == 0) {
                request.put("cmtSrhType", "all");
            } else if (listType == 1) {
                request.put("cmtSrhType", "join");
            } else if (listType == 2) {
                request.put("cmtSrhType", "invite");
            } else if (listType == 3) {
                request.put("cmtSrhType", "admin");
            }
            request.put("cmtSrhTxt", "");
            request.put("pageSize", 30);
            // The first page sends cursor 0. Later pages send the cmtNid of the last loaded item;
            // for example, after 30 items the 30th item's id is sent, so the next page starts
            // after it.
            if (items == null || items.isEmpty()) {
                request.put("lastCmtNid", 0);
            } else {
                request.put("lastCmtNid", items.get(items.size() - 1).getCmtNid());
            }

            apiClient.post("/ptl/cmt/cmt/CmtMob/selectListCmtByUser.mob", request, CmtListMvo.class, responseListener);
            if (loaded) {
                showLoadingDialog();
            }
        }
    }

    /**
     * Clearing loaded makes the next startLoad fetch page one again; the list on screen is not
     * redrawn until a response arrives.
     */
    public void reset() {
        items.clear();
        loaded = false;
    }

    /**
     * Repeated calls while loaded do nothing, so tab changes issue only the first request.
     */
    public void startLoad() {
        if (!loaded) {
            loaded = true;
            requestData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_community_list, container, false);
        
        if (getArguments() != null) {
            listType = getArguments().getInt("community_tab_type", 0);
        }
        
        AppLog.logDebug(TAG, "onCreateView ::::::::: communityListType = " +listType);
        
        bindViews(v);

        // A recreated view starts from page one, and the next line reloads it only if this tab was
        // already started.
        items.clear();
        
        requestData();
        
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        CmtMvo item = null;

        // An out-of-range position leaves item null, and a null item falls through to
        // openDefaultData.
        if (items.size() > position) {
            item = items.get(position);
        }
        
        // User status "02" opens the detail screen and "01" shows the creation-pending notice; any
        // other code, or a null item, opens the default-data screen.
        if (item != null && "02".equals(item.getUserStsCd())) {
            openDetail(item);
            
        } else if (item != null && "01".equals(item.getUserStsCd())) {
        	getHostActivity().showHtmlDialog(getString(R.string.noti), getString(R.string.community_create_state_delay), getString(R.string.common_confirm), null, false);
        	
        } else {
        	openDefaultData(item);
        }
    }
}
