/*
 * Shows a greeting row: an optional title from the extra data text, the trimmed answer, and one
 * button that ButtonViewFactory builds from the first send input. The factory's callbacks go
 * through the chat listener: before sending it scrolls to the bottom, and a chosen input is sent
 * as text.
 */
package net.garvotro.mobile.chatbot.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.mobile.chatbot.input.ButtonViewFactory;
import net.garvotro.mobile.chatbot.list.ChatListAdapter;
import net.garvotro.mobile.chatbot.vo.teneo.MessageItemVo;
import net.garvotro.mobile.chatbot.vo.teneo.SendInputVo;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;

/**
 * Class			 : GreetItemHolder
 * Description		 : 제목, 메시지와 입력 버튼을 보여주는 ViewHolder
 */
public class GreetItemHolder extends ChatItemHolder implements ResponseBinder {
	private final TextView titleView;
	private final LinearLayout buttonLayout;
	private final ButtonViewFactory composer;
	private final ChatListAdapter.ChatListener listener;

	public GreetItemHolder(View itemView, Context context, ChatListAdapter.ChatListener listener) {
		super(itemView, context);
		this.listener = listener;
		this.composer = new ButtonViewFactory(context);
		// List item selection is left empty, so only scroll and send events reach the listener.
		this.composer.setListener(new ButtonViewFactory.ButtonListener() {
			@Override
			public void onBeforeSend() {
				GreetItemHolder.this.listener.onScrollToBottom();
			}
			@Override
			public void onListItemSelected(MessageItemVo item) {
			}
			@Override
			public void onInputSelected(SendInputVo sendInput) {
				GreetItemHolder.this.listener.onSendText(sendInput.getUserinput());
			}
		});
		this.titleView = (TextView)itemView.findViewById(R.id.item_chatbot_message_title);
		this.buttonLayout = (LinearLayout)itemView.findViewById(R.id.item_chatbot_greet_button_layout);
	}

	@Override
	public void bindResponse(final TeneoResponseVo response, String result) {
		if (response != null) {
			// The title is hidden when there is no text, so a recycled holder does not show an old
			// title.
			if (response.getExtraData() != null && response.getExtraData().getTextBinder() != null) {
				this.titleView.setVisibility(View.VISIBLE);
				this.titleView.setText(response.getExtraData().getTextBinder());
			} else {
				this.titleView.setVisibility(View.GONE);
			}
			this.messageView.setText(response.getAnswer().trim());
			if (response.getExtraData() != null && response.getExtraData().getSearchResult() != null) {
				// Buttons are replaced only when at least one send input exists; only the first
				// entry gets a button, at index 0.
				if (response.getExtraData().getSearchResult().getSendInput() != null && !response.getExtraData().getSearchResult().getSendInput().isEmpty()) {
					this.buttonLayout.removeAllViewsInLayout();
					this.buttonLayout.addView(this.composer.createButtonView(response, response.getExtraData().getSearchResult().getSendInput().get(0), 0));
				}
			}
		}
	}
}
