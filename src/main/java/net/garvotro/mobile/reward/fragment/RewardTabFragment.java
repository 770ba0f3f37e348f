/*
 * Hosts the reward section as four tabs in a ViewPager, in order: process, past, epilogue and my
 * reward. A TabLayout mirrors the pager. The optional "tab_index" argument picks the starting tab.
 * onStart sets the toolbar title and reports menu index 12.
 */
package net.garvotro.mobile.reward.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.adapter.FragmentTabAdapter;

public class RewardTabFragment extends BaseFragment {

	private TabLayout tabLayout;
	private ViewPager viewPager;

	private final String logTag = RewardTabFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rewards, container, false);
		bindViews(view);

		// select the tab passed in the arguments
		Bundle pushFlag = getArguments();
		if (pushFlag != null) {
			// Bundle.getInt returns 0 when the key is absent, which selects the first tab. An
			// index of 3 selects MyRewardFragment.
			int position = pushFlag.getInt("tab_index");
			// Runs after bindViews, so the pager already has its adapter.
			viewPager.setCurrentItem(position);
		}

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Menu index 12 is passed both through applyToolbarStyle and directly to the listener when one
		// exists.
		applyToolbarStyle(12);
		// Sets the toolbar title to the rewards drawer string, with every option flag false.
		setToolbarOptions(getString(R.string.left_drawer_rewards), false, false, false, false, false);

		AppLog.logDebug(logTag, "onStart()");
		
		if (getListener() != null) {
			// pass menu index to the listener
			getListener().onSelected(12);
		}
	}

	private void bindViews(View view) {
		tabLayout = (TabLayout) view.findViewById(R.id.reward_tablayout);
		viewPager = (ViewPager) view.findViewById(R.id.reward_pager);
		setupTabs();
	}

	private void setupTabs() {
		// The child fragment manager is used because the tab fragments are nested inside this
		// fragment.
		FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
		adapter.addTab(new RewardProcessFragment(), getString(R.string.reward_tab_progress));
		adapter.addTab(new RewardPastFragment(), getString(R.string.reward_tab_past));
		adapter.addTab(new RewardEpilogueFragment(), getString(R.string.reward_tab_win_epilogue));
		adapter.addTab(new MyRewardFragment(), getString(R.string.reward_tab_my_reward));

		viewPager.setAdapter(adapter);
		// The tab labels come from the titles given to addTab, in the order the tabs were added.
		tabLayout.setupWithViewPager(viewPager);
	}

}
