/*
 * Hosts a two-tab pager of PersonaTrainingListFragment instances, with tab 0 built with type 0 and
 * tab 1 with type 1, and opens on the tab chosen by the personaType argument. initViews must run
 * before the tab index is set, since it creates tabPager and adds the tabs. Results that reach
 * this fragment with RESULT_OK are forwarded to the list fragment of the current tab. onStart
 * reapplies this screen's toolbar and drawer selection.
 */
package net.garvotro.mobile.persona.training;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.CommonTabPagerView;

public class PersonaTrainingFragment extends BaseFragment {

    private CommonTabPagerView tabPager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate( R.layout.fragment_persona_training, container, false );

        Bundle args = getArguments();

        // Missing arguments or a missing key give 0, which falls to the default case and opens tab
        // 0.
        int personaType = (args != null) ? args.getInt("personaType", 0) : 0;
        int currentTabIdx = 0;

        switch (personaType) {

            default:

                currentTabIdx = 0;

                break;

            // 82 is the only value that opens the second tab: personaType 82 gives index 1, while
            // 0 or 5 give index 0.
            case 82:

                currentTabIdx = 1;

                break;
        }

        // Must come before setCurrentIndex, because tabPager is null until initViews assigns it.
        initViews(v);

        tabPager.setCurrentIndex(currentTabIdx);


        return v;
    }

    private void initViews(View v) {

        tabPager = (CommonTabPagerView)v.findViewById(R.id.persona_tab_pager);

        Bundle allBundle = new Bundle();
        // Type 0 makes the list load without a status filter; type 1 makes its request ask for
        // status I.
        allBundle.putInt("persona_training_type", 0);
        PersonaTrainingListFragment allFragment = new PersonaTrainingListFragment();
        allFragment.setArguments(allBundle);

        Bundle studyBundle = new Bundle();
        studyBundle.putInt("persona_training_type", 1);
        PersonaTrainingListFragment studyFragment = new PersonaTrainingListFragment();
        studyFragment.setArguments(studyBundle);

        tabPager.setFragmentAdapter(this);
        // Tabs take indices in the order they are added, so allFragment is 0 and studyFragment is
        // 1, matching the indices used in onCreateView and onActivityResult.
        tabPager.addFragment(allFragment, getString(R.string.persona_trainig_all_title));
        tabPager.addFragment(studyFragment, getString(R.string.persona_trainig_study_title));

        tabPager.setListener(new CommonTabPagerView.TabPageListener() {
            @Override
            public void onPageChanged(Fragment fragment, int i) {
            }
        });

        tabPager.setupTabs();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logDebug("PersonaTrainingFragment", "onActivityResult / mView.getCurrentIndex() = " + tabPager.getCurrentIndex());
        // Non-OK results are not forwarded. Both branches forward the same way; an index other
        // than 0 or 1 forwards nothing, and the instanceof check skips a tab that holds another
        // fragment type.
        if(resultCode == Activity.RESULT_OK) {
            if (tabPager.getCurrentIndex() == 0) {
                if (tabPager.getFragment(tabPager.getCurrentIndex()) instanceof PersonaTrainingListFragment) {
                    ((PersonaTrainingListFragment) tabPager.getFragment(tabPager.getCurrentIndex())).onActivityResult(requestCode, resultCode, data);
                }
            } else {
                if (1 == tabPager.getCurrentIndex()) {
                    if (tabPager.getFragment(tabPager.getCurrentIndex()) instanceof PersonaTrainingListFragment) {
                        ((PersonaTrainingListFragment) tabPager.getFragment(tabPager.getCurrentIndex())).onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Drawer index and bar flags for this screen; 8 is passed to both applyToolbarStyle and the
        // bottom bar visibility.
        applyToolbarStyle(8);
        setToolbarOptions(getString(R.string.left_drawer_persona_training), false, false, true, false, false);

        // Without a listener only the toolbar is updated.
        if(getListener() != null) {
            getListener().onSelected(8);
        }
    }
}
