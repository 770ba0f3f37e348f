/*
 * Shows a community's members as a paged list that grows as the user scrolls. onCreate reads the
 * "member_item" extra, builds the list and requests the first page. Each request sends the
 * community id, the user name, a page size of 10, and the last loaded user's id as a cursor, and
 * results are appended to the adapter. Reaching the list end sets pendingLoadMore. When scrolling
 * stops, the next page is requested only if the last response said moreYn "Y" and no request is in
 * flight. isLoading, pendingLoadMore and userListResult are shared between the scroll listener and
 * the request callbacks.
 */
package net.garvotro.mobile.community.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.ptl.cmt.cmt.mvo.CmtMvo;
import com.garvotro.ptl.cmt.usr.mvo.UserListMvo;
import com.garvotro.ptl.cmt.usr.mvo.UserMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

public class CommunityMemberActivity extends BaseActivity {

	private final String tag = CommunityMemberActivity.class.getSimpleName();
	private CmtMvo memberItem;
	private ApiClient requestManager;
	private ListView listView;
	/**
	 * Set when the last row becomes visible, and consumed at the next idle scroll state.
	 */
	private boolean pendingLoadMore = false;
	/**
	 * True from the start of loadMembers until either result callback runs, so overlapping page
	 * requests are skipped.
	 */
	private boolean isLoading = false;
	/**
	 * Most recent page response. Its moreYn flag decides whether another page may be requested.
	 */
	private UserListMvo userListResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_community_member);

		requestManager = new ApiClient(this);

		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setBackIcon();

		// intent 값 받기
		if (getIntent() != null) {
			memberItem = (CmtMvo) getIntent().getSerializableExtra("member_item");

			if (memberItem == null) {
				// finish() only schedules closing, so the rest of onCreate still runs. The null
				// checks in initViews and loadMembers handle a missing item.
				finish();
			}
		}

		initViews();

		if (isLoading == false) {
			loadMembers();
		}
	}

	private void initViews() {
		// title setting
		if (memberItem != null) {
			setTitle(TextFormatter
					.formatString(this, R.string.community_join_member_count,
							String.valueOf(memberItem.getJoinUserCnt())));
		}

		listView = (ListView) findViewById(R.id.community_memberlist);
		listView.setAdapter(new MemberListAdapter());
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				if (totalItemCount > 0) {
					// The end counts as reached when the last visible row is the last item. For
					// example, first 5 plus 6 visible gives 11, which is at least a total of 10.
					if (firstVisibleItem + visibleItemCount >= totalItemCount) {
						if (pendingLoadMore == false) {
							pendingLoadMore = true;
						}
					}
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// Loading waits for the idle state, so one fling to the end triggers at most one
				// request.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (pendingLoadMore) {
						if (userListResult != null && "Y"
								.equals(userListResult.getMoreYn())) {

							if (isLoading == false) {
								loadMembers();
							}
						}

						// Reset whether or not a page was requested, so another request needs the
						// end to be reached again.
						pendingLoadMore = false;
					}
				}
			}
		});
	}

	private void loadMembers() {
		isLoading = true;
		showLoadingDialog();

		final ApiRequest request = new ApiRequest();
		if (memberItem != null) {
			request.put("cmtNid", memberItem.getCmtNid());
			request.put("userNm", memberItem.getUserNm());
		}
		request.put("pageSize", 10);

		// Cursor paging. With 10 loaded rows, row 9's userNid is sent as lastUserNid. The first
		// page sends no cursor.
		final int lastIndex = listView != null ? listView.getAdapter().getCount() : 0;
		if (lastIndex > 0) {
			final UserMvo lastUser = (UserMvo) listView.getAdapter().getItem(lastIndex-1);
			request.put("lastUserNid", lastUser.getUserNid());
		}

		requestManager
				.post("/ptl/cmt/usr/UserMob/selectListUserByCmt.mob", request, UserListMvo.class,
						new ApiClient.ResultCallback() {
							@Override
							public void onResult(final Object resultob, String total) {
								dismissLoadingDialog();

								try {
									userListResult = (UserListMvo) resultob;
								} catch (Exception e) {
									AppLog.logException(tag, e);
								}

								// A null response adds no items.
								if (userListResult != null && userListResult.getUserList() != null) {
									((MemberListAdapter) listView.getAdapter())
											.addItems(userListResult.getUserList());
								}

								// Cleared only after the new items are appended, so a following
								// scroll builds its cursor from the updated last row.
								isLoading = false;
							}

							@Override
							public void onResult(String errorNoticeMessage, String errorCode) {
								dismissLoadingDialog();

								AppLog.logDebug(tag, "onFailure / errorMsg = " + errorNoticeMessage);
								AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);

								showNotice(errorNoticeMessage);

								isLoading = false;
							}
						});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item == null) {
			return false;
		}

		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	class MemberListAdapter extends BaseAdapter {

		private final LayoutInflater inflater;
		private final List<UserMvo> items = new ArrayList<UserMvo>();

		public MemberListAdapter() {
			inflater = LayoutInflater.from(CommunityMemberActivity.this);
		}

		public UserMvo getUserMvo(int index) {
			return items.get(index);
		}

		/**
		 * Only appends and never removes, so loaded rows keep their positions and the last row
		 * stays valid as the paging cursor.
		 */
		public void addItems(List<UserMvo> items2) {
			items.addAll(items2);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getUserMvo(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A new row stores its looked-up views in a ViewHolder tag, and recycled rows reuse it
			// instead of calling findViewById again.
			ViewHolder newViewHolder;

			if (view == null) {
				view = inflater.inflate(R.layout.item_community_member, null);

				newViewHolder = new ViewHolder();
				newViewHolder.photoView = (CircleImageDrawable) view
						.findViewById(R.id.community_member_image);

				newViewHolder.nameView = (TextView) view
						.findViewById(R.id.community_member_name);
				newViewHolder.positionView = (TextView) view
						.findViewById(R.id.community_member_positionname);
				newViewHolder.groupView = (TextView) view
						.findViewById(R.id.community_member_groupname);
				newViewHolder.adminView = (TextView) view
						.findViewById(R.id.community_member_adminview);

				view.setTag(newViewHolder);
			} else {
				newViewHolder = (ViewHolder) view.getTag();
			}

			final ViewHolder holder = newViewHolder;
			final UserMvo item = getUserMvo(i);

			// The default profile drawable is used as the placeholder for the photo.
			ImageLoader.loadImageWithPlaceholder(item.getUserPhotoUuid(), holder.photoView,
					R.drawable.profile_default);

			holder.nameView.setText(item.getUserNm());
			holder.positionView.setText(item.getJbgpNm());
			holder.groupView.setText(item.getOrgNm());

			// Auth code "01" shows the admin label. Both branches set visibility because a
			// recycled row may still carry the previous member's state.
			if("01".equals(item.getUserAuthCd())) {
				holder.adminView.setVisibility(View.VISIBLE);
			} else {
				holder.adminView.setVisibility(View.GONE);
			}

			return view;
		}

		class ViewHolder {
			CircleImageDrawable photoView;
			TextView nameView;
			TextView positionView;
			TextView groupView;
			TextView adminView;
		}
	}
}
