/*
 * Shows the winners of one reward as a paged list. The reward arrives as a serializable intent
 * extra, and its id drives a POST for winners. Every response goes through the shared callback,
 * which merges it into winnerList, then creates or refreshes the adapter and the count header.
 * Scrolling to the end of the loaded rows requests another page, sending the last loaded winner's
 * user id and name along with the reward id. initViews must run after setContentView, and no
 * request is sent unless rewardInfo was read.
 */
package net.garvotro.mobile.reward.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.ptl.rwd.rwd.mvo.RewardFrtMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardWinnerUserListMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardWinnerUserMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.ui.widget.ProgressView;

public class RewardPrizeActivity extends BaseActivity implements AbsListView.OnScrollListener {

	private ApiClient apiUtil;

	private ListView listView;
	private TextView countTextView;
	private TextView titleTextView;
	private TextView titleContentTextView;
	private ProgressView progressView;

	private RewardFrtMvo rewardInfo;
	/**
	 * Visible-row position that triggers the next page. It grows by 30 for each page requested:
	 * 30, then 60, then 90.
	 */
	private int pageSize = 30;
	/**
	 * Server total from the latest response, compared with the loaded row count to decide whether
	 * more pages exist.
	 */
	private Integer totalCount = 0;
	/**
	 * The merged rows from all responses. PrizeAdapter reads this field directly, so it must be
	 * set before the adapter is created.
	 */
	private RewardWinnerUserListMvo winnerList;

	private PrizeAdapter adapter;

	private static final String logTag = RewardPrizeActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_reward_prize);

		// Needs the layout already set, because it looks up views by id.
		initViews();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// The toolbar's up arrow reports android.R.id.home; it closes this screen instead of
		// navigating elsewhere.
		if (itemId == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	private void initViews() {

		apiUtil = new ApiClient(this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.todo_process_toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		// The reward is read only inside this check, so without an action bar rewardInfo stays
		// null and loadData is skipped.
		if (actionBar != null) {
			setBackIcon();

			if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("todo_process_name")) {
				rewardInfo = (RewardFrtMvo) getIntent().getSerializableExtra("todo_process_name");
				actionBar.setTitle(rewardInfo.getRwdNm());
			}
		}

		listView = (ListView) findViewById(R.id.listview);
		countTextView = (TextView) findViewById(R.id.count_textview);
		titleTextView = (TextView) findViewById(R.id.title_textview);
		titleContentTextView = (TextView) findViewById(R.id.title_content_textview);
		progressView = (ProgressView) findViewById(R.id.common_progressview);

		listView.setOnScrollListener(this);

		if (rewardInfo != null) {
			loadData();
		}
	}

	private void loadData() {
		// The first page sends blank user id and name, which loadWinners leaves out, so only
		// rwdNid is posted.
		loadWinners("", "", rewardInfo.getRwdNid());
	}

	private void loadWinners(String userNid, String userNm, Integer rwdNid) {
		// Hidden again in both onResult and onError.
		progressView.setVisibility(View.VISIBLE);

		ApiRequest request = new ApiRequest();
		if (!TextFormatter.isBlank(userNid)) {
			request.put("userNid", userNid);
		}
		if (!TextFormatter.isBlank(userNm)) {
			request.put("userNm", userNm);
		}
		// rwdNid is sent on every request, first page and later pages alike.
		request.put("rwdNid", String.valueOf(rwdNid));

		apiUtil.post("/ptl/rwd/rwd/RewardMob/selectListRewardWnPopup.mob", request, RewardWinnerUserListMvo.class, callback);
	}

	/**
	 * Each response is appended to the rows already in winnerList, so the adapter shows every
	 * loaded row.
	 */
	private final ApiClient.ResultCallback callback = new ApiClient.ResultCallback() {

		@Override
		public void onResult(Object result, String description) {
			progressView.setVisibility(View.GONE);

			AppLog.logDebug(logTag, "onSuccess / objectMvo = " + result);

			// Example: 30 rows already held and a 30-row page arrives. The old rows are inserted
			// at index 0, giving 60 rows in load order. The new page object then becomes
			// winnerList, so its total count is the one kept.
			RewardWinnerUserListMvo page = (RewardWinnerUserListMvo) result;
			if (winnerList != null) {
				page.getList().addAll(0, winnerList.getList());
			}
			winnerList = page;
			// The adapter is created on the first response only; later responses just notify it,
			// because it reads winnerList live.
			if (adapter == null) {
				adapter = new PrizeAdapter();
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			titleTextView.setVisibility(View.VISIBLE);
			// The total count is formatted into a string resource and rendered as HTML.
			countTextView.setText(Html.fromHtml(TextFormatter.formatString(RewardPrizeActivity.this, R.string.reward_prize_text, String.valueOf(winnerList.getTotalCnt()))));
			totalCount = winnerList.getTotalCnt();
		}

		@Override
		public void onError(String errorMessage, String description) {
			progressView.setVisibility(View.GONE);

			// On failure the loaded rows stay, the title is hidden and the error message takes the
			// content text's place.
			titleTextView.setVisibility(View.INVISIBLE);
			titleContentTextView.setText(errorMessage);
		}
	};

	private class PrizeAdapter extends BaseAdapter {

		public class ViewHolder {
			public TextView numberTextView;
			public TextView nameTextView;
			public TextView idTextView;
			public TextView affiliationTextView;
		}

		@Override
		public int getCount() {
			return winnerList.getList().size();
		}

		@Override
		public Object getItem(int position) {
			return winnerList.getList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once; recycled views reuse the TextViews cached in their tag.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = LayoutInflater.from(RewardPrizeActivity.this).inflate(R.layout.item_reward_prize, null);
				holder.numberTextView = (TextView) convertView.findViewById(R.id.number_textview);
				holder.nameTextView = (TextView) convertView.findViewById(R.id.name_textview);
				holder.idTextView = (TextView) convertView.findViewById(R.id.id_textview);
				holder.affiliationTextView = (TextView) convertView.findViewById(R.id.affiliation_textview);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.numberTextView.setText(String.valueOf(position+1));	//순번은 position 값 +1로 해준다.
			holder.nameTextView.setText(winnerList.getList().get(position).getUserNm());
			holder.idTextView.setText(TextFormatter.maskAfter(String.valueOf(winnerList.getList().get(position).getLgnId()), 3));
			holder.affiliationTextView.setText(winnerList.getList().get(position).getBlngNm());

			return convertView;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		AppLog.logDebug(logTag, "onScrollStateChanged");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// load the next page once the last loaded row is reached
		if (firstVisibleItem + visibleItemCount == pageSize) {

			// Paging stops when the loaded rows reach the server total. With a total of 45, 30
			// rows request more; the merged 45 rows do not.
			if (winnerList.getList().size() < totalCount) {

				// Raised before the request, so staying at the same scroll position does not fire
				// the same request again.
				pageSize += 30;

				if (rewardInfo != null && winnerList != null) {

					// The last loaded winner supplies the userNid and userNm sent with the next
					// request.
					RewardWinnerUserMvo winnerMvo = winnerList.getList().get(winnerList.getList().size() - 1);

					loadWinners(String.valueOf(winnerMvo.getUserNid()), winnerMvo.getUserNm(), rewardInfo.getRwdNid());
				}
			}
		}

	}
}
