/*
 * Renders a chatbot answer that points to an app page as one tappable card whose target depends on
 * the response's page-info key. The title is formatted from a string resource with the key's label
 * from BoardLabels.labels. When ContentAvailability.isAvailable accepts the key, the switch
 * attaches a listener that opens the matching screen; otherwise a tap shows an unavailable notice.
 * Nothing navigates during bind, and every action waits for a tap.
 */
package net.garvotro.mobile.chatbot.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.MyBoardActivity;
import net.garvotro.mobile.chatbot.d.ContentAvailability;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;
import net.garvotro.mobile.common.BoardLabels;

/**
 * 페이지로의 액션 결과 폼
 */
public class PageResultRenderer extends ChatItemHolder implements ResponseBinder {

    public PageResultRenderer( View itemView, Context context ) { super( itemView, context ); }

    @Override
    public void bindResponse( final TeneoResponseVo response, String message) {
        // Only page info is required; the search result is not read here.
        if( null == response || null == response.getExtraData() || null == response.getExtraData().getPageInfo() ) return;

        topicView.setText( message );
        messageView.setText( response.getAnswer().trim() );

        // Cleared so a rebind of a recycled holder shows a single card.
        resultLayout.removeAllViewsInLayout();

        View mainView = LayoutInflater.from( context ).inflate(
                R.layout.view_chatbot_item_button_binding, null, false );

        LinearLayout mainLayout = (LinearLayout) mainView.findViewById( R.id.view_chatbot_send_layout );
        TextView titleText = (TextView) mainView.findViewById( R.id.view_chatbot_send_title );
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams((int)DisplayUtil.dpToPx(270, context), LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayoutParams.setMargins(
                (int) DisplayUtil.dpToPx(20, context),
                (int)DisplayUtil.dpToPx(4, context),
                0,0 );
        mainLayout.setLayoutParams( mainLayoutParams );

        titleText.setText( TextFormatter.formatString( context, R.string.chatbot_result_open_page, BoardLabels.labels.get( response.getExtraData().getPageInfo() ) ) );

        if( ContentAvailability.isAvailable( context, response.getExtraData().getPageInfo() ) ) {
            // The switch compares exactly and case-sensitively. POINT opens MyBoardActivity with
            // no tab extra, BADGE passes selectTab 1, and RANKING passes selectTab 2.
            switch (response.getExtraData().getPageInfo()) {
                case "POINT": {
                    // Each intent is built once at bind time, and the same instance is started on
                    // every tap.
                    final Intent activityIntent = new Intent(context, MyBoardActivity.class);
                    mainLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(activityIntent);
                        }
                    });
                    break;
                }
                case "BADGE": {
                    final Intent activityIntent = new Intent(context, MyBoardActivity.class);
                    activityIntent.putExtra("selectTab", 1);
                    mainLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(activityIntent);
                        }
                    });
                    break;
                }
                case "RANKING": {
                    final Intent activityIntent = new Intent(context, MyBoardActivity.class);
                    activityIntent.putExtra("selectTab", 2);
                    mainLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(activityIntent);
                        }
                    });
                    break;
                }
                default: {
                    // Any other key is tested for the case-sensitive substring ACTIVITY. Such keys
                    // open the class that BoardLabels.guideActivities maps them to, and all
                    // remaining keys open the chatbot result screen with the key and its label.
                    if( response.getExtraData().getPageInfo().contains( "ACTIVITY" ) ) {
                        mainLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The key is read from response again at tap time rather than
                                // copied at bind, so the anonymous listener needs response to be
                                // final.
                                ActionRouter.getInstance().startActivityClass( context, BoardLabels.guideActivities.get(response.getExtraData().getPageInfo()) );
                            }
                        });
                    } else {
                        mainLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActionRouter.getInstance().openChatBotResult(
                                        context,
                                        response.getExtraData().getPageInfo(),
                                        BoardLabels.labels.get( response.getExtraData().getPageInfo() ) );
                            }
                        });
                    }
                    break;
                }
            }
        } else {
            // An unavailable key still gets a listener, so the card stays tappable. The notice
            // appears only when the context is a BaseActivity; otherwise the tap does nothing.
            mainLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    if ((context instanceof BaseActivity)) {
                        ((BaseActivity) context).showConfirmText(context.getString(R.string.chatbot_result_module_unavailable), null, false);
                    }
                }
            } );
        }

        resultLayout.addView( mainView );
    }
}
