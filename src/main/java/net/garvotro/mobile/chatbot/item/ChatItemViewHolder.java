/*
 * Binds one user-question row of the chat list. It shows a notice when the item names a target
 * bot, shows the trimmed question, and shows a prompt when the item was not sent successfully.
 * Resend passes the shown text to the listener's onSendText, and delete passes the row position to
 * onItemAction. measureHeight gives the chat area's natural height plus a fixed margin.
 * messageView and context come from ChatItemHolder.
 */
package net.garvotro.mobile.chatbot.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.chatbot.list.ChatListAdapter;
import net.garvotro.mobile.chatbot.vo.teneo.ChatListItemVo;

public class ChatItemViewHolder extends ChatItemHolder {

    private final TextView noticeMessage;
    private final LinearLayout noticeLayout;
    private final LinearLayout chatLayout;
    private final LinearLayout promptLayout;
    private final ImageView resendButton;
    private final ImageView deleteButton;
    private final ChatListAdapter.ChatListener listener;

    public ChatItemViewHolder(View itemView, Context context, ChatListAdapter.ChatListener listener) {
        super(itemView, context);
        this.listener = listener;
        noticeLayout = (LinearLayout) itemView.findViewById(R.id.item_chatbot_notice);
        noticeMessage = (TextView) itemView.findViewById(R.id.item_chatbot_notice_message);
        chatLayout = (LinearLayout) itemView.findViewById(R.id.item_chatbot);
        promptLayout = (LinearLayout) itemView.findViewById(R.id.item_chatbot_prompt);
        resendButton = (ImageView) itemView.findViewById(R.id.item_chatbot_resend);
        deleteButton = (ImageView) itemView.findViewById(R.id.item_chatbot_delete);
    }

    /**
     * A null item changes nothing, so a recycled row keeps the views of its last bind.
     */
    public void bind(final ChatListItemVo item, final int position) {
        if (item != null) {
            // A null or empty targetBotName hides the notice, so a reused row does not keep an old
            // notice.
            if (item.targetBotName != null && !item.targetBotName.isEmpty()) {
                noticeLayout.setVisibility(View.VISIBLE);
                noticeMessage.setText(TextFormatter.formatString(context, R.string.chatbot_result_notice_new_topic, item.targetBotName));
            } else {
                noticeLayout.setVisibility(View.GONE);
            }
            // Calls trim on getQuestion, so a null question throws NullPointerException here.
            messageView.setText(item.getQuestion().trim());
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the text from the view at click time, which is the trimmed question,
                    // not the raw item field.
                    String questionText = messageView.getText().toString();
                    listener.onSendText(questionText);
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position given to bind when the row was bound, not one looked up
                    // at click time.
                    listener.onItemAction(position);
                }
            });

            // Items whose getIsSuccess is false show the prompt layout; successful ones hide it.
            if (item.getIsSuccess()) {
                promptLayout.setVisibility(View.GONE);
            } else {
                promptLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Measuring with an UNSPECIFIED spec lets the layout take its natural size with no limit. For
     * example, 300 px of content at density 2 returns 300 + 200 = 500 px.
     */
    public int measureHeight() {
        // Height of the chat area plus 100dp
        chatLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return chatLayout.getMeasuredHeight() + (int) DisplayUtil.dpToPx(100.f, context);
    }
}
