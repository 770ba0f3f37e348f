/*
 * Combines a ViewPager of child fragments with one of two TabLayouts, using the scrollable layout
 * for four or more tabs and the fixed layout otherwise. Callers must call setFragmentAdapter with
 * the hosting fragment first, then add the fragments, then call setupTabs once the count is final;
 * the other methods read the adapter and fail before it exists. The listener is told about the
 * current page when scrolling settles and when index 0 is selected directly. Both places call it
 * without a null check, so setListener must come first.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.mobile.adapter.FragmentTabAdapter;

public class CommonTabPagerView extends LinearLayout {
    /**
     * The tab count at which the scrollable layout is used: 3 tabs give the fixed layout, and 4 or
     * more give the scrollable one.
     */
    private final int tabThreshold = 4;

    private TabLayout currentTabLayout;
    private TabLayout scrollableTabLayout;
    private TabLayout fixedTabLayout;
    private ViewPager viewPager;
    private FragmentTabAdapter adapter;
    private TabPageListener listener;

    public CommonTabPagerView(Context context) {
        super(context);

        initViews();
    }

    public CommonTabPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public CommonTabPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // 레이아웃 인플레이트
        LayoutInflater.from(getContext()).inflate(R.layout.common_tab_view, this, true);

        scrollableTabLayout = (TabLayout) findViewById(R.id.common_tab_layout_scrollable);
        fixedTabLayout = (TabLayout) findViewById(R.id.common_tab_layout_fixed);
        viewPager = (ViewPager) findViewById(R.id.common_tab_pager);

        // Page listener
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Reporting only when the pager goes idle gives one callback per completed swipe
                // rather than one per scroll frame.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    Fragment fragment = adapter.getItem(viewPager.getCurrentItem());

                    listener.onPageChanged(fragment, viewPager.getCurrentItem());
                }
            }
        });
    }

    public Fragment getFragment(int pos) {
        return adapter.getItem(pos);
    }

    public void setupTabs() {
        // Only the chosen layout is made visible here. The other layout keeps whatever visibility
        // the layout XML gave it.
        if (adapter.getCount() >= tabThreshold) {
            // Scrollable type for many tabs
            currentTabLayout = scrollableTabLayout;
            currentTabLayout.setVisibility(View.VISIBLE);
        } else {
            // Fixed type
            currentTabLayout = fixedTabLayout;
            currentTabLayout.setVisibility(View.VISIBLE);
        }

        currentTabLayout.setupWithViewPager(viewPager);
    }

    public void setFragmentAdapter(Fragment parent) {
        // Uses the parent's child fragment manager, so the pages live inside the parent fragment's
        // lifecycle.
        adapter = new FragmentTabAdapter(parent.getChildFragmentManager());

        viewPager.setAdapter(adapter);
    }

    public void addFragment(Fragment fragment, String title) {
        adapter.addTab(fragment, title);
        adapter.notifyDataSetChanged();
    }

    public int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    public List<Fragment> getFragmentList() {
        List<Fragment> fragments = new ArrayList<Fragment>();

        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = adapter.getItem(i);

            fragments.add(fragment);
        }


        return fragments;
    }

    public void setCurrentIndex(int index) {
        viewPager.setCurrentItem(index);

        // Index 0 is reported to the listener directly, because selecting the page already shown
        // may not move the pager and so may produce no idle callback.
        if (index == 0) {
            listener.onPageChanged(adapter.getItem(index), index);
        }
    }

    public void setListener(TabPageListener listener) {
        this.listener = listener;
    }

    public interface TabPageListener {
        void onPageChanged(Fragment fragment, int position);
    }
}
