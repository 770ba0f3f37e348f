/*
 * Shows the user's activity history as a to-do list that loads in pages, with a popup to filter by
 * activity type, by status and by whether completed items are included. reload fetches the first
 * page with the current typeCode, statusCode and includeCompleted. Through showHistory it also
 * refreshes the type and status lists that the popup and applyFilter index into. loadMore fetches
 * the page after the last item's row number when scrolling stops at the end. Arguments from
 * newInstance can preset a status, or a type and status applied after the first answer, once those
 * lists exist.
 */
package net.garvotro.mobile.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.mbd.his.mvo.HistoryMvo;
import com.garvotro.ptl.mbd.his.mvo.HistoryResMvo;
import com.garvotro.ptl.mbd.his.mvo.HistoryStsMvo;
import com.garvotro.ptl.mbd.his.mvo.HistoryTypMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonTextView;
import net.garvotro.libedutto.widget.ToolbarFragment;
import net.garvotro.mobile.activity.TodoSearchActivity;
import net.garvotro.mobile.adapter.HistoryAdapter;
import net.garvotro.mobile.ui.widget.CheckBox;
import net.garvotro.mobile.ui.widget.RadioButton;
import net.garvotro.mobile.ui.widget.RadioGroup;

public class MyDashboardTodoFragment extends ToolbarFragment implements OnClickListener {

    private static final String tag = MyDashboardTodoFragment.class.getSimpleName();

    String currentTitle = "";
    /**
     * Server's total for the current filter. Scrolling compares it with the adapter's item count
     * to decide whether more pages remain.
     */
    int totalCount = 0;
    /**
     * Recomputed on every scroll and cleared once a page is requested, so one stop at the end
     * sends at most one request.
     */
    boolean canLoadMore = true;

    private LinearLayout emptyLayout;

    private TextView filterTitle;
    private TextView filterSubtitle;
    private TextView filterCount;
    private ImageView filterIcon;

    private RecyclerView todoList;
    private HistoryAdapter adapter;

    private List<HistoryMvo> todoItems = new ArrayList<>();
    private Dialog filterDialog;
    /**
     * One entry per popup cell: index 0 is "all", and index i is typeList entry i - 1.
     */
    private List<FilterItem> filterItems;

    private List<HistoryTypMvo> typeList;
    private List<HistoryStsMvo> statusList;

    private ApiClient requester;

    /**
     * Filter values sent with every request; an empty string sends no value for that field.
     */
    private String typeCode = "";
    private String statusCode = "";
    /**
     * When false, requests send actvtDtmStsCd "N"; when true, they send an empty value.
     */
    private boolean includeCompleted = false;
    private boolean initialized;

    /**
     * Cell highlighted in the open popup. appliedTypeIndex holds the last confirmed one, which is
     * restored when the popup is cancelled.
     */
    private int selectedIndex = 0;
    private int appliedTypeIndex;
    //chatbot에서 넘어오는 정보
    private int mtlType;
    private int mtlStatus;
    /**
     * Ensures the preset type and status are applied only once, after the first history answer.
     */
    private boolean argsApplied = false;

    /**
     * A checked cell always shows the check icon. Otherwise the icon depends on the type code, and
     * a code with no case leaves 0, which clears the background.
     */
    private int getFilterIcon(String code, boolean checked) {
        int iconRes = 0;
        if (checked) {
            iconRes = R.drawable.rb_icon_check;
        } else
            switch (code) {
                case "ALL":
                    iconRes = R.drawable.rb_icon_all;
                    break;
                case "ACT001":
                    iconRes = R.drawable.rb_icon_exam;
                    break;
                case "ACT002":
                    iconRes = R.drawable.rb_icon_survey;
                    break;
                case "CRS":
                    iconRes = R.drawable.rb_icon_course;
                    break;
                case "ACT010":
                    iconRes = R.drawable.rb_icon_levelupquest;
                    break;
            }
        return iconRes;
    }

    private int getFilterColor(boolean selected) {
        int colorRes = selected ? R.color.text_primary : R.color.common_text_text1;
        return getResources().getColor(colorRes);
    }

    /**
     * Type and status are 1-based positions into the server's type and status lists, with 0
     * meaning "all". A from value other than "progress" or "complete", null included, lists all.
     */
    public static MyDashboardTodoFragment newInstance(int chatbot_type, int chatbot_status, String from) {
        Bundle args = new Bundle();

        args.putInt("chatbot_mtl_type", chatbot_type);
        args.putInt("chatbot_mtl_status", chatbot_status);
        args.putString("from", from);

        MyDashboardTodoFragment fragment = new MyDashboardTodoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View v) {

        requester = new ApiClient(getActivity());

        emptyLayout = (LinearLayout)v.findViewById(R.id.mydashboard_todo_list_empty_layout);
        LinearLayout filterLayout = (LinearLayout)v.findViewById(R.id.mydashboard_todo_btn_filter);
        filterTitle = (TextView)v.findViewById(R.id.mydashboard_todo_text_filter_title);
        filterSubtitle = (TextView)v.findViewById(R.id.mydashboard_todo_text_filter_suttitle);
        filterCount = (TextView)v.findViewById(R.id.mydashboard_todo_text_filter_count);
        filterIcon = (ImageView)v.findViewById(R.id.mydashboard_todo_image_filter_icon);

        todoList = (RecyclerView)v.findViewById(R.id.mydashboard_todo_list);
        // This is the paging listener; the second listener below only hides the soft keyboard when
        // the scroll state changes.
        todoList.addOnScrollListener(scrollListener);

        final FragmentActivity activity = getActivity();
        todoItems = new ArrayList<>();
        adapter = new HistoryAdapter(getActivity(), todoItems, activity);
        todoList.setAdapter(adapter);
        todoList.setHasFixedSize(true);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getContext());
        todoList.setLayoutManager(linearlayoutManager);

        todoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // peekDecorView gives null while the window has no decor view yet, and then there
                // is nothing to hide.
                View view = activity.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                    if (inputmanger.isActive()) {
                        //인풋매니저(KeyboardManager)를 통해 현재 포커스준 bar입력뷰의 윈도우 토큰값을 가져온다
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });

        filterLayout.setOnClickListener(this);
        v.findViewById(R.id.mydashboard_todo_btn_search).setOnClickListener(this);
        filterSubtitle.setSelected(true);
        currentTitle = getString(R.string.todo_filter_all);
        filterSubtitle.setVisibility(View.GONE);


    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Example: with 20 of 35 items loaded, onScrolled sets canLoadMore when position 19 is
            // visible. When scrolling stops, item 19's row number is sent and the flag is cleared
            // until the next scroll.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && canLoadMore) {
                if (DisplayUtil.isNotEmpty(todoItems)) {
                    HistoryMvo lastItem = todoItems.get(todoItems.size() - 1);
                    loadMore(lastItem.getRownum());
                    canLoadMore = false;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canLoadMore is true only while the last item is on screen and the loaded count
            // differs from the server's total. With 35 of 35 loaded, it stays false.
            int lastVisibleItem =
                    ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            if (lastVisibleItem == totalItemCount - 1 && totalCount != totalItemCount) {
                canLoadMore = true;
            } else {
                canLoadMore = false;
            }
        }
    };

    /**
     * rownum is the paging cursor, the last loaded item's row number. The filters match reload's,
     * so the next page continues the same list.
     */
    private void loadMore(final Integer rownum) {
        showLoading(); // 로딩 시작

        ApiRequest request = new ApiRequest();
        request.addParam("rownum", rownum);
        request.addParam("actvtTypCd", typeCode);
        request.addParam("actvtStsCd", statusCode);
        request.addParam("actvtDtmStsCd", includeCompleted ? "" : "N");
        request.addParam("actvtSchWord", "");

        requester.post("/ptl/mbd/his/History/selectListActvtHis.mob", request, HistoryResMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String tag) {
                hideLoading(); // 로딩 끝
                appendItems(data);
            }

            @Override
            public void onFailure(String errorMsg, String tag) {
                hideLoading(); // 로딩 끝
                showNotice(errorMsg);
            }
        });
    }

    private void appendItems(Object data) {
        HistoryResMvo history = (HistoryResMvo)data;
        // The page is passed with false, where showHistory passes true for the first page;
        // totalCount is not changed here.
        if (todoItems != null) {
            adapter.updateItems(history.getHistoryActvtList(), false);
        }
    }

    /**
     * Handles the first page: sets the header title and count, keeps the type and status lists,
     * toggles the empty layout and hands the items to the adapter. If preset arguments are pending
     * and either is non-zero, applyFilter runs here because it needs these lists, and it starts a
     * second reload with the preset filter.
     */
    private void showHistory(Object data) {
        HistoryResMvo history = (HistoryResMvo)data;
        totalCount = history.getTotalCnt();
        filterCount.setVisibility(View.VISIBLE);

        filterTitle.setText(currentTitle);
        filterCount.setText(Integer.toString(totalCount));

        typeList = history.getHistoryTypList();
        for  ( int i = 0 ; i <  typeList.size() ; i++){
            AppLog.logDebug(tag,"historyTypList = "+ typeList.get(i).getActvtTypCd() + "/" + typeList.get(i).getActvtTypNm());
        }
        statusList = history.getHistoryStsList();
        for ( int i = 0 ; i < statusList.size() ; i++){
            AppLog.logDebug(tag,"historyStsList = "+ statusList.get(i).getActvtStsCd() + "/" + statusList.get(i).getActvtStsNm());
        }

        if (totalCount > 0) {
            emptyLayout.setVisibility(View.GONE);
            todoList.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            todoList.setVisibility(View.GONE);
        }

        adapter.updateItems(history.getHistoryActvtList(), true);

        filterIcon.setImageResource(R.drawable.subheader_btn_filter);

        if (!argsApplied) {
            if (mtlType != 0 || mtlStatus != 0) {
                applyFilter(mtlType, mtlStatus);
            }
        }


    }

    /**
     * Restyles every cell so only the one at index shows the check icon and the selected color.
     * The others show their type icon and default color.
     */
    private void selectFilterType(int index) {
        for (int i = 0; i < filterItems.size(); i++) {
            FilterItem item = filterItems.get(i);
            boolean selected = i == index;
            if (i == 0) {
                item.icon.setBackgroundResource(getFilterIcon("ALL", selected));
            } else {
                item.icon.setBackgroundResource(getFilterIcon(typeList.get(i - 1).getActvtTypCd(), selected));
            }
            item.label.setTextColor(getFilterColor(selected));
        }

        this.selectedIndex = index;
    }

    /**
     * Requests the first page with no rownum, so the answer goes to showHistory rather than being
     * treated as a further page.
     */
    private void reload() {
        showLoading(); // 로딩 시작

        ApiRequest request = new ApiRequest();
        request.addParam("actvtTypCd", typeCode);
        request.addParam("actvtStsCd", statusCode);
        request.addParam("actvtDtmStsCd", includeCompleted ? "" : "N");
        request.addParam("actvtSchWord", ""); // 전체검색

        requester.post("/ptl/mbd/his/History/selectListActvtHis.mob", request, HistoryResMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String tag) {
                hideLoading(); // 로딩 끝
                showHistory(data);
            }

            @Override
            public void onFailure(String s, String s1) {
                hideLoading();
                showNotice(s);
            }
        });
    }

    /**
     * Builds the filter popup from the lists of the latest answer, two cells per row. With 3 types
     * there are 4 cells ("all" plus 3), with rows starting at i = 0 and i = 2, and each row after
     * the first gets a 20dp top margin. The two status radios take their labels from the first two
     * status names when present.
     */
    private View createFilterPopup() {
        LinearLayout rowLayout = null;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.view_mydashboard_filter_popup, null, false);

        LinearLayout filters = (LinearLayout)layout.findViewById(R.id.dashboard_filter_layout);

        filterItems = new ArrayList<>();

        if (DisplayUtil.isNotEmpty(typeList)) {
            // The bound is inclusive because cell 0 is the extra "all" entry, making
            // typeList.size() + 1 cells.
            for (int i = 0; i <= typeList.size(); i++) {
                if (i % 2 == 0) {
                    rowLayout = new LinearLayout(getContext());
                    filters.addView(rowLayout);
                    if (i != 0) {
                        // The row has params here because addView just gave it default
                        // LinearLayout params.
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rowLayout.getLayoutParams();
                        param.topMargin = (int) DisplayUtil.dpToPx(20f, getContext());
                        rowLayout.setLayoutParams(param);
                    }
                }
                final FilterItem item = new FilterItem();
                if (i == 0) {
                    item.label.setText(getActivity().getResources().getString(R.string.todo_filter_all));
                } else {
                    item.label.setText(typeList.get(i - 1).getActvtTypNm());
                }
                filterItems.add(item);
                final int index = i; // 익명 클래스에서 사용하기 위함
                item.layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectFilterType(index);
                    }
                });
                if (rowLayout != null) {
                    rowLayout.addView(item.layout);
                }
            }
        }

        final RadioGroup radiogroup = (RadioGroup)layout.findViewById(R.id.mydashboard_popup_radio);
        final RadioButton beforecomplete = (RadioButton)layout.findViewById(R.id.mydashboard_popup_radio_all);
        final RadioButton notcomplete = (RadioButton)layout.findViewById(R.id.mydashboard_popup_radio_incompleted);
        final RadioButton complete = (RadioButton)layout.findViewById(R.id.mydashboard_popup_radio_completed);
        final CheckBox completecheck = (CheckBox)layout.findViewById(R.id.mydashboard_popup_checkbox_include_completed);

        if (DisplayUtil.isNotEmpty(statusList)) {
            notcomplete.setText(statusList.get(0).getActvtStsNm());
        }
        if (DisplayUtil.isNotEmpty(statusList) && statusList.size() > 1) {
            complete.setText(statusList.get(1).getActvtStsNm());
        }

        TextView cancel = (TextView)layout.findViewById(R.id.mydashboard_popup_btn_cancel);

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only restores the highlight of the last confirmed type; the filter values
                // stay unchanged.
                filterDialog.dismiss();
                selectFilterType(appliedTypeIndex);
            }
        });

        TextView confirm = (TextView)layout.findViewById(R.id.mydashboard_popup_btn_confirm);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // set filter
                filterDialog.dismiss();
                appliedTypeIndex = selectedIndex;

                // Cell 0 is "all" and clears the type filter; cell i maps to typeList entry i - 1.
                if (selectedIndex == 0) {
                    currentTitle = filterItems.get(0).label.getText().toString();
                    typeCode = "";
                } else {
                    currentTitle = typeList.get(appliedTypeIndex - 1).getActvtTypNm();
                    typeCode = typeList.get(appliedTypeIndex - 1).getActvtTypCd();
                }

                int statusIndex = 0;
                if (radiogroup.getCheckedRadioButtonId() == R.id.mydashboard_popup_radio_all) {
                    statusIndex = 0;
                } else if (radiogroup.getCheckedRadioButtonId() == R.id.mydashboard_popup_radio_incompleted) {
                    statusIndex = 1;
                } else {
                    statusIndex = 2;
                }

                // Radios 1 and 2 map to status entries 0 and 1, and a radio with no matching entry
                // counts as all. Example: with one status and the completed radio checked,
                // statusIndex 2 exceeds size 1, so the code is cleared.
                if (statusIndex == 0 || statusList == null || statusIndex > statusList.size()) {
                    filterSubtitle.setVisibility(View.GONE);
                    statusCode = "";
                } else {
                    filterSubtitle.setVisibility(View.VISIBLE);
                    filterSubtitle.setText(statusList.get(statusIndex - 1).getActvtStsNm());
                    statusCode = statusList.get(statusIndex - 1).getActvtStsCd();
                }

                includeCompleted = completecheck.isChecked();
                reload();
            }
        });
        // Restores the popup to the current filter. The status radio is chosen by comparing the
        // completed radio's label with the name of the status whose code equals statusCode.
        completecheck.setChecked(includeCompleted);

        if (TextFormatter.isBlank(typeCode)) {
            selectFilterType(0);
        }
        if (TextFormatter.isBlank(statusCode)) {
            beforecomplete.setChecked(true);
            notcomplete.setChecked(false);
            complete.setChecked(false);
        } else {
            for (int index = 0; index < statusList.size(); index++) {
                if (statusCode.equals(statusList.get(index).getActvtStsCd())) {
                    if (complete.getText().equals(statusList.get(index).getActvtStsNm())) {
                        beforecomplete.setChecked(false);
                        notcomplete.setChecked(false);
                        complete.setChecked(true);
                    } else {
                        beforecomplete.setChecked(false);
                        notcomplete.setChecked(true);
                        complete.setChecked(false);
                    }
                }
            }
        }

        return layout;
    }

    /**
     * Indexes are 1-based into typeList and statusList, and both lists must already be loaded.
     * Status 0 means all statuses: the code is cleared and the subtitle stays hidden.
     */
    public void applyFilter(int chatbot_type, int chatbot_status) {
        // Example: type 2 and status 1 select typeList[1] and statusList[0]. The highlight and
        // applied index are set to the same type, so a later confirm or cancel starts from it.
        if (chatbot_type == 0) {
            currentTitle = getString(R.string.todo_filter_all);
            typeCode = "";
        } else {
            currentTitle = typeList.get(chatbot_type - 1).getActvtTypNm();
            typeCode = typeList.get(chatbot_type - 1).getActvtTypCd();

        }
        selectedIndex = appliedTypeIndex = chatbot_type;

        if (chatbot_status == 0) {
            filterSubtitle.setVisibility(View.GONE);
            filterSubtitle.setText(statusList.get(0).getActvtStsNm());
            statusCode = "";
        } else {
            filterSubtitle.setVisibility(View.VISIBLE);
            filterSubtitle.setText(statusList.get(chatbot_status - 1).getActvtStsNm());
            statusCode = statusList.get(chatbot_status - 1).getActvtStsCd();
        }

        // Presets always exclude completed items, and argsApplied keeps showHistory from applying
        // them again after the reload started here.
        includeCompleted = false;
        argsApplied = true;
        reload();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (R.id.mydashboard_todo_btn_filter == id) {
            // The popup is built once, with the type and status lists known at that moment, and
            // reused after that.
            if (filterDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(createFilterPopup());
                filterDialog = builder.create();
            }
            filterDialog.show();
        } else if (R.id.mydashboard_todo_btn_search == id) {
            startActivity(new Intent(getActivity(), TodoSearchActivity.class));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mydashboard_todo, container, false);


        // Defaults to empty; a null "from" in the arguments lists all too.
        String from = "";
        if (getArguments() != null) {
            // Cleared so the preset from the arguments is applied after the next history answer.
            argsApplied = false;
            mtlType = getArguments().getInt("chatbot_mtl_type");
            mtlStatus = getArguments().getInt("chatbot_mtl_status");
            from = getArguments().getString("from");
        }

        AppLog.logDebug(tag, "onCreateView");
        initViews(v);

        // from presets only the status code, "B" for progress and "A" for complete, with matching
        // titles; any other value clears both codes.
        if ("progress".equals(from)) {
            typeCode = "";
            statusCode = "B";
            currentTitle = getString(R.string.actvt_list_lbl_not_completed);
        } else if ("complete".equals(from)) {
            typeCode = "";
            statusCode = "A";
            currentTitle = getString(R.string.complete);
        } else {
            typeCode = "";
            statusCode = "";
            currentTitle = getString(R.string.todo_filter_all);
        }
        filterSubtitle.setVisibility(View.GONE);

        initialized = true;

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // requester is created in initViews, so this reloads only once the view exists.
        if (requester != null) {
            reload();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser); //탭 이동 후, freagment로 다시 왔올때 호출
        if (isVisibleToUser) {
            applyToolbarStyle(3);
            setToolbarOptions(TextFormatter.getLocalizedString(getContext(), "left_drawer_myboard"), false, false, true, false, false);
            // initialized becomes true at the end of onCreateView, so a visible hint before then
            // only styles the toolbar.
            if (initialized) {
                reload();
            }
        }
    }

    /**
     * One popup cell: an icon followed by a label, taking an equal share of its row's width.
     */
    private class FilterItem {
        LinearLayout layout;
        ImageView icon;
        TextView label;

        FilterItem() {
            // The same params object is given to the cell and its label, so the weight, start
            // margin and centering set here apply to both.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.weight = 1.0f;
            layout = new LinearLayout(getContext());
            layout.setLayoutParams(param);
            icon = new ImageView(getContext());
            label = new CommonTextView(getContext());
            param.setMarginStart((int) DisplayUtil.dpToPx(10.0f, getContext()));
            param.gravity = Gravity.CENTER_VERTICAL;
            label.setLayoutParams(param);

            layout.addView(icon);
            layout.addView(label);
        }
    }
}
