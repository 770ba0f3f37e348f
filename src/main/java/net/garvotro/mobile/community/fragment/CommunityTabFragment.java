/*
 * Hosts four CommunityListFragment tabs, for list types 0 to 3, in a CommonTabPagerView, and loads
 * each tab only when it is shown. Page changes and an optional tab_index argument both call
 * startLoad, which can safely be called more than once. When a detail or default-data screen
 * returns RESULT_OK, every tab is reset and only the current tab reloads.
 */
package net.garvotro.mobile.community.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.widget.CommonTabPagerView;

/**
 * 커뮤니티 리스트 탭 프레그먼트 클래스
 * 
 * 1. 전체
 * 2. 가입
 * 3. 초대
 * 4. 실시간
 * 
 */
public class CommunityTabFragment extends BaseFragment {

    private CommonTabPagerView tabPager;

    private void initTabs(View view) {
        tabPager = (CommonTabPagerView) view.findViewById(R.id.fragment_community_view);

        // Create tabs
        // All
        Bundle argsAll = new Bundle();
        argsAll.putInt("community_tab_type", 0);
        CommunityListFragment fragAll = new CommunityListFragment();
        fragAll.setArguments(argsAll);

        // I join
        Bundle argsJoin = new Bundle();
        argsJoin.putInt("community_tab_type", 1);
        CommunityListFragment fragJoin = new CommunityListFragment();
        fragJoin.setArguments(argsJoin);

        // Invitation
        Bundle argsInvitation = new Bundle();
        argsInvitation.putInt("community_tab_type", 2);
        CommunityListFragment fragInvitation = new CommunityListFragment();
        fragInvitation.setArguments(argsInvitation);

        // Real
        Bundle argsRealTime = new Bundle();
        // Type 3 makes the list fragment search with cmtSrhType "admin".
        argsRealTime.putInt("community_tab_type", 3);
        CommunityListFragment fragRealTime = new CommunityListFragment();
        fragRealTime.setArguments(argsRealTime);

        // Add tabs
        tabPager.setFragmentAdapter(this);

        // The fragments are added in type order, so each tab's position equals its list type.
        // onActivityResult and onCreateView find fragments by these positions.
        tabPager.addFragment(fragAll, getString(R.string.community_tab_title_all));
        tabPager.addFragment(fragJoin, getString(R.string.community_tab_title_join));
        tabPager.addFragment(fragInvitation, getString(R.string.community_tab_title_invitation));
        tabPager.addFragment(fragRealTime, getString(R.string.community_tab_title_real));

        // Each page change calls startLoad on that tab. Returning to a tab that is already loaded
        // sends nothing, because startLoad checks its loaded flag.
        tabPager.setListener(new CommonTabPagerView.TabPageListener() {

            @Override
            public void onPageChanged(Fragment fragment, int position) {
                // 선택된 탭의 커뮤니티 리스트 로드
                CommunityListFragment listFragment = (CommunityListFragment) tabPager.getFragment(position);
                listFragment.startLoad();
            }
        });

        // Finally, setup tabs
        tabPager.setCurrentIndex(0);
        tabPager.setupTabs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 커뮤니티 화면에서 RESULT_OK 로 돌아오면 모든 탭의 리스트를 초기화
        if (resultCode == Activity.RESULT_OK && (requestCode == 701 || requestCode == 702)) {
            // Codes 701 and 702 are the ones CommunityListFragment uses when it opens its detail
            // and default-data screens. tabPager is still null if this fragment's view was never
            // created.
            if (tabPager != null) {
                for (int i = 0; i < tabPager.getFragmentList().size(); i++) {
                    CommunityListFragment listFragment = (CommunityListFragment) tabPager.getFragment(i);
                    // The other tabs stay cleared with loaded false, so they fetch page one again
                    // when onPageChanged next selects them.
                    listFragment.reset();
                    if (tabPager.getCurrentIndex() == i) {
                        listFragment.startLoad();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_community, container, false);
        
        // 탭
        initTabs(v);

        Bundle args = getArguments();
        if(args != null){
            // A missing tab_index reads as 0, which selects the first tab.
            int tabIndex = args.getInt("tab_index");
            tabPager.setCurrentIndex(tabIndex);
            CommunityListFragment listFragment = (CommunityListFragment) tabPager.getFragment(tabIndex);
            // Starting the chosen tab here is harmless if onPageChanged also starts it, since
            // startLoad ignores the repeat.
            listFragment.startLoad();
        }
        
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 11 identifies this screen to the host; the same value goes to applyToolbarStyle and
        // onFragmentStarted.
        applyToolbarStyle(11);
        setToolbarOptions(getString(R.string.left_drawer_community), false, false, true, false, false);

        if (getListener() != null) {
        	getListener().onSelected(11);
        }
    }
}
