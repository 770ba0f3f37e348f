/*
 * Shows the fixed no-result message with an underlined link that opens the device's Wi-Fi
 * settings. The response argument is never read, so a null response is handled like any other.
 */
package net.garvotro.mobile.chatbot.item;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;

/**
 * 결과 값 없음 폼
 */
public class FailureResultRenderer extends ChatItemHolder implements ResponseBinder {

    public FailureResultRenderer( View itemView, Context context )  { super( itemView, context ); }

    @Override
    public void bindResponse( TeneoResponseVo response, String message ) {
        topicView.setText( message );
        messageView.setText( context.getString( R.string.chatbot_result_failure_message ) );

        // Cleared first so a recycled holder shows only one error block.
        resultLayout.removeAllViewsInLayout();

        View mainView = LayoutInflater.from( context ).inflate(
                R.layout.view_chatbot_item_error, null, false );

        TextView errorText = (TextView) mainView.findViewById( R.id.chatbot_btn_configure );
        // The link is 270dp wide with a 20dp left and 4dp top margin, converted to pixels for the
        // screen density, the same sizing the list and page renderers use.
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams((int)DisplayUtil.dpToPx(270, context), LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayoutParams.setMargins(
                (int) DisplayUtil.dpToPx(20, context),
                (int)DisplayUtil.dpToPx(4, context),
                0,0 );
        errorText.setLayoutParams( mainLayoutParams );

        SpannableString spanText = new SpannableString( context.getString( R.string.chatbot_result_failure_configure ) );
        // The underline spans the whole label, from 0 to its length. The click listener below, not
        // the span, does the navigation.
        spanText.setSpan( new UnderlineSpan(), 0, spanText.length(), 0 );
        errorText.setText( spanText );
        errorText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                context.startActivity( new Intent( Settings.ACTION_WIFI_SETTINGS ) );
            }
        } );

        resultLayout.addView( mainView );
    }
}
