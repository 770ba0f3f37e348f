/*
 * Builds image, numbered button and list-title views and appends them to the container given at
 * construction. Item ids arrive as strings holding one integer or several separated by commas and
 * spaces. They are parsed into Integers while the views are built, so a bad id throws during
 * binding rather than on a tap. Every click goes through dispatchAction, which checks
 * ContentAvailability for the data type before opening a detail screen through ActionRouter.
 */
package net.garvotro.mobile.chatbot.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.widget.RoundCornerImageView;
import net.garvotro.libedutto.widget.image.HorizontalImageRecyclerView;
import net.garvotro.mobile.chatbot.d.ContentAvailability;
import net.garvotro.mobile.chatbot.vo.message.ItemVo;
import net.garvotro.mobile.chatbot.vo.message.SubItemVo;

/**
 * Class			 : ItemViewBuilder
 * Description		 : 이미지, 리스트, 버튼 뷰들을 만드는 클래스
 */
public class ItemViewBuilder {
	private final Context context;
	/**
	 * Target of every addView here; views are only appended, never removed, so clearing it is the
	 * caller's job.
	 */
	private final LinearLayout container;

	public ItemViewBuilder(Context context, LinearLayout container) {
		this.context = context;
		this.container = container;
	}

	/**
	 * Method Name		: createSubItemView
	 * Description		: 리스트 타이틀 하단에 붙는 서브 아이템 뷰를 만듬
	 */
	private View createSubItemView(final String type, final SubItemVo item) {
		// Inflated without a parent because the caller adds it to a list title's sub area, not to
		// the container.
		View targetView = LayoutInflater.from(this.context).inflate(R.layout.view_chatbot_list_item, null, false);
		TextView textView = (TextView)targetView.findViewById(R.id.view_chatbot_list_item_text);
		// Double quotes are stripped from every shown name, here and in the other builders.
		textView.setText(item.getSubNm().replaceAll("\"", ""));

		if (item.getSubNid() != null && !item.getSubNid().isEmpty()) {
			final List<Integer> ids = new ArrayList<>();
			// Without a comma the whole string must parse as one integer, so 12 34 with only a
			// space would throw.
			if (item.getSubNid().contains(",")) {
				// The split is on runs of commas or spaces, so "1, 2" yields two ids.
				// A non-numeric id makes Integer.valueOf throw NumberFormatException.
				String[] list = item.getSubNid().split("[, ]+");
				for (int i = 0; i < list.length; i++) {
					ids.add(Integer.valueOf(list[i]));
				}
			} else {
				ids.add(Integer.valueOf(item.getSubNid()));
			}
			targetView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Two or more ids pass the first two, so 12, 34 gives (12, 34); one id is
					// passed with a null second; any further ids are ignored.
					if (!ids.isEmpty() && 1 < ids.size()) {
						dispatchAction(type, ids.get(0), ids.get(1), item.getSubNm());
					} else if (1 == ids.size()){
						dispatchAction(type, ids.get(0), null, item.getSubNm());
					}
				}
			});
		}
		return targetView;
	}

	/**
	 * Method Name		: dispatchAction
	 * Description		: 리스트 타이틀 및 버튼 클릭 이벤트 처리 메소드
	 */
	private void dispatchAction(String dataType, Integer param1, Integer param2, String title) {
		// Only CNTS and EXAM open anything; an available type with any other value does nothing.
		if (ContentAvailability.isAvailable(context, dataType)) {
			switch(dataType) {
				case "CNTS":
					ActionRouter.getInstance().openContentDetail(context, param1, param2);
					break;
				case "EXAM":
					// EXAM passes the title and only the first id; param2 is not used.
					ActionRouter.getInstance().openTodoExamDetail(context, title, param1, null, null, false);
					break;
			}
		} else {
			// The unavailable message needs a BaseActivity context; with any other context the tap
			// has no effect.
			if (this.context instanceof BaseActivity) {
				((BaseActivity)this.context).showConfirmText(this.context.getString(R.string.chatbot_result_module_unavailable), null, false);
			}
		}
	}

	/**
	 * Method Name		: bindImages
	 * Description		: 이미지 개수에 따라 단일 이미지 또는 가로 이미지 목록을 붙임
	 */
	public void bindImages(final List<String> imageUids) {
		// Inflated against the container so its layout params match, but attached only by the
		// addView at the end.
		View targetView = LayoutInflater.from(this.context).inflate(R.layout.view_chatbot_image, this.container, false);
		final RoundCornerImageView singleView = (RoundCornerImageView)targetView.findViewById(R.id.view_chatbot_image_single);
		final HorizontalImageRecyclerView multiView = (HorizontalImageRecyclerView)targetView.findViewById(R.id.view_chatbot_image_multiple);
		// More than one uuid uses the horizontal list and exactly one uses the rounded single
		// view; none hides both but still adds the empty wrapper.
		if (1 < imageUids.size()) {
			singleView.setVisibility(View.GONE);
			multiView.setVisibility(View.VISIBLE);
			multiView.setImages(this.context, imageUids, (int)DisplayUtil.dpToPx(200f,this.context), (int)DisplayUtil.dpToPx(4f, this.context), (int)DisplayUtil.dpToPx(20f, this.context), 10, true, true, false);
			// Both callbacks use the captured imageUids rather than the list passed in; a
			// more-click passes the constant 10 where an item click passes its position.
			multiView.setListener(new HorizontalImageRecyclerView.RecyclerImageListener() {
				@Override
				public void onMoreClick(List<String> uids, int i) {
					ActionRouter.getInstance().openImageViewer(context, imageUids, 10);
				}

				@Override
				public void onItemClick(List<String> uids, int position) {
					ActionRouter.getInstance().openImageViewer(context, imageUids, position);
				}
			});
		} else if (1 == imageUids.size()) {
			singleView.setVisibility(View.VISIBLE);
			multiView.setVisibility(View.GONE);
			// Loads the only uuid; a tap opens the single-image viewer with that same uuid.
			ImageLoader.loadImage(imageUids.get(0), singleView);
			singleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ActionRouter.getInstance().openImageViewerSingle(context, imageUids.get(0));
				}
			});
		} else {
			singleView.setVisibility(View.GONE);
			multiView.setVisibility(View.GONE);
		}
		this.container.addView(targetView);
	}

	/**
	 * Method Name		: addButton
	 * Description		: 번호가 붙은 버튼 뷰를 만들어 붙임
	 */
	public void addButton(final ItemVo item, final String type, int index) {
		// Ids stay empty when itemNid is null or empty, and then the click does nothing.
		final List <Integer> ids = new ArrayList<>();
		if (item.getItemNid() != null && !item.getItemNid().isEmpty()) {
			if (item.getItemNid().contains(",")) {
				String[] list = item.getItemNid().split("[, ]+");
				for (int i = 0; i < list.length; i++) {
					ids.add(Integer.valueOf(list[i]));
				}
			} else {
				ids.add(Integer.valueOf(item.getItemNid()));
			}
		}

		View buttonView = LayoutInflater.from(this.context).inflate(R.layout.view_chatbot_button, this.container, false);
		TextView indexView = (TextView)buttonView.findViewById(R.id.view_chatbot_button_index);
		View divider = buttonView.findViewById(R.id.view_chatbot_button_divider);
		TextView textView = (TextView)buttonView.findViewById(R.id.view_chatbot_button_text);
		// Shows a one-based number, so index 0 is labelled 1.
		indexView.setText(String.valueOf(index+1));
		indexView.setVisibility(View.VISIBLE);
		divider.setVisibility(View.VISIBLE);
		textView.setText(item.getItemNm().replaceAll("\"", ""));
		buttonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!ids.isEmpty() && 1 < ids.size()) {
					dispatchAction(type, ids.get(0), ids.get(1), item.getItemNm());
				} else if (1 == ids.size()){
					dispatchAction(type, ids.get(0), null, item.getItemNm());
				}
			}
		});

		this.container.addView(buttonView);
	}


	/**
	 * Method Name		: addListTitle
	 * Description		: 서브 아이템을 가진 리스트 타이틀 뷰를 붙임 (서브 아이템이 없으면 붙이지 않음)
	 */
	public void addListTitle(final ItemVo item, final String itemType, boolean toString, int i) {
		// Inflated against the container but attached only at the end, and only if it has sub
		// items.
		View listView = LayoutInflater.from(this.context).inflate(R.layout.view_chatbot_list_title, this.container, false);
		final LinearLayout titleLayout = (LinearLayout)listView.findViewById(R.id.view_chatbot_list_title);
		TextView title = (TextView)listView.findViewById(R.id.view_chatbot_list_title_text);
		final ImageView arrow = (ImageView)listView.findViewById(R.id.view_chatbot_list_title_arrow);
		View divider = listView.findViewById(R.id.view_chatbot_list_divider);
		final View subDivider = listView.findViewById(R.id.view_chatbot_list_sub_divider);
		final LinearLayout subArea = (LinearLayout)listView.findViewById(R.id.view_chatbot_list_sub_area);

		title.setText(item.getItemNm().replaceAll("\"", ""));
		subArea.removeAllViewsInLayout();
		// The top divider separates this title from earlier ones, so the first item (i == 0) has
		// none.
		if (i > 0) divider.setVisibility(View.VISIBLE);
		int subCount = 0;
		// Assumes getSubItem is non-null; bindResultItems only calls this when it is non-empty.
		for (SubItemVo subItem : item.getSubItem()) {
			subArea.addView(createSubItemView(itemType, subItem));
			subCount ++;
		}
		// With no sub items the built view is dropped and nothing is added.
		if (subCount == 0) {
			return;
		} else {
			// Tapping the sub area itself opens the title's own ids, separately from each sub
			// item's click.
			if (item.getItemNid() != null && !item.getItemNid().isEmpty()) {
				final List<Integer> ids = new ArrayList<>();
				if (item.getItemNid() != null && !item.getItemNid().isEmpty()) {
					if (item.getItemNid().contains(",")) {
						String[] list = item.getItemNid().split("[, ]+");
						for (int j = 0; j < list.length; j++) {
							ids.add(Integer.valueOf(list[j]));
						}
					} else {
						ids.add(Integer.valueOf(item.getItemNid()));
					}
				}
				subArea.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (!ids.isEmpty() && 1 < ids.size()) {
							dispatchAction(itemType, ids.get(0), ids.get(1), item.getItemNm());
						} else if (1 == ids.size()) {
							dispatchAction(itemType, ids.get(0), null, item.getItemNm());
						}
					}
				});
			}
			// The toString flag makes the title toggle the sub area and its divider, rotating the
			// arrow 180 when collapsed; without the flag the arrow is hidden and no toggle is set.
			if(toString) {
				titleLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (subArea.getVisibility() == View.VISIBLE) {
							subArea.setVisibility(View.GONE);
							subDivider.setVisibility(View.GONE);
							arrow.setRotation(180);
						} else {
							subArea.setVisibility(View.VISIBLE);
							subDivider.setVisibility(View.VISIBLE);
							arrow.setRotation(0);
						}
					}
				});
			} else {
				arrow.setVisibility(View.GONE);
			}
			this.container.addView(listView);
		}
	}
}
