package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.cmm.eco.usr.mvo.ABookUserResultMvo;
import com.garvotro.cmm.eco.usr.mvo.UserMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.mobile.adapter.UserAdapter;

/**
 * The members of one address-book group ("address_group_nid", titled "address_group_name").
 */
public class MyProfileAddressDetailActivity extends BaseActivity {

    private UserAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(getIntent().getStringExtra("address_group_name"));
        emptyText = (TextView) findViewById(R.id.screens_list_empty);
        emptyText.setVisibility(View.GONE);
        adapter = new UserAdapter(this, new ArrayList<UserMvo>());
        ((ListView) findViewById(R.id.screens_list)).setAdapter(adapter);
        loadUsers();
    }

    private void loadUsers() {
        ApiRequest request = new ApiRequest();
        request.put("abookNid", getIntent().getIntExtra("address_group_nid", 0));
        showLoadingDialog();
        new ApiClient(this).post("/cmm/eco/usr/AddrBooKMob/selectListAddrBookUser.mob", request, ABookUserResultMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                ABookUserResultMvo result = (ABookUserResultMvo) data;
                if (result == null || result.getAbookUserList() == null || result.getAbookUserList().isEmpty()) {
                    emptyText.setText(R.string.common_no_data);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    adapter.setUsers(result.getAbookUserList());
                    adapter.notifyDataSetChanged();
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
