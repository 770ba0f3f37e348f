/*
 * Shows the reward winners' entries with a title keyword search and paging. reload() resets paging
 * and requests page one with the current keyword. It runs when the tab becomes visible, after a
 * search, and on resume after a pause. onScroll requests later pages, sending the keyword and the
 * last row's rwdRevNid and regDtm. The shared callback either replaces or appends adapter.items
 * according to page, then updates the empty view and the search result count. Tapping a row opens
 * RewardAfterPrizeActivity with that row's rwdRevNid.
 */
package net.garvotro.mobile.reward.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.rwd.rwd.mvo.RewardWinnerListMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardWinnerMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonSearchView;
import net.garvotro.mobile.reward.adapter.RewardWinnerAdapter;
import net.garvotro.mobile.reward.activity.RewardAfterPrizeActivity;
import net.garvotro.mobile.ui.widget.ListView;

public class RewardEpilogueFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private static final String logTag = RewardEpilogueFragment.class.getSimpleName();

	private ListView listView;
	private RewardWinnerAdapter adapter;
	private LinearLayout emptyLayout;
	private CommonSearchView searchView;
	private TextView resultTextView;
	private LinearLayout resultLayout;
	/**
	 * Set in onPause and never cleared here, so every onResume after the first pause reloads.
	 */
	private boolean paused = false;

	/**
	 * Holds only the latest response page; the merged rows live in adapter.items.
	 */
	private RewardWinnerListMvo winnerList = null;
	/**
	 * Trimmed search text from the last search; empty until the user searches.
	 */
	private String keyword = "";
	/**
	 * Becomes true on the first search and decides whether the result count line is shown.
	 */
	private boolean searched = false;

	private int page;   // start from 1
	private int pageLimit = 30;

	private Integer totalCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rewards_epilogue, container, false);
		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		searchView = (CommonSearchView) view.findViewById(R.id.reward_epilogue_edittext_search_keyword);
		resultLayout = (LinearLayout) view.findViewById(R.id.reward_epilogue_layout_result);
		resultTextView = (TextView) view.findViewById(R.id.reward_epilogue_textview_result);
		emptyLayout = (LinearLayout) view.findViewById(R.id.reward_epilogue_layout_empty_list);
		listView = (ListView) view.findViewById(R.id.reward_epilogue_listview);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		searchView.setHint(getString(R.string.reward_write_hint_input_title));
		searchView.setListener(new CommonSearchView.SearchListener() {
			@Override
			public void onSearch(String keyword) {
				// The listener's own keyword argument is not used; search() reads the text from
				// the view.
				search();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openDetail(position);
	}

	private void openDetail(int position) {
		Intent intent = new Intent(getActivity(), RewardAfterPrizeActivity.class);
		AppLog.logDebug(logTag, "rwdRevNid = " + adapter.getWinner(position).getRwdRevNid());

		intent.putExtra("rwdRevNid", adapter.getWinner(position).getRwdRevNid());
		startActivity(intent);
	}

	private void search() {
		searched = true;
		// A search always restarts at page one with the trimmed keyword.
		keyword = searchView.getText().trim();
		reload();
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first onResume does not reload, since paused is still false; the first load comes
		// from setUserVisibleHint.
		if (paused) {
			reload();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			reload();
		}
	}

	private void reload() {
		page = 1;
		pageLimit = 30;

		loadWinners(keyword, 0, "");
	}

	private void loadWinners(String revTitle, Integer rwdRevNid, String regDtm) {
		showLoadingDialog();

		ApiRequest request = new ApiRequest();
		if (!TextFormatter.isBlank(revTitle)) {
			request.put("revTitle", revTitle);
		}
		// A rwdRevNid of 0, as sent by reload, means no paging position, so the field is left out.
		if (rwdRevNid != 0) {
			request.put("rwdRevNid", String.valueOf(rwdRevNid));
		}
		if (!TextFormatter.isBlank(regDtm)) {
			request.put("regDtm", regDtm);
		}

		ApiClient apiUtil = new ApiClient(getActivity());
		apiUtil.post("/ptl/rwd/rwd/RewardMob/selectListRewardWinner.mob", request, RewardWinnerListMvo.class, callback);
	}

	private final ApiClient.ResultCallback callback = new ApiClient.ResultCallback() {
		@Override
		public void onResult(Object result, String description) {
			dismissLoadingDialog();

			winnerList = (RewardWinnerListMvo) result;
			if (winnerList == null) {
				AppLog.logDebug(logTag, "apiUtil returned null object");
			} else {
				List<RewardWinnerMvo> items = winnerList.getList();
				if (adapter == null) {
					adapter = new RewardWinnerAdapter(getActivity(), items);
					listView.setAdapter(adapter);
				} else {
					// A first-page response replaces the rows; a next-page response is added
					// to the old ones.
					if (page > 1) {
						// The old rows are copied and the new page is appended. Example: 30 shown
						// plus 30 new gives 60.
						List<RewardWinnerMvo> merged = new ArrayList<RewardWinnerMvo>(adapter.items);
						merged.addAll(items);
						adapter.items = merged;
					} else {
						adapter.items = items;
					}
					adapter.notifyDataSetChanged();
				}
				// Attached after the rows are set, so the empty layout appears only when the
				// adapter holds no rows.
				listView.setEmptyView(emptyLayout);

				totalCount = winnerList.getTotalCnt();

				// The "all cases" line with the total appears only after a search. It is hidden
				// again when a non-blank keyword matched nothing, so a search for "abc" with total
				// 0 shows no line, while an empty-keyword search with total 0 shows 0.
				if (searched) {
					resultLayout.setVisibility(View.VISIBLE);

					resultTextView.setText(TextFormatter.formatString(getContext(), R.string.common_search_all_cases, String.valueOf(totalCount)));

					if (!TextFormatter.isBlank(keyword) && totalCount <= 0) {
						resultLayout.setVisibility(View.GONE);
					}
				} else {
					resultLayout.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onError(String errorMessage, String description) {
			dismissLoadingDialog();

			// On failure the current rows stay; only the empty view is attached and the error is
			// shown.
			listView.setEmptyView(emptyLayout);

			showNotice(errorMessage);
		}
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount == pageLimit) {
			if (winnerList.getList().size() < totalCount) {
				// page and pageLimit are advanced before the request, so page > 1 makes the
				// callback append, and the same scroll position does not re-trigger.
				page++;
				pageLimit += 30;

				// The last row of the latest page supplies the rwdRevNid and regDtm sent for the
				// next page.
				RewardWinnerMvo winnerMvo = winnerList.getList().get(winnerList.getList().size() - 1);
				loadWinners(keyword, winnerMvo.getRwdRevNid(), winnerMvo.getRegDtm());
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		AppLog.logDebug(logTag, "onScrollStateChanged");
	}

}
