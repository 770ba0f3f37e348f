/*
 * Backs a list of community posts, with one row per PostsMvo and a ViewHolder kept in each row's
 * tag so recycled rows skip the view lookups. The adapter owns a private copy of the posts, whose
 * contents the constructor and setPosts replace. getView sets every text and both visibility
 * states of the notice, attachment and hide markers on each call, so a recycled row never keeps
 * the previous post's values.
 */
package net.garvotro.mobile.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.cmt.pst.mvo.PostsMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

/**
 * <pre>
 * 설명 : Default list adapter
 * </pre>
 */
public class CommunityDetailAdapter extends BaseAdapter {

	/**
	 * The adapter's own copy; later changes to the caller's list are not seen until setPosts is
	 * called.
	 */
	private final List<PostsMvo> posts;
	
	private final LayoutInflater inflater;
	private final Context context;
	
	public CommunityDetailAdapter(Context context, List<PostsMvo> posts) {
		this.posts = new ArrayList<PostsMvo>();
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
		this.posts.clear();
		this.posts.addAll(posts);
	}
	
	/**
	 * An index past the end gives a new empty PostsMvo instead of throwing; for example, with 3
	 * posts, location 3 returns an empty post.
	 */
	public PostsMvo getPost(int location) {
		if (posts.size() > location) {
			return posts.get(location);
		} else {
			return new PostsMvo();
		}
	}
	
	/**
	 * Does not call notifyDataSetChanged, so the list view redraws only after the caller does.
	 */
	public void setPosts(List<PostsMvo> posts) {
		this.posts.clear();
		this.posts.addAll(posts);
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public Object getItem(int location) {
		return getPost(location);
	}

	@Override
	public long getItemId(int location) {
		// The position doubles as the id, so ids follow list order rather than post identity.
		return location;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		boolean isNotice = false;
		int attachFileCount = 0;
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.item_community_detail_default, null);
			
			viewHolder.profileImage = (CircleImageDrawable) convertView.findViewById(R.id.item_community_default_image);
			viewHolder.userName = (TextView) convertView.findViewById(R.id.item_community_default_name);
			viewHolder.deptName = (TextView) convertView.findViewById(R.id.item_community_default_dept);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.item_community_default_date);
			viewHolder.viewCountText = (TextView) convertView.findViewById(R.id.item_community_default_count);
			viewHolder.noticeIcon = (TextView) convertView.findViewById(R.id.item_community_default_noticeicon);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_community_default_noticetext);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.item_community_default_message);
			viewHolder.commentCountText = (TextView) convertView.findViewById(R.id.item_community_default_commenttext);
			viewHolder.goodCountText = (TextView) convertView.findViewById(R.id.item_community_default_favtext);
			viewHolder.attachIcon = (ImageView) convertView.findViewById(R.id.item_community_default_attachicon);
			viewHolder.attachCountText = (TextView) convertView.findViewById(R.id.item_community_default_attachtext);
			viewHolder.hideIcon = (TextView) convertView.findViewById(R.id.item_community_default_hideicon);
			viewHolder.hideLayout = (TextView) convertView.findViewById(R.id.item_community_default_hidelayout);
			
			convertView.setTag(viewHolder);
		} else {
			// A recycled row reuses the holder stored when it was first inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// A row whose position is past the end is returned without being filled.
		if (posts.size() > location) {
			PostsMvo post = posts.get(location);
			
			isNotice = "Y".equals(post.getNotiYn());
			// An attachment count of 0 or less hides both attachment views further down.
			attachFileCount = post.getAttFileCnt();
			
			// With no profile uuid the default profile picture is shown.
			if (post.getRegUserPrfUuid() != null) {
				ImageLoader.loadImageWithPlaceholder(post.getRegUserPrfUuid(), viewHolder.profileImage, R.drawable.profile_default);
			} else {
				viewHolder.profileImage.setImageResource(R.drawable.profile_default);
			}
			
			viewHolder.userName.setText(post.getRegUserNm());
			viewHolder.deptName.setText(post.getRegUserBlngNm());
			viewHolder.dateText.setText(DisplayUtil.formatDateTime(post.getUpdDtm()));
			// The count is capped for display: 1000 shows "999+", while 999 shows "999".
			if (post.getViewCnt() > 999) {
				viewHolder.viewCountText.setText(context.getString(R.string.community_notice_detail_hits).concat(" 999+"));
			} else {
				viewHolder.viewCountText.setText(context.getString(R.string.community_notice_detail_hits) + " " + post.getViewCnt());
			}
			
			if (isNotice) {
				viewHolder.noticeIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.noticeIcon.setVisibility(View.GONE);
			}
			
			viewHolder.titleText.setText(post.getTitle());
			viewHolder.contentText.setText(post.getCont());
			viewHolder.commentCountText.setText(String.valueOf(post.getCmmtCnt()));
			viewHolder.goodCountText.setText(String.valueOf(post.getGoodCnt()));
			
			if (attachFileCount > 0) {
				viewHolder.attachCountText.setText(String.valueOf(attachFileCount));
				viewHolder.attachIcon.setVisibility(View.VISIBLE);
				viewHolder.attachCountText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.attachIcon.setVisibility(View.GONE);
				viewHolder.attachCountText.setVisibility(View.GONE);
			}
			
			// Only useYn "A" shows the hide markers; any other value, null included, hides them.
			if ("A".equals(post.getUseYn())) {
				viewHolder.hideLayout.setVisibility(View.VISIBLE);
				viewHolder.hideIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.hideLayout.setVisibility(View.GONE);
				viewHolder.hideIcon.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views, created once per inflated row and reused through the row's
	 * tag.
	 */
	class ViewHolder {
		CircleImageDrawable profileImage;
		TextView userName;
		TextView deptName;
		TextView dateText;
		TextView viewCountText;
		TextView noticeIcon;
		TextView titleText;
		TextView contentText;
		TextView commentCountText;
		TextView goodCountText;
		ImageView attachIcon;
		TextView attachCountText;
		TextView hideIcon;
		TextView hideLayout;
	}

}
