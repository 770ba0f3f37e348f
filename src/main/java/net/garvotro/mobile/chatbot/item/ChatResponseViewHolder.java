/*
 * Renders a bot answer row: the topic name, the trimmed answer and one button per send-input
 * entry, built by ButtonViewFactory. A tapped button's userinput is passed to the chat listener's
 * onSendText. Before sending, the list is asked to scroll to the bottom. List-item selections are
 * ignored.
 */
package net.garvotro.mobile.chatbot.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.mobile.chatbot.list.ChatListAdapter;
import net.garvotro.mobile.chatbot.input.ButtonViewFactory;
import net.garvotro.mobile.chatbot.vo.teneo.MessageItemVo;
import net.garvotro.mobile.chatbot.vo.teneo.SendInputVo;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;

public class ChatResponseViewHolder extends ChatItemHolder implements ResponseBinder {


    private final ButtonViewFactory inputHandler;
    private final ChatListAdapter.ChatListener listener;

    public ChatResponseViewHolder(View itemView, Context context, ChatListAdapter.ChatListener listener) {
        super(itemView, context);
        this.listener = listener;
        // One factory per holder, created with it and reused for every bind.
        this.inputHandler = new ButtonViewFactory(context);
        this.inputHandler.setListener(new ButtonViewFactory.ButtonListener() {
            @Override
            public void onListItemSelected(MessageItemVo messageItem) {
            }

            @Override
            public void onInputSelected(SendInputVo sendInput) {
                ChatResponseViewHolder.this.listener.onSendText(sendInput.getUserinput());
            }

            @Override
            public void onBeforeSend() {
                ChatResponseViewHolder.this.listener.onScrollToBottom();
            }
        });
    }

    @Override
    public void bindResponse(TeneoResponseVo response, String topicDisplayName) {
        // If response, its extra data, the search result or the send-input list is null, the whole
        // bind is skipped and a recycled row keeps its previous content.
        if (response == null || response.getExtraData() == null || response.getExtraData().getSearchResult() == null || response.getExtraData().getSearchResult().getSendInput() == null) {
            return;
        }
        topicView.setText(topicDisplayName);
        messageView.setText(response.getAnswer().trim());

        // Clears the buttons of the previous bind before a fresh button container is added.
        resultLayout.removeAllViewsInLayout();
        List<SendInputVo> sendInput = response.getExtraData().getSearchResult().getSendInput();
        // Inflated without a parent, so resultLayout gives it layout params when it is added
        // below.
        View buttonView = LayoutInflater.from(context).inflate(R.layout.view_chatbot_item_button, null, false);
        ImageView imageArea = (ImageView) buttonView.findViewById(R.id.item_chatbot_image);
        LinearLayout resultArea = (LinearLayout) buttonView.findViewById(R.id.item_chatbot_area);

        imageArea.setVisibility(View.GONE);
        resultArea.removeAllViewsInLayout();
        // The index i goes to the factory with each entry; an empty list still adds an empty
        // container.
        for (int i = 0; i < sendInput.size(); i++) {
            // This local messageView hides the inherited field of the same name inside the loop.
            View messageView = inputHandler.createButtonView(response, sendInput.get(i), i);
            resultArea.addView(messageView);
        }
        resultLayout.addView(buttonView);
    }
}
