/*
 * Renders a chatbot answer as a block of tappable result rows and opens the screen that matches a
 * tapped row's item type. bindResponse fills the inherited topic and message views and rebuilds
 * resultLayout from items built out of the response's extra data. It uses a ButtonViewFactory,
 * made once in the constructor, to build each row. The factory's selection callback leads to
 * dispatchAction, and its before-send callback scrolls the chat to the bottom.
 */
package net.garvotro.mobile.chatbot.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.widget.RoundCornerImageView;
import net.garvotro.mobile.chatbot.list.ChatListAdapter;
import net.garvotro.mobile.chatbot.d.ContentAvailability;
import net.garvotro.mobile.chatbot.input.ButtonViewFactory;
import net.garvotro.mobile.chatbot.vo.teneo.MessageItemVo;
import net.garvotro.mobile.chatbot.vo.teneo.SendInputVo;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;

public class ButtonResultRenderer extends ChatItemHolder implements ResponseBinder {

    private final ChatListAdapter.ChatListener listener;
    private final ButtonViewFactory actionHandler;

    /**
     * The factory and its callbacks are created once per holder and reused by every bind; input
     * selection is ignored here.
     */
    public ButtonResultRenderer( View itemView, Context context, final ChatListAdapter.ChatListener listener ) {
        super( itemView, context );

        this.listener = listener;

        actionHandler = new ButtonViewFactory( context );
        actionHandler.setListener( new ButtonViewFactory.ButtonListener() {
            @Override
            public void onListItemSelected( MessageItemVo item ) { dispatchAction( item ); }

            @Override
            public void onInputSelected( SendInputVo input ) { }

            @Override
            public void onBeforeSend() {
                listener.onScrollToBottom();
            }
        } );
    }

    @Override
    public void bindResponse( TeneoResponseVo response, String message ) {
        // Missing data returns before any view changes, so the holder keeps its previous content.
        // The data type is needed because it filters the rows below.
        if( null == response || null == response.getExtraData() || null == response.getExtraData().getSearchResult() ||
                null == response.getExtraData().getDataTyp() ) return;

        topicView.setText( message );
        messageView.setText( response.getAnswer().trim() );

        // Cleared first; otherwise each rebind of a recycled holder would stack another block
        // under the old one.
        resultLayout.removeAllViewsInLayout();

        final List<MessageItemVo> items = buildResultItems( response.getExtraData() );

        View mainView = LayoutInflater.from( context ).inflate(
                R.layout.view_chatbot_item_button, null, false );

        RoundCornerImageView image = (RoundCornerImageView) mainView.findViewById( R.id.item_chatbot_image );
        LinearLayout mainLayout = (LinearLayout) mainView.findViewById( R.id.item_chatbot_area );

        // The image shows only for exactly one item whose image list has a non-null first uid, and
        // tapping it opens that uid in the single image viewer. Two or more items, or an empty
        // list, hide it.
        if( 1 == items.size() && null != items.get(0).getImageUid() && 0 < items.get(0).getImageUid().size()
                && null != items.get(0).getImageUid().get(0) ) {
            image.setVisibility( View.VISIBLE );
            ImageLoader.loadImage( items.get(0).getImageUid().get(0), image );
            image.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    // 싱글이기 때문에 첫번째 값을 가져옴
                    ActionRouter.getInstance().openImageViewerSingle( context, items.get(0).getImageUid().get(0) );
                }
            } );
        } else {
            image.setVisibility( View.GONE );
        }

        mainLayout.removeAllViewsInLayout();
        int index = 0;
        for( MessageItemVo item : items ) {
            // Only items whose type equals the data type, ignoring case, become rows. Index
            // advances only for those, so rows are numbered 0, 1, 2 without gaps even when other
            // items are skipped.
            if( response.getExtraData().getDataTyp().equalsIgnoreCase( item.getItemType() ) ) {
                mainLayout.addView( actionHandler.createListItemView( item, index++ ) );
            }
        }

        resultLayout.addView( mainView );
    }

    private void dispatchAction( MessageItemVo item ) {
        // Routing runs only when ContentAvailability.isAvailable accepts the type. Params are read
        // by position and cast: CRS and CMT need one int, CNTS two, CMT_P three, and PERSONA an
        // int then a String. Type matching is exact, and any other type does nothing.
        if( ContentAvailability.isAvailable( context, item.getItemType() ) ) {
            switch( item.getItemType() ) {
                case "CRS":
                    ActionRouter.getInstance().openRenewalCourse( context, item.getTitle(), (int) item.getParams().get(0) );
                    break;
                case "CNTS":
                    ActionRouter.getInstance().openContentDetail( context, (int) item.getParams().get(0), (int) item.getParams().get(1) );
                    break;
                case "CMT":
                    ActionRouter.getInstance().openCommunityDetail( context, true, (int) item.getParams().get(0), item.getTitle() );
                    break;
                case "CMT_P":
                    ActionRouter.getInstance().openCommunityViewDetail( context, true, (int) item.getParams().get(0), item.getTitle(), (int) item.getParams().get(1), (int) item.getParams().get(2) );
                    break;
                case "PERSONA":
                    ActionRouter.getInstance().openPersonaTrainingDetail( context, (int) item.getParams().get(0), item.getTitle(), (String) item.getParams().get(1) );
                    break;
                default: break;
            }
        } else {
            // For an unavailable type the notice appears only when the context is a BaseActivity;
            // otherwise the tap has no effect.
            if ( (context instanceof BaseActivity ) ) {
                ((BaseActivity) context).showConfirmText( context.getString( R.string.chatbot_result_module_unavailable ), null, false );
            }
        }
    }
}
