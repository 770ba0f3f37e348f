/*
 * Hosts three certificate tabs in a non-swipeable ViewPager: a history list, the in-progress
 * screen and a scheduled list, in that order, with the middle tab selected first. setupViews
 * builds the pager adapter, binds the TabLayout to it, and uses a page-change listener to keep the
 * selected tab's title larger and bold. The scheduled list reports its first page through
 * DataCallback. When that page is null or empty, the third tab is blanked, made untouchable and
 * removed. In both cases the tab bar is then made visible. DataCallback is the interface
 * CertificateListFragment calls for that report.
 */
package net.garvotro.mobile.certificate.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.crt.mvo.CertificateHistoryMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.NonSwipeableViewPager;
import net.garvotro.libedutto.widget.ToolbarFragment;

public class CertificateTabsFragment extends ToolbarFragment {
    private final String TAG = CertificateTabsFragment.class.getSimpleName();

    /**
     * 2. 화면구성 ( view )
     */
    private TabLayout tabLayout;
    private NonSwipeableViewPager viewPager;

    private int crtfsNid;

    private Context context;
    private int levelNid;

    private TabPagerAdapter adapter;


    /*********************************************************************************************************************
     * ViewPager Tabs
     *********************************************************************************************************************/
    private void setupViewPager(ViewPager viewPager) {
        AppLog.logDebug(TAG, "setupViewPager()");

        viewPager.setAdapter(null);

        adapter = new TabPagerAdapter(getChildFragmentManager());

        // A null callback means the history list reports nothing back. The setArguments call below
        // replaces the empty Bundle from newInstance and supplies "type".
        CertificateListFragment fragment2 = CertificateListFragment.newInstance(null);
        Bundle bundle = new Bundle();
        bundle.putString("type", "history");
        fragment2.setArguments(bundle);


        // Pages are added in display order: 0 is history, 1 is in progress and 2 is scheduled. The
        // removal code below and the initial tab selection depend on these indices.
        adapter.addFragment(fragment2, getString(R.string.certificate_lbl_certification_history));

        // This page gets this fragment's whole arguments Bundle, including any crtfsNid and
        // levelNid.
        RunningCertificateFragment fragment1 = RunningCertificateFragment.newInstance();
        fragment1.setArguments(getArguments());
        adapter.addFragment(fragment1, getString(R.string.certificate_lbl_certification_in_progress));

        // Called by the scheduled list with its first page, or with null when its first request
        // fails.
        CertificateListFragment fragment3 = CertificateListFragment.newInstance(new DataCallback() {
            @Override
            public void onResult(Object o) {
                CertificateHistoryMvo[] arr = (CertificateHistoryMvo[]) o;
                if (arr == null || arr.length == 0) {
                    // TabLayout's first child is the strip of tab views, and the code treats child
                    // 1 of each tab view as its title TextView. This walks to tab 2's title.
                    TextView textView = (TextView) ((LinearLayout)((LinearLayout)tabLayout.getChildAt(0)).getChildAt(2)).getChildAt(1);
                    textView.setText("");
                    ((LinearLayout)tabLayout.getChildAt(0)).getChildAt(2).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                    // After removal the tab bar has two tabs, so updateTabStyles loops over two.
                    tabLayout.removeTabAt(2);
                }
                // Runs whether or not the tab was removed, once the scheduled list's first page or
                // its failure arrives.
                tabLayout.setVisibility(View.VISIBLE);
            }
        });

        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "scheduled");
        fragment3.setArguments(bundle1);

        String title3 = getString(R.string.certificate_lbl_certification_scheduled);
        adapter.addFragment(fragment3, title3);

        if (1 == adapter.getCount()) {

        }

        // Attached only after all three pages are added, so the pager sees the full count.
        viewPager.setAdapter(adapter);
    }

    private void setupViews(View view) {

        initWithHomeButton(view, getHostActivity(), true);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (NonSwipeableViewPager) view.findViewById(R.id.viewpager);
        if (viewPager != null) {
            setupViewPager(viewPager);
            // This must follow setupViewPager, because setupWithViewPager builds the tabs from
            // the adapter's titles.
            tabLayout.setupWithViewPager(viewPager);

            // The initial tab is styled here directly; after that, onPageSelected keeps the styles
            // in step with the pager.
            tabLayout.getTabAt(1).select();
            updateTabStyles(1);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    AppLog.logDebug(TAG, "mViewPager / onPageScrollStateChanged");
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    AppLog.logDebug(TAG, "mViewPager / onPageScrolled");
                }

                @Override
                public void onPageSelected(int pos) {
                    updateTabStyles(pos);
                }
            });
        }
    }

    /**
     * Saved from the first title seen, so each later bold or normal switch starts from that same
     * base face, not from one already made bold.
     */
    private Typeface typeface;

    /**
     * Example: with pos 1 and three tabs, tab 1 gets 16sp bold and tabs 0 and 2 get 14sp normal.
     * setTextSize without a unit uses sp.
     */
    private void updateTabStyles(int selectedTabPos) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tvTitle = (TextView) ((LinearLayout)((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i)).getChildAt(1);
            if (typeface == null) {
                typeface = tvTitle.getTypeface();
            }
            if (i == selectedTabPos) {

                tvTitle.setTextSize(16);
                tvTitle.setTypeface(typeface,Typeface.BOLD);
            } else {
                tvTitle.setTextSize(14);
                tvTitle.setTypeface(typeface,Typeface.NORMAL);
            }
        }
    }


    /**
     * Holds pages in the order added, with titles in a parallel list at the same index.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive; nothing is destroyed here.
        }

        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            int index = fragmentList.indexOf(object);

            return index;
        }
    }


    /*********************************************************************************************************************
     * BaseFragment
     *********************************************************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certificate, container, false);
        context = super.getContext();
        setupViews(view);


        // The ids are read after setupViews has run, so they play no part in building the tabs.
        crtfsNid = 0;
        if (getArguments() != null) {
            crtfsNid = getArguments().getInt("crtfsNid", 0);
            levelNid = getArguments().getInt("levelNid", 0);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // 4 is passed as given, the same value sent to the listener below.
        setScreenTypeAndHome(4);
        setToolbarOptions(getString(R.string.certificate_title), false, false, false, false, false);
        setHomeIcon(R.drawable.menu_white);
        setToolbarTitleColor(R.color.white);

        if (getListener() != null) {
            getListener().onSelected(4);
        }
    }

    public interface DataCallback {
        public void onResult(Object o);
    }
}
