/*
 * Shows one category's items in a grid that pages through a server list endpoint 30 rows at a
 * time. The first request runs when the view is created. Choosing a filter, submitting a search,
 * picking another category on the breadcrumb screen (request code 300) or coming back from a
 * detail screen (request code 310) each clear the list and reload from offset 0. Scrolling far
 * enough asks for the next page, starting from the row number of the last item shown. The items
 * list is shared with the adapter. The rowOffset that loadPage records tells the response callback
 * whether to replace the list or add to it.
 */
package net.garvotro.mobile.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.ptl.ctg.lst.mvo.CategoryItemMvo;
import com.garvotro.ptl.ctg.lst.mvo.CategoryItemResMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonSearchView;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.adapter.CategoryListAdapter;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.RenewalCourseDetailActivity;

/**
 * Serves as its own click, scroll and grid-item listener, so the handlers below are reached
 * through the views set up in initViews.
 */
public class CategoryContentsFragment extends BaseFragment
        implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private final String logTag = CategoryContentsFragment.class.getSimpleName();

    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place and
     * never reassigned.
     */
    private final List<CategoryItemMvo> items = new ArrayList<>();
    public boolean fromFavorite = false;
    private CommonSpinner filterSpinner;
    private CommonSearchView searchView;
    private LinearLayout emptyListLayout;
    private LinearLayout noSearchResultLayout;
    private TextView searchResultText;
    private GridView contentsGrid;
    /**
     * Sent to the server as orderBy: "" for spinner position 0, "P" for position 1, "V" for any
     * other position.
     */
    private String filterCode = "";
    private int categoryNid;
    private String categoryName;
    private String depth1Name;
    private CategoryListAdapter adapter;
    /**
     * Total row count reported by the last response; onScroll stops asking for pages once
     * items.size() reaches it.
     */
    private int totalCount = 0;
    /**
     * Visible-end position that triggers the next page request. It starts at the page size of 30,
     * grows by 30 per request and goes back to 30 on every reload.
     */
    private int nextScrollThreshold = 30;
    /**
     * Offset of the most recent request, read by requestCallback to decide between replacing and
     * appending.
     */
    private int rowOffset = 0;
    /**
     * Stays -1 when the fragment has no arguments, which hides the breadcrumb; arguments without
     * the key give 0 instead.
     */
    private int depth = -1;
    /**
     * Set only by the filter handler and cleared by either callback, so filter picks made while a
     * request is in flight are ignored.
     */
    private boolean loading = false;
    private Context context;
    private String searchText = "";

    /**
     * Packs the arguments under the keys onCreateView reads back; does nothing unless the activity
     * is a non-null MainActivity.
     */
    public static void launchCategory(Activity activity,
                                      int depth,
                                      int categoryNid,
                                      String categoryName, String depth1Name, boolean fromFavorite,
                                      boolean usingFragment) {
        if (activity != null) {
            if (activity instanceof MainActivity) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("category_extra_from_favorite", fromFavorite);
                bundle.putInt("category_extra_depth", depth);
                bundle.putInt("category_extra_nid", categoryNid);
                bundle.putString("category_extra_nm", categoryName);
                bundle.putString("category_extra_nm_1depth", depth1Name);
                ((MainActivity) activity).replaceFragment(
                        CategoryContentsFragment.class,
                        bundle,
                        usingFragment);
            }
        }
    }

    /**
     * Needs depth, the names and context already set, which onCreateView does before calling it.
     */
    private void initViews(View view) {
        // search bar, depth, and spinner
        searchView = (CommonSearchView) view.findViewById(R.id.commonSearchView);
        LinearLayout depthLayout = (LinearLayout) view.findViewById(R.id.contents_depth_layout);
        TextView depth1text = (TextView) view.findViewById(R.id.contents_1depth_tv);
        ImageView depth2icon = (ImageView) view.findViewById(R.id.contents_2depth_icon);
        TextView depth3text = (TextView) view.findViewById(R.id.contents_3depth_tv);
        depthLayout.setOnClickListener(this);

        // -1 hides the breadcrumb and gives the search view 10dp of top padding; 1 puts the
        // 1-depth name in the last slot; 2 shows both names; any other value also sets the
        // separator image.
        if (depth == -1) {
            searchView.setPadding(0, (int) DisplayUtil.dpToPx(10.0f, context), 0, 0);

            depthLayout.setVisibility(View.GONE);
            depth2icon.setVisibility(View.GONE);
            depth1text.setVisibility(View.GONE);
        } else if (depth == 1) {
            depth3text.setText(depth1Name);
            depth2icon.setVisibility(View.GONE);
            depth1text.setVisibility(View.GONE);
        } else if (depth == 2) {
            depth1text.setText(depth1Name);
            depth3text.setText(categoryName);
        } else {
            depth1text.setText(depth1Name);
            depth2icon.setImageResource(R.drawable.img_breadcrumbs);
            depth3text.setText(categoryName);
        }

        searchResultText = (TextView) view.findViewById(R.id.contents_search_result);
        // main contents
        contentsGrid = (GridView) view.findViewById(R.id.contents_Grid);
        emptyListLayout = (LinearLayout) view.findViewById(R.id.contents_layout_empty_list);
        noSearchResultLayout = (LinearLayout) view.findViewById(R.id.contents_layout_nosearch_list);


        String[] choices = this.getResources().getStringArray(R.array.contents_filter_array);
        filterSpinner = (CommonSpinner) view.findViewById(R.id.contents_filter_spinner);
        filterSpinner.setItems(choices, null);
        filterSpinner.setIconDrawable(R.drawable.btn_filtering);
        filterSpinner.setListener(new CommonSpinner.SelectionListener() {
            @Override
            public void onItemChosen(int pos) {
                if (!loading) {
                    loading = true;
                    // Spinner positions map to the same orderBy codes that loadPage sends.
                    if (pos == 0) {
                        filterCode = "";
                    } else if (pos == 1) {
                        filterCode = "P";
                    } else {
                        filterCode = "V";
                    }
                    reloadFromSearch();
                }
            }
        });

        adapter = new CategoryListAdapter(context, items);
        contentsGrid.setOnItemClickListener(this);

        contentsGrid.setAdapter(adapter);
        searchView.setListener(new CommonSearchView.SearchListener() {
            @Override
            public void onSearch(String text) {
                // The passed text is not used; reloadFromSearch reads and trims the text straight
                // from the view.
                reloadFromSearch();
            }
        });
        contentsGrid.setOnScrollListener(this);
        contentsGrid.setOnItemClickListener(this);
    }

    /**
     * Replaces the fragment first, then has the activity show the category menu selected by
     * menuType.
     */
    public static void launchCategoryFromActivity(MainActivity activity,
                                                  int menuType,
                                                  int depth,
                                                  int categoryNid, String categoryName, String depth1Name, boolean fromFavorite,
                                                  boolean usingFragment) {
        if (activity != null) {
            launchCategory(activity, depth, categoryNid, categoryName, depth1Name, fromFavorite, usingFragment);
            activity.showCategory(menuType);
        }
    }

    /**
     * Records the offset and posts the request; results arrive asynchronously in requestCallback.
     * The offset is a server row number taken from the last item, not a list index.
     */
    private void loadPage(int rowOffset) {
        AppLog.logDebug(logTag, "ContentsFragment getSearchData ::::::::   ");
        showLoadingDialog();

        ApiClient client = new ApiClient(this.getActivity());
        this.rowOffset = rowOffset;
        ApiRequest request = new ApiRequest();
        request.put("ctgrNid", this.categoryNid);
        request.put("rowNum", rowOffset);
        request.put("actvtTypCd", "");
        // Must stay in step with the 30 used by onScroll and by every threshold reset.
        request.put("pageSize", 30);
        request.put("orderBy", this.filterCode);
        request.put("searchCont", searchText);
        client.post("/ptl/ctg/lst/Category/selectListCategoryItem.mob", request, CategoryItemResMvo.class, requestCallback);
    }

    private final ApiClient.ResultCallback requestCallback = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object resp, String rawResponse) {
            AppLog.logDebug(logTag, "onSuccess / objectMvo = " + resp);

            loading = false;

            try {
                CategoryItemResMvo response = (CategoryItemResMvo) resp;

                totalCount = response.getTotalCnt();
                searchResultText.setText(TextFormatter.formatString(context, R.string.common_search_all_cases, String.valueOf(totalCount)));

                // Zero total shows the empty layout; the no-search-result layout is hidden in both
                // branches.
                if (totalCount == 0) {
                    // show empty contents list layout
                    emptyListLayout.setVisibility(View.VISIBLE);
                    noSearchResultLayout.setVisibility(View.GONE);
                    contentsGrid.setVisibility(View.GONE);
                } else {
                    emptyListLayout.setVisibility(View.GONE);
                    noSearchResultLayout.setVisibility(View.GONE);
                    contentsGrid.setVisibility(View.VISIBLE);

                    // Offset 0 means a fresh first page, so old items are dropped; any later page
                    // is appended.
                    if (rowOffset <= 0) {
                        items.clear();
                        nextScrollThreshold = 30;
                    }

                    items.addAll(response.getItemList());
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                AppLog.logException(logTag, e);
            } finally {
                dismissLoadingDialog();
            }
        }

        @Override
        public void onFailure(String errMsg, String errCodes) {
            loading = false;
            dismissLoadingDialog();
            AppLog.logDebug(logTag, "onFailure / errorMsg = " + errMsg);
            AppLog.logDebug(logTag, "onFailure / errorCode = " + errCodes);
            showNotice(errMsg);

        }
    };

    /**
     * Writes the trimmed text back so the box shows exactly what was searched, resets the paging
     * state, then loads page 0.
     */
    private void reloadFromSearch() {
        showLoadingDialog();
        searchText = searchView.getText().trim();
        searchView.setText(searchText);

        totalCount = 0;
        nextScrollThreshold = 30;
        items.clear();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        loadPage(0);
    }

    /**
     * Uses request code 310 so that returning from the detail screen reloads the list.
     */
    public void openContentDetail(CategoryItemMvo object) {

        Intent intent = new Intent();
        intent.setClass(getActivity(), ContentDetailActivity.class);
        intent.putExtra("extra_cntsNid", object.getCntsNid());
        intent.putExtra("extra_chNid", object.getChNid());
        startActivityForResult(intent, 310);
        getHostActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);

    }

    public void openCourseDetail(CategoryItemMvo object) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RenewalCourseDetailActivity.class);
        intent.putExtra("todo_process_name", object.getCrsNm());
        intent.putExtra("todo_crs_nid_name", object.getCrsNid());
        startActivityForResult(intent, 310);
    }

    /**
     * Code 300 applies only on RESULT_OK with extras: the category nid falls back to the current
     * one if missing, the search is cleared and page 0 reloads. Code 310 reloads with the current,
     * untrimmed search text whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 300:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        this.categoryNid = data.getIntExtra("category_extra_nid", this.categoryNid);
                        this.categoryName = data.getStringExtra("category_extra_nm");
                        AppLog.logErrorMessage(logTag, "onActivityResult parentCategory=" + categoryNid);
                        searchText = "";
                        totalCount = 0;
                        nextScrollThreshold = 30;
                        items.clear();
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        loadPage(0);
                    }
                }
                break;
            case 310:
                searchText = searchView.getText();
                totalCount = 0;
                nextScrollThreshold = 30;
                items.clear();
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                loadPage(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the breadcrumb layout registers this listener, so any click opens the category
        // picker for the current category.
        startActivityForResult(new Intent(context, CategoryExpandActivity.class).putExtra("category_extra_nid", categoryNid), 300);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contents_list, container, false);
        // Stored before initViews, which uses it for the padding conversion and the adapter.
        context = view.getContext();

        // Missing keys default to 0 for depth and nid, and to null for the names.
        if (getArguments() != null) {
            this.fromFavorite = getArguments().getBoolean("category_extra_from_favorite", false);
            this.depth = getArguments().getInt("category_extra_depth", 0);
            this.categoryNid = getArguments().getInt("category_extra_nid", 0);
            this.categoryName = getArguments().getString("category_extra_nm");
            this.depth1Name = getArguments().getString("category_extra_nm_1depth");
        }

        initViews(view);
        loadPage(0);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes items directly because the adapter shows that same list.
        CategoryItemMvo selectedItem = items.get(position);
        // An activity type code containing "CRS" in any letter case opens the course screen; an
        // empty code or any other code opens the content screen.
        if (!TextUtils.isEmpty(selectedItem.getActvtTypCd()) && selectedItem.getActvtTypCd().toUpperCase().contains("CRS")) {
            openCourseDetail(selectedItem);
        } else {
            openContentDetail(selectedItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_search:
                Toast.makeText(context, "Category Search", Toast.LENGTH_SHORT).show();
                return true;
            case android.R.id.home:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // i is the first visible position and i1 the visible count. Example: first 20 plus 10
        // visible equals the threshold of 30. If fewer than totalCount items are loaded, the
        // threshold moves to 60 and the next page starts at the last item's row number. The sum
        // must equal the threshold exactly.
        if ((i + i1) == nextScrollThreshold && items.size() < totalCount) {
            nextScrollThreshold += 30;
            int offset = items.get(items.size() - 1).getRowNum();
            loadPage(offset);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }


    @Override
    public void onStart() {
        super.onStart();

        applyToolbarStyle(600);
        setToolbarOptions(TextFormatter.getLocalizedString(getContext(), "todo_filter_contents"),
                false, false, false, false, false);
    }
}
