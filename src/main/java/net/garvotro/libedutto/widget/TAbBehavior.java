/*
 * Coordinator layout behavior for a TabLayout that depends on any AppBarLayout sibling. Whenever
 * the app bar moves or resizes, the coordinator calls onDependentViewChanged, which moves the tab
 * bar's top edge to the app bar's bottom. Along the way it caches the app bar's total scroll range
 * and the theme's action bar height.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;

// Keeps the TabLayout positioned right below the AppBarLayout it depends on.
public class TAbBehavior extends CoordinatorLayout.Behavior {
    private final Context context;
    private int actionBarHeight;
    private int totalScrollRange;

    public TAbBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        initResources(context);
    }

    private void initResources(Context context) {
        context.getResources();
    }


    /**
     * Each value is read only while it is still zero, so it is fetched once and then kept; a value
     * that really is zero is read again on the next call.
     */
    private void updateScrollRanges(TabLayout child, AppBarLayout appBarLayout) {
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        if (actionBarHeight == 0) {
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            actionBarHeight = (int) styledAttributes.getDimension(0, 0);
            styledAttributes.recycle();
        }
    }

    public boolean isDependentAppBar(CoordinatorLayout parent, TabLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    public boolean applyAppBarOffset(CoordinatorLayout parent, TabLayout child, View dependency) {
        final AppBarLayout appBarLayout = (AppBarLayout) dependency;

        updateScrollRanges(child, appBarLayout);

        // Only the top edge is changed here, so the bottom stays where layout put it.
        child.setTop(dependency.getBottom());
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast assumes the behavior is attached to a TabLayout; any other child type throws
        // ClassCastException.
        return isDependentAppBar(parent, (TabLayout) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return applyAppBarOffset(parent, (TabLayout) child, dependency);
    }
}
