/*
 * Builds the chat's tappable answer buttons from a server response, and the selectable list rows,
 * and forwards taps to one ButtonListener set through setListener. createButtonView styles a
 * button by its input mode and by the response's shared used flag. On the first tap it marks the
 * whole response used before reporting the chosen input. createListItemView forwards the tapped
 * item unchanged. Both methods inflate a fresh view on each call with a 270 dp wide, wrap-height
 * LinearLayout params and 20 dp left, 4 dp top margins.
 */
package net.garvotro.mobile.chatbot.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.chatbot.vo.teneo.MessageItemVo;
import net.garvotro.mobile.chatbot.vo.teneo.SendInputVo;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;

public class ButtonViewFactory
{
    private final Context    context;
    /**
     * Read at tap time, not at build time, so it must be set before the user taps any created
     * view; a null listener at that point throws.
     */
    private ButtonListener   listener;

    public ButtonViewFactory(final Context context)
    {
        this.context = context;
    }

    /**
     * Tap callbacks; on an answer button onBeforeSend always runs just before onInputSelected.
     */
    public interface ButtonListener
    {
        void onListItemSelected(MessageItemVo item);
        void onInputSelected(SendInputVo inputs);
        void onBeforeSend();
    }

    /**
     * Returns null only for a null response; a null input is not checked and throws at getText.
     * The index is zero-based: a tap uses it to pick the entry from the response's send-input
     * list, and it is shown one-based, so index 0 shows "1".
     */
    public View createButtonView(final TeneoResponseVo response, final SendInputVo input, final int index)
    {
        if (response == null)
        {
            return null;
        }

        final View                    buttonView;
        final TextView                textView;
        final TextView                indexView;
        final ImageView               prevIcon;
        final ImageView               nextIcon;
        final View                    divider;
        final LinearLayout.LayoutParams param;

        buttonView = LayoutInflater.from(context).inflate(R.layout.view_chatbot_button, null, false);
        indexView  = (TextView)buttonView.findViewById(R.id.view_chatbot_button_index);
        textView   = (TextView)buttonView.findViewById(R.id.view_chatbot_button_text);
        prevIcon   = (ImageView)buttonView.findViewById(R.id.view_chatbot_button_prev);
        nextIcon   = (ImageView)buttonView.findViewById(R.id.view_chatbot_button_next);
        divider    = buttonView.findViewById(R.id.view_chatbot_button_divider);

        param      = new LinearLayout.LayoutParams((int)DisplayUtil.dpToPx(270f, context), LinearLayout.LayoutParams.WRAP_CONTENT);

        param.setMargins((int)DisplayUtil.dpToPx(20f, context),
                (int)DisplayUtil.dpToPx(4f, context),
                0, 0);

        buttonView.setLayoutParams(param);

        indexView.setText(String.valueOf(index + 1));
        textView.setText(input.getText());

        // A null mode throws from the string switch; plain, or any mode not listed, leaves the
        // layout's default visibility for the index, the divider and both icons.
        switch(input.getMode())
        {
            case "list":
                indexView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                break;
            case "prev":
                prevIcon.setVisibility(View.VISIBLE);
                break;
            case "binding":
                nextIcon.setVisibility(View.VISIBLE);
                break;
            case "plain":
                break;
        }

        // The used flag lives on the response's extra data, so every button built from one
        // response shares it; once any of them is tapped, all later builds of that response come
        // out gray and unclickable.
        if(response.getExtraData().getIsUsed())
        {
            textView.setTextColor(context.getResources().getColor(R.color.text_gray_lighter));
            indexView.setTextColor(context.getResources().getColor(R.color.text_gray_lighter));
            buttonView.setBackgroundResource(R.drawable.bg_touch_feedback_gray_rounded);
        }
        else
        {
            textView.setTextColor(context.getResources().getColor(R.color.common_text_text2));
            indexView.setTextColor(context.getResources().getColor(R.color.common_text_text2));
            buttonView.setBackgroundResource(R.drawable.bg_touch_feedback_primary_rounded_2dp);
        }

        // Only unused responses get a click listener, so buttons built after use have none at all.
        if(!response.getExtraData().getIsUsed())
        {
            // 선택된 버튼 처리
            buttonView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Rechecked on each tap because a sibling button from the same response may
                    // have set the flag after this view was built; without it a second button
                    // could send another input.
                    if(response.getExtraData().getIsUsed())
                    {
                        return;
                    }
                    // Only this button turns gray; its siblings keep their colors but ignore taps
                    // from here on.
                    textView.setTextColor(context.getResources().getColor(R.color.text_gray_lighter));
                    indexView.setTextColor(context.getResources().getColor(R.color.text_gray_lighter));
                    buttonView.setBackgroundResource(R.drawable.bg_touch_feedback_gray_rounded);
                    // Set before the callbacks so that anything they trigger already sees the
                    // response as used.
                    response.getExtraData().setIsUsed(true);
                    listener.onBeforeSend();
                    // The sent value is looked up again by index in the response's search result
                    // rather than taken from the input parameter, so the index must be in range
                    // for that list.
                    listener.onInputSelected(response.getExtraData().getSearchResult().getSendInput().get(index));
                }
            });
        }

        return buttonView;
    }

    /**
     * The item must be non-null or getTitle throws; the index is only displayed, one-based.
     */
    public View createListItemView(final MessageItemVo item, final int index)
    {
        final View inflatedView = LayoutInflater.from(context).inflate(R.layout.view_chatbot_item_button_list,
                null, false);

        final LinearLayout selectLayout = (LinearLayout)inflatedView.findViewById(R.id.view_chatbot_select_layout);
        final TextView textView         = (TextView)inflatedView.findViewById(R.id.view_chatbot_select_title);
        final TextView indexView        = (TextView)inflatedView.findViewById(R.id.view_chatbot_select_index);

        final LinearLayout.LayoutParams param
            = new LinearLayout.LayoutParams((int)DisplayUtil.dpToPx(270f, context), LinearLayout.LayoutParams.WRAP_CONTENT);

        param.setMargins((int) DisplayUtil.dpToPx(20f, context),
                (int) DisplayUtil.dpToPx(4f, context),
                0, 0);

        // The layout params go on the inner select layout while the inflated root is returned, so
        // the sizing applies inside that root rather than to the root itself.
        selectLayout.setLayoutParams(param);

        indexView.setText(String.valueOf(index + 1));
        textView.setText(item.getTitle());

        selectLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Unlike answer buttons, list rows keep no used state and report every tap.
                listener.onListItemSelected(item);
            }
        });

        return inflatedView;
    }

    public void setListener(final ButtonListener listener)
    {
        this.listener = listener;
    }
}
