/*
 * Shows winner review entries from a list passed in at construction. Each row shows a cover image,
 * the reward name, the review title, view and comment counts, the user name and a belonging name.
 * getView reuses rows through a holder stored in the row tag and reads each row's item through
 * getWinner.
 */
package net.garvotro.mobile.reward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.rwd.rwd.mvo.RewardWinnerMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;

public class RewardWinnerAdapter extends BaseAdapter {

	/**
	 * Public, so other code may replace the list; getCount calls size() on it directly and needs
	 * it to be non-null.
	 */
	public List<RewardWinnerMvo> items;
	

	private final LayoutInflater inflater;

	public RewardWinnerAdapter(final Context context, final List<RewardWinnerMvo> items) {

		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}


	/**
	 * @param position position
	 * @return Reward
	 */
	public RewardWinnerMvo getWinner(final int position) {

		// Returns an empty RewardWinnerMvo for a null or empty list; a position past the end of a
		// non-empty list still throws from List.get.
		if(this.items == null || (this.items != null && this.items.isEmpty())) {
			return new RewardWinnerMvo();
		}

		return this.items.get(position);
	}

	@Override
	public int getCount() {

		return this.items.size();
	}

	@Override
	public Object getItem(final int i) {

		return getWinner(i);
	}

	@Override
	public long getItemId(final int i) {

		return i;
	}

	@Override
	public View getView(final int i, View view, final ViewGroup viewgroup) {

		final int POSITION = i;

		WinnerViewHolder holder;
		View root;

		// A null view means a new row is inflated and its child views are stored in a holder;
		// otherwise the holder saved in the recycled row's tag is reused.
		if(view == null) {
			holder = new WinnerViewHolder();
			root = this.inflater.inflate(R.layout.item_reward_epilogue, null);
			holder.coverView = (ImageView) root.findViewById(R.id.reward_epilogue_imageview_cover);
			holder.titleView = (TextView) root.findViewById(R.id.reward_epilogue_textview_title);
			holder.contentView = (TextView) root.findViewById(R.id.reward_epilogue_textview_content);
			holder.viewingView = (TextView) root.findViewById(R.id.reward_epilogue_textview_viewing);
			holder.commentView = (TextView) root.findViewById(R.id.reward_epilogue_textview_comment);
			holder.nameView = (TextView) root.findViewById(R.id.reward_epilogue_textview_name);
			holder.positionView = (TextView) root.findViewById(R.id.reward_epilogue_textview_position);

			root.setTag(holder);
		}else{
			root = view;
			holder = (WinnerViewHolder)root.getTag();
		}

		final RewardWinnerMvo item = getWinner(POSITION);

		// Loads the cover image from the review file id, not from the reward's description image
		// used by the other adapters.
		ImageLoader.loadImage(item.getRevFileUuid(), holder.coverView);

		holder.titleView.setText(item.getRwdNm());
		holder.contentView.setText(item.getRevTitle());
		// The counts go through String.valueOf so that setText receives text; a plain int would be
		// read as a string resource id.
		holder.viewingView.setText(String.valueOf(item.getViewCnt()));
		holder.commentView.setText(String.valueOf(item.getCmmtCnt()));
		holder.nameView.setText(item.getUserNm());
		holder.positionView.setText(item.getBlngNm());

		return root;
	}

	private class WinnerViewHolder {

		private ImageView coverView;
		private TextView titleView;
		private TextView contentView;
		private TextView viewingView;
		private TextView commentView;
		private TextView nameView;
		private TextView positionView;
	}

}
