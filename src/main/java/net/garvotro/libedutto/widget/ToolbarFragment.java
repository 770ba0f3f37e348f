/*
 * Fragment base that finds the R.id.toolbar view in a given layout and makes it the activity's
 * support action bar. init also creates a ToolbarScrollController, whose scroll listener is
 * detached in onPause and reattached in onResume, and which the loading and refresh methods switch
 * on, off or refresh. initWithHomeButton instead shows the up button, optionally recolors the
 * title and drops the controller, so those later calls do nothing. One of the two init methods
 * must run before the toolbar is used.
 */
package net.garvotro.libedutto.widget;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.controller.ToolbarScrollController;

public class ToolbarFragment extends BaseFragment {
    private Toolbar toolbar;

    private void setSupportToolbar(AppCompatActivity activityToCall) {
        if (activityToCall != null) {
            activityToCall.setSupportActionBar(toolbar);
        }
    }

    private ToolbarScrollController helper;

    public void init(View baseView, BaseActivity activityToCall) {
        helper = new ToolbarScrollController(baseView, activityToCall);
        toolbar = (Toolbar) baseView.findViewById(R.id.toolbar);
        setSupportToolbar(activityToCall);

    }

    /**
     * activityToCall must not be null here, because its action bar is read without a check;
     * passing true for dontChange keeps the toolbar's existing title color.
     */
    public void initWithHomeButton(View baseView, BaseActivity activityToCall, boolean dontChange) {
        toolbar = (Toolbar) baseView.findViewById(R.id.toolbar);
        setSupportToolbar(activityToCall);
        if (!dontChange) {
            toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.top_bar_title_color));
        }
        ActionBar supportActionBar = activityToCall.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        helper = null;
    }

    public void setCallback(final ToolbarScrollController.ScrollStateListener callback) {
        if (helper != null) {
            helper.setListener(callback);
        }
    }

    public void hideLoading(){
        if(helper != null){
            helper.setEnabled(false);
        }
    }

    public void showLoading(){
        if(helper != null){
            helper.setEnabled(true);
            helper.refreshState();
        }
    }

    public void refresh() {
        if (helper != null) {
            helper.refreshState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching on pause and reattaching on resume keeps the scroll listener registered only
        // while the fragment is resumed.
        if (helper != null) {
            this.helper.detachScrollListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (helper != null) {
            this.helper.attachScrollListener();
        }
    }
}
