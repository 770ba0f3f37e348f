/*
 * Switches a screen's toolbar between a see-through look over the top banner and a solid look once
 * the content scrolls past it. It listens for scroll changes on the main NestedScrollView and
 * fades the toolbar background in over the last 100 pixels before the threshold. When the
 * threshold is crossed, it flips the title colour, divider line, status bar icons, menu icons and
 * home indicator. Nothing reacts until setEnabled(true). refreshState() re-applies the full state
 * on demand, and the optional listener is told every state that is applied.
 */
package net.garvotro.libedutto.controller;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.mobile.activity.MainActivity;

public class ToolbarScrollController implements ViewTreeObserver.OnScrollChangedListener {
    private final Toolbar toolbar;
    private final View toolbarLine;
    private final NestedScrollView scrollView;
    private final View toolbarBg;
    private final BaseActivity activity;

    private ScrollStateListener listener;

    /**
     * Banner height minus toolbar height, in pixels: the scroll offset at which the toolbar counts
     * as scrolled.
     */
    private int scrollThreshold;

    private boolean scrolled;
    private boolean enabled;

    public ToolbarScrollController(View root, BaseActivity activity) {
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        toolbarLine = root.findViewById(R.id.toolbar_line);
        scrollView = (NestedScrollView) root.findViewById(R.id.main_scroll_view);
        toolbarBg = root.findViewById(R.id.toolbar_bg);
        this.activity = activity;

        if (scrollView != null) {
            scrollThreshold = this.activity.getResources().getDimensionPixelOffset(R.dimen.main_banner_height) - this.activity.getResources().getDimensionPixelOffset(R.dimen.common_tool_bar_height);
            scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
            // The field starts false, so this forces one applyScrollState() that paints the solid
            // look before any scrolling happens.
            setScrolled(true);
        }
    }

    private void updateActionBar(boolean scrolled) {
        if (activity != null) {
            ActionBar bar = activity.getSupportActionBar();
            if (toolbarLine != null) {
                toolbarLine.setVisibility(scrolled ? View.VISIBLE : View.GONE);
            }

            // Light status bar icons exist only from API 23, so older devices keep their current
            // icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.setLightStatusBarIcons(!scrolled);
            }

            if (activity instanceof MainActivity) {
                ((MainActivity) activity).updateMenuIcons(toolbar.getMenu(), scrolled);
            }

            if (bar != null) {
                bar.setHomeAsUpIndicator(scrolled ? R.drawable.menu : R.drawable.menu_white);
                bar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    private void setScrolled(boolean scrolled) {
        // Only a real change re-applies the styling, so scroll events that stay on one side of the
        // threshold update just the alpha.
        if (this.scrolled != scrolled) {
            this.scrolled = scrolled;
            applyScrollState();
        }
    }

    private void applyScrollState() {
        int color = scrolled ? R.color.top_bar_title_color : R.color.white;
        if (activity != null) {
            toolbar.setTitleTextColor(ContextCompat.getColor(activity, color));
        }
        updateActionBar(scrolled);
        if (listener != null) {
            listener.onStateChanged(scrolled);
        }
    }

    private void updateToolbarAlpha() {
        if (toolbarBg != null) {
            // Alpha rises linearly over the 100 pixels before the threshold and is clamped to
            // 0..100 before scaling to 0..1. With a threshold of 300, a scrollY of 200 or less
            // gives 0, 250 gives 0.5, and 300 or more gives 1.
            float alpha = (100 - scrollThreshold) + scrollView.getScrollY();
            if (alpha < 0) {
                alpha = 0;
            } else if (alpha > 100) {
                alpha = 100;
            }

            toolbarBg.setAlpha(alpha / 100);
        }
    }

    public void refreshState() {
        if (enabled) {
            // Writes the field directly instead of going through setScrolled(), so the full state
            // is re-applied even when it has not changed.
            scrolled = scrollView.getScrollY() >= scrollThreshold;

            updateToolbarAlpha();
            applyScrollState();
        }
    }

    public void setListener(ScrollStateListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        // Disabling also unregisters the scroll listener and pushes the scroll view below the
        // toolbar with a top margin of the toolbar height, using RelativeLayout params. Enabling
        // again undoes neither step.
        if (!this.enabled) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(this);

            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) scrollView.getLayoutParams());
            params.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.common_tool_bar_height), 0, 0);

            scrollView.setLayoutParams(params);
        }
    }

    public void attachScrollListener() {
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
        }
    }

    public void detachScrollListener() {
        if (scrollView != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
    }

    @Override
    public void onScrollChanged() {
        // Ignored while disabled, even if a listener is still attached.
        if (enabled) {
            updateToolbarAlpha();
            setScrolled(scrollView.getScrollY() >= scrollThreshold);
        }
    }

    public interface ScrollStateListener {
        void onStateChanged(boolean scrolled);
    }
}
