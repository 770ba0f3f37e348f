/*
 * Shows a horizontal strip of cards in a LinearLayout inflated into this view, padded so that an
 * item can sit in the middle of the screen. setItemSize fixes the item width and gap and
 * recomputes the padding. addItem appends items using the gap current at call time, so sizes
 * should be set before items are added. When scaleEnabled is on, each scroll change fades the item
 * under the offset and the one after it, between half and full card alpha.
 */
package net.garvotro.libedutto.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.scic3.ciw.sess.R;

public class CustomHorizontalScrollView extends HorizontalScrollView
{
    private LinearLayout m_Container;
    private int          m_ItemWidth;
    private int          m_ItemSpacing;
    private boolean scaleEnabled;

    public CustomHorizontalScrollView(Context context)
    {
        super(context);
        init();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        int layoutId = R.layout.layout_custom_horizontal_scroll_view;
        View child = LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        m_Container = (LinearLayout) child.findViewById(R.id.scroll_container);
        HorizontalScrollView scrollView = (HorizontalScrollView) child.findViewById(R.id.scroll_view);
        scrollView.setHorizontalScrollBarEnabled(false);
    }

    private void updateScale(int offset)
    {
        if(! scaleEnabled)
            return;
        // One item's stride is its width plus a margin on each side. For width 200 and spacing 10
        // the stride is 220, so offset 330 gives item 1; item 1 and item 2 both get ratio 0.5,
        // which means alpha 0.75.
        float width = m_ItemWidth + (m_ItemSpacing * 2);
        int itemIndex = (int) (offset / width);
        // The last item has no successor, so only that item is faded.
        if (itemIndex < m_Container.getChildCount() - 1)
            scaleChild(itemIndex + 1, (offset - (itemIndex + 1) * width) / width + 1);
        scaleChild(itemIndex, 1 - (offset - itemIndex * width) / width);
    }

    private void scaleChild(int childIndex, float scrollRatio)
    {
        float scale = 0.5f + scrollRatio * 0.5f;
        if(scale < 0.5f) scale = 0.5f;
        // Every child must be a ScrollItemView, or the cast fails.
        ScrollItemView child = (ScrollItemView) m_Container.getChildAt(childIndex);
        child.setCardAlpha(scale);
    }

    private void updatePadding()
    {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The padding centres an item in the screen width. With a 1080 px screen and 200 px items
        // the padding is 440; subtracting the 10 px start margin leaves 430, so the first card
        // still starts at 440.
        int padding = (displayMetrics.widthPixels - m_ItemWidth) / 2;
        m_Container.setPadding(padding - m_ItemSpacing, 0, padding - m_ItemSpacing, 0);
    }

    public void setItemSize(float itemWidth, int itemSpacing)
    {
        m_ItemWidth = (int) itemWidth;
        m_ItemSpacing = itemSpacing;
        updatePadding();
    }

    public void addItem(View item, boolean isLast)
    {
        if(scaleEnabled)
            item.setAlpha(0.5f);
        m_Container.addView(item);
        // Layout params are read after addView, which supplies LinearLayout params if the item had
        // none.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item.getLayoutParams();
        if (! isLast)
            layoutParams.setMarginEnd(m_ItemSpacing);
        layoutParams.setMarginStart(m_ItemSpacing);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY)
    {
        super.onScrollChanged(x, y, oldX, oldY);
        if(scaleEnabled)
            updateScale(x);
    }
}
