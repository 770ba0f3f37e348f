/*
 * Base RecyclerView holder for user input and answer rows. It puts the trimmed answer into the
 * message view and fills resultLayout with extra views through an ItemViewBuilder that writes into
 * that same layout. bindChatItem resets resultLayout's size, background and children before each
 * bind. bindResultItems then appends images, followed by one view per message item, and picks a
 * full-width or fixed-width layout per item. buildResultItems is a separate protected converter
 * that flattens a search result into MessageItemVo rows, and showSpeechAnimation and stopAnimation
 * drive a pulsing aura on the last row while speech mode is on.
 */
package net.garvotro.mobile.chatbot.item;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.chatbot.vo.message.ItemVo;
import net.garvotro.mobile.chatbot.vo.message.MessageVo;
import net.garvotro.mobile.chatbot.vo.search.CmtRespVo;
import net.garvotro.mobile.chatbot.vo.search.FaqRespVo;
import net.garvotro.mobile.chatbot.vo.search.MtlRespVo;
import net.garvotro.mobile.chatbot.vo.search.PersonaRespVo;
import net.garvotro.mobile.chatbot.vo.search.ProdRespVo;
import net.garvotro.mobile.chatbot.vo.search.TermRespVo;
import net.garvotro.mobile.chatbot.vo.teneo.ChatListItemVo;
import net.garvotro.mobile.chatbot.vo.teneo.ExtraDataVo;
import net.garvotro.mobile.chatbot.vo.teneo.MessageItemVo;

/**
 * Class			 : ChatItemHolder
 * Description		 : 사용자 입력 및 모든 응답메시지의 기본 ViewHolder. 텍스트 공통 영역과 리스트 아이템 Builder 를 가지고 있음
 */
public class ChatItemHolder extends RecyclerView.ViewHolder {
	protected final Context context;
	private final int contentWidth;
	private final LinearLayout areaLayout;
	/**
	 * Null-checked in the animation methods, since findViewById returns null when the row layout
	 * lacks this id.
	 */
	private final ImageView auraView;
	protected final TextView topicView;
	private final View marginView;
	private final ImageView logoView;
	protected final TextView messageView;
	/**
	 * Container for all extra views of a row; bindChatItem and DescrItemHolder both empty it
	 * before refilling.
	 */
	protected final LinearLayout resultLayout;
	private ItemViewBuilder itemBuilder;

	public ChatItemHolder(View itemView, Context context) {
		super(itemView);
		this.context = context;
		// Screen width minus the pixel size of 110dp; for example, a 1080px screen where 110dp is
		// 330px gives 750.
		this.contentWidth = DisplayUtil.getScreenWidth(context) - (int)DisplayUtil.dpToPx(110f, this.context);

		topicView = (TextView)itemView.findViewById(R.id.item_chatbot_topic);
		areaLayout = (LinearLayout)itemView.findViewById(R.id.item_chatbot_area);
		auraView = (ImageView)itemView.findViewById(R.id.item_chatbot_aura);
		marginView = itemView.findViewById(R.id.item_chatbot_margin);
		logoView = (ImageView)itemView.findViewById(R.id.item_chatbot_logo);
		messageView = (TextView)itemView.findViewById(R.id.item_chatbot_message);
		resultLayout = (LinearLayout)itemView.findViewById(R.id.item_chatbot_result);
		// The builder writes into resultLayout itself, so anything it adds stays until
		// resultLayout is emptied again, as bindChatItem does.
		itemBuilder = new ItemViewBuilder(this.context, resultLayout);
	}

	/**
	 * Method Name		: applyFixedLayout
	 * 메소드 설명		: 고정 크기 레이아웃을 적용함 (리스트 타이틀)
	 */
	private void applyFixedLayout(LinearLayout view) {
		// Casting to LinearLayout.LayoutParams requires the view's parent to be a LinearLayout;
		// another parent type would throw ClassCastException here.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
		// Width is fixed at 270dp with a 20dp left and 10dp top margin, so list titles render as a
		// narrower card rather than spanning the row.
		params.width = (int)DisplayUtil.dpToPx(270f, this.context);
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		params.setMargins((int)DisplayUtil.dpToPx(20f), (int)DisplayUtil.dpToPx(10f, this.context), 0, 0);
		view.setLayoutParams(params);
	}

	/**
	 * Method Name		: bindResultItems
	 * 메소드 설명		: 이미지, 버튼, 리스트 등 부가 정보를 붙임 (itemBuilder 에 필요한 정보를 넘김)
	 */
	private void bindResultItems(MessageVo resultItem, String itemType) {
		// Images are appended before any item views, so they always sit above buttons and list
		// titles in resultLayout.
		if (resultItem.getFileUuid() != null && !resultItem.getFileUuid().isEmpty()) {
			itemBuilder.bindImages(resultItem.getFileUuid());
		}
		if (resultItem.getItem() != null && !resultItem.getItem().isEmpty()) {
			// Index passed to each builder call; it rises for every item, including ones that add
			// no view, so a button's number is its position in the item list (items button,
			// skipped, button show 1 and 3).
			int buttonCount = 0;
			for (ItemVo item : resultItem.getItem()) {
				// Plain button case: an id, a non-empty name and no sub items. Each branch resets
				// the whole resultLayout's params and background, so the last item in the list
				// decides how the container ends up.
				if (item.getItemNid() != null && !TextUtils.isEmpty(item.getItemNm()) && (item.getSubItem() == null || item.getSubItem().isEmpty())) {
					applyFullWidthLayout(resultLayout);
					itemBuilder.addButton(item, itemType, buttonCount);
					resultLayout.setBackground(null);
				} else if (item.getItemNm() == null || item.getSubItem() == null || item.getSubItem().isEmpty()) {
					applyFullWidthLayout(resultLayout);
					resultLayout.setBackground(null);
				} else {
					// Only items with both a name and at least one sub item reach here; they get
					// the 270dp rounded card and a list title with no collapse toggle (the false
					// argument).
					applyFixedLayout(resultLayout);
					resultLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_touch_feedback_white_rounded_2));
					itemBuilder.addListTitle(item, itemType, false, buttonCount);
				}
				buttonCount ++;
			}
		}

	}

	/**
	 * Method Name		: applyFullWidthLayout
	 * 메소드 설명		: 전체 사이즈 레이아웃 적용함 (일반 and 리스트 버튼)
	 */
	private void applyFullWidthLayout(LinearLayout view) {
		LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams)view.getLayoutParams();
		ps.width = LinearLayout.LayoutParams.MATCH_PARENT;
		ps.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		ps.setMargins(0, (int)DisplayUtil.dpToPx(10f, this.context), 0, 0);
		view.setLayoutParams(ps);
	}

	/**
	 * Method Name		: buildResultItems
	 * 메소드 설명		: 검색 결과를 화면에 보여줄 수 있게 변환
	 */
	protected List<MessageItemVo> buildResultItems(ExtraDataVo extraDataVo) {
		List<MessageItemVo> resultItems;
		// Any exception thrown while converting is caught below, which discards the items already
		// built and returns an empty list.
		try {
			resultItems = new ArrayList<>();
			// A null extra data, search result or data yields an empty list. The branches are
			// exclusive in this order: when a result object exists, materials, communities and
			// personas are all added, and prod, term and faq are only looked at when it is null.
			if (extraDataVo != null && extraDataVo.getSearchResult() != null && extraDataVo.getSearchResult().getData() != null) {
				// 서비스 추천 결과
				if (extraDataVo.getSearchResult().getData().getResult() != null) {
					// 교육자료
					if (extraDataVo.getSearchResult().getData().getResult().getMaterials() != null) {
						// Material params are [mtlNid, chNid]; singletonList wraps the one file
						// uuid, giving a one-element list even when that uuid is null.
						for (MtlRespVo respItem : extraDataVo.getSearchResult().getData().getResult().getMaterials()) {
							MessageItemVo resultItem = new MessageItemVo();
							resultItem.setItemType(respItem.getDataTyp());
							resultItem.setTitle(respItem.getTitle());
							List<Object> params = new ArrayList<>();
							params.add(respItem.getMtlNid());
							params.add(respItem.getChNid());
							resultItem.setParams(params);
							resultItem.setImageUid(Collections.singletonList(respItem.getFileUuid()));
							resultItems.add(resultItem);
						}
					}
					// 커뮤니티
					if (extraDataVo.getSearchResult().getData().getResult().getCommunities() != null) {
						// Community params carry three ids in order: cmtNid, brdNid, pstsNid.
						for (CmtRespVo respItem : extraDataVo.getSearchResult().getData().getResult().getCommunities()) {
							MessageItemVo resultItem = new MessageItemVo();
							resultItem.setItemType(respItem.getDataTyp());
							resultItem.setTitle(respItem.getTitle());
							List<Object> params = new ArrayList<>();
							params.add(respItem.getCmtNid());
							params.add(respItem.getBrdNid());
							params.add(respItem.getPstsNid());
							resultItem.setParams(params);
							resultItem.setImageUid(Collections.singletonList(respItem.getFileUuid()));
							resultItems.add(resultItem);
						}
					}
					// 페르소나
					if (extraDataVo.getSearchResult().getData().getResult().getPersonas() != null) {
						// Persona rows use trnNm as the title and carry [trnNid, trnStuStsCd].
						for (PersonaRespVo respItem : extraDataVo.getSearchResult().getData().getResult().getPersonas()) {
							MessageItemVo resultItem = new MessageItemVo();
							resultItem.setItemType(respItem.getDataTyp());
							resultItem.setTitle(respItem.getTrnNm());
							List<Object> params = new ArrayList<>();
							params.add(respItem.getTrnNid());
							params.add(respItem.getTrnStuStsCd());
							resultItem.setParams(params);
							resultItem.setImageUid(Collections.singletonList(respItem.getFileUuid()));
							resultItems.add(resultItem);
						}
					}
				} else if (extraDataVo.getSearchResult().getData().getProd() != null) {
					// 상품 추천 결과
					for (ProdRespVo respItem : extraDataVo.getSearchResult().getData().getProd()) {
						// Prod, term and FAQ rows are all tagged with the fixed type PRODSPEC
						// rather than a type taken from the response.
						MessageItemVo resultItem = new MessageItemVo();
						resultItem.setItemType("PRODSPEC");
						resultItem.setTitle(respItem.getProdSpecCont());
						List<Object> params = new ArrayList<>();
						params.add(respItem.getProdSpecLinkUrl());
						resultItem.setParams(params);
						// Prod rows take the whole uuid list, unlike the single-uuid wrapping
						// above.
						resultItem.setImageUid(respItem.getFileUuids());
						List<String> categories = new ArrayList<>();
						// Only non-null levels are kept, so first A, second null and third C gives
						// [A, C].
						if (respItem.getCtgrFirstNm() != null) categories.add(respItem.getCtgrFirstNm());
						if (respItem.getCtgrSecondNm() != null) categories.add(respItem.getCtgrSecondNm());
						if (respItem.getCtgrThirdNm() != null) categories.add(respItem.getCtgrThirdNm());
						resultItem.setCategory(categories);
						resultItems.add(resultItem);
					}
				} else if (extraDataVo.getSearchResult().getData().getTerm() != null) {
					// 용어 추천 결과 (첫 번째 항목만 사용)
					List<TermRespVo> term = extraDataVo.getSearchResult().getData().getTerm();
					// Only the first term becomes a row; term rows get a title and categories but
					// no params or image list.
					if (DisplayUtil.isNotEmpty(term)) {
						TermRespVo respItem = term.get(0);
						MessageItemVo resultItem = new MessageItemVo();
						resultItem.setItemType("PRODSPEC");
						resultItem.setTitle(respItem.getTermValue());
						List<String> categories = new ArrayList<>();
						if (respItem.getCatgrLv1() != null) categories.add(respItem.getCatgrLv1());
						if (respItem.getCatgrLv2() != null) categories.add(respItem.getCatgrLv2());
						if (respItem.getCatgrLv3() != null) categories.add(respItem.getCatgrLv3());
						resultItem.setCategory(categories);
						resultItems.add(resultItem);
					}
				} else if (extraDataVo.getSearchResult().getData().getFaq() != null) {
					// FAQ 추천 결과
					List<FaqRespVo> faq = extraDataVo.getSearchResult().getData().getFaq();
					// Each FAQ answer becomes a row holding only the type and the answer text as
					// its title.
					if (DisplayUtil.isNotEmpty(faq)) {
						for (FaqRespVo respItem : faq) {
							MessageItemVo resultItem = new MessageItemVo();
							resultItem.setItemType("PRODSPEC");
							resultItem.setTitle(respItem.getAnswCont());
							resultItems.add(resultItem);
						}
					}
				}
			}
		} catch (Exception e) {
			resultItems = new ArrayList<>();
		}

		// Never null: callers get an empty list for missing data or a failure.
		return resultItems;

	}

	/**
	 * Method Name		: showSpeechAnimation
	 * 메소드 설명		: 음성 입력 시 음성 인식 이펙트 작동
	 */
	public ChatItemHolder showSpeechAnimation(ChatListItemVo item) {
		if (this.auraView != null) {
			AlphaAnimation fadeAni;
			// The aura is hidden first so a recycled holder does not keep showing it from an
			// earlier row.
			this.auraView.setVisibility(View.GONE);
			if (item.isLast) {
				// Only the last row fades its area layout to full opacity over 500ms; other rows
				// keep whatever alpha they had.
				this.areaLayout.animate().alpha(1f).setDuration(500);
				if (item.speechmode) {
					this.auraView.setVisibility(View.VISIBLE);
					// Fades from 1 to 0 in 500ms, then reverses without end, giving a steady pulse
					// until stopAnimation clears it.
					fadeAni = new AlphaAnimation(1.0f, 0.0f);
					fadeAni.setDuration(500);
					fadeAni.setInterpolator(new LinearInterpolator());
					fadeAni.setRepeatCount(Animation.INFINITE);
					fadeAni.setRepeatMode(Animation.REVERSE);
					this.auraView.startAnimation(fadeAni);

				} else {
					stopAnimation();
				}
			} else {
				stopAnimation();
			}
		}
		// Returns this so a caller can chain a further call on the same holder.
		return this;
	}

	/**
	 * Method Name		: stopAnimation
	 * 메소드 설명		: 음성 입력 이펙트 종료
	 */
	public void stopAnimation() {
		// Also used by showSpeechAnimation for rows that are not last or not in speech mode; with
		// no animation running it just hides the view.
		if (this.auraView != null) {
			this.auraView.clearAnimation();
			this.auraView.setVisibility(View.GONE);
		}
	}

	/**
	 * Method Name		: bindChatItem
	 * 메소드 설명		: 공통 메시지뷰에 텍스트 바인딩 및 응답 데이터 중 추가 정보 전달
	 */
	public void bindChatItem(ChatListItemVo item) {
		// Does nothing unless the item, its response and its answer are all non-null, so a row
		// without an answer keeps what was bound before.
		if (item != null && item.getResponse() != null) {
			if (item.getResponse().getAnswer() != null) {
				// Reset to full width, no background and no children first, because the holder is
				// recycled and bindResultItems only appends; views from a previous row would
				// otherwise remain.
				applyFullWidthLayout(resultLayout);
				resultLayout.setBackground(null);
				resultLayout.removeAllViewsInLayout();
				messageView.setText(item.getResponse().getAnswer().trim());
				// Marks the list item as bound; the flag lives on the item, not on the holder.
				item.setIsSet(true);
				// Extra views need extra data, a message item and a data type; the data type is
				// passed down to decide what item clicks open.
				if (item.getResponse().getExtraData() != null && item.getResponse().getExtraData().getMessageItem() != null && item.getResponse().getExtraData().getDataTyp() != null) {
					bindResultItems(item.getResponse().getExtraData().getMessageItem(), item.getResponse().getExtraData().getDataTyp());
				}
			}
		}
	}
}
