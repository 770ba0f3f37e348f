/*
 * Renders a product or equipment spec answer as a card of spec entries, with an optional link, a
 * category-list button and a show more/less toggle. bindResponse picks the layout from the extra
 * data's action type. PRODSPECALL lists every item by full category path, and PRODSPEC lists keyed
 * specs, prefixed with device names when there are several items. Both paths set expanded,
 * visibleLimit, totalCount and names, which the shared expand block then reads together with the
 * extra data's isUsed flag. That same flag also records whether the category-list button was
 * pressed.
 */
package net.garvotro.mobile.chatbot.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.util.UrlLauncher;
import net.garvotro.libedutto.widget.RoundCornerImageView;
import net.garvotro.libedutto.widget.image.HorizontalImageRecyclerView;
import net.garvotro.mobile.chatbot.list.ChatListAdapter;
import net.garvotro.mobile.chatbot.vo.search.ProdRespVo;
import net.garvotro.mobile.chatbot.vo.teneo.MessageItemVo;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;

/**
 * 장비 및 제품 스펙 결과 폼
 */
public class ProductSpecResultRenderer extends ChatItemHolder implements ResponseBinder {

    /**
     * Used by the category button to send text, and by both buttons to scroll the chat to the
     * bottom.
     */
    private final ChatListAdapter.ChatListener listener;
    /**
     * These fields persist between binds. names is set in the multi-item PRODSPEC path and cleared
     * in the PRODSPECALL path.
     */
    private boolean expanded;
    /**
     * The number of entries shown while collapsed; the toggle appears only when totalCount exceeds
     * it.
     */
    private int visibleLimit;
    private int totalCount;
    private List<String> names;

    public ProductSpecResultRenderer( View itemView, Context context, final ChatListAdapter.ChatListener listener  ) {
        super( itemView, context );

        this.listener = listener;
    }

    @Override
    public void bindResponse( final TeneoResponseVo response, String message ) {
        // Returns before touching any view, so the holder keeps its previous content.
        if( null == response || null == response.getExtraData() || null == response.getExtraData().getSearchResult() ) return;

        topicView.setText( message );
        messageView.setText( response.getAnswer().trim() );

        resultLayout.removeAllViewsInLayout();

        View mainView = LayoutInflater.from( context ).inflate(
                R.layout.view_chatbot_item_prod_spec, null, false );

        final RoundCornerImageView singleImage = (RoundCornerImageView) mainView.findViewById( R.id.item_chatbot_prod_image_single );
        HorizontalImageRecyclerView multipleImage = (HorizontalImageRecyclerView) mainView.findViewById( R.id.item_chatbot_prod_imgae_multiple );
        TextView bindingText = (TextView) mainView.findViewById( R.id.item_chatbot_prod_title );
        View divider = mainView.findViewById( R.id.item_chatbot_prod_divider );
        LinearLayout descLayout = (LinearLayout) mainView.findViewById( R.id.item_chatbot_prod_descr_layout );
        LinearLayout showLayout = (LinearLayout) mainView.findViewById( R.id.item_chatbot_prod_show_layout );
        TextView showText = (TextView) mainView.findViewById( R.id.item_chatbot_prod_show_text );
        ImageView showArrow = (ImageView) mainView.findViewById( R.id.item_chatbot_prod_show_arrow );
        TextView selectLink = (TextView) mainView.findViewById( R.id.item_chatbot_prod_select_link );
        final TextView selectCategory = (TextView) mainView.findViewById( R.id.item_chatbot_prod_select_category );
        List<MessageItemVo> items = buildResultItems( response.getExtraData() );

        // 디바이스 리스트 보기 선택 되어있으면 비활성화 처리
        if( response.getExtraData().getIsUsed() ) {
            // When isUsed is already set at bind, the button is drawn gray and gets no listener,
            // so it cannot be pressed again for this response.
            selectCategory.setTextColor( context.getResources().getColor( R.color.text_gray_lighter ) );
            selectCategory.setBackgroundResource( R.drawable.bg_touch_feedback_gray_rounded );
        } else {
            selectCategory.setTextColor( context.getResources().getColor( R.color.opus_white_90 ) );
            selectCategory.setBackgroundResource( R.drawable.bg_touch_feedback_primary_rounded_2dp );

            selectCategory.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    // A press grays the button at once, sends the category-list text as a new chat
                    // input, and marks the response used so that later binds draw the button
                    // disabled.
                    selectCategory.setTextColor( context.getResources().getColor( R.color.text_gray_lighter ) );
                    selectCategory.setBackgroundResource( R.drawable.bg_touch_feedback_gray_rounded );

                    listener.onSendText( context.getString( R.string.chatbot_result_list_device ) );
                    response.getExtraData().setIsUsed(true);
                    listener.onScrollToBottom();
                }
            } );
        }

        // set text binding text
        if( null != response.getExtraData().getTextBinder() && !response.getExtraData().getTextBinder().isEmpty() ) {
            bindingText.setVisibility( View.VISIBLE );
            divider.setVisibility( View.VISIBLE );
            bindingText.setText( response.getExtraData().getTextBinder() );
        } else {
            bindingText.setVisibility( View.GONE );
            divider.setVisibility( View.GONE );
        }

        // Action types are matched ignoring case. A value matching neither branch changes none of
        // the four fields, so the expand block below runs with whatever the previous bind left in
        // them.
        if( "PRODSPECALL".equalsIgnoreCase( response.getExtraData().getActionType() ) ) {
            // 모든 장비
            expanded = false;
            // Full-list mode keeps up to 10 entries while collapsed. Entries show the full
            // category path and no value, because showKey is false.
            visibleLimit = 10;
            totalCount = items.size();
            names = null;

            // Every item is added here; the expand block below refills the list when there are
            // more than visibleLimit items.
            fillSpecEntries( descLayout, items, null, false, items.size() );

        } else if( "PRODSPEC".equalsIgnoreCase( response.getExtraData().getActionType() ) ) {
            // 전체 스펙 보기
            descLayout.removeAllViewsInLayout();
            expanded = true;
            visibleLimit = 3;
            totalCount = items.size();

            List<String> singleImages = new ArrayList<>();
            int index = 0;
            if( 1 < items.size() ) {
                // mutiple item(> 1)
                selectLink.setVisibility( View.GONE );
                names = new ArrayList<>();
                // names follows the product list's order, and fillSpecEntries pairs it with items
                // by index. When names is shorter, the later entries get no device name.
                for( ProdRespVo entry : response.getExtraData().getSearchResult().getData().getProd() ) {
                    names.add( entry.getProdNm() );
                }

                fillSpecEntries( descLayout, items, names, true, items.size() );

                for( MessageItemVo item : items ) {
                    if( null != item.getImageUid() && 0 < item.getImageUid().size() ) {
                        singleImages.addAll( item.getImageUid() );
                    }
                }
            } else if( 1 == items.size() ) {
                // single item(== 1)
                final MessageItemVo item = items.get(0);
                // A single item is drawn without a bullet and at index 0, so it also gets no top
                // margin.
                descLayout.addView( buildSpecEntry( item, null, false, true, index ) );

                if( null != item.getImageUid() && 0 < item.getImageUid().size() ) {
                    singleImages.addAll( item.getImageUid() );
                }

                // The link appears only when params exists and its first entry, read as a String,
                // is non-empty. A tap opens that value as a URL.
                if( null != item.getParams() && !((String)item.getParams().get(0)).isEmpty() ) {
                    selectLink.setVisibility( View.VISIBLE );
                    selectLink.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View view ) {
                            UrlLauncher.openUrl( context, (String) item.getParams().get(0) );
                        }
                    } );
                } else {
                    selectLink.setVisibility( View.GONE );
                }
            }

            // 이미지는 없는 것으로 처리.
            singleImage.setVisibility( View.GONE );
            multipleImage.setVisibility( View.GONE );
        }

        // description expand/collapse
        if( totalCount <= visibleLimit ) {
            showLayout.setVisibility( View.GONE );
        } else {
            showLayout.setVisibility( View.VISIBLE );
            if( response.getExtraData().getIsUsed() ) {
                fillSpecEntries( descLayout, items, names, expanded, Integer.MAX_VALUE );
                showText.setText( context.getString( R.string.chatbot_result_show_less ) );
                showArrow.setRotation( 180 );
            } else {
                fillSpecEntries( descLayout, items, names, expanded, visibleLimit );
                showText.setText( context.getString( R.string.chatbot_result_show_more ) );
                showArrow.setRotation( 0 );
            }
        }

        // A tap only flips isUsed and scrolls; it changes no view itself, so the new list length
        // appears when bindResponse next runs for this response. Because the category button reads
        // the same flag, expanding also draws that button disabled on the next bind.
        showLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // 디바이스 리스트 보기 선택 유무 변경
                if( response.getExtraData().getIsUsed() ) {
                    response.getExtraData().setIsUsed( false );
                } else {
                    response.getExtraData().setIsUsed( true );
                }
                listener.onScrollToBottom();
            }
        } );

        resultLayout.addView( mainView );
    }

    /**
     * Clears the layout and adds one entry per item, up to maxRepeat. For example, 12 items with
     * maxRepeat 10 give entries 0 to 9, and Integer.MAX_VALUE means all items.
     */
    private void fillSpecEntries( LinearLayout layout, List<MessageItemVo> entryList, List<String> deviceList, boolean showKey, int maxRepeat ) {
        if( null == entryList || null == layout ) return;

        layout.removeAllViewsInLayout();

        for( int i=0; i<( entryList.size() <= maxRepeat ? entryList.size() : maxRepeat ); i++  ) {
            // A null item is skipped, but its index still counts, so the next entry keeps its top
            // margin and its pairing with deviceList.
            if( null == entryList.get(i) ) continue;

            String device = null;
            if( null != deviceList && !deviceList.isEmpty() && deviceList.size() > i ) {
                device = deviceList.get(i);
            }
            layout.addView( buildSpecEntry( entryList.get(i), device, true, showKey, i ) );
        }
    }

    private View buildSpecEntry( MessageItemVo item, String deviceName, boolean showBullet, boolean showKey, int index ) {
        View entry = LayoutInflater.from( context ).inflate( R.layout.view_chatbot_item_prod_spec_entry, null, false );

        View margin = entry.findViewById( R.id.view_chatbot_item_prod_spec_entry_margin );
        View bullet = entry.findViewById( R.id.view_chatbot_item_prod_spec_entry_bullet );
        TextView titleText = (TextView) entry.findViewById( R.id.view_chatbot_item_prod_spec_entry_key );
        TextView descText = (TextView) entry.findViewById( R.id.view_chatbot_item_prod_spec_entry_value );

        // The spacer is hidden only for the first entry, which leaves a gap between entries but
        // none above the first.
        if( 1 <= index ) {
            margin.setVisibility( View.VISIBLE );
        } else {
            margin.setVisibility( View.GONE );
        }

        if( !showBullet ) {
            bullet.setVisibility( View.GONE );
        } else {
            bullet.setVisibility( View.VISIBLE );
        }

        // set title(category)
        String title = "";
        // The key title joins category entries from index 1 onward and skips entry 0, so [A, B, C]
        // gives "B C" and a one-entry list gives an empty title. getCategory must not be null
        // here.
        if( 1 < item.getCategory().size() ) {
            for( int i=1; i<item.getCategory().size(); i++ ) {
                title = (2 <= i ? title.concat(" ") : title)    // 두번째 부터는 띄어쓰기 추가
                        .concat(item.getCategory().get(i));
            }
        }

        // A device name takes priority over showKey: the entry shows the device and the key title
        // through a format string.
        if( null != deviceName ) {
            // show as device
            titleText.setText( TextFormatter.formatString( context, R.string.chatbot_result_device_category, deviceName, title ) );
        } else if( showKey ) {
           titleText.setText( title );
        } else {
            // 전체 카테고리 경로 표시
            title = "";
            // The full path joins from index 0 and puts " > " before index 1 onward, e.g. [A, B,
            // C] gives "A > B > C".
            for( int i=0; i< item.getCategory().size(); i++ ) {
                title = (1 <= i ? (title).concat(" > ") : title)    // 구분자 추가
                        .concat(item.getCategory().get(i));
            }
            titleText.setText( title );
        }

        // The value text, taken from the item's title, is shown only in key mode.
        if( showKey ) {
            descText.setVisibility( View.VISIBLE );
            descText.setText( item.getTitle() );
        } else {
            descText.setVisibility( View.GONE );
        }

        return entry;
    }
}
