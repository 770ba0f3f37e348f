/*
 * Shows live-channel chat messages in a RecyclerView, each as a left or right bubble with its text
 * and input time. setChatList replaces the list and addChats extends it at either end, and both
 * call notifyDataSetChanged. getItemViewType maps the sender's user type and isMe flag to a view
 * type, and onCreateViewHolder picks the matching bubble layout. onBindViewHolder fills the shared
 * ChatHolder fields and, for left bubbles, the sender name and text color.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvotro.lms.sbj.lch.mvo.LiveChannelChatHisMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class LiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<LiveChannelChatHisMvo> chatList;

    /**
     * Screen width in pixels, read once at construction and used to cap bubble width.
     */
    int screenWidth;

    public LiveChatAdapter(Context context) {
        this.context = context;
        chatList = new ArrayList<>();

        // 메시지 최대 너비 계산용 화면 너비
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
    }

    /**
     * At least one chat must be loaded, because get(size - 1) throws on an empty list.
     */
    public LiveChannelChatHisMvo getLastChat() {
        return chatList.get(chatList.size() - 1);
    }

    /**
     * Keeps the given list itself rather than a copy, so a later addChats adds into that same
     * list.
     */
    public void setChatList(List<LiveChannelChatHisMvo> liveMvos) {
        this.chatList = liveMvos;
        notifyDataSetChanged();
    }

    public void addChats(List<LiveChannelChatHisMvo> liveMvos, int type) {

        // type 1은 뒤에 추가, 2는 앞에 추가
        if (type == 1) {
            chatList.addAll(liveMvos);
        } else if (type == 2) {
            chatList.addAll(0, liveMvos);
        }

        // Runs for every type, including values that added nothing.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chatList == null ? 0 : chatList.size();
    }

    /**
     * User type "1" gives 3. User type "2" gives 1 for the user's own message and 2 otherwise. Any
     * other code gives 1. Example: a type "2" message with isMe false gets type 2, a left bubble
     * in text1 color.
     */
    @Override
    public int getItemViewType(int position) {

        // 1: 오른쪽(내 메시지), 2, 3: 왼쪽

        if (chatList == null) return 0;

        LiveChannelChatHisMvo chat = chatList.get(position);

        if ("1".equals(chat.getChatUserTypCd())) {
            return 3;
        } else if ("2".equals(chat.getChatUserTypCd())) {
            if (chat.getIsMe()) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;


        LiveChannelChatHisMvo chat = chatList.get(position);
        ChatHolder defaultHolder = (ChatHolder)holder;

        defaultHolder.messageText.setText(chat.getChatCont());
        // Caps the bubble at 80% of the screen width; for example, a 1080 px screen gives 864.
        defaultHolder.messageText.setMaxWidth((int) (screenWidth * 0.8));

        // Types 2 and 3 share LeftChatHolder and differ only in text color; type 1 keeps the color
        // set in its layout.
        if (getItemViewType(position) == 2) {
            LeftChatHolder leftHolder = (LeftChatHolder)holder;
            leftHolder.nameText.setText(chat.getUserNm());
            defaultHolder.messageText.setTextColor(context.getResources().getColor(R.color.common_text_text1));
        } else if (getItemViewType(position) == 3) {
            LeftChatHolder leftHolder = (LeftChatHolder)holder;
            leftHolder.nameText.setText(chat.getUserNm());
            defaultHolder.messageText.setTextColor(context.getResources().getColor(R.color.common_text_text3));
        }

        // 채팅 입력 시간
        int time = Integer.parseInt(chat.getChatInputSecond());

        // A negative value shows a fixed "00:00" instead of a formatted duration.
        if (time >= 0) {
            // 초 -> 밀리세컨드로 변환하여 포맷
            defaultHolder.timeText.setText(TextFormatter.formatDuration(time * 1000));
        } else {
            defaultHolder.timeText.setText("00:00");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            // Case numbers follow getItemViewType; types 2 and 3 share the left layout.
            case 1:
                View rightView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livechannel_chat_right, parent, false);
                viewHolder = new RightChatHolder(rightView);
                break;

            case 2:
            case 3:
                View leftView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livechannel_chat_left, parent, false);
                viewHolder = new LeftChatHolder(leftView);
                break;

            case 4:
                View messageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livechannel_chat_msg, parent, false);
                viewHolder = new ChatMessageHolder(messageView);
                break;
        }

        return viewHolder;
    }

    /**
     * Each subclass assigns messageText and timeText from its own layout ids, so onBindViewHolder
     * can set them without knowing which side the bubble is on.
     */
    private class ChatHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView timeText;

        public ChatHolder(View itemView) {
            super(itemView);
        }
    }

    private class LeftChatHolder extends ChatHolder {
        private final TextView nameText;

        LeftChatHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tv_chat_left_name);
            messageText = (TextView) itemView.findViewById(R.id.tv_chat_left_msg);
            timeText = (TextView) itemView.findViewById(R.id.tv_chat_left_time);
        }
    }

    private class RightChatHolder extends ChatHolder {
        RightChatHolder(View itemView) {
            super(itemView);

            messageText = (TextView) itemView.findViewById(R.id.tv_chat_right_msg);
            timeText = (TextView) itemView.findViewById(R.id.tv_chat_right_time);
        }
    }

    private class ChatMessageHolder extends ChatHolder {
        ChatMessageHolder(View itemView) {
            super(itemView);

            messageText = (TextView) itemView.findViewById(R.id.tv_chat_msg);
        }
    }
}
