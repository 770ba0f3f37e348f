/*
 * A pager whose dragging is switched off in both constructors, so that pages change only through
 * code.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CustomViewPager with dragging turned off from the start: pages change only through
 * setCurrentItem (e.g. from tabs), never by swiping.
 */
public class NonSwipeableViewPager extends CustomViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
        // This runs right after the parent constructor, before any touch can reach the pager.
        setDragable(false);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDragable(false);
    }
}
