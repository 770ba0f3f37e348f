/*
 * Supplies ListView rows for one of two lists, chosen by viewType: 101 shows PostsMvo posts, and
 * any other value shows BoardMvo notice titles. When the chosen list is empty, the adapter reports
 * one row and fills it with a no-data layout. Posts can be replaced later, while notices are fixed
 * at construction.
 */
package net.garvotro.mobile.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.cmt.brd.mvo.BoardMvo;
import com.garvotro.ptl.cmt.pst.mvo.PostsMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

public class CommunityPostAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private final List<PostsMvo> posts;
	private final List<BoardMvo> notices;
	private int viewType;
	
	public CommunityPostAdapter(Context context, List<PostsMvo> items, List<BoardMvo> notices) {
		
		this.posts = new ArrayList<>();
		this.notices = new ArrayList<>();
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Starts in post mode.
		viewType = 101;
		posts.addAll(items);
		this.notices.addAll(notices);
	}

	/**
	 * Holds every child of a post row so a recycled row can skip the view lookups.
	 */
	class PostViewHolder	{
		CircleImageDrawable thumbnail;
		TextView nameText;
		TextView deptText;
		TextView dateText;
		TextView countText;
		
		TextView noticeIcon;
		TextView noticeText;
		TextView messageText;
		TextView commentText;
		TextView favText;
		
		ImageView attachIcon;
		TextView attachText;
		
		TextView hideIcon;
		TextView hideLayout;
	}
	
	private class NoticeViewHolder {
		TextView titleText;
	}
	
	private View getPostView(int position, View convertView) {
		
		PostViewHolder viewHolder;
		// A recycled view is reused only when its tag holds a PostViewHolder. Otherwise the post
		// layout is inflated and each child is looked up again.
		if(convertView != null && convertView.getTag() instanceof PostViewHolder) {
			viewHolder = (PostViewHolder)convertView.getTag();
			
		}else {
			
			viewHolder = new PostViewHolder();
			convertView = inflater.inflate(R.layout.item_community_detail_default, null);
			viewHolder.thumbnail            = (CircleImageDrawable) convertView.findViewById(R.id.item_community_default_image);
			viewHolder.nameText             = (TextView) convertView.findViewById(R.id.item_community_default_name);
			viewHolder.deptText             = (TextView) convertView.findViewById(R.id.item_community_default_dept);
			viewHolder.dateText             = (TextView) convertView.findViewById(R.id.item_community_default_date);
			viewHolder.countText            = (TextView) convertView.findViewById(R.id.item_community_default_count);
			
			viewHolder.noticeIcon           = (TextView) convertView.findViewById(R.id.item_community_default_noticeicon);
			viewHolder.noticeText           = (TextView) convertView.findViewById(R.id.item_community_default_noticetext);
			viewHolder.messageText          = (TextView) convertView.findViewById(R.id.item_community_default_message);
			viewHolder.commentText          = (TextView) convertView.findViewById(R.id.item_community_default_commenttext);
			viewHolder.favText              = (TextView) convertView.findViewById(R.id.item_community_default_favtext);
			
			viewHolder.attachIcon           = (ImageView) convertView.findViewById(R.id.item_community_default_attachicon);
			viewHolder.attachText           = (TextView) convertView.findViewById(R.id.item_community_default_attachtext);
			
			viewHolder.hideIcon             = (TextView) convertView.findViewById(R.id.item_community_default_hideicon);
			viewHolder.hideLayout           = (TextView) convertView.findViewById(R.id.item_community_default_hidelayout);
		}
			
		PostsMvo writeVo = posts.get(position);
		final int fileCount = writeVo.getAttFileCnt();

		AppLog.logErrorMessage(this.getClass().getSimpleName(), "getNewWriteList ::::::::: position="+position+", fileCount="+fileCount);
		
		ImageLoader.loadImageWithPlaceholder(writeVo.getRegUserPrfUuid(), viewHolder.thumbnail, R.drawable.profile_default);
		
		viewHolder.nameText.setText(writeVo.getRegUserNm());
		viewHolder.deptText.setText(writeVo.getRegUserBlngNm());
		viewHolder.dateText.setText(DisplayUtil.formatDate(writeVo.getUpdDtm()));
		
		// Hits are capped for display: 1000 shows "999+", while 999 shows "999".
		if(writeVo.getViewCnt() > 999) {
			
			viewHolder.countText.setText(context.getString(R.string.community_notice_detail_hits) + " " + "999+");
			
		} else {
			
			viewHolder.countText.setText(context.getString(R.string.community_notice_detail_hits) + " " + writeVo.getViewCnt());
		}
		
		// The notice marker appears only for an exact "Y".
		if("Y".equals(writeVo.getNotiYn())) {
			viewHolder.noticeIcon.setVisibility(View.VISIBLE);
			
		} else {
			viewHolder.noticeIcon.setVisibility(View.GONE);
		}

		
		viewHolder.noticeText.setText(writeVo.getTitle());
		viewHolder.messageText.setText(writeVo.getCont());
		
		viewHolder.commentText.setText(String.valueOf(writeVo.getCmmtCnt()));
		viewHolder.favText.setText(String.valueOf(writeVo.getGoodCnt()));
        
		// Attachment icon and count appear only when the post has at least one attached file.
		if (fileCount > 0) {
			viewHolder.attachText.setText(String.valueOf(fileCount));
			viewHolder.attachIcon.setVisibility(View.VISIBLE);
			viewHolder.attachText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.attachIcon.setVisibility(View.GONE);
			viewHolder.attachText.setVisibility(View.GONE);
		}
		
		// Both hide markers appear only when useYn is "A".
		if("A".equals(writeVo.getUseYn())) {
			
			viewHolder.hideLayout.setVisibility(View.VISIBLE);
			viewHolder.hideIcon.setVisibility(View.VISIBLE);
		} else {
			
			viewHolder.hideLayout.setVisibility(View.GONE);
			viewHolder.hideIcon.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	/**
	 * Always inflates a new row and shows the board's menu name; no recycled view is used.
	 */
	private View getNoticeView(int position) {
		NoticeViewHolder vh = new NoticeViewHolder();
		View view = inflater.inflate(R.layout.item_community_detail_notice, null);
		
		vh.titleText = (TextView) view.findViewById(R.id.item_community_default_notice_title);
		
		BoardMvo mvo = notices.get(position);
		vh.titleText.setText(mvo.getMenuNm());
		return view;
	}
	
	public void setViewType(int type) {
		viewType = type;
	}
	
	/**
	 * Only the posts change, and the view is not notified, so callers must call
	 * notifyDataSetChanged for the rows to refresh.
	 */
	public void replacePosts(List<PostsMvo> items) {
		posts.clear();
		posts.addAll(items);
	}
	
	@Override
	public int getCount()	{
		// Returns 1 for an empty list so that the no-data row has a slot. For example, post mode
		// with no posts gives 1, and with 4 posts gives 4.
		return viewType == 101 ? (posts.isEmpty() ? 1 : posts.size()) : (notices.isEmpty() ? 1 : notices.size());
	}

	@Override
	public Object getItem(int position)	{
		// Returns null for the placeholder row of an empty list, so callers must allow a null
		// item.
		return viewType == 101 ? (posts.size() > position ? posts.get(position) : null) : (notices.size() > position ? notices.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (viewType == 101) {
			// The post-mode no-data row keeps the layout's default text, while notice mode sets
			// its own message below.
			return posts.isEmpty() ? inflater.inflate(R.layout.view_nodata, null) : getPostView(position, convertView);
		}
		if (notices.isEmpty()) {
			View view = inflater.inflate(R.layout.view_nodata, null);
			((TextView) view.findViewById(R.id.view_nodata_str)).setText(R.string.community_nonotice_list);
			return view;
		}
		return getNoticeView(position);
	}

}
