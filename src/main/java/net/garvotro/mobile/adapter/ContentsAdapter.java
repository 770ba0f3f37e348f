/*
 * Shows a user's clipped library entries in a RecyclerView and lets them be picked or opened. Each
 * row is bound from a MyLibraryMvo: the content type code picks the thumbnail and, for two types,
 * a clip-range label. A parallel list, selectedStates, holds one state per row, and
 * onBindViewHolder turns it into overlay visibility. A row tap either toggles that state while the
 * fragment's static edit flag is on, or starts ContentDetailActivity from whichever of the
 * fragment or activity the adapter was given.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.cms.mlb.mvo.MyLibraryMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.fragment.MyDashboardContentsFragment;

public class ContentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final String TAG = ContentsAdapter.class.getSimpleName();

	private final Context context;
	private final List<MyLibraryMvo> items;

	/**
	 * One entry per item, all set to 0 in the constructor; 0 shows no overlay, 1 the unselect
	 * overlay and 2 the select overlay. Index i matches items.get(i), so callers that change items
	 * must keep this list the same length.
	 */
	public List<Integer> selectedStates;
	
	private MyDashboardContentsFragment fragment;
	private net.garvotro.libedutto.BaseActivity activity;

	public ContentsAdapter(final Context context, List<MyLibraryMvo> items, MyDashboardContentsFragment fragment, BaseActivity activity) {
		this.context = context;
		selectedStates = new ArrayList<Integer>();
		this.items = items;
		for(int i=0; i<items.size(); i++) {
			selectedStates.add(0);
		}
		this.fragment = fragment;
		this.activity = activity;
	}
	
	/**
	 * Counts only state 2; rows at 0 or 1 are both left out, so {0, 2, 1, 2} gives 2.
	 */
	public int countSelected(){
		int count = 0;
		for(Integer state : selectedStates){
			if(state==2){
				count++;
			}
		}
		return count;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Ids are just positions, so an id follows the slot rather than the item when the list shifts.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ContentViewHolder contnentViewHolder = (ContentViewHolder) holder;
		// Both overlays are hidden first because holders are recycled and may still show the last
		// row's state; state 0 leaves both hidden.
		contnentViewHolder.unselectLayout.setVisibility(View.GONE);
		contnentViewHolder.selectLayout.setVisibility(View.GONE);
		if (selectedStates.get(position) == 2) {
			contnentViewHolder.selectLayout.setVisibility(View.VISIBLE);
		} else if (selectedStates.get(position) == 1) {
			contnentViewHolder.unselectLayout.setVisibility(View.VISIBLE);
		}

		MyLibraryMvo myLibraryMvo = items.get(position);

		// Clears any bitmap left by a recycled holder before a new image or placeholder is set.
		contnentViewHolder.thumbnail.setImageBitmap(null);
		// Only video (CNT01) and ebook (CNT03) rows replace this dash with a range; every other
		// type shows "-".
		String clips = "-";
		switch (myLibraryMvo.getCntsTypCd()) {
		case "CNT01":
			// 동영상
			ImageLoader.loadImageWithPlaceholder(myLibraryMvo.getImgFileUuid(), contnentViewHolder.thumbnail, R.drawable.list_thumb_play);
			
			// Range is start~end with the length end minus start in brackets, each passed through
			// formatTime, e.g. start "30" and end "90" give
			// formatTime(30)~formatTime(90)(formatTime(60)).
			clips = "[" 
			+ DisplayUtil.formatTime(DisplayUtil.toInt(myLibraryMvo.getStrLocFgr())) + "~"
			+ DisplayUtil.formatTime(DisplayUtil.toInt(myLibraryMvo.getEndLocFgr())) + "("
			+ DisplayUtil.formatTime(DisplayUtil.toInt(myLibraryMvo.getEndLocFgr()) - DisplayUtil.toInt(myLibraryMvo.getStrLocFgr()))
			+ ")]";
			break;
			
		case "CNT02":
			// 음악
			contnentViewHolder.thumbnail.setImageResource(R.drawable.list_thumb_music);
			break;
		case "CNT03":
			// ebook
			ImageLoader.loadImageWithPlaceholder(myLibraryMvo.getImgFileUuid(), contnentViewHolder.thumbnail, R.drawable.list_thumb_document);
			
			// Same range as pages with localized suffixes, e.g. start "5" and end "12" give
			// [5…~12…(7…)], where the ellipses are the page strings.
			clips = "[" 
			+ DisplayUtil.toInt(myLibraryMvo.getStrLocFgr()) + context.getString(R.string.string_page) + "~"
			+ DisplayUtil.toInt(myLibraryMvo.getEndLocFgr()) + context.getString(R.string.string_page) + "("
			+ (DisplayUtil.toInt(myLibraryMvo.getEndLocFgr()) - DisplayUtil.toInt(myLibraryMvo.getStrLocFgr())) + context.getString(R.string.string_pages)
			+ ")]";
			break;
			
		case "CNT04":
			// syncbook
			contnentViewHolder.thumbnail.setImageResource(R.drawable.list_thumb_syncbook);
			break;
		case "CNT05":
			// SCORM
			ImageLoader.loadImageWithPlaceholder(myLibraryMvo.getImgFileUuid(), contnentViewHolder.thumbnail, R.drawable.list_thumb_scorm);
			break;
		case "CNT06":
			// EPUB
			ImageLoader.loadImageWithPlaceholder(myLibraryMvo.getImgFileUuid(), contnentViewHolder.thumbnail, R.drawable.list_thumb_epub);
			break;
		case "CNT07":
			// HTML5
			ImageLoader.loadImageWithPlaceholder(myLibraryMvo.getImgFileUuid(), contnentViewHolder.thumbnail, R.drawable.list_thumb_html5);
			break;
		case "CNT08":
			// 스와이프
			ImageLoader.loadImageWithPlaceholder(myLibraryMvo.getImgFileUuid(), contnentViewHolder.thumbnail, R.drawable.list_thumb_swipe);
			break;
		default:
			//기본
			contnentViewHolder.thumbnail.setImageResource(R.drawable.list_thumb_default);
			break;
		}
		
		contnentViewHolder.clippingsLayout.setVisibility(View.VISIBLE);
		contnentViewHolder.timeText.setText(clips);
		contnentViewHolder.titleText.setText(myLibraryMvo.getCntsTitle());
		contnentViewHolder.dateText.setText(DisplayUtil.formatDate(myLibraryMvo.getRegDtm()));
		contnentViewHolder.descText.setText(myLibraryMvo.getClipTitle());
		
		contnentViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Edit mode is read from a static field on the fragment class and counts only when
				// a fragment was passed in; activity-only adapters always open the detail screen.
				boolean mode = false;
				if (fragment == null) {
					mode = false;
				} else {
					mode = MyDashboardContentsFragment.isEditMode;
				}
				if (mode) {
					// A selected row (2) becomes unselected (1); a row at 0 or 1 becomes selected.
					// The fragment is told which way it went so it can update its select-all
					// control.
					if (selectedStates.get(position) == 2) {
						selectedStates.set(position, 1);
						fragment.updateSelectAll(false);
					} else {
						selectedStates.set(position, 2);
						fragment.updateSelectAll(true);
					}
					// Rebinds every row so the overlays match the new states.
					notifyDataSetChanged();
				} else {
					Intent intent;
					if(fragment == null){
						intent = new Intent(activity, ContentDetailActivity.class);
					} else{
						intent = new Intent(fragment.getActivity(), ContentDetailActivity.class);
					}
					intent.putExtra("extra_cntsNid", items.get(position).getCntsNid());
					intent.putExtra("extra_chNid", items.get(position).getChNid());
					intent.putExtra("extra_clipNid", items.get(position).getClipNid());
					
					// Both positions default to -1. A parse failure is logged and keeps whatever
					// was set before it, so a valid start with a bad end sends start and -1.
					int startPosition = -1;
					int endPosition = -1;
					try {
						startPosition = Integer.parseInt(items.get(position).getStrLocFgr());
						endPosition = Integer.parseInt(items.get(position).getEndLocFgr());
					} catch (Exception e) {
						AppLog.logException(TAG, e);
					}

					intent.putExtra("EXTRA_START_POSITION", startPosition);
					intent.putExtra("EXTRA_END_POSITION", endPosition);
					// Starts the screen from the fragment when there is one, otherwise from the
					// activity, using the same slide-in-from-bottom transition.
					if(fragment !=null){
						fragment.startActivity(intent);
						fragment.getHostActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);
					} else{
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);
					}
				}

			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with the parent but does not attach, so the parent's layout params apply and
		// RecyclerView adds the view itself.
		return new ContentViewHolder(LayoutInflater.from(parent.getContext())
			.inflate(R.layout.item_mydashboard_contents_clipped, parent, false));
	}

	/**
	 * Caches the row's child views once per holder so binding does no lookups.
	 */
	class ContentViewHolder extends RecyclerView.ViewHolder {
		LinearLayout itemLayout;
		ImageView thumbnail;
		RelativeLayout selectLayout;
		RelativeLayout unselectLayout;
		LinearLayout clippingsLayout;
		TextView timeText;
		TextView titleText;
		TextView dateText;
		TextView descText;
		
		public ContentViewHolder(View v) {
			super(v);
			itemLayout = (LinearLayout) v.findViewById(R.id.mydashboard_contents_item_layout);
			thumbnail = (ImageView) v.findViewById(R.id.mydashboard_todo_item_img);
			selectLayout = (RelativeLayout) v.findViewById(R.id.mydashboard_todo_item_select_layout);
			unselectLayout = (RelativeLayout) v.findViewById(R.id.mydashboard_todo_item_unselect_layout);
			clippingsLayout = (LinearLayout) v.findViewById(R.id.mydashboard_contents_layout_clippings);
			timeText = (TextView) v.findViewById(R.id.mydashboard_contents_clippings_text_time);
			titleText = (TextView) v.findViewById(R.id.mydashboard_contents_clippings_text_title);
			dateText = (TextView) v.findViewById(R.id.mydashboard_contents_clippings_text_date);
			descText = (TextView) v.findViewById(R.id.mydashboard_contents_clippings_text_dics);
		}
	}
}
