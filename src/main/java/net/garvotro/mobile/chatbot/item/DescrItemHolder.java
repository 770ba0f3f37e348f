/*
 * Shows an FAQ description row: the topic text, the answer, and a collapsible description view
 * placed in resultLayout. The expanded state is kept in the isUsed flag on the response's extra
 * data rather than in the holder. The more/less control only appears when the text runs to six
 * lines or more.
 */
package net.garvotro.mobile.chatbot.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.mobile.chatbot.list.ChatListAdapter;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;

/**
 * Class			 : DescrItemHolder
 * Description		 : FAQ 설명 메시지 처리를 위한 ViewHolder
 */
public class DescrItemHolder extends ChatItemHolder implements ResponseBinder {
	private final ChatListAdapter.ChatListener listener;

	public DescrItemHolder(View itemView, Context context, ChatListAdapter.ChatListener listener) {
		super(itemView, context);
		this.listener = listener;
	}

	@Override
	public void bindResponse(final TeneoResponseVo response, String result) {
		// Binds only when the extra data has description text; otherwise the row keeps its earlier
		// content.
		if (response != null && response.getExtraData() != null && response.getExtraData().getTextBinder() != null) {
			this.topicView.setText(result);
			this.messageView.setText(response.getAnswer().trim());
			// Cleared before adding the new description view, since the holder is reused across
			// rows.
			this.resultLayout.removeAllViewsInLayout();
			View targetView = LayoutInflater.from(this.context).inflate(R.layout.view_chatbot_item_descr, null, false);

			final TextView faqView = (TextView)targetView.findViewById(R.id.item_chatbot_faq);
			final LinearLayout showLayout = (LinearLayout)targetView.findViewById(R.id.item_chatbot_faq_show);
			final TextView showText = (TextView)targetView.findViewById(R.id.item_chatbot_faq_show_text);
			final ImageView showArrow = (ImageView)targetView.findViewById(R.id.item_chatbot_faq_show_arrow);

			faqView.setText(response.getExtraData().getTextBinder());

			// 6줄 이상일 때만 더보기/접기 영역을 보여줌
			faqView.post(new Runnable() {
				@Override
				public void run() {
					// Runs after layout because getLineCount is 0 before the text is laid out; 5
					// lines hides the toggle, while 6 or more shows it.
					if (faqView.getLineCount() < 6) {
						showLayout.setVisibility(View.GONE);
					} else {
						showLayout.setVisibility(View.VISIBLE);
						// isUsed true means expanded, with unlimited lines and a flipped arrow;
						// false clamps the text to 6 lines with an end ellipsis.
						if (response.getExtraData().getIsUsed()) {
							faqView.setMaxLines(Integer.MAX_VALUE);
							faqView.setEllipsize(null);
							showText.setText(DescrItemHolder.this.context.getString(R.string.chatbot_result_show_less));
							showArrow.setRotation(180);
						} else {
							faqView.setMaxLines(6);
							faqView.setEllipsize(TextUtils.TruncateAt.END);
							showText.setText(DescrItemHolder.this.context.getString(R.string.chatbot_result_show_more));
							showArrow.setRotation(0);
						}
					}
				}
			});
			showLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The click only flips the stored flag and asks the listener to scroll; the
					// shown text follows the flag only when bindResponse runs again.
					if (response.getExtraData().getIsUsed()) {
						response.getExtraData().setIsUsed(false);
					} else {
						response.getExtraData().setIsUsed(true);
					}
					DescrItemHolder.this.listener.onScrollToBottom();
				}
			});
			this.resultLayout.addView(targetView);
		}
	}
}
