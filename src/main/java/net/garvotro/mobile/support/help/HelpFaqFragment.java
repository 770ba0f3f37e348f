/*
 * Shows a searchable, category-filtered and sortable FAQ list in an expandable list, fetched page
 * by page from the support server. Every load goes through fetchFaqs, which sends the current
 * keyword, category number and sort key. A positive FAQ number turns the request into a next-page
 * fetch whose items are appended instead of replacing the list. The first successful response also
 * fills the category spinner, while later category selections, sort changes and searches reload
 * from page one. Expanding a group collapses the previously open one and requests that FAQ's
 * details to refresh its view count.
 */
package net.garvotro.mobile.support.help;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.spt.ctg.mvo.SptCtgrMvo;
import com.garvotro.ptl.spt.faq.mvo.FaqMvo;
import com.garvotro.ptl.spt.faq.mvo.FaqResultMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEmptyView;
import net.garvotro.libedutto.widget.CommonSearchView;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.support.adapter.FaqListAdapter;

public class HelpFaqFragment extends BaseFragment {
    private static final String LOG_TAG = HelpFaqFragment.class.getSimpleName();
    /**
     * Sort keys sent as srchOrd and picked by sortIndex; index 0 backs the "recently" control and
     * index 1 the view-count control.
     */
    private static final String[] SORT_ORDERS = {"regDtm", "viewFgr"};
    private boolean initialized = false;
    /**
     * True until the first successful list response, which is the only one used to build the
     * category spinner.
     */
    private boolean firstResult = true;
    /**
     * Starts at -1 so the first setSortOrder call always differs and triggers a load; it must be 0
     * or 1 before fetchFaqs indexes SORT_ORDERS.
     */
    private int sortIndex = -1; // keeps track of previous order by filter
    /**
     * Group position currently open; the expand listener compares against it so that opening one
     * group closes the other.
     */
    private int expandedGroup; // -1 for not expanded
    private String searchKeyword = ""; // blank for fetch all
    /**
     * Category number sent as ctgrNid; 0 when no specific category is chosen.
     */
    private int categoryNid;
    /**
     * Total hits reported by the server; the scroll listener stops asking for pages once the list
     * holds this many rows.
     */
    private int totalCount;
    private CommonSearchView searchView;
    private CommonSpinner categorySpinner;
    private CommonEmptyView emptyView;
    private LinearLayout noResultLayout;
    private TextView noResultMessage;
    private TextView countMessage;
    private TextView orderByRecentlyView;
    private TextView orderByViewCountView;
    private ExpandableListView faqList;
    private FaqListAdapter faqAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_faq, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Looks up the views, wires every listener and starts the first load; called once from
     * onCreateView.
     */
    private void bindViews(View view) {
        searchView = (CommonSearchView) view.findViewById(R.id.help_faq_search);
        categorySpinner = (CommonSpinner) view.findViewById(R.id.help_faq_spinner_allcategory);
        emptyView = (CommonEmptyView) view.findViewById(R.id.help_faq_empty);
        noResultLayout = (LinearLayout) view.findViewById(R.id.help_faq_search_noresult);
        noResultMessage = (TextView) view.findViewById(R.id.help_faq_search_result_not_found_message);
        countMessage = (TextView) view.findViewById(R.id.help_faq_search_result_count_message);
        orderByRecentlyView = (TextView) view.findViewById(R.id.help_faq_search_filter_order_by_recently);
        orderByViewCountView = (TextView) view.findViewById(R.id.help_faq_search_filter_order_by_view_count);
        faqList = (ExpandableListView) view.findViewById(R.id.help_faq_list);

        searchView.setListener(new CommonSearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                applySearch();
            }
        });
        // Created empty here because resetSearch below calls clearHighlight on it; showResult
        // later attaches an adapter holding the first result.
        faqAdapter = new FaqListAdapter(getContext(), null);

        // Clears keyword and highlight and selects the "recently" order; since sortIndex starts at
        // -1, this also sends the first list request.
        resetSearch();

        faqList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The loading dialog is dismissed in both callbacks of the detail request below.
                showLoadingDialog();
                final FaqMvo faq = (FaqMvo) faqAdapter.getGroup(groupPosition);
                // If a view in the previous group is expanded, collapse the view.
                if (expandedGroup != -1 && groupPosition != expandedGroup) {
                    faqList.collapseGroup(expandedGroup);
                }
                // Save the currently expanded position
                expandedGroup = groupPosition;
                // Load the details of the expanded FAQ.
                ApiRequest apiRequest = new ApiRequest();
                apiRequest.put("faqNid", faq.getFaqNid());

                final ApiClient apiClient = new ApiClient(getContext());
                // Detail request for the expanded FAQ; its response carries the current view
                // count.
                apiClient.post("/ptl/spt/spt/SupportMob/selectFaq.mob", apiRequest, FaqMvo.class,
                        new ApiClient.ResultCallback() {
                            @Override
                            public void onSuccess(Object object, String info) {
                                dismissLoadingDialog();
                                // Save the response
                                final FaqMvo objectMvo = (FaqMvo) object;
                                // Check incoming data
                                if (objectMvo == null) {
                                    AppLog.logDebug(LOG_TAG, "setOnGroupExpandListener() : onSuccess() : objectMvo is NULL");
                                    return;
                                }
                                // Update the view count
                                faq.setViewFgr(objectMvo.getViewFgr());
                                faqAdapter.updateItem(objectMvo);
                                faqAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String errMessage, String errCode) {
                                dismissLoadingDialog();
                                AppLog.logDebug(LOG_TAG, "onFailure / errorMsg = " + errMessage);
                                AppLog.logDebug(LOG_TAG, "onFailure / errorCode = " + errCode);

                                showNotice(errMessage);
                            }
                        });
            }
        });
        // Reaching the bottom only arms a flag; the next page is fetched once scrolling settles,
        // so a fling produces one request instead of one per scroll event.
        faqList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean loadPending = false;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: totalCount 45 with 30 rows loaded and rows 20 to 29 visible gives 20 +
                // 10 == 30, so the flag is set; once 45 rows are present, nothing more is
                // requested.
                if (totalItemCount < totalCount && firstVisibleItem + visibleItemCount == totalItemCount) {
                    // On scrolling to the very end, we set this flag to load the next page as soon as scrolling stops.
                    loadPending = true;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && loadPending) {
                    // Skips paging while the list is empty, which would leave no last FAQ number
                    // to continue from.
                    if (view.getCount() > 0) {
                        loadNextPage();
                    }
                    // Cleared even when no request was sent, so each later load needs a new bottom
                    // reach.
                    loadPending = false;
                }
            }
        });
        orderByRecentlyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSortOrder(0);
            }
        });
        orderByViewCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSortOrder(1);
            }
        });
    }


    /**
     * Marks this tab as initialized once it has been shown.
     */
    public void markInitialized() {
        // The flag is only ever set here, never cleared.
        if (!initialized) {
            initialized = true;
        }
    }

    /**
     * Displays the search result
     */
    private void showResult(final FaqResultMvo result) {
        // Responses can arrive after the fragment has left its activity; nothing is touched then.
        if (isDetached() || !isAdded()) return;
        // Stored for the scroll listener's paging limit and shown in the count message below.
        totalCount = result.getTotalCnt();

        // Display the number of searches.
        countMessage.setText(TextFormatter.formatString(
                getContext(), R.string.profile_address_search_total1, String.valueOf(totalCount)));

        // Reset as initial state (no expanded groups)
        expandedGroup = -1;

        // A fresh adapter is attached when the list has none or an empty one; otherwise the
        // existing adapter's items are replaced in place.
        if (faqList.getAdapter() == null || faqList.getAdapter().isEmpty()) {
            faqAdapter = new FaqListAdapter(getContext(), result.getFaqList());
            faqList.setAdapter(faqAdapter);
        } else
            faqAdapter.setItems(result.getFaqList());

        // Highlighting follows the keyword that produced this result; a blank keyword removes any
        // earlier highlight.
        if (TextFormatter.isBlank(searchKeyword))
            faqAdapter.clearHighlight();
        else
            faqAdapter.enableHighlight(searchKeyword);

        faqAdapter.notifyDataSetChanged();

        // Collapse the all group items
        for (int i = 0; i < faqList.getCount(); i++)
            faqList.collapseGroup(i);
    }

    /**
     * Builds spinner labels with the "all" entry at index 0 followed by each category name, with
     * blank names shown as empty text; a null result or category list leaves only "all". Selecting
     * an item stores the category number and reloads page one.
     */
    private void setupCategorySpinner(final FaqResultMvo result) {

        if (isDetached() || !isAdded()) return;
        // Save the search categories in array and display the category spinner.
        String[] ctgrNames;
        if (result == null || result.getCtgrList() == null) {
            ctgrNames = new String[]{getString(R.string.search_category_all)};
        } else {
            // Example: three categories give an array of four, "all" at 0 and the names at 1 to 3.
            ctgrNames = new String[result.getCtgrList().size() + 1];
            ctgrNames[0] = getString(R.string.search_category_all);
            int index = 1;
            for (SptCtgrMvo ctgrMvo : result.getCtgrList())
                ctgrNames[index++] = TextFormatter.emptyIfBlank(ctgrMvo.getCtgrNm());
        }
        categorySpinner.setItems(ctgrNames, getString(R.string.search_category_all));
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                // Get the category number only if it's not "all categories"
                int ctgrNid = 0;
                // Positions 0 and 1 keep ctgrNid at 0; from position 2 on, the category at pos - 2
                // is read, and a null category number also maps to 0.
                if (pos - 2 >= 0 && result != null)
                    ctgrNid = result.getCtgrList().get(pos - 2).getCtgrNid() == null ? 0
                            : result.getCtgrList().get(pos - 2).getCtgrNid();
                categoryNid = ctgrNid;
                // Each selection restarts from the first page with the current keyword and order.
                reloadFaqs();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * sortType 0 is "recently" and 1 is view count. The active control is made unclickable and the
     * other clickable, so tapping the current order does nothing; colours change and the list
     * reloads only when the order actually changes.
     */
    private void setSortOrder(int sortType) {
        boolean isRecently = (sortType == 0);
        // Change the status of the orderByViewCount and orderByRecently control
        orderByRecentlyView.setClickable(!isRecently);
        orderByViewCountView.setClickable(isRecently);
        // Show search result when the order condition is changed.
        if (sortIndex != sortType) {
            sortIndex = sortType;
            if (isRecently) {
                orderByRecentlyView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_primary));
                orderByViewCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_subtext1));
            } else {
                orderByViewCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_primary));
                orderByRecentlyView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_subtext1));
            }
            reloadFaqs();
        }
    }


    /**
     * stopFaqNid of 0 or less requests the first page and replaces the list; a positive value asks
     * for entries after that FAQ and appends them. Example: reloadFaqs passes -1, so faqNid is
     * omitted, while loadNextPage passes the last shown FAQ's number.
     */
    private void fetchFaqs(int stopFaqNid) {
        if (isDetached() || !isAdded()) return;
        showLoadingDialog();

        // is the search mode
        final boolean keywordSearch = !TextFormatter.isBlank(searchKeyword);
        // whether to load entries after a certain FAQ
        final boolean faqSelected = stopFaqNid > 0;

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("ctgrNid", categoryNid);
        // The keyword is sent only when non-blank; otherwise all FAQs of the category are
        // requested.
        if (keywordSearch)
            apiRequest.put("srchTxt", searchKeyword);
        if (faqSelected)
            apiRequest.put("faqNid", stopFaqNid);
        // sortIndex must already be 0 or 1 here; resetSearch in bindViews sets it before any other
        // load path exists.
        apiRequest.put("srchOrd", SORT_ORDERS[sortIndex]);

        final ApiClient apiClient = new ApiClient(getContext());
        apiClient.post("/ptl/spt/spt/SupportMob/selectListFaq.mob", apiRequest, FaqResultMvo.class,
                new ApiClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object object, String info) {
                        dismissLoadingDialog();
                        FaqResultMvo result = (FaqResultMvo) object;

                        // The list's empty view depends on the mode. A keyword search uses the
                        // no-result layout with the searched term, a plain listing uses the
                        // general empty view, and the other one is hidden.
                        if (keywordSearch) {
                            emptyView.setVisibility(View.GONE);
                            faqList.setEmptyView(noResultLayout);
                        } else {
                            noResultLayout.setVisibility(View.GONE);
                            faqList.setEmptyView(emptyView);
                        }

                        if (result == null)
                            AppLog.logDebug(LOG_TAG, "onSuccess : NULL value");
                        else {
                            // Categories come from the first successful response only; later pages
                            // and searches neither rebuild the spinner nor replace its listener.
                            if (firstResult) {
                                setupCategorySpinner(result);
                                firstResult = false;
                            }
                            // Next-page results are appended without showResult, so totalCount,
                            // highlight and expansion state stay as they were.
                            if (faqSelected) faqAdapter.addItems(result.getFaqList());
                            else showResult(result);
                        }
                    }

                    @Override
                    public void onFailure(String errMessage, String errCode) {
                        dismissLoadingDialog();
                        // On failure the spinner is still filled, with only the "all" entry.
                        setupCategorySpinner((FaqResultMvo) null);
                        noResultLayout.setVisibility(View.GONE);
                        faqList.setEmptyView(emptyView);

                        AppLog.logDebug(LOG_TAG, "onFailure / errorMsg = " + errMessage);
                        AppLog.logDebug(LOG_TAG, "onFailure / errorCode = " + errCode);
                        showNotice(errMessage);
                    }
                });
    }

    /**
     * Searches the FAQs for the entered keyword
     */
    private void applySearch() {
        // Hide the no-result area until the new results arrive
        noResultLayout.setVisibility(View.GONE);
        showLoadingDialog();
        // The current text becomes the keyword for this and every later request, including paging
        // and category changes.
        searchKeyword = searchView.getText();
        searchView.setText(searchKeyword);

        // Display the search term
        noResultMessage.setText(Html.fromHtml(TextFormatter.formatString(getActivity(),
                R.string.category_nosearch_top, "\"" + TextUtils.htmlEncode(searchKeyword) + "\"")));

        // The no-result message set above escapes the keyword before Html.fromHtml; it is shown
        // only if this reload returns no rows.
        reloadFaqs();
    }

    private void loadNextPage() {
        // Continues after the last FAQ number currently held by the adapter.
        fetchFaqs(faqAdapter.getLastFaqNid());
    }

    /**
     * Must run after faqAdapter exists; through setSortOrder it also loads the first page when the
     * order was not already 0.
     */
    private void resetSearch() {
        faqAdapter.clearHighlight();
        searchKeyword = "";
        setSortOrder(0);
    }

    /**
     * -1 marks a first-page request in fetchFaqs.
     */
    private void reloadFaqs() {
        fetchFaqs(-1);
    }
}
