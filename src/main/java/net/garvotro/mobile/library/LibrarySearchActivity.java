/*
 * Searches the user's library by keyword and shows the matches in a list, or a no-data message
 * when the server reports none. onCreate picks "Open" or "Clip" from the type the dashboard
 * fragment last loaded, then setupViews wires the buttons, the Enter key and the text watcher.
 * search posts the trimmed keyword to the endpoint for that type, and its callback either fills
 * the RecyclerView through showResults, which picks the adapter by the same type, or calls
 * showNoData. libraryType is set once in onCreate and read by both search and showResults, so the
 * endpoint and the adapter always match.
 */
package net.garvotro.mobile.library;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.cms.mlb.mvo.MyLibraryMvo;
import com.google.gson.JsonSyntaxException;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.CommonEditText;
import net.garvotro.mobile.adapter.ContentsAdapter;
import net.garvotro.mobile.adapter.MyDashboardViewedAdapter;
import net.garvotro.mobile.fragment.MyDashboardContentsFragment;

public class LibrarySearchActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = LibrarySearchActivity.class.getSimpleName();
    private RecyclerView resultList;
    private CommonEditText keywordEdit;
    private LinearLayout clearButton;
    private LinearLayout noDataLayout; // layout for an empty result list.
    private TextView noDataText;

    /**
     * Holds "Open" or "Clip" only; it decides both the request URL in search and the adapter in
     * showResults.
     */
    private String libraryType;

    /**
     * Replaced by the list from each successful search response, even when that response reports
     * no items.
     */
    private List<MyLibraryMvo> libraryItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_search);
        // Read from a static field of the fragment: 0 maps to "Open", and any other value, for
        // example 1, maps to "Clip".
        int selectedType = MyDashboardContentsFragment.lastLoadedType;
        if (selectedType == 0) {
            libraryType = "Open";
        } else {
            libraryType = "Clip";
        }
        // Must follow setContentView, since setupViews looks up views from that layout.
        setupViews();

    }

    /**
     * Maps libraryType to a layout code ("Clip" to 0, "Open" to 1, else -1) and sets a new adapter
     * for 0 or 1; for -1 no adapter is set, though onCreate only ever assigns the two known
     * values.
     */
    private void showResults(List<MyLibraryMvo> myLibraryMvoList) {
        // Undoes the GONE that search set before the request.
        resultList.setVisibility(View.VISIBLE);

        int layoutType = 0;

        switch (libraryType) {
            case "Clip":
                layoutType = 0;
                break;
            case "Open":
                layoutType = 1;
                break;
            default:
                layoutType = -1;
                break;
        }

        switch (layoutType) {

            case 0:
                resultList.setAdapter(new ContentsAdapter(this, myLibraryMvoList, null, this));
                break;
            case 1:
                resultList
                        .setAdapter(new MyDashboardViewedAdapter(this, myLibraryMvoList, null, this));
                break;
        }


    }

    private void setupViews() {
        LinearLayout backButton = (LinearLayout) findViewById(R.id.library_search_button_back);
        clearButton = (LinearLayout) findViewById(R.id.library_search_button_clear_keyword);
        LinearLayout doneButton = (LinearLayout) findViewById(R.id.library_search_button_done);
        keywordEdit = (CommonEditText) findViewById(R.id.library_search_edittext_keyword);
        resultList = (RecyclerView) findViewById(R.id.library_search_listview);
        noDataLayout = (LinearLayout) findViewById(R.id.activity_library_list_nodata_layout);
        noDataText = (TextView) findViewById(R.id.activity_library_list_nodata_textview);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        resultList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(linearLayoutManager);
        // Any change in scroll state hides the soft keyboard so it does not cover the results
        // being browsed.
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rView, int newState) {
                super.onScrollStateChanged(rView, newState);

                // peekDecorView returns null if the window's decor view has not been created yet,
                // so the keyboard is only hidden once it exists.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });
        keywordEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to ACTION_DOWN so one Enter press, which sends both down and up
                // events, runs one search; returning true consumes the event.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    AppLog.logDebug(TAG, "search button clicked!!");
                    search();
                    return true;
                }
                return false;
            }
        });

        keywordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Shows the clear button only while there is text; clearing through onClick calls
            // setText(""), which comes back here and hides it.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0)
                    clearButton.setVisibility(View.VISIBLE);
                else
                    clearButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The keyword is trimmed, and an empty keyword is still sent; the old results are hidden and a
     * loading dialog stays up until a callback dismisses it.
     */
    private void search() {
        String keyword = keywordEdit.getText().toString().trim();

        resultList.setVisibility(View.GONE);
        showLoadingDialog();

        String apiUrl;
        String libType = libraryType;
        // The default branch falls back to the Open endpoint, matching the Open case.
        switch (libType) {
            case "Clip":
                apiUrl = "/ptl/cms/mlb/MyLibrary/selectCmsClipList.mob";
                break;
            case "Open":
                apiUrl = "/ptl/cms/mlb/MyLibrary/selectCmsOpenList.mob";
                break;
            default:
                apiUrl = "/ptl/cms/mlb/MyLibrary/selectCmsOpenList.mob";
                break;
        }

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("cmsNm", keyword);
        apiRequest.put("cmsSrhType", "all");
        ApiClient apiClient = new ApiClient(this);
        // The response is parsed into MyLibraryMvo, so onSuccess can cast result to that type.
        apiClient.post(apiUrl, apiRequest, MyLibraryMvo.class, new ApiClient.ResultCallback() {

            @Override
            public void onSuccess(Object result, String message) {
                dismissLoadingDialog();                    // Dismiss a dialog from server-call.
                AppLog.logDebug(TAG, "onSuccess()");

                try {
                    MyLibraryMvo myLibraryMvo = (MyLibraryMvo) result;
                    libraryItems = (ArrayList<MyLibraryMvo>) myLibraryMvo.getMyLibraryList();
                    // totalCnt, not the list size, picks the branch: with totalCnt 3 the no-data
                    // layout is hidden and the list is shown; with 0 showNoData runs and the list
                    // stays hidden from search.
                    if (myLibraryMvo.getTotalCnt() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        showResults(libraryItems);
                    } else {
                        showNoData();
                    }
                } catch (JsonSyntaxException jsonSyntaxException) {
                    AppLog.logErrorMessage(TAG, "getData() - onSuccess() / JsonSyntaxException = " + jsonSyntaxException);
                }

            }

            @Override
            public void onFailure(String errorMessage, String errorCode) {
                // The list stays hidden and the server's message is shown to the user.
                dismissLoadingDialog();                    // Dismiss a dialog from server-call.
                showNotice(errorMessage);
                AppLog.logWarning(TAG, "errorMsg : " + errorMessage);
            }
        });
    }

    /**
     * Only the no-data layout is shown here; the result list stays hidden because search hid it.
     */
    private void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText(getString(R.string.common_no_data));
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called right after finish so the slide animation applies to
        // this exit.
        finish();
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
    }


    /**
     * Handles the three buttons registered in setupViews by view id; the back button reuses
     * onBackPressed for the same animated exit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.library_search_button_back:
                AppLog.logDebug(TAG, "back button clicked!!");
                onBackPressed();
                break;
            case R.id.library_search_button_clear_keyword:
                keywordEdit.setText("");
                AppLog.logDebug(TAG, "clrar button clicked!!");
                break;
            case R.id.library_search_button_done:
                AppLog.logDebug(TAG, "search button clicked!!");
                search();
                break;
            default:
                AppLog.logDebug(TAG, TAG + " default ::::::::::: ");
                break;

        }
    }


}
