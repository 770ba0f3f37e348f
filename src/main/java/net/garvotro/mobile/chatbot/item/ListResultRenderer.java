/*
 * Renders a chatbot search result as a list grouped by item type, with one collapsible section per
 * type. bindResponse builds the items from the response's extra data and calls
 * buildCategorySection for five fixed type keys in the order CRS, CNTS, CMT, CMT_P, PERSONA. Each
 * section collects its matching items through buildItemView, and a section with no matches is
 * dropped. Sections start expanded, and tapping a section's title hides or shows its items.
 */
package net.garvotro.mobile.chatbot.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.chatbot.vo.teneo.MessageItemVo;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;
import net.garvotro.mobile.common.BoardLabels;

/**
 * 리스트 카테고리에 속한 결과 폼
 */
public class ListResultRenderer extends ChatItemHolder implements ResponseBinder {

    public ListResultRenderer(View itemView, Context context) { super(itemView, context); }

    @Override
    public void bindResponse( TeneoResponseVo response, String message ) {
        // Only the search result must exist here; no data type is checked, unlike the button
        // renderer.
        if( null == response || null == response.getExtraData() || null == response.getExtraData().getSearchResult() ) return;

        topicView.setText( message );
        messageView.setText( response.getAnswer().trim() );

        resultLayout.removeAllViewsInLayout();

        List<MessageItemVo> resultList = buildResultItems( response.getExtraData() );

        // set main list view layout params
        LinearLayout mainLayout = (LinearLayout) LayoutInflater.from(context).
                inflate( R.layout.view_chatbot_item_list, null, false )
                .findViewById( R.id.item_chatbot_list );
        mainLayout.removeAllViewsInLayout();

        // The list is 270dp wide with a 20dp left and 4dp top margin, converted to pixels for the
        // screen density.
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams( (int) DisplayUtil.dpToPx( 270, context ), LinearLayout.LayoutParams.WRAP_CONTENT );
        mainLayoutParams.setMargins(
                (int) DisplayUtil.dpToPx( 20, context ),
                (int) DisplayUtil.dpToPx( 4, context ),
                0,0 );
        mainLayout.setLayoutParams( mainLayoutParams );

        // add CRS, CNTS
        View crsLayout = buildCategorySection( resultList, "CRS" );
        View cntsLayout = buildCategorySection( resultList, "CNTS" );
        View equipLayout = buildCategorySection( resultList, "CMT" );
        View equipSingleLayout = buildCategorySection( resultList, "CMT_P" );
        View tipLayout = buildCategorySection( resultList, "PERSONA" );

        if( null != crsLayout ) mainLayout.addView( crsLayout );
        if( null != cntsLayout ) mainLayout.addView( cntsLayout );
        if( null != equipLayout ) mainLayout.addView( equipLayout );
        if( null != equipSingleLayout ) mainLayout.addView( equipSingleLayout );
        if( null != tipLayout ) mainLayout.addView( tipLayout );

        resultLayout.addView( mainLayout );
    }

    /**
     * build category section (each category has total three sections
     * 1. Category title section
     * 2. expand / collapse button
     * 3. content item section for each category(each line)
     */
    private View buildCategorySection( List<MessageItemVo> entryList, String category ) {
        if( null == category ) return null;

        View mainView = LayoutInflater.from( context ).inflate(
                R.layout.view_chatbot_item_list_title, null, false );

        LinearLayout titleArea = (LinearLayout) mainView.findViewById( R.id.view_chatbot_list_title_ll_title_area );
        TextView titleText = (TextView) mainView.findViewById( R.id.view_chatbot_list_title_tv_title );
        final View divider = mainView.findViewById( R.id.view_chatbot_list_title_divider );
        final LinearLayout itemArea = (LinearLayout) mainView.findViewById( R.id.view_chatbot_list_title_ll_item_area );
        final ImageView expandButton = (ImageView) mainView.findViewById( R.id.view_chatbot_list_title_btn_expand );

        // The header text is looked up by the type key, so a key missing from courseTypeLabels
        // passes a null title.
        titleText.setText( BoardLabels.courseTypeLabels.get(category) );

        itemArea.removeAllViewsInLayout();
        int item_count = 0;
        for( MessageItemVo entry : entryList ) {
            // Matching ignores case, so an item typed "crs" lands in the CRS section. Items are
            // counted so that an empty section can be discarded.
            if( category.equalsIgnoreCase( entry.getItemType() ) ) {
                itemArea.addView(  buildItemView( entry ) );
                item_count++;
            }
        }

        // Returning null, rather than an empty header, is what lets bindResponse skip sections
        // with no items.
        if( 0 == item_count ) return null;

        titleArea.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // The section state is held in the item area's visibility. A visible area
                // collapses with its divider and the arrow turns to 180 degrees; a hidden area
                // reopens and the arrow returns to 0.
                if( itemArea.getVisibility() == View.VISIBLE ) {
                    itemArea.setVisibility( View.GONE );
                    divider.setVisibility( View.GONE );
                    expandButton.setRotation( 180 );
                } else {
                    itemArea.setVisibility( View.VISIBLE );
                    divider.setVisibility( View.VISIBLE );
                    expandButton.setRotation( 0 );
                }
            }
        });

        return mainView;
    }

    /**
     * Each row shows only the item's title and gets no click listener, so entries here are not
     * tappable.
     */
    private View buildItemView( MessageItemVo item ) {
        View listItem = LayoutInflater.from( context ).inflate(
                R.layout.view_chatbot_item_list_entry, null, false );

        TextView itemTitle = (TextView) listItem.findViewById( R.id.view_chatbot_list_item_tv_name );
        itemTitle.setText( item.getTitle() );

        return listItem;
    }
}
