/*
 * Feeds a ViewPager from two parallel lists of fragments and tab titles, which grow only through
 * addTab.
 */
package net.garvotro.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<String> titles = new ArrayList<String>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends the fragment and its title at the same index and notifies at once, so the pager sees
     * the new page count.
     */
    public void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    /**
     * Not calling super means FragmentPagerAdapter never detaches pages that move out of range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept; nothing is destroyed
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment not in the list yields -1, which ViewPager reads as POSITION_UNCHANGED.
        return fragments.indexOf(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
