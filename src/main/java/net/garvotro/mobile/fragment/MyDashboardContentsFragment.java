/*
 * Shows library contents in two lists, opened items (tab 0) and clipped items (tab 1), picked
 * through a spinner and fetched from the server by selectFilterType. Each successful fetch builds
 * a fresh adapter for that list and switches between the list and an empty-state layout. An edit
 * mode lets the user check rows: getFilterColor shows or hides checkboxes, createFilterPopup
 * toggles every row, and updateSelectAll recomputes the all-checked flag. deleteSelected then
 * posts the checked rows to a delete endpoint and reloads. These methods share the per-row state
 * codes stored in each adapter and the libraryList of the last load, whose indexes line up with
 * those states.
 */
package net.garvotro.mobile.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.cms.mlb.mvo.MyLibraryMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.adapter.ContentsAdapter;
import net.garvotro.mobile.adapter.MyDashboardViewedAdapter;
import net.garvotro.mobile.library.LibrarySearchActivity;

public class MyDashboardContentsFragment extends MyDashboardTodoFragment {
    private static final String TAG = MyDashboardContentsFragment.class.getSimpleName();
    private CommonSpinner filterSpinner;
    private RecyclerView contentsList;
    private LinearLayout noDataLayout;
    /**
     * Created anew on each successful load of tab 1, and null until that tab has loaded once.
     */
    private ContentsAdapter clipListAdapter;
    /**
     * Created anew on each successful load of tab 0, and null until that tab has loaded once.
     */
    private MyDashboardViewedAdapter openListAdapter;
    /**
     * Stays true until the first successful load. It makes that load set up the spinner, and lets
     * setUserVisibleHint load tab 0 directly while the spinner has no items.
     */
    private boolean isFirstLoad = true;
    /**
     * Rows of the most recent response for whichever tab loaded last; deleteSelected reads it by
     * adapter row index.
     */
    private List<MyLibraryMvo> libraryList;
    /**
     * Total from the latest response; it decides the empty-state layout and the count shown on the
     * spinner.
     */
    private int totalCount2;
    /**
     * 0 for the opened list and 1 for the clipped list, matching the spinner position.
     */
    private int currentTab = 0;
    /**
     * Set by selectFilterType when a request is sent, before any response arrives.
     */
    public static int lastLoadedType = 0;
    /**
     * True when every row of the current tab is checked (state 2); createFilterPopup flips it
     * after each toggle.
     */
    public static boolean isSelectAll = false;
    public static boolean isEditMode = false;

    /**
     * Cleared each time selectFilterType sends a request.
     */
    public static boolean needsReload2 = false;
    /**
     * When set, the next onResume reloads the current tab once and clears it.
     */
    private boolean pendingReload = false;

    // Selection states: 0 = checkbox hidden, 1 = unchecked, 2 = checked
    public void getFilterColor(boolean isEditMode) {
        // Leaving edit mode sets every row to state 0 and restores the plain toolbar, while
        // entering it sets every row to 1 (unchecked). Only the adapter of currentTab is changed.
        // Tab 0 needs openListAdapter to exist, but tab 1 is skipped when the clip adapter is
        // null.
        AppLog.logDebug(TAG, "setEditMode" + isEditMode);
        MyDashboardContentsFragment.isEditMode = isEditMode;
        if (!isEditMode) {
            if (currentTab == 0) {
                for (int i = 0; i < openListAdapter.selectionStates.size(); i++) {
                    openListAdapter.selectionStates.set(i, 0);
                }
                openListAdapter.notifyDataSetChanged();
            } else if (currentTab == 1 && clipListAdapter != null) {
                for (int i = 0; i < clipListAdapter.selectedStates.size(); i++) {
                    clipListAdapter.selectedStates.set(i, 0);
                }
                clipListAdapter.notifyDataSetChanged();
            }
            setToolbarOptions(TextFormatter.getLocalizedString(getContext(), "left_drawer_myboard"), false, false, true, true, false);
        } else {
            if (currentTab == 0) {
                for (int i = 0; i < openListAdapter.selectionStates.size(); i++) {
                    openListAdapter.selectionStates.set(i, 1);
                }
                openListAdapter.notifyDataSetChanged();
            } else if (currentTab == 1 && clipListAdapter != null) {
                for (int i = 0; i < clipListAdapter.selectedStates.size(); i++) {
                    clipListAdapter.selectedStates.set(i, 1);
                }
                clipListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * With true, the flag ends true only if no row in the current tab is in state 1, so states
     * [2,2,0] give true and [2,1] give false. With false, the flag is forced false. The toolbar is
     * refreshed with its last option true in the false branch, and in the true branch only when
     * all rows are checked.
     */
    public void updateSelectAll(boolean selectedStatesAllzero) {
        if (selectedStatesAllzero) {
            isSelectAll = true; // 초기화
            if (currentTab == 0) {
                for (int i = 0; i < openListAdapter.selectionStates.size(); i++) {
                    if (openListAdapter.selectionStates.get(i) == 1) {
                        isSelectAll = false;
                        break;
                    }
                }
            } else if (currentTab == 1) {
                for (int i = 0; i < clipListAdapter.selectedStates.size(); i++) {
                    if (clipListAdapter.selectedStates.get(i) == 1) {
                        isSelectAll = false;
                        break;
                    }
                }
            }

            if (isSelectAll) {
                AppLog.logDebug(TAG, "isSelectAll");
                setToolbarOptions(TextFormatter.getLocalizedString(getContext(), "left_drawer_myboard"), false, false, true, true, true);
            }
        } else {
            isSelectAll = false;
            AppLog.logDebug(TAG, "isSelectAll not");
            setToolbarOptions(TextFormatter.getLocalizedString(getContext(), "left_drawer_myboard"), false, false, true, true, true);
        }
    }

    /**
     * When all rows are checked, every row becomes unchecked (1); otherwise every row becomes
     * checked (2), and the flag is then flipped to match. For example, states [1,2] with the flag
     * false become [2,2] and the flag becomes true. The two tab branches are exclusive because
     * currentTab is either 0 or 1.
     */
    public void createFilterPopup() {
            AppLog.logDebug(TAG, "setSelectAll");
        if (currentTab == 0) {
            for (int i = 0; i < openListAdapter.selectionStates.size(); i++) {
                if (isSelectAll) {
                    openListAdapter.selectionStates.set(i, 1);
                } else {
                    openListAdapter.selectionStates.set(i, 2);
                }
            }
            isSelectAll = !isSelectAll;
            openListAdapter.notifyDataSetChanged();
        }
        if (currentTab == 1) {
            for (int i = 0; i < clipListAdapter.selectedStates.size(); i++) {
                if (isSelectAll) {
                    clipListAdapter.selectedStates.set(i, 1);
                } else {
                    clipListAdapter.selectedStates.set(i, 2);
                }
            }
            isSelectAll = !isSelectAll;
            clipListAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Shows a notice and stops when nothing is checked in the current tab; otherwise it asks for
     * confirmation before deleting. Both empty checks run only when openListAdapter exists.
     */
    public void deleteSelected() {
        if (openListAdapter != null) {
            if (currentTab == 0 && openListAdapter.getSelectedCount() == 0) {
                ((BaseActivity) getActivity()).showNotice(getString(R.string.dialog_message_no_selected_item));
                return;
            }
            if (currentTab == 1 && (clipListAdapter == null || clipListAdapter.countSelected() == 0)) {
                ((BaseActivity) getActivity()).showNotice(getString(R.string.dialog_message_no_selected_item));
                return;
            }
        }

        ((BaseActivity) getActivity()).showConfirmDialog(getString(R.string.noti),
                getString(R.string.library_open_deleteAll_message),
                getString(R.string.common_cancel), null,
                getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLog.logDebug(TAG, "setDelete()");
                        showLoadingDialog();

                        // Collects rows in state 2. Position i in the adapter's state list is
                        // matched to libraryList.get(i), since both adapters are built from
                        // libraryList when a load succeeds.
                        List<MyLibraryMvo> deleteList = new ArrayList<>();
                        if (currentTab == 0) {
                            for (int i = 0; i < openListAdapter.selectionStates.size(); i++) {
                                if (openListAdapter.selectionStates.get(i) == 2) {
                                    deleteList.add(libraryList.get(i));
                                }
                            }
                        } else if (currentTab == 1) {
                            for (int i = 0; i < clipListAdapter.selectedStates.size(); i++) {
                                if (clipListAdapter.selectedStates.get(i) == 2) {
                                    deleteList.add(libraryList.get(i));
                                }
                            }
                        }

                        for (int i = 0; i < deleteList.size(); i++) {
                            AppLog.logDebug(TAG, "deleteList = " + deleteList.get(i).getCntsTitle());
                        }

                        // The open-list endpoint is the default, and tab 1 switches to the
                        // clip-list endpoint.
                        String url = "/ptl/cms/mlb/MyLibrary/deleteCmsOpenList.mob";
                        if (currentTab == 0) {
                            url = "/ptl/cms/mlb/MyLibrary/deleteCmsOpenList.mob";
                        } else if (currentTab == 1) {
                            url = "/ptl/cms/mlb/MyLibrary/deleteCmsClipList.mob";
                        }

                        ApiClient client = new ApiClient(getActivity());
                        ApiRequest request = new ApiRequest();
                        // The checked row objects are sent as a list under the cntsDelList key.
                        request.put("cntsDelList", deleteList);
                        client.post(url, request, null, new ApiClient.ResultCallback() {
                            @Override
                            public void onSuccess(Object data, String msg) {
                                // On success the toolbar, select-all flag and edit mode are reset,
                                // and the same tab is reloaded so the removed rows disappear.
                                dismissLoadingDialog();
                                setToolbarOptions(TextFormatter.getLocalizedString(getContext(), "left_drawer_myboard"), false, false, true, true, false);
                                isSelectAll = false;
                                getFilterColor(false);
                                selectFilterType(currentTab);

                            }

                            @Override
                            public void onFailure(String errorMsg, String errorCode) {
                                dismissLoadingDialog();
                                AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                                showNotice(errorMsg);
                            }
                        });
                    }
                });
    }



    /** The toolbar's search (shown while this tab asks for it) searches the list last loaded here. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(getActivity(), LibrarySearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mydashboard_contents, container, false);
        AppLog.logDebug(TAG, "onCreateView");
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one resume triggers at most one reload.
        if (pendingReload) {
            pendingReload = false;
            selectFilterType(currentTab);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible always returns the fragment to tab 0 with the plain toolbar.
        if (isVisibleToUser) {
            applyToolbarStyle(5);
            setToolbarOptions(TextFormatter.getLocalizedString(getContext(), "left_drawer_myboard"), false, false, true, true, false);
            currentTab = 0;

            // Before the first successful load the spinner has no items or listener, so tab 0 is
            // fetched directly.
            if (isFirstLoad) {
                selectFilterType(0);
            } else {
                // When the spinner already shows position 0, edit mode is cleared and tab 0 is
                // reloaded here; otherwise the spinner is moved back to position 0.
                if (filterSpinner.getSelectedItemPosition() == 0) {
                    isSelectAll = false;
                    getFilterColor(false);
                    selectFilterType(0);
                } else {
                    filterSpinner.setSelection(0);
                }
            }
        }
    }

    private void initViews(View view) {
        filterSpinner = (CommonSpinner) view.findViewById(R.id.mydashboard_contents_spinner_filter);
        contentsList = (RecyclerView) view.findViewById(R.id.mydashboard_contents_list);
        noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_layout);
        final TextView textString = (TextView) view.findViewById(R.id.view_nodata_str);
        textString.setText(R.string.common_no_data);

        final FragmentActivity activity = getActivity();

        contentsList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        contentsList.setLayoutManager(manager);

        // Any change in scroll state hides the soft keyboard while an input method is active,
        // using the activity captured above and the window's decor view.
        contentsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                View focusedView = activity.getWindow().peekDecorView();
                if (focusedView != null) {
                    InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    /**
     * Shows the loading dialog and picks the endpoint for type (0 is opened, 1 is clipped). Any
     * other type keeps the opened-list URL and leaves lastLoadedType unchanged. The request is
     * posted with no body, and the reply is parsed as MyLibraryMvo.
     */
    private void selectFilterType(final int type) {
        showLoadingDialog();
        String url = "/ptl/cms/mlb/MyLibrary/selectCmsOpenList.mob";
        needsReload2 = false;
        if (type == 0) {
            url = "/ptl/cms/mlb/MyLibrary/selectCmsOpenList.mob";
            lastLoadedType = 0;
        } else if (type == 1) {
            url = "/ptl/cms/mlb/MyLibrary/selectCmsClipList.mob";
            lastLoadedType = 1;
        }

        ApiClient client = new ApiClient(getActivity());
        client.post(url, null, MyLibraryMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                dismissLoadingDialog();
                MyLibraryMvo response = (MyLibraryMvo) data;
                // The response replaces libraryList, and a new adapter for the requested type
                // replaces the one shown on the list.
                totalCount2 = response.getTotalCnt();
                libraryList = response.getMyLibraryList();

                if (type == 0) {
                    openListAdapter = new MyDashboardViewedAdapter(getActivity(), libraryList, MyDashboardContentsFragment.this, null);
                    contentsList.setAdapter(openListAdapter);
                } else if (type == 1) {
                    clipListAdapter = new ContentsAdapter(getActivity(), libraryList, MyDashboardContentsFragment.this, null);
                    contentsList.setAdapter(clipListAdapter);
                }

                // A total of zero or less hides the list and shows the empty-state layout.
                if (totalCount2 > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    contentsList.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    contentsList.setVisibility(View.GONE);
                }

                // Runs only on the first success, so the spinner listener is attached once. A
                // failed first load leaves isFirstLoad true, so the next visibility retries it.
                if (isFirstLoad) {
                    setupSpinner(type);
                    isFirstLoad = false;
                }

                // The spinner's count is refreshed after every successful load.
                filterSpinner.setCount(totalCount2);

            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                showNotice(errorMsg);
            }
        });
    }

    /**
     * Fills the spinner from the string array and selects type before attaching the listener.
     */
    private void setupSpinner(final int type) {
        filterSpinner.setItems(getResources().getStringArray(R.array.mydashboard_contents_spinner_array), null);
        filterSpinner.setSelection(type);

        filterSpinner.setListener(new CommonSpinner.SelectionListener() {
            @Override
            public void onItemChosen(int position) {
                // Edit mode is reset while currentTab still names the previous tab, so
                // getFilterColor clears that tab's adapter; currentTab changes only afterwards.
                // The setCount below still uses the previous total because the load is
                // asynchronous, and the success callback sets it again.
                isSelectAll = false;
                getFilterColor(false);
                selectFilterType(position);
                currentTab = position;
                filterSpinner.setCount(totalCount2);
            }
        });
    }

    /**
     * Returns a new instance with an empty argument bundle. Only the static fields are shared with
     * earlier instances.
     */
    public static MyDashboardContentsFragment reload() {
        Bundle arguments = new Bundle();
        MyDashboardContentsFragment fragment = new MyDashboardContentsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
