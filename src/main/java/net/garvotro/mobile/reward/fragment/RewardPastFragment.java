/*
 * Shows a paged list of rewards from the selectListEndReward endpoint, which can be filtered by a
 * search keyword. Becoming visible and submitting a search both call reload, which resets
 * loadedCount, clears the adapter and requests the first page. When the list is scrolled to the
 * bottom and comes to rest, the next page is requested. The end date and rwdNid of the last row of
 * the latest response serve as the cursor. listCallback keeps that response in listMvo, replaces
 * totalCount, adds to loadedCount and appends the rows. It also shows a result count while
 * searching.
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

import com.garvotro.ptl.rwd.rwd.mvo.RewardFrtListMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardFrtMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonSearchView;
import net.garvotro.mobile.reward.activity.RewardDetailActivity;
import net.garvotro.mobile.reward.activity.RewardPrizeActivity;
import net.garvotro.mobile.reward.adapter.RewardNormalAdapter;
import net.garvotro.mobile.ui.widget.ListView;

public class RewardPastFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private final String TAG = RewardPastFragment.class.getSimpleName();

	// 서버 응답
	private RewardFrtListMvo listMvo = null;

	/** 검색키워드 */
	private String searchKeyword = "";
	/**
	 * Set by onSearch; listCallback uses it to decide whether the result-count row is visible.
	 */
	private boolean isSearching = false;
	private int pageSize = 30;
	/**
	 * Server-reported total, replaced on every successful response; it unboxes when compared with
	 * loadedCount.
	 */
	private Integer totalCount = 0;
	/**
	 * Sum of the row counts of every response since the last reload. For example, pages of 30 and
	 * 12 rows give 42, and with totalCount 42 no further page is requested.
	 */
	private int loadedCount = 0;

	/**
	 * Set by onScroll when the last row is visible and cleared once scrolling goes idle, so
	 * reaching the bottom yields at most one page request.
	 */
	private boolean scrolledToEnd;

	private ListView listView;
	private RewardNormalAdapter adapter;

	private CommonSearchView searchView;
	private LinearLayout resultLayout;
	private TextView resultText;
	private LinearLayout emptyLayout;

	private void initView(View view)
	{
		searchView = (CommonSearchView) view.findViewById(R.id.reward_past_search_view);
		resultLayout = (LinearLayout) view.findViewById(R.id.reward_past_layout_result);
		resultText = (TextView) view.findViewById(R.id.reward_past_textview_result);
		emptyLayout = (LinearLayout) view.findViewById(R.id.reward_past_layout_empty_list);

		listView = (ListView) view.findViewById(R.id.reward_past_listview);
		listView.setOnItemClickListener(this);
		searchView.setHint(getResources().getString(R.string.reward_past_search_hint));

		searchView.setListener(new CommonSearchView.SearchListener() {

			@Override
			public void onSearch(String keyword)
			{
				RewardPastFragment.this.onSearch();
			}
		});

		adapter = new RewardNormalAdapter(getActivity(), 101);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyLayout);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState)
			{
				// 0 is AbsListView.OnScrollListener.SCROLL_STATE_IDLE, so paging waits until
				// scrolling stops instead of firing on every onScroll callback.
				if(scrollState == 0)
				{
					if(scrolledToEnd)
					{
						if(listMvo != null && listMvo.getList() != null && listMvo.getList().size() > 0)
						{
							// The page is non-empty here, so the index below never goes
							// negative; the guard also stops requests once everything reported by
							// totalCount is loaded.
							if(loadedCount > 0 && loadedCount < totalCount)
							{
								// The last row of the latest page response is the cursor item.
								RewardFrtMvo mvo = listMvo.getList().get(listMvo.getList().size() - 1);
								// Passes the current searchKeyword again so the next page
								// continues the same search.
								loadList(searchKeyword, mvo.getRwdEndDtm(), mvo.getRwdNid());
							}
						}

						// Cleared whether or not a request was sent, so another page needs another
						// scroll to the bottom.
						scrolledToEnd = false;
					}
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int first, int visibleItemCount, int totalItemCount)
			{
				// Example: first 20, visibleItemCount 10 and totalItemCount 30 give 30 == 30,
				// which means the end is reached. The totalItemCount > 0 check keeps an empty list
				// from counting as the end.
				if(totalItemCount > 0 && (first + visibleItemCount) == totalItemCount)
				{
					// the end has been reached
					if(!scrolledToEnd)
					{
						scrolledToEnd = true;
					}
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_rewards_past, container, false);
		initView(view);
		return view;
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the fragment turns visible, all loaded rows are dropped and the first page is
		// fetched again.
		if (isVisibleToUser)
			reload();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if(adapter != null
				&& adapter.getReward(position) != null)
		{
			// The null check skips positions for which the adapter returns no reward.
			openDetail(adapter.getReward(position).getRwdNid().intValue());
		}
	}

	/**
	 * Sends only the parameters that carry a value: a blank keyword or end date and an rwdNid of 0
	 * are left out. Reload's call ("", 0) therefore requests the first page, filtered only by the
	 * keyword. The loading dialog shown here is dismissed by either callback overload.
	 */
	private void loadList(String rwdNm, String rwdEndDtm, Integer rwdNid)
	{
		showLoadingDialog();

		ApiRequest apiRequest = new ApiRequest();

		// 보상명
		if (!TextFormatter.isBlank(rwdNm)){

			apiRequest.put("rwdNm", rwdNm);
		}
		// 마감일
		if (!TextFormatter.isBlank(rwdEndDtm)){

			apiRequest.put("rwdEndDtm", rwdEndDtm);
		}
		// 보상글 번호
		if (rwdNid != 0){

			apiRequest.put("rwdNid", String.valueOf(rwdNid));
		}

		ApiClient client = new ApiClient(getActivity());
		client.post("/ptl/rwd/rwd/RewardMob/selectListEndReward.mob", apiRequest, RewardFrtListMvo.class, listCallback);
	}

	/**
	 * The first onResult overload receives the parsed response and the second receives an error
	 * code.
	 */
	private final ApiClient.ResultCallback listCallback = new ApiClient.ResultCallback() {
		@Override
		public void onResult(Object result, String message) {
			dismissLoadingDialog();
			listMvo = (RewardFrtListMvo) result;
			// On a null result listMvo becomes null, so the scroll listener requests no further
			// pages until a later response arrives.
			if(listMvo == null)
			{
				AppLog.logDebug(TAG, "apiUtil returned null object");
			}

			else
			{
				// Stops before touching views or resources once the fragment has no activity.
				if (getActivity() == null)
					return;

				// 목록을 보여준다.
				if (adapter != null) {
					adapter.notifyDataSetChanged();

					// 총 갯수 업데이트
					totalCount = listMvo.getTotalCnt();
					loadedCount = loadedCount + listMvo.getList().size();

					// Rows are appended, so pages accumulate until reload clears the adapter.
					adapter.addItems(listMvo.getList());

					// 검색인 경우라면
					if(isSearching)
					{
						resultLayout.setVisibility(View.VISIBLE);

						resultText.setText(TextFormatter.formatString(getContext(), R.string.common_search_all_cases, String.valueOf(totalCount)));

						// 검색했는데.
						if(!TextFormatter.isBlank(searchKeyword))
						{
							// Example: a keyword search with totalCount 0 hides the count row,
							// leaving only the empty view.
							if(totalCount <= 0)
								resultLayout.setVisibility(View.GONE);
						}
					}

					else
					{
						// 검색이 아닌 경우이므로
						resultLayout.setVisibility(View.GONE);
					}
				}
			}
		}

		@Override
		public void onResult(String resultCode, String resultMessage) {
			dismissLoadingDialog();
			listView.setEmptyView(emptyLayout);
			showNotice(resultCode);
		}

	};

	/**
	 * 경품 화면으로 이동한다.
	 * @param processName
	 */
	private void openPrizeActivity(String processName)
	{
		Intent intent = new Intent(getActivity(), RewardPrizeActivity.class);
		intent.putExtra("todo_process_name", processName);
		startActivity(intent);
	}

	/**
	 * 상세 화면으로 이동한다.
	 * @param id
	 */
	private void openDetail(int id) {
		Intent intent = new Intent(getActivity(), RewardDetailActivity.class);
		intent.putExtra("reward_calltype", "ReplyWrite");
		intent.putExtra("reward_nid", id);
		intent.putExtra("reward_show_count", false);
		startActivity(intent);
	}

	// EVENT HANDLE
	// =========================================================================================
	/**
	 * 검색을 시도한다.
	 */
	private void onSearch()
	{
		isSearching = true;
		searchKeyword = searchView.getText();
		reload();
	}

	/**
	 * 재조회한다.
	 */
	private void reload()
	{
		// Resetting before the request makes the callback count from the first page.
		loadedCount = 0;
		if(adapter != null)
			adapter.clear();
		
		loadList(searchKeyword, "", 0);
	}

	// =========================================================================================
	@Override
	public void onClick(View view)
	{
		int id = view.getId();

		switch (id)
		{
			case R.id.reward_normal_layout_root:

				break;


			case R.id.reward_normal_button_enter:
				// 입장하기
				openPrizeActivity("겨울맞이 스마트 리워드");


				break;

			default:
				AppLog.logDebug(TAG, "");
				break;
		}
	}
}
