/*
 * Holds a chatbot conversation as a list of items, each a user message or a bot response, and
 * renders each with a holder chosen by its view type. The add, replace and remove methods edit the
 * list and then notify the RecyclerView and the listener. getItemViewType decides the type from
 * whether the item is the user's, whether it sits at position 0, and the response's action type.
 * onCreateViewHolder builds the matching holder and onBindViewHolder binds it. The holder bound at
 * the last row is tracked in pendingHolder so its speech animation can be stopped later.
 */
package net.garvotro.mobile.chatbot.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.mobile.chatbot.item.ButtonResultRenderer;
import net.garvotro.mobile.chatbot.item.ChatItemHolder;
import net.garvotro.mobile.chatbot.item.ChatItemViewHolder;
import net.garvotro.mobile.chatbot.item.ChatResponseViewHolder;
import net.garvotro.mobile.chatbot.item.DescrItemHolder;
import net.garvotro.mobile.chatbot.item.FailureResultRenderer;
import net.garvotro.mobile.chatbot.item.GreetItemHolder;
import net.garvotro.mobile.chatbot.item.ListResultRenderer;
import net.garvotro.mobile.chatbot.item.PageResultRenderer;
import net.garvotro.mobile.chatbot.item.ProductSpecResultRenderer;
import net.garvotro.mobile.chatbot.item.ResponseBinder;
import net.garvotro.mobile.chatbot.vo.teneo.ChatListItemVo;
import net.garvotro.mobile.chatbot.vo.teneo.ExtraDataVo;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so ids keep counting across every adapter instance. Each new user or bot item takes
     * the next value.
     */
    private static int nextId = 0;

    private final List<ChatListItemVo> items;
    private final Context context;
    private ChatListener listener;
    /**
     * Holds what the user holder's measureHeight returned for the last user row bound with
     * getIsSet not true.
     */
    private static int lastUserPosition;

    private ChatItemHolder pendingHolder;

    public ChatListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }


    /**
     * Passed to the user, greet, select, sendinput, description and product-spec holders. Of its
     * methods, this adapter calls only onListChanged itself.
     */
    public interface ChatListener {
        void onListChanged();

        void onScrollToBottom();

        void onItemAction(int position);

        void onSendText(String message);
        void onSpeak(String message);
    }

    /**
     * Marks the item at position as failed, then turns the last row into a NETWORK_FAILURE
     * response, which maps to type 16 and its failure renderer. The position must be within range;
     * the method only checks that the list is not empty. If the last row is a user message,
     * nothing is replaced, but the listener is still told.
     */
    public void showNetworkFailure(int position){
        if(false==items.isEmpty()&&null!=items.get(position)) {
            items.get(position).setIsSuccess(false);
        }
        TeneoResponseVo responseVo = new TeneoResponseVo();
        responseVo.setAnswer("");
        ExtraDataVo extraDataVo = new ExtraDataVo();
        extraDataVo.setActionType("NETWORK_FAILURE");
        responseVo.setExtraData(extraDataVo);
        replaceLastBotMessage(responseVo);
        listener.onListChanged();
    }

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    /**
     * A null message is ignored. Otherwise it gets a new id and the user flag, and every row is
     * rebound. setListener must have been called first, because the listener is used without a
     * null check.
     */
    public void addUserMessage(ChatListItemVo userVo) {
        if (userVo == null) {
            return;
        }

        userVo.setId(nextId++);
        userVo.setIsUser(true);
        items.add(userVo);

        notifyDataSetChanged();
        listener.onListChanged();

    }

    /**
     * Wraps the response in a new bot item with a fresh id, marks it last and copies the
     * response's voice mode. Only the appended row is reported.
     */
    public void addBotMessage(TeneoResponseVo responseVo) {
        if (responseVo == null) {
            return;
        }
        ChatListItemVo itemVo = new ChatListItemVo();

        itemVo.setId(nextId++);
        itemVo.setIsUser(false);
        itemVo.setResponse(responseVo);
        itemVo.isLast = true;
        itemVo.speechmode = responseVo.isVoiceMode ;

        items.add(itemVo);

        // The list is never empty at this point, because an item was just added. Only the new last
        // row is reported, as inserted.
        if (false==items.isEmpty()) {
            notifyItemInserted(items.size()-1);
        }

        listener.onListChanged();
    }


    /**
     * Scans from the end and returns the index of the newest user message. It returns 0 both when
     * the list is empty and when there is no user message, the same value as a user message at
     * index 0.
     */
    public int findLastUserPosition() {
        if (getItemCount() > 0) {
            for (int i = getItemCount() - 1; i >= 0; i--) {
                if (items.get(i).getIsUser() == true) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Removes the item at position and the item after it. For [U0, B1, U2, B3], removeItemsAt(2)
     * removes U2, then B3 moves into index 2 and is removed too, leaving [U0, B1]. A negative
     * position changes nothing and sends no notification.
     */
    public void removeItemsAt(int position) {
        if (position>=0){
        for (int index = 0; index < getItemCount(); index++){
            if (position == index){
                items.remove(index);
                // also drop the following item when there is one
                if(getItemCount()>index){
                    items.remove(index);
                }
            }
        }
            this.notifyDataSetChanged();
    }
    }

    /**
     * Only a non-null bot item at the end is replaced. The replacement gets a fresh id, so the
     * row's id changes even though its position stays the same.
     */
    public void replaceLastBotMessage(TeneoResponseVo responseVo) {
        if (responseVo == null) {
            return;
        }
        if (items.isEmpty()||null==items.get(items.size()-1)||items.get(items.size()-1).getIsUser()==true) {
            return;
        }else{
        ChatListItemVo itemVo = new ChatListItemVo();
        itemVo.setId(nextId++);
        itemVo.setIsUser(false);
        itemVo.setResponse(responseVo);
        itemVo.isLast = true;
        itemVo.speechmode = responseVo.isVoiceMode ;

        items.set(items.size()-1, itemVo);
        notifyItemChanged(items.size()-1);
        listener.onListChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * The checks run in order, so a user item is type 1 even at position 0, and any non-user item
     * at position 0 is the greeting (2). A bot item without extra data, or with a null action
     * type, is plain type 10. A null item gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        int returnCode = 0;
        final int TYPE_USER = 1;
        final int TYPE_SYSTEM = 10;
        final int TYPE_SYSTEM_NEST_LIST = 14;
        final int TYPE_SYSTEM_SELECT_LIST = 11;
        final int TYPE_SYSTEM_SENDINPUT = 13;
        final int TYPE_SYSTEM_NETWORK_FAILURE = 16;
        final int TYPE_SYSTEM_OPENPAGE = 12;
        final int TYPE_GREET = 2;
        final int TYPE_SYSTEM_DESCR = 17;
        final int TYPE_SYSTEM_PODSPEC = 18;



        if (items.get(position) == null) {
            returnCode = 0;
        } else if (items.get(position).getIsUser() == true) {
            returnCode = TYPE_USER;
        } else if (0 == position) {
            returnCode = TYPE_GREET;
        } else if(items.get(position).getResponse().getExtraData()==null) {
            returnCode = TYPE_SYSTEM;
        } else if (items.get(position).getResponse().getExtraData().getActionType()!=null){
            String actiontype = items.get(position).getResponse().getExtraData().getActionType();
            int countingCode = 0;
            // Action names are first mapped to a small code, then to a view type. LINK shares code
            // 0 with SELECT, so both render as type 11. Any unlisted name becomes -1 and falls
            // back to type 10.
            switch (actiontype) {
                case "SELECT":
                    countingCode = 1;
                    break;
                case "OPENPAGE":
                    countingCode = 2;
                    break;
                case "SENDINPUT":
                    countingCode = 3;
                    break;
                case "NESTLIST":
                    countingCode = 4;
                    break;
                case "NETWORK_FAILURE":
                    countingCode = 5;
                    break;
                case "DESCRIPTION":
                    countingCode = 6;
                    break;
                case "PRODSPEC":
                    countingCode = 7;
                    break;
                case "LINK":
                    countingCode = 0;
                    break;
                default:
                    countingCode = -1;
            }
            switch (countingCode) {
                case 0:
                case 1:
                    returnCode = TYPE_SYSTEM_SELECT_LIST;
                    break;
                case 2:
                    returnCode = TYPE_SYSTEM_OPENPAGE;
                    break;
                case 3:
                    returnCode = TYPE_SYSTEM_SENDINPUT;
                    break;
                case 4:
                    returnCode = TYPE_SYSTEM_NEST_LIST;
                    break;
                case 5:
                    returnCode = TYPE_SYSTEM_NETWORK_FAILURE;
                    break;
                case 6:
                    returnCode = TYPE_SYSTEM_DESCR;
                    break;
                case 7:
                    returnCode = TYPE_SYSTEM_PODSPEC;
                    break;
                default:
                    returnCode = TYPE_SYSTEM;
            }
        }else{
            returnCode = TYPE_SYSTEM;
        }

        return returnCode;
    }

    /**
     * Types 1 and 10 have their own bind calls. Every other type is bound through ResponseBinder,
     * and a holder that fails the cast or the bind is skipped silently.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (null == holder) {
            return;
        }

        ChatListItemVo itemVo = items.get(position);
        final int type = getItemViewType(position);
        switch (type) {
            case 1: {
                ChatItemViewHolder userHolder = (ChatItemViewHolder) holder;
                userHolder.bind(itemVo, position);
                if (itemVo.getIsSet()!=true) {
                    lastUserPosition = userHolder.measureHeight();
                }
                break;
            }
            case 10: {
                ChatItemHolder botholder = (ChatItemHolder) holder;
                botholder.bindChatItem(itemVo);

                break;
            }
            default: {
                try {
                    ResponseBinder binder = (ResponseBinder) holder;
                    binder.bindResponse(itemVo.getResponse(), itemVo.getBotName());
                } catch (Exception e) {
                    // holders that cannot bind a response are left as they are
                }
            }
        }
        // Every type other than user (1) and greet (2) is cast to ChatItemHolder, so the holders
        // created for those types must extend it.
        if ( 2 != type &&  1 != type) {
            ChatItemHolder chatHolder = (ChatItemHolder) holder ;
            attachPendingHolder(chatHolder, position) ;
        }
    }

    /**
     * pendingHolder becomes whatever showSpeechAnimation returns for the last item.
     */
    private void attachPendingHolder(ChatItemHolder chatHolder, int position) {
        // Only the row bound at the last position becomes the pending holder. Binding any earlier
        // row releases the current one, if there is one yet.
        if (position == getItemCount()-1) {
            pendingHolder = chatHolder.showSpeechAnimation(items.get(position));
        } else if (pendingHolder != null) {
            pendingHolder.stopAnimation() ;
        }
    }

    /**
     * Stops the animation but keeps the reference, so a later bind of an earlier row calls
     * stopAnimation on it again.
     */
    public void clearPendingHolder() {
        if (pendingHolder != null) {
            pendingHolder.stopAnimation() ;
        }
    }
    /**
     * Types 10 through 18 all inflate the same message layout and differ only in the holder class.
     * A type with no case, such as 0 or 15, leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 1: {
                View chatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbot_chat_user, parent, false);
                holder = new ChatItemViewHolder(chatView, context, listener);
                break;
            }
            case 2: {
                View chatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbot_chat_greet, parent, false);
                holder = new GreetItemHolder(chatView, context, listener);
                break;
            }
            case 10: {
                View chatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbot_chat_message, parent, false);
                holder = new ChatItemHolder(chatView, context );
                break;
            }
            case 11: {
                View chatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbot_chat_message, parent, false);
                holder = new ButtonResultRenderer(chatView, context, listener);
                break;
            }
            case 12: {
                View chatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbot_chat_message, parent, false);
                holder = new PageResultRenderer(chatView, context );
                break;
            }
            case 13: {
                View chatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbot_chat_message, parent, false);
                holder = new ChatResponseViewHolder(chatView, context, listener);
                break;
            }
            case 14: {
                View chatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbot_chat_message, parent, false);
                holder = new ListResultRenderer(chatView, context);
                break;
            }


            case 16: {
                View chatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbot_chat_message, parent, false);
                holder = new FailureResultRenderer(chatView, context );
                break;
            }
            case 17: {
                View chatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbot_chat_message, parent, false);
                holder = new DescrItemHolder(chatView, context, listener);
                break;
            }
            case 18: {
                View chatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbot_chat_message, parent, false);
                holder = new ProductSpecResultRenderer(chatView, context, listener);
                break;
            }

        }

        return holder;
    }





}
