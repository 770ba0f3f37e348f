/*
 * Shows a paged list of rewards from the selectListRunningReward endpoint, ordered by a sort field
 * chosen in a spinner. Becoming visible and picking a spinner entry both call reload, which clears
 * the list and requests the first page with sortField sent as "type". Scrolling to the bottom and
 * stopping requests the next page, using the last row of the latest response as the cursor.
 * listCallback appends the rows and updates totalCount and loadedCount, and these two counts
 * decide whether paging continues.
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

import com.garvotro.ptl.rwd.rwd.mvo.RewardFrtListMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardFrtMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.libedutto.widget.spinner.SpinnerAdapter;
import net.garvotro.mobile.reward.activity.RewardDetailActivity;
import net.garvotro.mobile.reward.adapter.RewardNormalAdapter;
import net.garvotro.mobile.ui.widget.ListView;

public class RewardProcessFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
	private static final String TAG = RewardProcessFragment.class.getSimpleName();

	// 서버 응답
	private RewardFrtListMvo listMvo = null;
	private ListView listView;
	private RewardNormalAdapter adapter;
	private CommonSpinner filterSpinner;
	private LinearLayout emptyLayout;
	/**
	 * Holds one of "rwdStrDtm", "rwdEndDtm" or "totPartiFreq". It is sent as "type" and decides
	 * which date loadList includes.
	 */
	private String sortField = "rwdStrDtm";

	private Integer totalCount = 0;
	/**
	 * Total of rows received since the last reload; reload sets it back to 0.
	 */
	private int loadedCount = 0;
	/**
	 * Set when the last row becomes visible and cleared once scrolling goes idle, allowing at most
	 * one page request per arrival at the bottom.
	 */
	private boolean loadingMore;

	private void initView(View view)
	{
		emptyLayout = (LinearLayout) view.findViewById(R.id.reward_process_layout_empty_list);
		listView = (ListView) view.findViewById(R.id.reward_process_listview);
		listView.setOnItemClickListener(this);

		adapter = new RewardNormalAdapter(getActivity(), 100);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyLayout);


		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState)
			{
				// 0 is SCROLL_STATE_IDLE, so a page is requested only after scrolling stops.
				if(scrollState == 0)
				{
					if(loadingMore)
					{
						if(listMvo != null && listMvo.getList() != null && listMvo.getList().size() > 0)
						{
							// The latest response is not empty here, so the index below stays
							// non-negative; no request is sent once the total is reached.
							if(loadedCount > 0 && loadedCount < totalCount)
							{
								// The cursor row is the last row of the latest response, which is
								// the last loaded row.
								RewardFrtMvo mvo = listMvo.getList().get(listMvo.getList().size() - 1);
								// All four cursor values are passed, but loadList drops the date
								// that does not match sortField. For example, with "rwdEndDtm" it
								// sends rwdEndDtm, totPartiFreq, rwdNid and type.
								loadList(mvo.getRwdStrDtm(), mvo.getRwdEndDtm(), mvo.getTotPartiFreq(), mvo.getRwdNid(), sortField);
							}
						}

						loadingMore = false;
					}
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int first, int visibleItemCount, int totalItemCount)
			{
				// Example: first 25, visibleItemCount 5 and totalItemCount 30 mean the bottom row
				// is on screen.
				if(totalItemCount > 0 && (first + visibleItemCount) == totalItemCount)
				{
					// the end has been reached
					if(!loadingMore)
					{
						loadingMore = true;
					}
				}
			}
		});

		// 정렬조건
		filterSpinner = (CommonSpinner) view.findViewById(R.id.reward_process_spinner);
		String[] sorts = getResources().getStringArray(R.array.reward_filter_array);
		filterSpinner.setData(sorts);
		// Sets the start-date sort as the default before any spinner selection.
		sortField = "rwdStrDtm";
		filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

				// The selected text is compared with resource strings. An entry matching none of
				// them keeps the previous sortField but still triggers a reload.
				String value = filterSpinner.getSelectedItem().toString();
				((SpinnerAdapter)filterSpinner.getAdapter()).setSelectedPosition(i);

				if(value.equals(getString(R.string.reward_filter_latest)))
				{
					sortField = "rwdStrDtm";
				}
				else if(value.equals(getString(R.string.reward_filter_deadline)))
				{
					sortField = "rwdEndDtm";
				}
				else if(value.equals(getString(R.string.reward_filter_enter)))
				{
					sortField = "totPartiFreq";
				}

				reload();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_rewards_process, container, false);
		initView(view);
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the fragment turns visible, the list is rebuilt from the first page with the
		// current sortField.
		if (isVisibleToUser)
			reload();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// 상세보기 보여주기
		if(adapter != null
				&& adapter.getReward(position) != null)
		{
			openDetail(adapter.getReward(position).getRwdNid().intValue());
		}
	}

	/**
	 * The start date is sent only when type is "rwdStrDtm" and the end date only when it is
	 * "rwdEndDtm", compared case-insensitively. totPartiFreq and rwdNid are sent when non-zero,
	 * and type is always sent. Reload's blanks and zeros therefore yield a first-page request
	 * carrying only type.
	 */
	public void loadList(String rwdStrDtm, String rwdEndDtm, Integer TotPartiFreq, Integer rwdNid, String type)
	{
		showLoadingDialog();

		ApiRequest apiRequest = new ApiRequest();

		// 시작일
		if ("rwdStrDtm".equalsIgnoreCase(type) && !TextFormatter.isBlank(rwdStrDtm)){

			apiRequest.put("rwdStrDtm", rwdStrDtm);
		}
		// 마감일
		if ("rwdEndDtm".equalsIgnoreCase(type) && !TextFormatter.isBlank(rwdEndDtm)){

			apiRequest.put("rwdEndDtm", rwdEndDtm);
		}
		// 참여수
		if (TotPartiFreq != 0){

			apiRequest.put("totPartiFreq", String.valueOf(TotPartiFreq));
		}
		// 보상글 번호
		if (rwdNid != 0){

			apiRequest.put("rwdNid", String.valueOf(rwdNid));
		}

		// 정렬의 종류
		apiRequest.put("type", type);

		ApiClient client = new ApiClient(getActivity());
		client.post("/ptl/rwd/rwd/RewardMob/selectListRunningReward.mob", apiRequest, RewardFrtListMvo.class, listCallback);
	}

	private final ApiClient.ResultCallback listCallback = new ApiClient.ResultCallback() {
		@Override
		public void onResult(Object result, String message) {
			dismissLoadingDialog();
			// A null result leaves listMvo null, which stops scroll paging until the next
			// successful response.
			listMvo = (RewardFrtListMvo) result;
			if(listMvo == null)
			{
				AppLog.logDebug(TAG, "apiUtil returned null object");
			}

			else
			{
				// Returns before touching the adapter once the fragment has no activity.
				if (getActivity() == null)
					return;

				// 목록을 보여준다.
				if (adapter != null) {
					adapter.notifyDataSetChanged();

					// 총 갯수 업데이트
					totalCount = listMvo.getTotalCnt();
					// Adds this page's size to the running total checked by the scroll listener.
					loadedCount = loadedCount + listMvo.getList().size();

					adapter.addItems(listMvo.getList());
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
	 * 상세 화면으로 이동한다.
	 * @param id
	 */
	private void openDetail(int id) {
		Intent intent = new Intent(getActivity(), RewardDetailActivity.class);
		intent.putExtra("reward_calltype", "Reward");
		intent.putExtra("reward_nid", id);
		intent.putExtra("reward_show_count", false);
		startActivity(intent);
	}

	// EVENT HANDLE
	// =========================================================================================
	/**
	 * 재조회한다.
	 */
	private void reload()
	{
		// Resetting here makes the callback count from the first page of the new sort.
		loadedCount = 0;
		if(adapter != null)
			adapter.clear();
		loadList("", "", 0, 0, sortField);
	}

}
