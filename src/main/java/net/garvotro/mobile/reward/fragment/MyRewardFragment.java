/*
 * Lists the user's rewards in two sections, the win list and the Apl list, through
 * RewardSectionAdapter, loaded from selectListMyReward. load() resets paging and fetches the first
 * page whenever the tab starts while visible or becomes visible. Scrolling to pageLimit rows
 * requests more Apl rows, sending the last such row's id, end date and end flag. The shared
 * callback then prepends the earlier Apl rows when nextPage is set. Tapping a row opens
 * RewardDetailActivity with that reward's id.
 */
package net.garvotro.mobile.reward.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.garvotro.ptl.rwd.rwd.mvo.MyRewardListMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardFrtMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEmptyView;
import net.garvotro.mobile.reward.adapter.RewardSectionAdapter;
import net.garvotro.mobile.reward.activity.RewardDetailActivity;
import net.garvotro.mobile.ui.widget.ListView;

public class MyRewardFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private static final String logTag = MyRewardFragment.class.getSimpleName();

	private ListView listView;
	private CommonEmptyView emptyView;
	/**
	 * Null until the first response; replaced by every response.
	 */
	private MyRewardListMvo rewardList = null;

	/**
	 * Visible-row position that triggers the next page: 30, then 60, and so on. load() resets it
	 * to 30.
	 */
	private int pageLimit = 30;
	/**
	 * True while the request in flight is a next page of applied rewards, whose rows go after those
	 * already shown.
	 */
	private boolean nextPage = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rewards_my, container, false);
		bindViews(view);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RewardFrtMvo item = (RewardFrtMvo) listView.getAdapter().getItem(position);
		if (item != null) {
			String reward_calltype = "";
			// The row id reported by the adapter picks the detail mode: id 2 opens as "Reward",
			// any other id as "ReplyWrite".
			if (id == 2) {
				reward_calltype = "Reward";
			} else {
				reward_calltype = "ReplyWrite";
			}
			openDetail(item.getRwdNid(), reward_calltype);
		}
	}

	private void openDetail(int rewardNid, String reward_calltype) {
		Intent intent = new Intent(getActivity(), RewardDetailActivity.class);
		// Extras for RewardDetailActivity: the call type, the fixed name "myreward", the reward id
		// and a show-count flag of true.
		intent.putExtra("reward_calltype", reward_calltype);
		intent.putExtra("rewardname", "myreward");
		intent.putExtra("reward_nid", rewardNid);
		intent.putExtra("reward_show_count", true);
		startActivity(intent);
	}

	private void bindViews(View view) {
		listView = (ListView) view.findViewById(R.id.reward_my_listview);
		emptyView = (CommonEmptyView) view.findViewById(R.id.reward_past_layout_empty_list);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
	}

	private void loadRewards(Integer rwdNm, String rwdEndDtm, String endYn) {
		AppLog.logDebug(logTag, "getData");
		showLoadingDialog();

		// Only non-null and non-blank filters are added, so the first page posts an empty request.
		ApiRequest request = new ApiRequest();

		if (rwdNm != null) {
			// When paging, rwdNm receives the last row's getRwdNid value.
			request.put("rwdNm", rwdNm);
		}
		if (!TextFormatter.isBlank(rwdEndDtm)) {
			request.put("rwdEndDtm", rwdEndDtm);
		}
		if (!TextFormatter.isBlank(endYn)) {
			request.put("endYn", endYn);
		}

		ApiClient apiUtil = new ApiClient(getActivity());
		apiUtil.post("/ptl/rwd/rwd/RewardMob/selectListMyReward.mob", request, MyRewardListMvo.class, callback);
	}

	private void load() {
			pageLimit = 30;
			// Cleared so the first page replaces the rows instead of merging with them.
			nextPage = false;
			loadRewards(null, "", "");
	}

	private final ApiClient.ResultCallback callback = new ApiClient.ResultCallback() {
		@Override
		public void onResult(Object result, String description) {
			dismissLoadingDialog();

			// The previous response is kept so its Apl rows can be put before the new page's rows.
			MyRewardListMvo previous = rewardList;
			rewardList = (MyRewardListMvo) result;
			// A next page holds only the following applied rewards; those already shown stay before them.
			if (nextPage && rewardList != null && rewardList.getRewardAplList() != null
					&& rewardList.getRewardAplList().getList() != null) {
				// Example: 30 shown rows plus 30 new rows gives 60, with the old rows first.
				rewardList.getRewardAplList().getList().addAll(0, previous.getRewardAplList().getList());
			}
			// Reset after every response, so a later first-page load is not merged.
			nextPage = false;
			if (rewardList == null) {
				AppLog.logDebug(logTag, "apiUtil returned null object");
				listView.setAdapter(null);
			} else {
				RewardSectionAdapter adapter = (RewardSectionAdapter) listView.getAdapter();

				// The adapter and empty view are set up on the first response; after that only
				// both lists are passed to updateData.
				if (adapter == null) {
					adapter = new RewardSectionAdapter(getActivity(), rewardList.getRewardWinList(), rewardList.getRewardAplList());

					listView.setAdapter(adapter);
					listView.setEmptyView(emptyView);
				} else {
					adapter.updateData(rewardList.getRewardWinList(), rewardList.getRewardAplList());
				}
			}
		}

		@Override
		public void onError(String errorMessage, String description) {
			dismissLoadingDialog();

			// On failure the list is cleared and the error is shown as a notice.
			listView.setAdapter(null);

			showNotice(errorMessage);
		}
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount == pageLimit) {
			// Only the Apl list is paged. It continues while its loaded size is below its
			// totalCnt.
			if (rewardList.getRewardAplList().getList().size() < rewardList.getRewardAplList().getTotalCnt()) {
				// Raised before the request so the same scroll position does not re-trigger.
				// nextPage tells the callback to merge.
				pageLimit += 30;
				nextPage = true;

				RewardFrtMvo rwdMyMvo = rewardList.getRewardAplList().getList().get(rewardList.getRewardAplList().getList().size() - 1);
				loadRewards(rwdMyMvo.getRwdNid(), rwdMyMvo.getRwdEndDtm(), rwdMyMvo.getEndYn());
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		AppLog.logDebug(logTag, "onScrollStateChanged");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppLog.logDebug(logTag, "onStart()");
		// Loads only when this tab is the visible one; setUserVisibleHint covers tabs that become
		// visible later.
		if (getUserVisibleHint()) {
			load();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		AppLog.logDebug(logTag, "setUserVisibleHint( " + isVisibleToUser + " )");

		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			load();
		}
	}
}
