/*
 * Shows a paged list of trainings: all of them, or only those with status I, depending on the
 * persona_training_type argument. loadList posts the cursor lastTrnNid and appends each response
 * page to items, a list the adapter shares. moreYn and totalCount from the latest response decide
 * whether scrolling to the end fetches the next page, with the last item's trnNid as the cursor.
 * Loading starts when the tab becomes visible and the list is cleared when it is hidden. A
 * RESULT_OK with reload set also clears the list and fetches it again.
 */
package net.garvotro.mobile.persona.training;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvotro.ptl.psn.trn.mvo.AllPsnResultMvo;
import com.garvotro.ptl.psn.trn.mvo.PsnMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.CommonEmptyView;
import net.garvotro.mobile.persona.adapter.PersonaTrainingAdapter;

public class PersonaTrainingListFragment extends BaseFragment {

    private final String TAG = "PersonaTrainingListFragment";

    private int trainingType;
    private PersonaTrainingAdapter adapter;
    private ListView listView;
    private CommonEmptyView emptyView;
    /**
     * The same list instance is given to the adapter; it is created in initViews and is null
     * before that.
     */
    private List<PsnMvo> items;
    /**
     * Only "Y" in any case lets another page be requested after scrolling.
     */
    private String moreYn;
    /**
     * Cursor sent as trnNid: 0 asks for the first page, otherwise it holds the trnNid of the last
     * loaded item.
     */
    private int lastTrnNid;
    private int totalCount;
    private ApiClient apiClient;
    /**
     * Set by onScroll, then checked and cleared by onScrollStateChanged once scrolling stops.
     */
    private boolean scrolledToEnd = false;
    /**
     * Blocks a scroll-triggered load while this tab is not shown.
     */
    private boolean visibleToUser = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate( R.layout.fragment_persona_training_list, container, false );

        if(getArguments() != null) {
            trainingType = getArguments().getInt("persona_training_type", 0);
        }

        initViews(v);

        // The list is loaded when its tab becomes visible (setUserVisibleHint), not here too.
        return v;
    }

    private void initViews(View v) {

        listView = (ListView)v.findViewById(R.id.persona_training_listview);
        emptyView = (CommonEmptyView)v.findViewById(R.id.persona_training_nodata_layout);

        items = new ArrayList<>();
        adapter = new PersonaTrainingAdapter(getHostActivity(), items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parent fragment is passed rather than this one; that tab host forwards
                // RESULT_OK results back to the current tab's onActivityResult.
                ActionRouter.getInstance().openPersonaTraining(getParentFragment(), items.get(position), trainingType);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0) {
                    // True when the last row is on screen: 10 rows with rows 4 to 9 visible gives
                    // 4 + 6 = 10. The flag is set only while fewer items are loaded than the
                    // server's total.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (items.size() < totalCount) {
                            scrolledToEnd = true;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The load waits for the idle state, and clearing the flag first means one
                    // scroll to the end makes one request. The cursor becomes the last item's
                    // trnNid, so a page ending at trnNid 120 makes the next request send 120.
                    if (scrolledToEnd && "Y".equalsIgnoreCase(moreYn)) {
                        scrolledToEnd = false;
                        lastTrnNid = items.get(items.size()-1).getTrnNid();
                        if(visibleToUser) loadList();
                    }
                }
            }
        });

    }

    private void loadList() {
        ApiRequest request = new ApiRequest();
        // Type 0 sends no status, so the request carries only the cursor.
        if(trainingType == 1) {
            request.put("trnStuStsCd", "I");
        }
        request.put("trnNid", lastTrnNid);
        showLoadingDialog();
        // A new client is made for each page; the field keeps only the latest one.
        apiClient = new ApiClient(getActivity());
        apiClient.post( "/ptl/psn/trn/Learn/selectListMobPsnTrnMgmt.mob", request, AllPsnResultMvo.class, loadCallback );
    }

    private final ApiClient.ResultCallback loadCallback = new ApiClient.ResultCallback() {
        @Override
        public void onResult(Object result, String token) {
            dismissLoadingDialog();
            try {
                AllPsnResultMvo responseObj = (AllPsnResultMvo)result;
                // moreYn and totalCount are replaced by each page, so the scroll checks always use
                // the latest response.
                moreYn = responseObj.getMoreYn();
                totalCount = responseObj.getTotalCnt();
                // A total of 0 attaches the empty view instead of filling the list.
                if(totalCount > 0) {
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    // Pages are appended, never replaced; only resetList clears items.
                    items.addAll(responseObj.getAllPsnList());
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                } else {
                    // No data message;
                    listView.setEmptyView(emptyView);
                }
            } catch (Exception e) {
                // A failed cast or a null list in the response is only logged, and no notice is
                // shown.
                AppLog.logException(TAG, e);
            }
        }

        @Override
        public void onResult(String errorMsg, String token) {
            dismissLoadingDialog();
            AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
            AppLog.logDebug(TAG, "onFailure / errorCode = " + token);
            showNotice(errorMsg);
        }
    };

    private void resetList() {
        // The null check covers calls that arrive before initViews has created items.
        if(items != null) items.clear();
        lastTrnNid = 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog.logDebug(TAG, "setUserVisibleHint = " + isVisibleToUser);

        // Becoming visible reloads from the current cursor. Becoming hidden clears items and resets
        // lastTrnNid.
        visibleToUser = isVisibleToUser;
        if(isVisibleToUser){
            visibleToUser = true;
            // Set List
            loadList();
        } else {
            visibleToUser = false;
            resetList();
            // adapter is also null until initViews runs.
            if(adapter != null) adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or a missing extra means no reload.
        boolean reload = data != null && data.getBooleanExtra("reload", false);
        AppLog.logDebug(TAG, "onActivityResult / data = " + data);
        if(resultCode == Activity.RESULT_OK) {
            if (reload) {
                // Clears the list and the cursor and fetches the list again from its first page,
                // since this tab is the visible one.
                resetList();
                loadList();
            }
        }
    }
}
