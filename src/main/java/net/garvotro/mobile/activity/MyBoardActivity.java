package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.mobile.adapter.FragmentTabAdapter;
import net.garvotro.mobile.fragment.BadgeFragment;
import net.garvotro.mobile.fragment.MyBoardPointFragment;
import net.garvotro.mobile.fragment.MyBoardRankingFragment;

/**
 * My board: points, badges and ranking as tabs 0, 1 and 2. "selectTab" picks the first tab shown
 * (0 when absent); "spinnerStatus" is handed to the badge tab as its first filter.
 */
public class MyBoardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_tabs);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(R.string.screens_myboard_title);

        BadgeFragment badgeFragment = BadgeFragment.newInstance();
        Bundle badgeArgs = new Bundle();
        badgeArgs.putInt("spinnerStatus", getIntent().getIntExtra("spinnerStatus", 0));
        badgeFragment.setArguments(badgeArgs);

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addTab(MyBoardPointFragment.newInstance(), getString(R.string.screens_myboard_point));
        adapter.addTab(badgeFragment, getString(R.string.screens_myboard_badge));
        adapter.addTab(MyBoardRankingFragment.newInstance(), getString(R.string.screens_myboard_ranking));

        ViewPager pager = (ViewPager) findViewById(R.id.screens_tabs_pager);
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.screens_tabs)).setupWithViewPager(pager);
        pager.setCurrentItem(getIntent().getIntExtra("selectTab", 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
