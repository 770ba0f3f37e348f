package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import com.garvotro.ptl.mbd.bdg.mvo.BadgeGuideMvo;
import com.scic3.ciw.sess.R;

import java.util.Arrays;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.mobile.adapter.BadgeGuideListAdapter;

/**
 * How to gain badges: each badge item with the badges of its levels under it.
 */
public class MyBoardBadgeGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_expandable);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(R.string.screens_badge_guide_title);
        final ExpandableListView listView = (ExpandableListView) findViewById(R.id.screens_expandable);
        showLoadingDialog();
        new ApiClient(this).post("/ptl/mbd/bdg/BadgeMob/selectListBadgeGuide.mob", null, BadgeGuideMvo[].class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                if (data != null) {
                    listView.setAdapter(new BadgeGuideListAdapter(MyBoardBadgeGuideActivity.this, Arrays.asList((BadgeGuideMvo[]) data)));
                }
            }

            @Override
            public void onFailure(String message, String code) {
                dismissLoadingDialog();
                showNotice(message);
            }
        });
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
