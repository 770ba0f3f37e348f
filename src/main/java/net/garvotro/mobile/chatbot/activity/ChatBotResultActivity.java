/*
 * Opens the screen the chatbot asked for. The intent extra "chatbot_fragment_class" is a key: a
 * switch maps it to a fragment class plus an argument bundle, and showFragment puts that fragment
 * in the container. A missing extra becomes an empty key, matches no case and leaves the container
 * empty. Fragments call back through onSelected, which hides or shows the app bar and changes the
 * home icon for some tab positions. The toolbar home item and the back key both finish the
 * activity.
 */
package net.garvotro.mobile.chatbot.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.certificate.fragments.CertificateTabsFragment;
import net.garvotro.mobile.community.fragment.CommunityTabFragment;
import net.garvotro.mobile.fragment.MyDashboardFragment;
import net.garvotro.mobile.persona.training.PersonaTrainingFragment;
import net.garvotro.mobile.quest.fragment.LevelUpListFragment;
import net.garvotro.mobile.reward.fragment.RewardTabFragment;

/**
 * Opens the screen requested by the chatbot.
 */
public class ChatBotResultActivity extends BaseActivity implements BaseFragment.Listener {

    private static final String TAG = ChatBotResultActivity.class.getSimpleName();
    /**
     * Looked up in onCreate after setupToolbar; onSelected hides it together with divider.
     */
    private AppBarLayout appBarLayout;
    private View divider;
    private Toolbar toolbar;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chatbot_result);
        setupToolbar();
        appBarLayout = (AppBarLayout) findViewById(R.id.chatbot_result_appbar);
        divider = findViewById(R.id.chatbot_result_divider);

        if (getIntent() != null) {
            Bundle bundle = new Bundle();
            // Defaults to an empty string because a switch on a null String throws
            // NullPointerException. Unknown keys match no case and show nothing.
            String result = "";
            if (getIntent().getStringExtra("chatbot_fragment_class") != null) {
                result = getIntent().getStringExtra("chatbot_fragment_class");

            }
            switch (result) {
                // Every DASHBOARD_TODO key opens the dashboard on tab 0. The variants add
                // is_from_chatbot_intent plus either a chatbot_mtl_status or a chatbot_mtl_type
                // value, never both.
                case "DASHBOARD_TODO":
                    bundle.putInt("tab_index", 0);
                    showFragment(MyDashboardFragment.class, bundle);
                    break;
                case "DASHBOARD_TODO_PROGRESS":
                    bundle.putBoolean("is_from_chatbot_intent", true);
                    /* 1 is for Progress status */
                    bundle.putInt("chatbot_mtl_status", 1);
                    bundle.putInt("tab_index", 0);
                    showFragment(MyDashboardFragment.class, bundle);
                    break;
                case "DASHBOARD_TODO_COMPLETE":
                    bundle.putBoolean("is_from_chatbot_intent", true);
                    /* 2 is for Complete status */
                    bundle.putInt("chatbot_mtl_status", 2);
                    bundle.putInt("tab_index", 0);
                    showFragment(MyDashboardFragment.class, bundle);
                    break;
                case "DASHBOARD_TODO_EXAM":
                    bundle.putBoolean("is_from_chatbot_intent", true);
                    /* 1 is for Exam type */
                    bundle.putInt("chatbot_mtl_type", 1);
                    bundle.putInt("tab_index", 0);
                    showFragment(MyDashboardFragment.class, bundle);
                    break;
                case "DASHBOARD_TODO_SURVEY":
                    bundle.putBoolean("is_from_chatbot_intent", true);
                    /* 2 is for Survey type */
                    bundle.putInt("chatbot_mtl_type", 2);
                    bundle.putInt("tab_index", 0);
                    showFragment(MyDashboardFragment.class, bundle);
                    break;
                case "DASHBOARD_TODO_COURSE":
                    bundle.putBoolean("is_from_chatbot_intent", true);
                    /* 4 is for Course type */
                    bundle.putInt("chatbot_mtl_type", 4);
                    bundle.putInt("tab_index", 0);
                    showFragment(MyDashboardFragment.class, bundle);
                    break;
                // Content and quiz also open the dashboard, on tabs 1 and 2, without chatbot
                // flags.
                case "DASHBOARD_CONTENT":
                    bundle.putInt("tab_index", 1);
                    showFragment(MyDashboardFragment.class, bundle);
                    break;
                case "QUIZ":
                    bundle.putInt("tab_index", 2);
                    showFragment(MyDashboardFragment.class, bundle);
                    break;
                // The four community keys pass the same number, 0 to 3, as both tab_index and
                // community_tab_type.
                case "COMMUNITY_ALL":
                    bundle.putInt("tab_index", 0);
                    bundle.putInt("community_tab_type", 0);
                    showFragment(CommunityTabFragment.class, bundle);
                    break;
                case "COMMUNITY_MY":
                    bundle.putInt("tab_index", 1);
                    bundle.putInt("community_tab_type", 1);
                    showFragment(CommunityTabFragment.class, bundle);
                    break;
                case "COMMUNITY_INVITED":
                    bundle.putInt("tab_index", 2);
                    bundle.putInt("community_tab_type", 2);
                    showFragment(CommunityTabFragment.class, bundle);
                    break;
                case "COMMUNITY_MANAGEMENT":
                    bundle.putInt("tab_index", 3);
                    bundle.putInt("community_tab_type", 3);
                    showFragment(CommunityTabFragment.class, bundle);
                    break;
                /* Persona */
                case "PERSONA":
                    bundle.putInt("personaType", 81);
                    showFragment(PersonaTrainingFragment.class, bundle);
                    break;
                /* Certificate */
                case "CERTIFICATE":
                    // Receives the empty bundle, so its arguments are set but hold no keys.
                    showFragment(CertificateTabsFragment.class, bundle);
                    break;
                // The four reward keys select tabs 0 to 3 of the reward screen.
                case "REWARD_ALL":
                    bundle.putInt("tab_index", 0);
                    showFragment(RewardTabFragment.class, bundle);
                    break;
                case "REWARD_CLOSED":
                    bundle.putInt("tab_index", 1);
                    showFragment(RewardTabFragment.class, bundle);
                    break;
                case "REWARD_REVIEW":
                    bundle.putInt("tab_index", 2);
                    showFragment(RewardTabFragment.class, bundle);
                    break;
                case "REWARD_MY":
                    bundle.putInt("tab_index", 3);
                    showFragment(RewardTabFragment.class, bundle);
                    break;
                case "LEVELUPQUEST":
                    showFragment(LevelUpListFragment.class, bundle);
                    break;
            }
        } else {
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the activity directly rather than going back through the fragment
                // back stack.
                finish();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on back, then still passes the event to super, so default key handling runs as
        // well.
        if (KeyEvent.KEYCODE_BACK == keyCode && !isFinishing()) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Displays an instance of the given fragment class in the container.
     *
     * @param clazz  The Fragment Class to instantiate.
     * @param bundle A bundle of variables
     */
    private void showFragment(Class clazz, Bundle bundle) {
        // Any failure is logged and nothing is shown. Failures include a class with no accessible
        // no-arg constructor (newInstance) and one that is not a Fragment (ClassCastException).
        try {
            Fragment fragment = (Fragment) clazz.newInstance();
            // Arguments are set only for a non-null bundle; onCreate always passes one.
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            // Asks to pop the back stack back to the entry with id 0. With flags 0 that entry
            // itself is kept. The pop is queued and runs with the transaction below, not at once.
            fm.popBackStack(0, 0);
            transaction.replace(R.id.chatbot_container, fragment, fragment.getClass().getCanonicalName());
            // Each shown fragment adds one back stack entry, which the pop above trims on later
            // calls.
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
    }

    /**
     * This installs the toolbar as the action bar and enables the up button; it
     * must run before any icon change.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.chatbot_result_toolbar);
        setSupportActionBar(toolbar);

        // The back icon and up button are set only if the toolbar really became the action bar.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            setBackIcon();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Called with a tab position by a hosted fragment. Position 2 keeps the back icon, hides the
     * app bar and divider and turns on immersive mode. Position 4 does the same but uses the white
     * back drawable as the home icon and light status bar icons. Any other position only resets
     * the back icon; it does not make a hidden app bar or divider visible again.
     */
    @Override
    public void onSelected(int position) {
        if (2 == position) {
            setBackIcon();
            appBarLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            enableImmersiveFlags();
        } else if (4 == position) {
            appBarLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            setHomeIcon(R.drawable.topbar_white_back);
            setLightStatusBarIcons(true);
            enableImmersiveFlags();
        } else {
            setBackIcon();
        }
    }
}
