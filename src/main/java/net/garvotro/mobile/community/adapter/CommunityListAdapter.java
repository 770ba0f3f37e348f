/*
 * Supplies ListView rows for community entries held in its own copy of a CmtMvo list. Each row
 * shows a background image, a state label chosen from the step code, the view type and the user
 * status, plus title, admin name, open or closed status, member count and description. viewType
 * only affects the state label.
 */
package net.garvotro.mobile.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.cmt.cmt.mvo.CmtMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;

public class CommunityListAdapter extends BaseAdapter {
	
	private final List<CmtMvo> cmts;
	private final Context context;
	private int viewType;

	public CommunityListAdapter(Context context, List<CmtMvo> cmts) {
		// Copies into a new list, so later additions or removals on the caller's list do not
		// change the rows.
		this.cmts = new ArrayList<>();
		this.context = context;
		viewType = 0;
		this.cmts.addAll(cmts);
	}

	public class CommunityListViewHolder	{
        ImageView bgImage;
        TextView stateText;
		TextView titleText;
		TextView userNameText;
		TextView statusText;
		TextView joinCountText;
		TextView contentText;
	}
	
	public void setViewType(int type) {
		viewType = type;
	}
	
	/**
	 * Replaces the contents without notifying the view, so rows refresh only after
	 * notifyDataSetChanged is called.
	 */
	public void replaceCmts(List<CmtMvo> cmts) {
		this.cmts.clear();
		this.cmts.addAll(cmts);
	}
	
	public CmtMvo getCmt(int position) {
		return cmts.get(position);
	}
	
	@Override
	public int getCount()	{
		return cmts.size();
	}

	@Override
	public Object getItem(int position) {
		return getCmt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
				
		CommunityListViewHolder viewHolder;
		
		// A layout is inflated only when no recycled view is offered. The holder is rebuilt with
		// fresh lookups on every call.
		if (convertView == null) {
			convertView = 
					LayoutInflater.from(context).inflate(R.layout.item_community_list, parent,
							false);

		} 
		viewHolder = new CommunityListAdapter.CommunityListViewHolder();
		viewHolder.bgImage = (ImageView) convertView.findViewById(R.id.item_community_list_imageview_bg);
		viewHolder.stateText = (TextView) convertView.findViewById(R.id.item_community_list_textview_state);
		viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_community_list_textview_title);
		viewHolder.userNameText = (TextView) convertView.findViewById(R.id.item_community_list_textview_username);
		viewHolder.statusText = (TextView) convertView.findViewById(R.id.item_community_list_textview_status);
		viewHolder.joinCountText = (TextView) convertView.findViewById(R.id.item_community_list_textview_joinUserCount);
		viewHolder.contentText = (TextView) convertView.findViewById(R.id.item_community_list_textview_content);

		ImageLoader.loadImage(getCmt(position).getFileUuid(), viewHolder.bgImage);
		
        // Reset to visible first, since a recycled row may have been hidden by an earlier item.
        viewHolder.stateText.setVisibility(View.VISIBLE);

		// Step codes win over user status. "04", "01" and "03" always show their label, and "02"
		// is only handled under the condition below; anything else falls through to the user
		// status checks.
		if("04".equals(getCmt(position).getCmtStepCd())) {
			viewHolder.stateText.setText(context.getString(R.string.community_type_state_04));

		} 
		else if("01".equals(getCmt(position).getCmtStepCd())) {
			viewHolder.stateText.setText(context.getString(R.string.community_type_state_01));

		} 
		else if("03".equals(getCmt(position).getCmtStepCd())) {
			viewHolder.stateText.setText(context.getString(R.string.community_type_state_03));

		}

		else if("02".equals(getCmt(position).getCmtStepCd()) && 3 == viewType && getCmt(position).getStbyUserCnt() > 0) {
			// Only when viewType is 3 and the standby count is positive, e.g. a count of 5 shows
			// the state label followed by " 5". Otherwise a "02" entry falls through to the user
			// status checks.
			viewHolder.stateText.setText(context.getString(R.string.community_type_state_02) + " " + getCmt(position).getStbyUserCnt());

		} 
		else if(!TextUtils.isEmpty(getCmt(position).getUserStsCd())) {
			
			// User status "01", "03" and "04" show labels, with "04" including the invitation date
			// from getInvtDtm. Any other non-empty value, or no value at all, hides the label.
			if("01".equals(getCmt(position).getUserStsCd())) {
				viewHolder.stateText.setText(context.getString(R.string.community_usertype_state_01));

			}
			else if("03".equals(getCmt(position).getUserStsCd())) {
				viewHolder.stateText.setText(context.getString(R.string.community_usertype_state_03));

			}
			else if("04".equals(getCmt(position).getUserStsCd())) {
				viewHolder.stateText.setText(TextFormatter.formatString(context, R.string.community_usertype_state_04, getCmt(position).getInvtDtm()));

			} 
			else {
				viewHolder.stateText.setVisibility(View.GONE);
			}
		}
		else {
			viewHolder.stateText.setVisibility(View.GONE);
		}
		
		// Case-insensitive "Y" shows the open text; any other value, including null, shows the
		// closed text.
		String enabled = "Y".equalsIgnoreCase(getCmt(position).getOpenYn()) ? context.getString(R.string.community_notice_state_open) : context.getString(R.string.community_notice_state_close);
		viewHolder.titleText.setText(getCmt(position).getCmtNm().trim());
		viewHolder.userNameText.setText(getCmt(position).getAdmNm());
		viewHolder.statusText.setText(enabled);
		viewHolder.joinCountText.setText(
				TextFormatter.formatString(context, R.string.community_join_member_count,
						String.valueOf(getCmt(position).getJoinUserCnt())));
		viewHolder.contentText.setText(getCmt(position).getCmtDesc());


		return convertView;
	}
}
