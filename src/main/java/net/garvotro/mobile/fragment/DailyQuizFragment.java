/*
 * Shows a paged list of quiz orders, filtered by submission status and by a date period, and
 * fetched from one server endpoint. The two spinners and the custom-range panel choose the filter.
 * buildQueryParams turns the selections into request parameters and stores the chosen dates in
 * static fields. loadQuizList enforces a six-month limit and posts the request. requestCallback
 * passes the result to showQuizOrders, which replaces or extends the rows. The scroll listener
 * asks for the next page when the user stops at the last row, and canLoadMore holds back further
 * page loads until the callback returns.
 */
package net.garvotro.mobile.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.act.qiz.tkn.mvo.QuizDetailMvo;
import com.garvotro.act.qiz.tkn.mvo.QuizOrderTakeMvo;
import com.google.gson.JsonSyntaxException;
import com.scic3.ciw.sess.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.libedutto.widget.spinner.SpinnerAdapter;
import net.garvotro.mobile.activity.QuizSearchActivity;
import net.garvotro.mobile.adapter.QuizOrderAdapter;
import net.garvotro.mobile.ui.widget.ToastHelper;

/**
 * Reloads the first page on every resume and whenever it becomes visible after its view exists;
 * later pages are appended only through the scroll listener.
 */
public class DailyQuizFragment extends MyDashboardTodoFragment {

    private static final String TAG = DailyQuizFragment.class.getSimpleName();
    /**
     * Shared formatter for the yyyy-MM-dd strings shown in the date fields and sent to the server;
     * Locale.US keeps the digits ASCII whatever the device locale is.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    // UI
    private CommonSpinner progressSpinner;
    private CommonSpinner periodSpinner;
    private LinearLayout searchPeriodLayout;
    private TextView startDateText;
    private TextView endDateText;
    private TextView totalCntText;
    private LinearLayout noDataLayout;
    private RecyclerView recyclerView;
    private QuizOrderAdapter adapter;
    private List<QuizDetailMvo> quizOrderList;

    // Filter
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Static, so every instance shares it: "MRK", "SBY" or empty, as set by buildQueryParams from
     * the status spinner, and passed on to QuizSearchActivity.
     */
    public static String statusCode;
    /**
     * Static formatted range, rewritten by each buildQueryParams call and read back into the date
     * fields, the spinner subtitle and the search intent.
     */
    public static String startDate;
    public static String endDate;

    // Data
    boolean hasMorePages = false;
    /**
     * Cleared just before a scroll-triggered load so idle events cannot start another one; set
     * again by onFailure, by a non-null onSuccess, or when loadQuizList rejects the period.
     */
    boolean canLoadMore = true;
    /**
     * Stays true while setupSpinners runs, so selection callbacks raised during setup do not start
     * a load before the views and calendars are ready.
     */
    private boolean initializing = true;
    /**
     * setUserVisibleHint can arrive before onCreateView; without this guard loadQuizList would
     * touch views that do not exist yet.
     */
    private boolean viewCreated = false;
    /**
     * Server-side total across all pages, compared with the loaded row count to decide whether
     * more pages remain.
     */
    private Integer totalCount = 0;
    /** True only while the scroll listener starts a next-page load. */
    private boolean nextPageRequested = false;
    /** Set by buildQueryParams: whether the pending result continues the current list. */
    private boolean appendResult = false;

    // ------------------------------------------------------------------------
    // Factory
    // ------------------------------------------------------------------------
    public static DailyQuizFragment reload() {
        // Each instance gets an empty argument bundle; all filter state lives in fields.
        Bundle args = new Bundle();
        DailyQuizFragment fragment = new DailyQuizFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // ------------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mydashboard_dailyquiz, container, false);
        AppLog.logDebug(TAG, "onCreateView");

        initViews(rootView);

        // Cleared only after initViews has set up the spinners and calendars; the first load then
        // comes from onResume.
        initializing = false;
        viewCreated = true;

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // nextPageRequested is false here, so this reload always replaces the list with the first
        // page.
        loadQuizList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            applyToolbarStyle(15);
            setToolbarOptions(TextFormatter.getLocalizedString(getContext(), "left_drawer_myboard"), false, false, true, false, false);

            // Only reloads once the view exists; before that, onResume does the first load.
            if (viewCreated) {
                loadQuizList();
            }
        }
    }

    // ------------------------------------------------------------------------
    // UI
    // ------------------------------------------------------------------------
    private void initViews(View rootView) {
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.myboard_dailyquiz_nodata_layout);

        progressSpinner = (CommonSpinner) rootView.findViewById(R.id.myboard_quiz_progress_spinner);
        periodSpinner = (CommonSpinner) rootView.findViewById(R.id.myboard_quiz_period_spinner);
        searchPeriodLayout = (LinearLayout) rootView.findViewById(R.id.myboard_quiz_search_period_layout);
        startDateText = (TextView) rootView.findViewById(R.id.myboard_quiz_search_start_date);
        endDateText = (TextView) rootView.findViewById(R.id.myboard_quiz_search_end_date);
        View searchButton = rootView.findViewById(R.id.myboard_quiz_search_btn);
        totalCntText = (TextView) rootView.findViewById(R.id.myboard_quiz_total_cnt_text);

        // Runs while initializing is still true, so spinner listeners fired by setSelection do not
        // load; the calendars below are created afterwards.
        setupSpinners();
        // Both calendars start at the current moment; buildQueryParams replaces them unless the
        // custom period is selected.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startCalendar == null) {
                    startCalendar = Calendar.getInstance();
                }
                // The picker opens on the current start date; the chosen date is checked before
                // startCalendar or the text field changes.
                DatePickerDialog picker = new DatePickerDialog(getActivity(), R.style.Base_Theme_AppCompat_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
                        // Takes the current time of day with the picked year, month and day, so
                        // picking today is not counted as after now.
                        Calendar selectCalendar = Calendar.getInstance();
                        selectCalendar.set(Calendar.YEAR, year);
                        selectCalendar.set(Calendar.MONTH, monthOfYear);
                        selectCalendar.set(Calendar.DATE, dayOfMonth);

                        Calendar nowCalendar = Calendar.getInstance();
                        Calendar endCalendar = (Calendar) DailyQuizFragment.this.endCalendar.clone();

                        // Rejects a start in the future or after the end date; only an accepted
                        // date updates startCalendar and the text that the search button parses.
                        if (selectCalendar.after(nowCalendar)) {
                            ToastHelper.makeText(getActivity(), getString(R.string.myboard_alert_period_start_after_today), Toast.LENGTH_SHORT).show();
                        } else if (DisplayUtil.isBefore(endCalendar, selectCalendar)) {
                            // endCalendar 보다 startCalendar 가 after 인 경우
                            ToastHelper.makeText(getActivity(), R.string.myboard_alert_period_end_before_start, Toast.LENGTH_SHORT).show();
                        } else {
                            DailyQuizFragment.this.startCalendar.set(Calendar.YEAR, year);
                            DailyQuizFragment.this.startCalendar.set(Calendar.MONTH, monthOfYear);
                            DailyQuizFragment.this.startCalendar.set(Calendar.DATE, dayOfMonth);
                            startDateText.setText(DATE_FORMAT.format(DailyQuizFragment.this.startCalendar.getTime()));
                        }
                    }
                }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
                // Limits the picker so it cannot go past the current end date.
                picker.getDatePicker().setMaxDate(endCalendar.getTimeInMillis());
                picker.show();
            }
        });
        endDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endCalendar == null) {
                    endCalendar = Calendar.getInstance();
                }
                DatePickerDialog picker = new DatePickerDialog(getActivity(), R.style.Base_Theme_AppCompat_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
                        Calendar selectCalendar = Calendar.getInstance();
                        selectCalendar.set(Calendar.YEAR, year);
                        selectCalendar.set(Calendar.MONTH, monthOfYear);
                        selectCalendar.set(Calendar.DATE, dayOfMonth);

                        Calendar startCalendar = (Calendar) DailyQuizFragment.this.startCalendar.clone();

                        // The end date is checked only against the start date here; it is the
                        // setMinDate call below that stops the picker going earlier than the
                        // start.
                        if (DisplayUtil.isBefore(selectCalendar, startCalendar)) {
                            // endCalendar 보다 startCalendar 가 after 인 경우
                            ToastHelper.makeText(getActivity(), R.string.myboard_alert_period_end_before_start, Toast.LENGTH_SHORT).show();
                        } else {
                            DailyQuizFragment.this.endCalendar.set(Calendar.YEAR, year);
                            DailyQuizFragment.this.endCalendar.set(Calendar.MONTH, monthOfYear);
                            DailyQuizFragment.this.endCalendar.set(Calendar.DATE, dayOfMonth);
                            endDateText.setText(DATE_FORMAT.format(DailyQuizFragment.this.endCalendar.getTime()));
                        }
                    }
                }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
                // Stops the picker from going earlier than the current start date.
                picker.getDatePicker().setMinDate(startCalendar.getTimeInMillis());
                picker.show();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must hold text. Their parsed values go back into the calendars, but
                // buildQueryParams keeps those values only when the period spinner is on position
                // 3. If parsing fails, the error is logged and the load still runs with whatever
                // the calendars held.
                if (TextFormatter.isBlank(startDateText.getText().toString()) ||
                        TextFormatter.isBlank(endDateText.getText().toString())) {
                    ToastHelper.makeText(getActivity(), R.string.myboard_alert_period_is_not_setted, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Date startDate = DATE_FORMAT.parse(startDateText.getText().toString());
                        startCalendar.setTime(startDate);
                        Date endDate = DATE_FORMAT.parse(endDateText.getText().toString());
                        endCalendar.setTime(endDate);
                    } catch (ParseException e) {
                        AppLog.logException(TAG, e);
                    }
                    loadQuizList();
                }
            }
        });

        // Hands the filter values from the last buildQueryParams call to QuizSearchActivity.
        rootView.findViewById(R.id.myboard_quiz_btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuizSearchActivity.class);
                intent.putExtra("quiz_prstStsCd", statusCode);
                intent.putExtra("quiz_srhStrDtm", startDate);
                intent.putExtra("quiz_srhEndDtm", endDate);
                startActivity(intent);
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.myboard_dailyquiz_list);
        // This listener handles paging; the one added below only hides the keyboard.
        recyclerView.addOnScrollListener(scrollListener);

        // Initialize Data
        quizOrderList = new ArrayList<>();

        adapter = new QuizOrderAdapter(getActivity(), quizOrderList);
        recyclerView.setAdapter(adapter);

        // Captured as final so the keyboard listener can reach the window and the input service.
        final FragmentActivity activity = getActivity();
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // hide the soft keyboard while scrolling
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // peekDecorView can return null when no decor view exists yet, and then nothing is
                // hidden.
                View view = activity.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    // ------------------------------------------------------------------------
    // Spinner
    // ------------------------------------------------------------------------
    private void setupSpinners() {
        // The item positions match the status codes chosen in buildQueryParams: 1 and 2 set a
        // code, and any other position sends none.
        progressSpinner.setItems(getResources().getStringArray(R.array.myboard_quiz_progress_spinner_array), null);
        progressSpinner.setListener(new CommonSpinner.SelectionListener() {
            @Override
            public void onItemChosen(int position) {
                // A change of status closes the custom-range panel and reloads from the first
                // page.
                searchPeriodLayout.setVisibility(View.GONE);
                if (!initializing) {
                    loadQuizList();
                }
            }
        });
        progressSpinner.setSelection(0);

        periodSpinner.setItems(getResources().getStringArray(R.array.myboard_quiz_period_spinner_array), null);
        periodSpinner.setListener(new CommonSpinner.SelectionListener() {
            @Override
            public void onItemChosen(int position) {
                if (!initializing) {
                    // Position 3 is the custom range, which buildQueryParams leaves as it is. It
                    // shows the panel filled with the last used dates and waits for the search
                    // button. Every other position reloads at once.
                    if (position == 3) {
                        searchPeriodLayout.setVisibility(View.VISIBLE);
                        startDateText.setText(startDate);
                        endDateText.setText(endDate);
                    } else {
                        searchPeriodLayout.setVisibility(View.GONE);
                        loadQuizList();
                    }
                }
            }
        });
        // While the custom-range panel is open, a touch-down on the period spinner only closes the
        // panel and consumes the event.
        periodSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && searchPeriodLayout.getVisibility() == View.VISIBLE) {
                    searchPeriodLayout.setVisibility(View.GONE);
                    return true;
                } else {
                    return false;
                }
            }
        });
        periodSpinner.setSelection(0);
    }

    // ------------------------------------------------------------------------
    // Data
    // ------------------------------------------------------------------------
    private void loadQuizList() {
        // Built first because it also recomputes the calendars and the static date strings that
        // the checks below use.
        ApiRequest params = buildQueryParams();

        // Copies are used because Calendar.add changes the object; the fields stay as
        // buildQueryParams left them.
        Calendar startCalendar = (Calendar) this.startCalendar.clone();
        Calendar before6MonthCalendar = (Calendar) endCalendar.clone();
        before6MonthCalendar.add(Calendar.MONTH, -6);

        // Refuses ranges longer than six months. For example, an end on 31 August gives a limit of
        // 28 or 29 February, because Calendar.add clamps the day, so a start on 15 January is
        // refused. No request is sent in that case.
        if (DisplayUtil.isBefore(startCalendar, before6MonthCalendar)) {
            // period longer than six months
            searchPeriodLayout.setVisibility(View.VISIBLE);
            startDateText.setText(startDate);
            endDateText.setText(endDate);
            // Re-enabled because no request goes out, so no callback will do it.
            canLoadMore = true;
            ToastHelper.makeText(getActivity(), R.string.myboard_query_period_description, Toast.LENGTH_SHORT).show();
        } else {
            // Writes the selected period and its range into the ViewHolder tagged on the spinner's
            // first child, when that child exists.
            if (periodSpinner != null && periodSpinner.getChildAt(0) != null) {
                SpinnerAdapter.ViewHolder holder = (SpinnerAdapter.ViewHolder) periodSpinner.getChildAt(0).getTag();
                holder.setTitle(periodSpinner.getSelectedItem().toString());
                holder.setSubtitle(startDate + " ~ " + endDate);
            }
            if (searchPeriodLayout.getVisibility() == View.VISIBLE) {
                searchPeriodLayout.setVisibility(View.GONE);
            }
            showLoading();
            // A new ApiClient is made for each request; requestCallback reads appendResult, which
            // has already been set for this request.
            ApiClient client = new ApiClient(getActivity());
            // The result is handled by requestCallback, which appends or replaces rows depending
            // on whether this request was for the next page.
            client.post("/act/qiz/tkn/TakeMob/selectQuizList.mob", params, QuizOrderTakeMvo.class, requestCallback);
        }
    }

    private ApiRequest buildQueryParams() {
        ApiRequest params = new ApiRequest();
        // True only for a scroll-triggered load when rows already exist. The last loaded row's
        // actvtImplNid and quizImplOdnum are then sent, and showQuizOrders appends instead of
        // replacing.
        appendResult = nextPageRequested && quizOrderList != null && !quizOrderList.isEmpty();
        if (appendResult) {
            params.put("actvtImplNid", quizOrderList.get(quizOrderList.size() - 1).getActvtImplNid());
            params.put("quizImplOdnum", quizOrderList.get(quizOrderList.size() - 1).getQuizImplOdnum());
        }

        if (progressSpinner != null) {
            // Positions 1 and 2 send srhStsCd; the default leaves it out and sets statusCode to
            // empty.
            switch (progressSpinner.getSelectedItemPosition()) {
                case 1:
                    statusCode = "MRK";
                    params.put("srhStsCd", statusCode);
                    AppLog.logDebug(TAG, "Spinner : 제출");
                    break;
                case 2:
                    statusCode = "SBY";
                    params.put("srhStsCd", statusCode);
                    AppLog.logDebug(TAG, "Spinner : 미제출");
                    break;
                default:
                    statusCode = "";
                    AppLog.logDebug(TAG, "Spinner : 전체");
                    break;
            }
        }
        if (periodSpinner != null) {
            // Positions 0, 1 and 2 reset both calendars to now and move the start back one, three
            // or six months. For example, position 1 sends a start three months before today and
            // an end of today. Position 3 keeps the dates set through the pickers and the search
            // button.
            switch (periodSpinner.getSelectedItemPosition()) {
                case 1:
                    startCalendar = Calendar.getInstance();
                    endCalendar = Calendar.getInstance();
                    startCalendar.add(Calendar.MONTH, -3);
                    AppLog.logDebug(TAG, "Period Spinner : 3개월");
                    break;
                case 2:
                    startCalendar = Calendar.getInstance();
                    endCalendar = Calendar.getInstance();
                    startCalendar.add(Calendar.MONTH, -6);
                    AppLog.logDebug(TAG, "Period Spinner : 6개월");
                    break;
                case 3:
                    AppLog.logDebug(TAG, "Period Spinner : 기간조회");
                    break;
                default:
                    startCalendar = Calendar.getInstance();
                    endCalendar = Calendar.getInstance();
                    startCalendar.add(Calendar.MONTH, -1);
                    AppLog.logDebug(TAG, "Period Spinner : 1개월");
                    break;
            }
        }
        // These guards keep the formatting below from failing if a calendar is null.
        if (startCalendar == null) {
            startCalendar = Calendar.getInstance();
        }
        if (endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }
        // Stored statically as well as sent, so the date fields, the subtitle and the search
        // intent show the same range that was requested.
        startDate = DATE_FORMAT.format(startCalendar.getTime());
        endDate = DATE_FORMAT.format(endCalendar.getTime());
        params.put("srhStrDtm", startDate);
        params.put("srhEndDtm", endDate);
        return params;
    }

    /**
     * onScrolled records whether the end of the list is in view, and onScrollStateChanged acts on
     * that once scrolling stops.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Needs all four: scrolling has stopped, the last row was reached, fewer rows are
            // loaded than the server total, and no page load is pending.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    hasMorePages &&
                    totalCount > quizOrderList.size() &&
                    canLoadMore) {
                canLoadMore = false;
                // Set only for the length of this synchronous call. buildQueryParams reads it
                // inside loadQuizList and copies it into appendResult, so resetting it right after
                // keeps every other load a replacing one.
                nextPageRequested = true;
                loadQuizList();
                nextPageRequested = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            // For example, with totalCount 45 and 20 rows loaded, showing index 19 sets the flag;
            // with 45 of 45 loaded it stays false.
            if (lastVisiblePosition == (totalItemCount - 1) && totalCount != totalItemCount) {
                hasMorePages = true;
            } else {
                hasMorePages = false;
            }
        }
    };

    private final ApiClient.ResultCallback requestCallback = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object objectMvo, String presentedObjectHash) {
            // The loading indicator is hidden on every path, including a null result.
            hideLoading();
            AppLog.logDebug(TAG, "onSuccess()");

            if (objectMvo == null) {
                AppLog.logDebug(TAG, "getData() - onSuccess() / objectMvo is null");
            } else {
                try {
                    QuizOrderTakeMvo quizOrderTakeMvo = (QuizOrderTakeMvo) objectMvo;
                    AppLog.logDebug(TAG, "getTotalCnt : " + quizOrderTakeMvo.getTotalCnt());
                    showQuizOrders(quizOrderTakeMvo);
                } catch (JsonSyntaxException e) {
                    AppLog.logErrorMessage(TAG, "getData() - onSuccess() / JsonSyntaxException = " + e);
                }
                canLoadMore = true;
            }
        }

        @Override
        public void onFailure(String errorCode, String description) {
            hideLoading();
            // Drops any pending next-page state and unblocks loading, then shows the error code to
            // the user.
            hasMorePages = false;
            canLoadMore = true;
            AppLog.logErrorMessage(TAG, "onFailure / errorMsg = " + errorCode);
            showNotice(errorCode);
        }
    };

    private void showQuizOrders(QuizOrderTakeMvo quizOrderTakeMvo) {
        // Returns without changes when the fragment is not attached to an activity.
        if (quizOrderTakeMvo == null || getActivity() == null) {
            return;
        }

        // update period spinner
        if (periodSpinner.getChildAt(1) != null) {
            // Expects the spinner's second child to be a TextView and shows the selected period
            // with the requested range on a second line.
            TextView subtitle = (TextView) periodSpinner.getChildAt(1);
            subtitle.setText(periodSpinner.getSelectedItem() + "\n(" + startDate + " ~ " + endDate + ")");
        }

        // total cnt
        totalCount = TextFormatter.isNull(quizOrderTakeMvo.getTotalCnt()) ? 0 : quizOrderTakeMvo.getTotalCnt();
        totalCntText.setText(String.valueOf(totalCount));

        if(totalCount > 0){
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // appendResult was fixed when this request's parameters were built, so page rows are
            // appended and every other result replaces the list.
            if (appendResult) {
                quizOrderList.addAll(quizOrderTakeMvo.getQuizOrderList());
                adapter.notifyDataSetChanged();
            } else {
                quizOrderList.clear();
                quizOrderList.addAll(quizOrderTakeMvo.getQuizOrderList());
                adapter.notifyDataSetChanged();
            }
        } else {
            // Only visibility changes here; earlier rows stay in quizOrderList behind the hidden
            // list.
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Cleared so the next page is requested only after onScrolled sees the end of the enlarged
        // list again.
        hasMorePages = false;
    }
}
