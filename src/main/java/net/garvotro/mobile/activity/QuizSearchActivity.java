/*
 * Lets the user search quizzes by keyword, combined with a status and date range passed in by the
 * caller, and shows the results in a paged list. Pressing Enter or the done button runs
 * searchQuiz, which reads the keyword, clears the list and calls getData to post the search.
 * Scrolling near the end sets loadingMore. When the list comes to rest and the server reported
 * more matches than are loaded, getData asks for the next page, keyed by the last loaded item.
 * quizListCallback then appends or replaces rows, updates totalCount and resets both paging flags.
 */
package net.garvotro.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.garvotro.act.qiz.tkn.mvo.QuizDetailMvo;
import com.garvotro.act.qiz.tkn.mvo.QuizOrderTakeMvo;
import com.google.gson.JsonSyntaxException;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.KeyboardUtils;
import net.garvotro.libedutto.widget.CommonEditText;
import net.garvotro.mobile.adapter.QuizOrderAdapter;

public class QuizSearchActivity extends BaseActivity implements
        View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener{
    private static final String TAG = QuizSearchActivity.class.getSimpleName();

    private CommonEditText keywordEdit;
    private RecyclerView quizList;
    private LinearLayout noResultLayout;

    private List<QuizDetailMvo> quizOrders;
    private QuizOrderAdapter quizAdapter;

    /**
     * Filled from optional intent extras in onCreate and sent with every request; each stays null
     * when its extra is missing.
     */
    private String searchStatus, startDate, endDate;

    /**
     * Set by onScroll when the user nears the end of the list; it makes getData send the last
     * item's keys and makes the callback append rather than replace.
     */
    boolean loadingMore = false;
    /**
     * Blocks a second page request while one is pending: it is cleared before getData and set
     * again only by the callback.
     */
    boolean canLoadMore = true;

    /**
     * Total number of matches reported by the server, compared with the loaded count to decide
     * whether another page exists.
     */
    private int totalCount = 0;

    /** 리스트 항목의 클릭 이벤트를 처리하는 메소드 */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // The position is used directly as an index into quizOrders, the list the adapter was
        // built from.
        if(DisplayUtil.isNotEmpty(quizOrders)) {
            QuizDetailMvo mvo = quizOrders.get(position);
            Intent intent = new Intent(this, DailyquizDetailActivity.class);
            intent.putExtra("quiz_actvtImplNm", mvo.getActvtImplNm());
            intent.putExtra("quiz_actvtImplNid",mvo.getActvtImplNid());
            intent.putExtra("quiz_quizImplOdnum",mvo.getQuizImplOdnum());
            startActivity(intent);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 30 matches, 20 rows loaded, first visible row 12 and 7 rows visible, 12 +
        // 7 = 19 is at least 20 - 1, so loadingMore becomes true; once all 30 are loaded, the
        // totalCount test fails and no paging is flagged.
        if (quizOrders != null && totalItemCount > 0 &&
                totalItemCount < totalCount &&
                (firstVisibleItem + visibleItemCount >= (totalItemCount-1))) {
            loadingMore = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        // A page is loaded only once scrolling stops, and only if a near-end scroll was seen, the
        // server reported more than is loaded, and no request is pending.
        if (arg1 == SCROLL_STATE_IDLE &&
                loadingMore == true &&
                totalCount > quizOrders.size() &&
                canLoadMore == true ) {
            // Cleared before the request, so repeated idle events cannot send the same page twice.
            canLoadMore = false;
            getData();
        }
    }

    private void initViews() {
        LinearLayout backButton = findViewById(R.id.quiz_search_button_back);
        final LinearLayout clearKeywordButton = findViewById(R.id.quiz_search_button_clear_keyword);
        LinearLayout doneButton = findViewById(R.id.quiz_search_button_done);
        keywordEdit = findViewById(R.id.quiz_search_edittext_keyword);
        quizList = findViewById(R.id.quiz_search_listview);


        noResultLayout = findViewById(R.id.quiz_search_nosearch_layout);

        backButton.setOnClickListener(this);
        clearKeywordButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        // The adapter is built from this list, and later code only clears and refills it rather
        // than replacing it.
        quizOrders = new ArrayList<>();
        quizAdapter = new QuizOrderAdapter(QuizSearchActivity.this,quizOrders);
        quizList.setAdapter(quizAdapter);

        clearKeywordButton.setVisibility(View.GONE);

        quizList.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        quizList.setLayoutManager(mLayoutManager);
        quizList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView state is mapped onto the list-style onScroll arguments: first
                // visible position, attached child count and total item count; the view argument
                // is not read there, so null is passed.
                QuizSearchActivity.this.onScroll(null, mLayoutManager.findFirstVisibleItemPosition(),
                        mLayoutManager.getChildCount(), mLayoutManager.getItemCount());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The shared handler only checks for idle, so the RecyclerView idle constant is
                // translated and other states pass through unchanged.
                QuizSearchActivity.this.onScrollStateChanged(null,
                        newState == RecyclerView.SCROLL_STATE_IDLE ? SCROLL_STATE_IDLE : newState);

                // Any scroll state change also hides the soft keyboard when a decor view exists.
                View v = getWindow().peekDecorView();
                if (null != v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm.isActive()){
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        });
        keywordEdit.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean done = false;
                // Checking ACTION_DOWN makes one Enter press start one search, not a second one on
                // key release; returning true consumes the event.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    searchQuiz();
                    done = true;
                }
                return done;
            }
        });
        keywordEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so the button shows after input
                // and hides after any edit that only deletes.
                if (count > 0) {
                    clearKeywordButton.setVisibility(View.VISIBLE);
                } else {
                    clearKeywordButton.setVisibility(View.GONE);
                }
            }

            public void afterTextChanged(Editable s) {}
        });
    }
    private String keyword;
    private void searchQuiz(){
        AppLog.logErrorMessage(TAG, "onClick particular_search_button_done");
        KeyboardUtils.hideKeyboard(getBaseContext(), keywordEdit);
        // Kept in a field because getData also sends it with every later page request.
        keyword = keywordEdit.getText().toString().trim();
        // With the list emptied, getData skips the paging keys even if loadingMore is set, so the
        // search starts from the first page.
        quizOrders.clear();
        getData();
    }
    public void getData(){
        showLoadingDialog();
        ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest();

        // When paging, continue after the last loaded item
        if (loadingMore && quizOrders != null && !quizOrders.isEmpty()) {
            // The paging keys are the activity id and quiz order number of the last row; a list
            // ending with id 42 and order 3 sends 42 and 3.
            request.put("actvtImplNid", quizOrders.get(quizOrders.size() - 1).getActvtImplNid());
            request.put("quizImplOdnum", quizOrders.get(quizOrders.size() - 1).getQuizImplOdnum());
        }
        request.put("srhTxt", keyword);
        request.put("srhStsCd", searchStatus);
        request.put("srhStrDtm", startDate);
        request.put("srhEndDtm", endDate);
        client.post("/act/qiz/tkn/TakeMob/selectQuizList.mob", request, QuizOrderTakeMvo.class, quizListCallback);
    }

    private final ApiClient.ResultCallback quizListCallback = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object object, String message) {
            dismissLoadingDialog();

            // A null result is handled like zero matches: the list is hidden and the empty layout
            // shown.
            if (object == null) {
                AppLog.logDebug(TAG, "getData() - onSuccess() / objectMvo is null");
                quizList.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
            } else {
                try {
                    QuizOrderTakeMvo quizTakeMvo = (QuizOrderTakeMvo) object;
                    totalCount = quizTakeMvo.getTotalCnt();
                    if (totalCount > 0) {
                        noResultLayout.setVisibility(View.GONE);
                        quizList.setVisibility(View.VISIBLE);

                        // A page request appends to the rows already shown; a new search replaces
                        // them.
                        if (loadingMore) {
                            quizOrders.addAll(quizTakeMvo.getQuizOrderList());
                        } else {
                            quizOrders.clear();
                            quizOrders.addAll(quizTakeMvo.getQuizOrderList());
                        }
                        quizAdapter.notifyDataSetChanged();
                    } else {
                        quizList.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JsonSyntaxException e) {
                    AppLog.logErrorMessage(TAG, "getData() - onSuccess() / JsonSyntaxException = "+e);
                }

                // Reopens paging after each non-null response, whether or not it held any rows.
                loadingMore = false;
                canLoadMore = true;
            }
        }

        @Override
        public void onFailure(String errorMsg, String errorCode) {
            dismissLoadingDialog();

            // Failure also reopens paging, so another near-end scroll can request the page again.
            loadingMore = false;
            canLoadMore = true;
            AppLog.logErrorMessage(TAG, "onFailure / errorMsg = " + errorMsg);
            showNotice(errorMsg);
        }
    };
    @Override
    public void onBackPressed() {
        finish();

        // Sets the slide animation for this closing transition, applied after finish.
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quiz_search_button_back) {
            onBackPressed();
        } else if (v.getId() == R.id.quiz_search_button_clear_keyword) {
            keywordEdit.setText("");
        } else if (v.getId() == R.id.quiz_search_button_done) {
            searchQuiz();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_search);

        // Each extra is read only when present, so missing ones leave the matching filter null.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("quiz_prstStsCd")) {
                searchStatus = getIntent().getStringExtra("quiz_prstStsCd");
            }
            if (getIntent().getExtras().containsKey("quiz_srhStrDtm")) {
                startDate = getIntent().getStringExtra("quiz_srhStrDtm");
            }
            if (getIntent().getExtras().containsKey("quiz_srhEndDtm")) {
                endDate = getIntent().getStringExtra("quiz_srhEndDtm");
            }
        }
        // initViews runs after the filters are read; no search starts until the user submits a
        // keyword.
        initViews();
    }
}
