/*
 * Builds tab listeners that restyle a tab's title by wrapping its text in a span with an absolute
 * size in density-independent pixels. createSelectedTabListener only enlarges the selected tab to
 * 16 and leaves the others as they are. The view pager variant also moves the pager and sets the
 * unselected tab back to 14.
 */
package net.garvotro.libedutto.widget.spinner;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

public class TabStyles {


    public static TabLayout.OnTabSelectedListener createSelectedTabListener() {

        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab needs text, since a null title fails when it is wrapped or measured.
                CharSequence text = tab.getText();
                final SpannableStringBuilder str = new SpannableStringBuilder(text);
                str.setSpan(new AbsoluteSizeSpan(16, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(str);
            }
        };
    }

    public static TabLayout.ViewPagerOnTabSelectedListener createViewPagerTabListener(ViewPager viewPager) {
        return new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            final float TITLE_SIZE_LARGE = 16;
            final float TITLE_SIZE_SMALL = 14;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The superclass call switches the pager to this tab; without it the tabs restyle
                // but the page does not change.
                super.onTabSelected(tab);
                CharSequence text = tab.getText();
                final SpannableStringBuilder str = new SpannableStringBuilder(text);
                str.setSpan(new AbsoluteSizeSpan((int) TITLE_SIZE_LARGE, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(str);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                CharSequence text = tab.getText();
                final SpannableStringBuilder str = new SpannableStringBuilder(text);
                // The true flag makes 14 a dp size, so the title scales with screen density.
                str.setSpan(new AbsoluteSizeSpan((int)TITLE_SIZE_SMALL, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(str);
            }
        };
    }
}
