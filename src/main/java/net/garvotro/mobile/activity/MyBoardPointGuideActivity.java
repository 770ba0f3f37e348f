package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.ptl.mbd.pnt.mvo.PointGuideMvo;
import com.scic3.ciw.sess.R;

import java.util.Arrays;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.mobile.adapter.PointGuideAdapter;

/**
 * How to earn points: each way to earn and the points it gives.
 */
public class MyBoardPointGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(R.string.reward_lbl_to_point_guide);
        final TextView emptyText = (TextView) findViewById(R.id.screens_list_empty);
        emptyText.setVisibility(View.GONE);
        final ListView listView = (ListView) findViewById(R.id.screens_list);
        showLoadingDialog();
        new ApiClient(this).post("/ptl/mbd/pnt/Point/selectListPointGuide.mob", null, PointGuideMvo[].class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                PointGuideMvo[] guides = (PointGuideMvo[]) data;
                if (guides == null || guides.length == 0) {
                    emptyText.setText(R.string.common_no_data);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    listView.setAdapter(new PointGuideAdapter(MyBoardPointGuideActivity.this, Arrays.asList(guides)));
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
