/*
 * Compound view that inflates a layout holding a ViewPager and a CircleIndicator and keeps the two
 * in step: page selection moves the indicator, setData sizes it, and single taps on the pager are
 * reported as clicks on the current page. In the layout editor preview the inflation is skipped,
 * so every field stays null there. setPagerAdapter must be called to link the indicator to page
 * changes.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scic3.ciw.sess.R;

public class ViewPagerWithIndicator extends LinearLayout {
    private ViewPager viewPager;
    private CircleIndicator indicator;
    private PageClickListener pageClickListener;

    public ViewPagerWithIndicator(Context context) {
        super(context);
        if (!isInEditMode()) {
            initViews();
        }
    }

    public ViewPagerWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initViews();
        }
    }

    public ViewPagerWithIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initViews();
        }
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_pager_with_indicator, this, true);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        indicator = (CircleIndicator) rootView.findViewById(R.id.pager_indicator);
        // onSingleTapUp fires only for a tap, not for a drag, so swiping between pages is not
        // reported as a click.
        final GestureDetector tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(viewPager.getCurrentItem());
                }
                return false;
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event is fed to the detector, and false is returned so the pager still
                // handles the touch itself and can swipe.
                tapDetector.onTouchEvent(event);
                return false;
            }
        });
    }


    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setData(int pageCount) {
        // Radius and gap come from dimension resources in pixels; with zero pages, no page is
        // marked current.
        indicator.setPageInfo(pageCount, getResources().getDimension(R.dimen.common_circle_indicator_radius), getResources().getDimension(R.dimen.common_circle_indicator_gap));
        if (pageCount > 0) {
            indicator.setCurrentPage(0);
        }
    }

    public void setOnPageClickListener(PageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Fires on every scroll frame, not just on a tap, and i is the leftmost visible
                // page, so page clicks are reported from the tap detector instead.
            }

            @Override
            public void onPageSelected(int i) {
                indicator.setCurrentPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Callback for taps on the pager, given the index of the page shown when the tap ended.
     */
    interface PageClickListener {
        void onPageClick(int currentPosition);
    }
}
