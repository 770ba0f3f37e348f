/*
 * Wraps ViewPager with a switch that, when turned off, blocks swiping, keyboard paging and
 * horizontal scroll queries. Calling setCurrentItem from code still changes pages.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    private boolean dragEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int directoin) {
        // Returning false while dragging is off also tells parent views that the pager cannot
        // scroll, so a parent can take the horizontal gesture.
        return dragEnabled ? super.canScrollHorizontally(directoin) : false;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return dragEnabled ? super.executeKeyEvent(event) : false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragEnabled ? super.onInterceptTouchEvent(event) : false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When dragging is disabled the touch is reported as unhandled, so it passes back to the
        // parent.
        return dragEnabled ? super.onTouchEvent(event) : false;
    }

    public void setDragable(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }
}
