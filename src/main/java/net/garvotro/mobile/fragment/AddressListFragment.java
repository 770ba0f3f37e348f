/*
 * Shows the user's address book groups in a list that loads page by page and can be filtered by a
 * search term. A search, or the first visible display, starts from cursor 0. Scrolling to the
 * bottom and stopping requests the next page, using the last group's id as the cursor, while the
 * server's moreYn flag is "Y". Every answer passes through loadAddresses, which drops answers from
 * an earlier search, then through the shared callback, which shows the empty or no-match layout or
 * appends the page to addressBooks. Tapping a group opens its detail screen.
 */
package net.garvotro.mobile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.cmm.eco.usr.mvo.ABookMvo;
import com.garvotro.cmm.eco.usr.mvo.ABookResultMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonSearchView;
import net.garvotro.mobile.adapter.AddressGroupAdapter;
import net.garvotro.mobile.activity.MyProfileAddressDetailActivity;

public class AddressListFragment extends BaseFragment implements OnScrollListener, OnItemClickListener {
    private final String tag = AddressListFragment.class.getSimpleName();

    private LinearLayout searchResultLayout, emptyLayout, noSearchLayout;
    private TextView resultCountView;
    private ListView listView;
    private CommonSearchView searchView;

    private AddressGroupAdapter adapter;

    /**
     * Backing list handed to the adapter in initViews. Pages are appended to it, onSearch clears
     * it, and row positions index into it.
     */
    private List<ABookMvo> addressBooks;

    private String searchText;

    private ABookResultMvo result;

    /**
     * Set by onScroll when the last row is on screen and consumed by onScrollStateChanged when
     * scrolling stops, so a page is requested only once the list settles at the bottom.
     */
    private boolean scrolledToEnd = false;

    private boolean searching = false;

    private int totalCount = 0;

    /**
     * Server flag where "Y" means another page follows the loaded rows. It is reset to "N" before
     * each search, so no page load can start until the first answer arrives.
     */
    private String moreYn = "N";

    /**
     * True while a next-page request is out, so repeated stops at the bottom don't send the same
     * page twice.
     */
    private boolean loadingMore = false;

    /**
     * Counts searches, so that a page answer overtaken by a later search is dropped.
     */
    private int searchCount = 0;

    private void initViews(View v) {
        searchResultLayout = v.findViewById(R.id.address_layout_search_result);
        emptyLayout = v.findViewById(R.id.address_layout_empty_list);
        noSearchLayout = v.findViewById(R.id.address_layout_nosearch_list);
        resultCountView = v.findViewById(R.id.address_textview_search_result);
        listView = v.findViewById(R.id.address_listview_group);

        searchView = v.findViewById(R.id.commonSearchView);
        searchView.setHint(getString(R.string.profile_address_hint));
        searchView.setListener(new CommonSearchView.SearchListener() {
            @Override
            public void onSearch(String s) {
                AddressListFragment.this.onSearch();
            }
        });

        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        addressBooks = new ArrayList<ABookMvo>();
        adapter = new AddressGroupAdapter(getActivity(), addressBooks);
        listView.setAdapter(adapter);
    }

    private void openAddressDetail(int groupId, String groupName) {
        Intent intent = new Intent(getActivity(), MyProfileAddressDetailActivity.class);
        intent.putExtra("address_group_nid", groupId);
        intent.putExtra("address_group_name", groupName);
        startActivityForResult(intent, 400);
    }

    /**
     * Example: search "a" sends with token 1, then search "ab" bumps the count to 2. When the
     * answer for "a" arrives, 1 != 2, so only the dialog is dismissed.
     */
    private void onSearch() {
        searching = true;
        searchCount++;
        searchText = searchView.getText().toString().trim();
        resetList();
        loadAddresses(0, searchText);
    }

    private void resetList() {
        totalCount = 0;
        moreYn = "N";
        addressBooks.clear();
    }

    /**
     * addressBookNid is the paging cursor, 0 for the first page or the last loaded group's id;
     * addressBookName is the search term. A page load does not change searchCount, so its answer
     * is kept unless a search happened in between.
     */
    public void loadAddresses(int addressBookNid, String addressBookName) {
        showLoadingDialog();
        ApiClient apiClient = new ApiClient(getActivity());
        ApiRequest request = new ApiRequest();
        request.addParam("abookNid", addressBookNid);
        request.addParam("abookNm", addressBookName);
        final int search = searchCount;
        apiClient.post("/cmm/eco/usr/AddrBooKMob/selectListAddrBook.mob", request, ABookResultMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object objectMvo, String tag) {
                if (search == searchCount) {
                    callback.onSuccess(objectMvo, tag);
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                if (search == searchCount) {
                    callback.onFailure(s, s1);
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Handles answers that passed the searchCount check. A zero total hides the list and picks the
     * empty-book layout when there is no search text, or the no-match layout otherwise. Any
     * exception while reading the answer or updating views is logged and the screen is left as it
     * is.
     */
    private final ApiClient.ResultCallback callback = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object objectMvo, String tag) {
            dismissLoadingDialog();
            loadingMore = false;
            AppLog.logDebug(AddressListFragment.this.tag, "onSuccess / objectMvo = " + objectMvo);

            try {
                result = (ABookResultMvo)objectMvo;
                totalCount = result.getTotalCnt();
                moreYn = result.getMoreYn();

                if (totalCount == 0) {
                    searchResultLayout.setVisibility(View.GONE);
                    if (TextFormatter.isBlank(searchText)) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        noSearchLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        noSearchLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    resultCountView.setText(String.valueOf(totalCount));
                    if (searching) {
                        searchResultLayout.setVisibility(View.GONE);
                    } else {
                        searchResultLayout.setVisibility(View.GONE);
                    }
                    emptyLayout.setVisibility(View.GONE);
                    noSearchLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);


                    // Rows are appended because pages arrive one after another; onSearch clears
                    // the list before a new first page.
                    addressBooks.addAll(result.getAbookList());
                    adapter.setItems(addressBooks);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                AppLog.logException(AddressListFragment.this.tag, e);
            }
        }

        @Override
        public void onFailure(String s, String s1) {
            dismissLoadingDialog();
            // Clearing the flag lets the next stop at the bottom retry the same page.
            loadingMore = false;
            showNotice(s);
            AppLog.logDebug(tag, "onFailure / errorMsg = " + s);
            AppLog.logDebug(tag, "onFailure / errorCode = " + s1);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_myprofileaddresslist, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is used directly as an index into addressBooks, the adapter's list.
        openAddressDetail(addressBooks.get(position).getAbookNid(), addressBooks.get(position).getAbookNm());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 rows, first visible 12 and 8 visible, 12 + 8 == 20, so the end is
        // reached. The zero check keeps an empty list from counting as the end.
        if (totalItemCount > 0 && ((firstVisibleItem + visibleItemCount) == totalItemCount)) {
            scrolledToEnd = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                // The flag is cleared whether or not a page was requested, so the next request
                // needs a fresh scroll to the end.
                if (scrolledToEnd) {
                    ABookMvo lastAddress = addressBooks.get(addressBooks.size() - 1);
                    if ("Y".equals(moreYn) && !loadingMore) {
                        loadingMore = true;
                        loadAddresses(lastAddress.getAbookNid(), searchText);
                    }
                    scrolledToEnd = false;
                }
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // result stays null until an answer succeeds, so each time the page becomes visible
            // without one, the unfiltered first page is requested again.
            if (result == null) {
                searchText = "";
                loadAddresses(0, searchText);
            }
        }
    }

}
