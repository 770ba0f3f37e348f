/*
 * Searches activity history by keyword and shows the results in a list that loads more rows as the
 * user scrolls. The Enter key or the done button calls submitSearch, which resets the paging state
 * and calls loadHistory from row 0. The shared resultCallback appends each response to
 * historyItems and refreshes the adapter. Reaching the end of the loaded rows requests the next
 * page, starting from the last item's rownum, until the loaded count reaches the totalCount from
 * the latest response.
 */
package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.ptl.mbd.his.mvo.HistoryMvo;
import com.garvotro.ptl.mbd.his.mvo.HistoryResMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.KeyboardUtils;
import net.garvotro.libedutto.widget.CommonEditText;
import net.garvotro.mobile.adapter.HistoryAdapter2;

public class TodoSearchActivity extends BaseActivity implements
		android.view.View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	private static final String TAG = TodoSearchActivity.class
			.getSimpleName();

	private CommonEditText keywordInput;

	private ImageView noSearchIcon;
	private TextView noSearchText;

	private String keyword;
	/**
	 * This is the same list handed to the adapter in initViews, so clearing or appending to it
	 * changes what the list shows once notifyDataSetChanged runs.
	 */
	private List<HistoryMvo> historyItems;
	private HistoryAdapter2 adapter;

	/**
	 * totalCount holds the server total from the last response, and pageSize is the loaded row
	 * count at which the next page is requested; pageSize grows by 30 per page.
	 */
	private int totalCount = 0;
	private int pageSize = 30;

	/**
	 * One callback serves every loadHistory call, so a first page and a later page are handled the
	 * same way.
	 */
	private final ApiClient.ResultCallback resultCallback = new ApiClient.ResultCallback() {
		@Override
		public void onResult(Object objectMvo, String errorMsg) {
			dismissLoadingDialog();

			AppLog.logErrorMessage(TAG, "onSuccess / objectMvo = "
					+ objectMvo);

			HistoryResMvo resultMvo = (HistoryResMvo) objectMvo;

			totalCount = resultMvo.getTotalCnt();

			List<HistoryMvo> items = resultMvo.getHistoryActvtList();
			// Rows are appended, not replaced, so pages accumulate and a new search depends on
			// submitSearch clearing the list first.
			historyItems.addAll(items);

			adapter.setHistoryList(historyItems);
			adapter.notifyDataSetChanged();

			noSearchIcon.setVisibility(View.VISIBLE);
			noSearchText.setVisibility(View.VISIBLE);

		}

		@Override
		public void onResult(String errorMsg, String errorDetail) {
			dismissLoadingDialog();

			AppLog.logErrorMessage(TAG, "onFailure / errorMsg = "
					+ errorMsg);

			showNotice(errorMsg);
		}
	};

	private void initViews() {

		LinearLayout backButton = (LinearLayout) findViewById(R.id.todo_search_button_back);
		// Declared final so the text watcher below can toggle its visibility.
		final LinearLayout clearKeywordButton = (LinearLayout) findViewById(R.id.todo_search_button_clear_keyword);

		LinearLayout doneButton = (LinearLayout) findViewById(R.id.todo_search_button_done);

		keywordInput = (CommonEditText) findViewById(R.id.todo_search_edittext_keyword);

		ListView historyListview = (ListView) findViewById(R.id.todo_search_listview);
		LinearLayout historyEmptyList = (LinearLayout) findViewById(R.id.todo_search_nosearch_list);

		noSearchIcon = (ImageView) findViewById(R.id.todo_nosearch_icon);
		noSearchText = (TextView) findViewById(R.id.todo_nosearch_text);

		backButton.setOnClickListener(this);
		clearKeywordButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);

		historyListview.setOnItemClickListener(this);
		historyListview.setOnScrollListener(this);

		historyItems = new ArrayList<HistoryMvo>();
		adapter = new HistoryAdapter2(this, historyItems);

		historyListview.setAdapter(adapter);
		historyListview.setEmptyView(historyEmptyList);

		clearKeywordButton.setVisibility(View.GONE);

		keywordInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Other keys return false, so the edit text still handles normal typing.
				boolean ret = false;

				// on "enter" key down, run the search
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)) {

					submitSearch();
					ret = true;
				}
				return ret;
			}
		});

		keywordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear button is shown only while the input holds at least one character.
				if (s.length() > 0)
					clearKeywordButton.setVisibility(View.VISIBLE);
				else
					clearKeywordButton.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	private void submitSearch() {

		// Hide keyboard
		KeyboardUtils.hideKeyboard(getBaseContext(), keywordInput);

		// The keyword is kept in a field so that later page requests from onScroll reuse the
		// submitted keyword, not whatever is now typed.
		keyword = keywordInput.getText().toString().trim();

		// With the list empty and totalCount 0, the check size < totalCount in onScroll fails, so
		// no page of the old search is requested before the new response arrives.
		totalCount = 0;
		pageSize = 30;

		historyItems.clear();

		loadHistory(0, keyword);
	}

	public void loadHistory(Integer rownum, String searchWord) {

		showLoadingDialog();

		// call api
		ApiClient apiClient = new ApiClient(this);

		ApiRequest apiRequest = new ApiRequest();
		// rownum is the paging cursor: 0 for the first page, otherwise the rownum of the last
		// loaded item.
		apiRequest.put("rownum", rownum);
		apiRequest.put("actvtTypCd", "");
		apiRequest.put("actvtStsCd", "");
		apiRequest.put("actvtSchWord", searchWord);

		apiClient.post("/ptl/mbd/his/History/selectListActvtHis.mob", apiRequest,
				HistoryResMvo.class, resultCallback);
	}

	@Override
	public void onBackPressed() {

		// The transition override follows finish so that it applies to this activity's exit.
		finish();

		// slide animation
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.todo_search_button_back)
			onBackPressed();

		else if (v.getId() == R.id.todo_search_button_clear_keyword)
			keywordInput.setText("");

		else if (v.getId() == R.id.todo_search_button_done)
			submitSearch();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_todo_search);

		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// Guards against a click arriving while the list is empty.
		if (historyItems != null && historyItems.size() > 0)
			openHistoryItem(historyItems.get(position));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (historyItems == null)
			return;

		// load the next page once the end of the current page is reached
		if (firstVisibleItem + visibleItemCount == pageSize
				&& historyItems.size() < totalCount) {
			// pageSize is raised before the request, so further scroll callbacks at the same
			// position no longer match and cannot send duplicate requests while this one is in
			// flight.
			pageSize += 30;

			loadHistory(
					historyItems.get(historyItems.size() - 1).getRownum(),
					keyword);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
