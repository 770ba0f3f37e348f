/*
 * Binds a list of community posts to reusable rows for a list widget. Each row shows the author, a
 * board tag, the title, a trimmed body, counters, the like state and up to five image cells.
 * getView recycles rows through a ViewHolder kept in the row's tag, fills the text, then calls
 * truncateContent and bindImages, and wires the click handlers. Most taps open the detail screen
 * through openDetail, attachment taps go to the OnPostSelectedListener, and like taps call into
 * the hosting activity. courseMode picks the course or program colours and the request code, and
 * cmtInfo supplies the community id and auth code passed along.
 */
package net.garvotro.mobile.renewalcommunity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnHomeCmtMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnHomePostMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.RenewalCourseDetailActivity;
import net.garvotro.mobile.renewalcommunity.activity.RenewalCommunityDetailActivity;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

public class PostListAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private final List<ChnHomePostMvo> posts;
	/**
	 * True selects course colours and request code 311; false selects program colours and 703.
	 */
	private final boolean courseMode;
	/**
	 * Dereferenced only when a row's attachment area is tapped, so it must be non-null by then.
	 */
	private OnPostSelectedListener listener;
	/**
	 * Read on every openDetail call, so it must be non-null when a row is tapped. Because it is
	 * public, it can be replaced after construction, and later taps use the new value.
	 */
	public ChnHomeCmtMvo cmtInfo;

	/**
	 * The list is held by reference, so the rows reflect later changes to it once the view is
	 * refreshed. The context must be a RenewalCourseDetailActivity, because the click paths cast
	 * it to that type.
	 */
	public PostListAdapter(Context context, List<ChnHomePostMvo> posts, ChnHomeCmtMvo cmtInfo, boolean courseMode, OnPostSelectedListener onPostSelectedListener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.posts = posts;
		this.cmtInfo = cmtInfo;
		this.courseMode = courseMode;
		this.listener = onPostSelectedListener;
	}

	/**
	 * Starts the detail screen for a result through the hosting activity. It passes the post
	 * itself, plus the community id and the user's auth code taken from cmtInfo. The request code
	 * differs by mode: 311 in course mode, 703 otherwise.
	 */
	private void openDetail(ChnHomePostMvo post) {
		Intent intent = new Intent(context, RenewalCommunityDetailActivity.class);
		intent.putExtra("community_write_pstsMvo", post);
		intent.putExtra("community_cmt_nid", cmtInfo.getCmtNid());
		intent.putExtra("community_write_user_type", cmtInfo.getUserAuthCd());
		if (courseMode) {
			((RenewalCourseDetailActivity) context).startActivityForResult(intent, 311);
		} else {
			((RenewalCourseDetailActivity) context).startActivityForResult(intent, 703);
		}
	}

	/**
	 * Rebuilds a row's image area for the post's image list. It picks a layout by image count,
	 * then loads each shown cell only after layout, so each request can be sized to its cell.
	 * Counts of 5 and above all reuse the five-cell layout.
	 */
	private void bindImages(final ChnHomePostMvo post, final ViewHolder viewHolder) {
		View view = null;
		final List<FileMvo> files = post.getImgFileList();

		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Rows are recycled, so cells inflated for an earlier post are removed first; without
		// this, one image layout would stack on top of another.
		viewHolder.imageLayout.removeAllViewsInLayout();

		switch (files.size()) {
		// With no images, the one-cell layout is still inflated, but into a hidden container, so
		// the area stays collapsed.
		case 0:
			viewHolder.imageLayout.setVisibility(View.GONE);
			view = vi.inflate(R.layout.item_renewal_community_image_one, viewHolder.imageLayout);
			break;
		case 1:
			view = vi.inflate(R.layout.item_renewal_community_image_one, viewHolder.imageLayout);
			break;
		case 2:
			view = vi.inflate(R.layout.item_renewal_community_image_two, viewHolder.imageLayout);
			break;
		case 3:
			view = vi.inflate(R.layout.item_renewal_community_image_three, viewHolder.imageLayout);
			break;
		case 4:
			view = vi.inflate(R.layout.item_renewal_community_image_four, viewHolder.imageLayout);
			break;
		case 5:
			view = vi.inflate(R.layout.item_renewal_community_image_five, viewHolder.imageLayout);
			break;
		case 6:
			view = vi.inflate(R.layout.item_renewal_community_image_five, viewHolder.imageLayout);
			break;
		default:
			view = vi.inflate(R.layout.item_renewal_community_image_five, viewHolder.imageLayout);
		}

		if (!files.isEmpty()) {

			if (view != null) {

				viewHolder.imageLayout.setVisibility(View.VISIBLE);

				if (files.size() >= 1) {
					final ImageView img1 = (ImageView) view.findViewById(R.id.divide_image_1);

					// Width and height stay zero until the view is laid out, so loading waits for
					// the first global layout. The listener removes itself so it runs once, and a
					// zero width skips the load instead of asking for a zero-sized image.
					img1.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							img1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							if (img1.getWidth() != 0) {
								ImageLoader.loadImageSized(files.get(0).getFileUuid(), img1, 0, img1.getWidth(), img1.getHeight());
							}
						}
					});
				}

				if (files.size() >= 2) {
					final ImageView img2 = (ImageView) view.findViewById(R.id.divide_image_2);

					img2.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							img2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							if (img2.getWidth() != 0) {
								ImageLoader.loadImageSized(files.get(1).getFileUuid(), img2, 0, img2.getWidth(), img2.getHeight());
							}
						}
					});
				}

				if (files.size() >= 3) {
					final ImageView img3 = (ImageView) view.findViewById(R.id.divide_image_3);

					img3.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							img3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							if (img3.getWidth() != 0) {
								ImageLoader.loadImageSized(files.get(2).getFileUuid(), img3, 0, img3.getWidth(), img3.getHeight());
							}
						}
					});

				}

				if (files.size() >= 4) {
					final ImageView img4 = (ImageView) view.findViewById(R.id.divide_image_4);

					img4.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							img4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							if (img4.getWidth() != 0) {
								ImageLoader.loadImageSized(files.get(3).getFileUuid(), img4, 0, img4.getWidth(), img4.getHeight());
							}
						}
					});
				}

				// With five images the count overlay is hidden, so the fifth image shows plainly.
				if (files.size() >= 5) {
					view.findViewById(R.id.divide_cover_layout).setVisibility(View.GONE);

					final ImageView img5 = (ImageView) view.findViewById(R.id.divide_image_5);

					img5.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							img5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							if (img5.getWidth() != 0) {
								ImageLoader.loadImageSized(files.get(4).getFileUuid(), img5, 0, img5.getWidth(), img5.getHeight());
							}
						}
					});
				}

				if (files.size() >= 6) {
					// With six or more images the overlay is shown again, and a second listener on
					// the fifth cell loads the image at index 5.
					view.findViewById(R.id.divide_cover_layout).setVisibility(View.VISIBLE);
					// 6장 이상이면 다섯 번째 칸 위에 남은 개수 표시
					final ImageView img5 = (ImageView) view.findViewById(R.id.divide_image_5);
					TextView extraText = (TextView) view.findViewById(R.id.divide_plus_text);

					// The label shows the count minus four; for example, 8 images give "+4".
					extraText.setText("+".concat(TextFormatter.integerToStringOr(files.size() - 4, "0")));

					img5.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							img5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							if (img5.getWidth() != 0) {
								ImageLoader.loadImageSized(files.get(5).getFileUuid(), img5, 0, img5.getWidth(), img5.getHeight());
							}
						}
					});

				}

			}
		}

		// Tapping the image area opens the post's detail screen, the same as tapping the row.
		viewHolder.imageLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openDetail(post);
			}
		});
	}

	/**
	 * Trims the body text already placed in contentText, so it must run after that text is set.
	 * Text over 150 characters keeps the first 150 plus "...", so a 200-character body becomes 153
	 * characters, and the see-more label is shown. Shorter text hides the label, which also resets
	 * it on recycled rows.
	 */
	private void truncateContent(ViewHolder viewHolder) {
		TextView content = viewHolder.contentText;
		TextView moreText = viewHolder.seeMoreText;
		String contentString = content.getText().toString();
		if (contentString.length() > 150) {
			moreText.setVisibility(View.VISIBLE);
			content.setText(contentString.substring(0, 150).concat("..."));
		} else {
			moreText.setVisibility(View.GONE);
		}
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	public ChnHomePostMvo getPost(int position) {
		return posts.get(position);
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		return getPost(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		final ChnHomePostMvo post = getPost(position);
		if (view != null && view.getTag() instanceof ViewHolder) {
			holder = (ViewHolder) view.getTag();
		} else {
			// Inflated without a parent, so the layout params on the row's root element in XML are
			// not applied.
			view = inflater.inflate(R.layout.item_renewal_community_list_default, null);
			holder = new ViewHolder();
			holder.profileImage = (CircleImageDrawable) view.findViewById(R.id.item_community_default_image);
			holder.nameText = (TextView) view.findViewById(R.id.item_community_default_name);
			holder.jobGroupText = (TextView) view.findViewById(R.id.item_community_default_jbgp);
			holder.deptText = (TextView) view.findViewById(R.id.item_community_default_dept);
			holder.orgText = (TextView) view.findViewById(R.id.item_community_default_org);
			holder.dateText = (TextView) view.findViewById(R.id.item_community_default_date);
			holder.noticeIcon = (TextView) view.findViewById(R.id.community_notice_icon);
			holder.titleText = (TextView) view.findViewById(R.id.community_title);
			holder.contentText = (TextView) view.findViewById(R.id.community_content);
			holder.seeMoreText = (TextView) view.findViewById(R.id.community_see_more);
			holder.imageLayout = (LinearLayout) view.findViewById(R.id.community_image_layout);
			holder.attachText = (TextView) view.findViewById(R.id.item_community_default_attachtext);
			holder.viewCountText = (TextView) view.findViewById(R.id.item_community_default_view_cnt_text);
			holder.commentIcon = (ImageView) view.findViewById(R.id.community_post_list_comment_icon);
			holder.commentText = (TextView) view.findViewById(R.id.item_community_default_commenttext);
			holder.favIcon = (ImageView) view.findViewById(R.id.item_community_default_favicon);
			holder.favText = (TextView) view.findViewById(R.id.item_community_default_favtext);
			holder.attachLayout = (LinearLayout) view.findViewById(R.id.item_community_attach_layout);
			holder.commentLayout = (LinearLayout) view.findViewById(R.id.item_community_comment_layout);
			holder.likeLayout = (LinearLayout) view.findViewById(R.id.item_community_like_layout);
			holder.bottomPadding = (ImageView) view.findViewById(R.id.item_community_bottom_padding);
			holder.layout = (LinearLayout) view.findViewById(R.id.community_layout);
			
			view.setTag(holder);
		}

		if (post != null) {
			// The default profile drawable serves as the placeholder for the author's photo.
			ImageLoader.loadImageWithPlaceholder(post.getRegUserPrfUuid(), holder.profileImage, R.drawable.profile_default);
			holder.nameText.setText(TextFormatter.emptyIfBlank(post.getRegUserNm()));
			holder.jobGroupText.setText(TextFormatter.emptyIfBlank(post.getRegUserJbgpNm()));
			holder.deptText.setText(TextFormatter.emptyIfBlank(post.getRegUserBlngNm()));
			holder.orgText.setText(TextFormatter.emptyIfBlank(post.getRegUserOrgNm()));
			holder.dateText.setText(DisplayUtil.formatDate(TextFormatter.emptyIfBlank(post.getRegDtm())));
			holder.noticeIcon.setText(TextFormatter.emptyIfBlank(post.getBrdNm()));
			holder.titleText.setText(TextFormatter.emptyIfBlank(post.getTitle()));
			holder.contentText.setText(TextFormatter.emptyIfBlank(post.getCont()));
			holder.attachText.setText(TextFormatter.integerToStringOr(post.getAttFileList().size(), "0"));
			holder.commentText.setText(TextFormatter.integerToStringOr(post.getCmmtCnt(), "0"));
			holder.favText.setText(TextFormatter.integerToStringOr(post.getGoodCnt(), "0"));
			holder.titleText.setTag(post.getPstsNid());
			holder.viewCountText.setText(TextFormatter.integerToStringOr(post.getViewCnt(), "0"));
			// Must follow the setText of contentText above, because truncateContent reads the text
			// back from the view.
			truncateContent(holder);

			// A liked post ("Y") gets the filled icon and the mode's main colour; anything else,
			// including null, gets the outline icon and a grey tint.
			if ("Y".equals(post.getMyGoodYn())) {
				if (courseMode) {
					holder.favIcon.setImageResource(R.drawable.course_community_btn_like_on);
					holder.favText.setTextColor(context.getResources().getColor(R.color.course_main));
				} else {
					holder.favIcon.setImageResource(R.drawable.community_btn_like_on);
					holder.favText.setTextColor(context.getResources().getColor(R.color.program_main));
				}
			} else {
				holder.favIcon.setImageResource(R.drawable.community_btn_like_off);
				holder.favText.setTextColor(context.getResources().getColor(R.color.black_opa_60));
			}

			
			// This replaces the count written above: counts over 999 read "999+", so 1500 shows
			// "999+" while 999 shows "999".
			if (post.getGoodCnt() > 999) {
				holder.favText.setText("999+");
			} else {
				holder.favText.setText(String.valueOf(post.getGoodCnt()));
			}

			if(courseMode) {
				holder.noticeIcon.setBackgroundResource(R.drawable.course_community_tag_9);
				holder.noticeIcon.setTextColor(context.getResources().getColor(R.color.course_main));
			} else {
				holder.noticeIcon.setBackgroundResource(R.drawable.program_community_tag_9);
				holder.noticeIcon.setTextColor(context.getResources().getColor(R.color.program_main));
			}
			
			// Only the final row shows the bottom spacer. The else branch matters because a
			// recycled row may have been last.
			if(position == posts.size() - 1) {
				holder.bottomPadding.setVisibility(View.VISIBLE); // 마지막에만 하단 노출
			} else {
				holder.bottomPadding.setVisibility(View.GONE);
			}
			
			// Handlers are set again on every bind, so a recycled row acts on its current post
			// rather than the one it was first built for.
			holder.attachLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onPostSelected(post);
				}
			});

			holder.commentLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openDetail(post);
				}
			});

			holder.likeLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Toggles the like: a post already marked "Y" is unliked and any other is
					// liked. The activity does the work, and this row changes only when it is
					// bound again.
					if ("Y".equals(post.getMyGoodYn())) {
						((RenewalCourseDetailActivity) context).unlikePost(post);
					} else {
						((RenewalCourseDetailActivity) context).likePost(post);
					}
				}
			});

			holder.seeMoreText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openDetail(post);
				}
			});

			holder.layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openDetail(post);
				}
			});

			// Runs on every bind, so the image area matches this post even on a recycled row.
			bindImages(post, holder);

		}

		return view;
	}

	/**
	 * Holds one row's child views; getView stores it in the row's tag and reads it back when the
	 * row is reused.
	 */
	private class ViewHolder {
		CircleImageDrawable profileImage;
		TextView nameText;
		TextView jobGroupText;
		TextView deptText;
		TextView orgText;
		TextView dateText;
		TextView noticeIcon;
		TextView titleText;
		TextView contentText;
		TextView seeMoreText;
		LinearLayout imageLayout;
		TextView attachText;
		TextView viewCountText;
		ImageView commentIcon;
		TextView commentText;
		ImageView favIcon;
		TextView favText;
		
		ImageView bottomPadding;
		LinearLayout attachLayout;
		LinearLayout commentLayout;
		LinearLayout likeLayout;
		
		LinearLayout layout;
	}

	/**
	 * Called with the row's post when its attachment area is tapped.
	 */
	public interface OnPostSelectedListener {
		void onPostSelected(ChnHomePostMvo post);
	}

}
