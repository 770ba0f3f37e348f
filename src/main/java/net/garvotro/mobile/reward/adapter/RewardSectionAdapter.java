/*
 * Shows two result lists as one scrolling list: every row of the first list comes before every row
 * of the second. The first row of each non-empty section shows a header with that section's total.
 * The constructor and updateData turn a null result, a null list or an empty list into an empty
 * ArrayList. As a result, getCount, getItem, getItemId and getView can all place a position by
 * comparing it with firstList.size().
 */
package net.garvotro.mobile.reward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.rwd.rwd.mvo.RewardFrtListMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardFrtMvo;
import com.scic3.ciw.sess.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;

public class RewardSectionAdapter extends BaseAdapter {

	private static final String TAG = RewardSectionAdapter.class.getSimpleName();

	private final Context context;
	/**
	 * Never null after construction or updateData, which lets getCount add both sizes without
	 * checks.
	 */
	private List<RewardFrtMvo> firstList;
	private List<RewardFrtMvo> secondList;
	/**
	 * These totals appear only in the header text and do not count rows; they can differ from the
	 * list sizes.
	 */
	private int firstTotalCnt;
	private int secondTotalCnt;

	public RewardSectionAdapter(final Context context, final RewardFrtListMvo resultFirst, final RewardFrtListMvo resultSecond) {


		this.context = context;

		// When the first result has no rows, firstTotalCnt keeps its default of zero.
		if(resultFirst != null && resultFirst.getList() != null && !resultFirst.getList().isEmpty()) {

			this.firstTotalCnt = resultFirst.getTotalCnt();
			this.firstList = resultFirst.getList();
		}else{

			this.firstList = new ArrayList<RewardFrtMvo>();
		}

		if(resultSecond != null && resultSecond.getList() != null && !resultSecond.getList().isEmpty()) {

			this.secondTotalCnt = resultSecond.getTotalCnt();
			this.secondList = resultSecond.getList();
		}else{

			this.secondList = new ArrayList<RewardFrtMvo>();
		}
	}

	/**
	 * Uses the same rules as the constructor, except that for an empty input the total count keeps
	 * its previous value, because only the non-empty branch assigns it.
	 */
	public void updateData(final RewardFrtListMvo resultFirst, final RewardFrtListMvo resultSecond) {

		if(resultFirst != null && resultFirst.getList() != null && !resultFirst.getList().isEmpty()) {

			this.firstTotalCnt = resultFirst.getTotalCnt();
			this.firstList = resultFirst.getList();
		}else{

			this.firstList = new ArrayList<RewardFrtMvo>();
		}

		if(resultSecond != null && resultSecond.getList() != null && !resultSecond.getList().isEmpty()) {

			this.secondTotalCnt = resultSecond.getTotalCnt();
			this.secondList = resultSecond.getList();
		}else{

			this.secondList = new ArrayList<RewardFrtMvo>();
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return firstList.size() + secondList.size();
	}

	@Override
	public Object getItem(final int position) {

		// With three first-list rows and two second-list rows, positions 0 to 2 come from
		// firstList and positions 3 and 4 map to secondList indexes 0 and 1.
		if(this.firstList != null && !this.firstList.isEmpty() && position < this.firstList.size() ) {

			return (Serializable)this.firstList.get(position);
		}else if(this.secondList != null && !this.secondList.isEmpty()) {

			if(position - this.firstList.size() >= 0) {

				return (Serializable)this.secondList.get(position - this.firstList.size());

			}else{

				// This branch is reached only for a negative position, because a position below
				// firstList.size() with a non-empty first list is handled above.
				return new ArrayList<Object>();
			}
		}else{

			// The empty ArrayList here is not a RewardFrtMvo, so the cast in getView throws and
			// the row falls through to the logged catch.
			return new ArrayList<Object>();
		}

	}

	@Override
	public long getItemId(final int position) {

		// Returns the section number rather than a per-row id: 1 for every first-list row and 2
		// for every other row.
		if(position < this.firstList.size()) {

			return 1L;
		}

		return 2L;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		SectionViewHolder holder;
		View view = convertView;

		try {

			if(view != null) {

				holder = (SectionViewHolder)view.getTag();

			}else{

				holder = new SectionViewHolder();

				final LayoutInflater mInflater = LayoutInflater.from(context);
				// Uses the same row layout as RewardNormalAdapter, but also binds the header views
				// that the other adapter leaves alone.
				view = mInflater.inflate(R.layout.item_reward_normal, null);

				holder.headerLayout = (LinearLayout) view.findViewById(R.id.reward_normal_header_layout);
				holder.headerText = (TextView) view.findViewById(R.id.reward_normal_header_textview);
				holder.coverView = (ImageView) view.findViewById(R.id.reward_normal_imageview_cover);
				holder.badgeView = (TextView) view.findViewById(R.id.reward_normal_textview_badge_icon);
				holder.titleView = (TextView) view.findViewById(R.id.reward_normal_textview_title);
				holder.dateView = (TextView) view.findViewById(R.id.reward_normal_textview_date);
				holder.productView = (TextView) view.findViewById(R.id.reward_normal_textview_product);
				holder.pointView = (TextView) view.findViewById(R.id.reward_normal_textview_point);
				holder.enterCountView = (TextView) view.findViewById(R.id.reward_normal_textview_enter_count);

				view.setTag(holder);
			}

			// Bind the data efficiently with the holder
			final RewardFrtMvo item = (RewardFrtMvo) getItem(position);

			AppLog.logDebug(TAG, "*** item : " + item.getRwdNm());

			final String enterPointLabel = context.getString(R.string.reward_normal_item_enter_point) + " : " + TextFormatter.formatIntThousands(item.getNeedMilePt()) + context.getString(R.string.todo_ex_z);
			ImageLoader.loadImage(item.getDescFileUuid(),holder.coverView);

			// Unlike RewardNormalAdapter, the badge here does not depend on any mode and shows
			// whenever the icon text is not blank.
			if(TextFormatter.isBlank(item.getTopIconNm())) {

				holder.badgeView.setVisibility(View.GONE);
			}else{

				holder.badgeView.setVisibility(View.VISIBLE);
				holder.badgeView.setText(item.getTopIconNm());
			}

			holder.titleView.setText(item.getRwdNm());
			holder.dateView.setText(DisplayUtil.formatDate(item.getRwdStrDtm()) + " ~ " + DisplayUtil.formatDate(item.getRwdEndDtm()));
			holder.productView.setText(context.getString(R.string.reward_normal_item_prdt_name) + " : " + item.getPrdtNm());
			holder.pointView.setText(enterPointLabel);

			String enterCountSub = "";
			enterCountSub += context.getString(R.string.reward_normal_item_enter_count);
			enterCountSub += " : ";
			enterCountSub += TextFormatter.formatString(context, R.string.todo_ex_h, TextFormatter.integerToString(item.getPartiFreq()));
			holder.enterCountView.setText(enterCountSub);

			// Hidden by default so that a recycled header row does not keep its header when it is
			// reused for a row lower in a section.
			holder.headerLayout.setVisibility(View.GONE);

			if (position == 0 && !firstList.isEmpty()) {
				holder.headerLayout.setVisibility(View.VISIBLE);
				// For example, a first total of 12 gives the search-result label followed by
				// "(12)".
				holder.headerText.setText(context.getString(R.string.reward_my_win_search_result) + "(" + this.firstTotalCnt + ")");
			}else{
				// This is the first row of the second section. With an empty first list, position
				// 0 is the first row of the second section.
				if (position == firstList.size() ){
					// With three first-list rows the second header appears at position 3; if the
					// second list is empty, no row has that position, so its header never shows.
					holder.headerLayout.setVisibility(View.VISIBLE);
					holder.headerText.setText(context.getString(R.string.reward_my_win_enter_result) + "(" + this.secondTotalCnt + ")");
				}
			}
		} catch(final Exception ex) {

			// Exceptions during binding, including the failed cast of a fallback item, are only
			// logged, and the row is returned as it stands.
			AppLog.logDebug(TAG, ex.toString());
		}

		return view;
	}

	/**
	 * Caches the header and item child views once per inflated row.
	 */
	private class SectionViewHolder {

		private LinearLayout headerLayout;
		private TextView headerText;
		private ImageView coverView;
		private TextView badgeView;
		private TextView titleView;
		private TextView dateView;
		private TextView productView;
		private TextView pointView;
		private TextView enterCountView;
	}
}
