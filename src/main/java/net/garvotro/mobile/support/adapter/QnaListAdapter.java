/*
 * Lists a user's inquiries with one row per item. Each row shows the title with its answer count,
 * the update time, and an answered or waiting status with a matching icon and color. Rows are
 * recycled through a holder kept in the view tag. addItems appends to the list passed to the
 * constructor and then requests a redraw.
 */
package net.garvotro.mobile.support.adapter;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.spt.qna.mvo.QnaListItemMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.util.TextFormatter;

public class QnaListAdapter extends BaseAdapter {
	private final Context context;
	private final List<QnaListItemMvo> items;

	public QnaListAdapter(Context context, List<QnaListItemMvo> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Reads the list directly, so a position outside 0 to getCount() - 1 throws.
	 */
	public QnaListItemMvo getItemAt(int position) {
		// Get inquiry item
		return items.get(position);		
	}
	
	public void addItems(List<QnaListItemMvo> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The item's qnaNid serves as the row id.
		return items.get(position).getQnaNid();
	}

	private class QnaListHolder {
		public TextView title;
		public TextView date;
		public ImageView icon;
		public TextView status;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final QnaListHolder holder; 
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.item_help_qna, parent, false);
			holder = new QnaListHolder();
			holder.title = (TextView) convertView.findViewById(R.id.menu_help_qna_title);
			holder.date = (TextView) convertView.findViewById(R.id.menu_help_qna_date);
			holder.icon = (ImageView) convertView.findViewById(R.id.menu_help_qna_ico);
			holder.status = (TextView) convertView.findViewById(R.id.menu_help_qna_status);			
			convertView.setTag(holder);
		} else {
			holder = (QnaListHolder) convertView.getTag();
		}

		final QnaListItemMvo item = items.get(position);
		// Builds the title as "title (count)", for example "Login error" with count 2 gives "Login
		// error (2)". "0" is passed to integerToStringOr as the fallback for the count.
		final String title = TextFormatter.emptyIfBlank(item.getQstnTitle());
		String countStr = TextFormatter.integerToStringOr(item.getAnswCnt(), "0");
		StringBuilder builder = new StringBuilder();
		builder.append(title);
		builder.append(" (");
		builder.append(countStr);
		builder.append(")");
		holder.title.setText(builder.toString());
		// Drops the last three characters of the update time, so "10:15:30" is shown as "10:15". A
		// value shorter than three characters makes substring throw.
		holder.date.setText(item.getQstnUpdDtm().substring(0, item.getQstnUpdDtm().length()-3));

		// Only status code "01" counts as waiting. Any other code, including null, gets the done
		// text, the primary color and the checked icon.
		if ("01".equals(item.getAnswStsCd())) {
			holder.status.setText(convertView.getResources().getString(R.string.help_qna_reply_wait));		
			holder.status.setTextColor(convertView.getResources().getColor(R.color.common_text_subtext1));
			holder.icon.setImageDrawable(ResourcesCompat.getDrawable(convertView.getResources(), R.drawable.list_ico_unchecked, null));
		} else {
			holder.status.setText(convertView.getResources().getString(R.string.help_qna_reply_done));				
			holder.status.setTextColor(convertView.getResources().getColor(R.color.text_primary));
			holder.icon.setImageDrawable(ResourcesCompat.getDrawable(convertView.getResources(), R.drawable.list_ico_checked, null));
		}		
		return convertView;
	}
}
