/*
 * Shows live chat messages in a RecyclerView, choosing one of four row layouts per message.
 * Messages are appended through addTextMessage or addMessage, and each call rebinds the whole
 * list. getItemViewType classifies each message against the signed-in user id, which the
 * constructor reads once. It writes that class back into the message as its sender type and
 * returns it. onCreateViewHolder then inflates the matching layout and onBindViewHolder fills it,
 * with every holder sharing BaseMessageHolder so the message text can be set without knowing the
 * row kind.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.mobile.livechat.model.ChatMessage;

// 뷰 타입: 1 내 메시지, 2 다른 사용자, 3 강사, 4 시스템 메시지
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<ChatMessage> messages;
    /**
     * Read once from SessionManager in the constructor and final, so a later change of signed-in
     * user is not seen by this adapter.
     */
    private final int myUserId;

    public ChatMessageAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<>();
        SessionManager sessionManager = SessionManager.getInstance(context);
        myUserId = sessionManager.getUserNid();
    }

    public void addTextMessage(String text) {
        ChatMessage message = new ChatMessage();
        message.setMessage(text);
        // Marks the line as a system message, but getItemViewType recomputes the sender type from
        // the message's own fields when the row is laid out.
        message.setSenderTp(4);

        messages.add(message);
        // notifyDataSetChanged rebinds every row rather than only the appended one.
        notifyDataSetChanged();
    }
    public void addMessage(ChatMessage message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null == messages ? 0 : messages.size());
    }

    @Override
    public int getItemViewType(int position) {
        if(null == messages){
            return 0;
        } else {
            ChatMessage message = messages.get(position);
            // The checks run in order, so an instructor message is type 3 even when it comes from
            // this user. A user id equal to myUserId gives 1 before the zero check is reached.
            // Example: with myUserId 42, a non-instructor message with userNid 42 gives 1 (right
            // layout), and one with userNid 0 gives 4.
            if (message.isInstructor()) {
                message.setSenderTp(3);
            } else if (message.getUserNid() == myUserId) {
                message.setSenderTp(1);
            } else if (message.getUserNid() == 0){
                message.setSenderTp(4);
            } else {
                message.setSenderTp(2);
            }

            // The computed type is stored in the message as well as returned, so getSenderTp
            // reflects the last layout pass.
            return messages.get(position).getSenderTp();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder != null) {
            ChatMessage msg = messages.get(position);
            // Every holder built by onCreateViewHolder extends BaseMessageHolder, so this cast
            // covers all four row types.
            BaseMessageHolder baseHolder = (BaseMessageHolder)holder;

            baseHolder.messageText.setText(msg.getMessage());

            // Types 2 and 3 share LeftMessageHolder and differ only in text color. Types 1 and 4
            // get text only; their color comes from holder creation or the layout.
            if(getItemViewType(position) == 2) {
                ((LeftMessageHolder) holder).nameText.setText(msg.getUserNm());
                baseHolder.messageText.setTextColor(context.getResources().getColor(R.color.common_text_text2));
            } else if (getItemViewType(position) == 3) {
                ((LeftMessageHolder) holder).nameText.setText(msg.getUserNm());
                baseHolder.messageText.setTextColor(context.getResources().getColor(R.color.common_text_text3));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 1:
                View rightView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livechannel_chat_right, parent, false);
                holder = new RightMessageHolder(rightView);
                break;
            case 2:
            // Other users and instructors share the left layout, which has a name field.
            case 3:
                View leftView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livechannel_chat_left, parent, false);
                holder = new LeftMessageHolder(leftView);
                break;
            case 4:
                View msgView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livechannel_chat_msg, parent, false);
                holder = new MessageHolder(msgView);
                break;
        }

        return holder;
    }

    /**
     * Non-static so that subclasses can reach the adapter's context. Each subclass fills
     * messageText and, where its layout has one, timeText.
     */
    private class BaseMessageHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView timeText;

        public BaseMessageHolder(View itemView) {
            super(itemView);

        }
    }

    private class MessageHolder extends BaseMessageHolder {
        MessageHolder(View view) {
            super(view);

            messageText = (TextView) view.findViewById(R.id.tv_chat_msg);
        }
    }

    private class LeftMessageHolder extends BaseMessageHolder {
        private final TextView nameText;
        LeftMessageHolder(View view) {
            super(view);

            nameText = (TextView) view.findViewById(R.id.tv_chat_left_name);
            messageText = (TextView) view.findViewById(R.id.tv_chat_left_msg);
            timeText = (TextView) view.findViewById(R.id.tv_chat_left_time);
        }
    }

    private class RightMessageHolder extends BaseMessageHolder {
        RightMessageHolder(View view) {
            super(view);

            messageText = (TextView) view.findViewById(R.id.tv_chat_right_msg);
            timeText = (TextView) view.findViewById(R.id.tv_chat_right_time);

            // Set once at creation because onBindViewHolder never changes the text color of type 1
            // rows.
            messageText.setTextColor(context.getResources().getColor(R.color.text_primary));
        }
    }

}
