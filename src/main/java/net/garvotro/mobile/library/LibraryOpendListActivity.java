/*
 * Lists library contents in a ListView. onCreate builds the layout and adapter, then posts one
 * request; the callback either shows the empty notice or stores the list and passes it to
 * showItems. Subclasses change the endpoint, adapter, rendering and intent extras through the four
 * protected hooks. createAdapter runs before load, so the adapter exists by the time showItems is
 * called. The items field is shared between the load callback and the click listener, which looks
 * rows up by position.
 */
package net.garvotro.mobile.library;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.ptl.cms.mlb.mvo.MyLibraryMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.mobile.adapter.LibraryOpenAdapter;
import net.garvotro.mobile.category.ContentDetailActivity;

/**
 * Library > contents opened to me, titled by "title". A row opens the content's detail.
 */
public class LibraryOpendListActivity extends BaseActivity {

    private LibraryOpenAdapter openAdapter;
    /**
     * Null until a load returns a non-empty list. Row clicks index into it, which works because
     * rows exist only after it is set.
     */
    private List<MyLibraryMvo> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(getIntent().getStringExtra("title"));
        ListView listView = (ListView) findViewById(R.id.screens_list);
        // createAdapter is called here, before load, so an overriding subclass has its adapter
        // field set before any result arrives.
        listView.setAdapter(createAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LibraryOpendListActivity.this, ContentDetailActivity.class);
                // The position maps straight into items because the adapter was given the same
                // list.
                putExtras(intent, items.get(position));
                startActivity(intent);
            }
        });
        load(listUrl());
    }

    /** The list's path; the clip list reads another. */
    protected String listUrl() {
        return "/ptl/cms/mlb/MyLibrary/selectCmsOpenList.mob";
    }

    protected BaseAdapter createAdapter() {
        openAdapter = new LibraryOpenAdapter(this);
        return openAdapter;
    }

    /**
     * Works only with the adapter made by the base createAdapter. A subclass that replaces
     * createAdapter must also replace this, or openAdapter would be null.
     */
    protected void showItems(List<MyLibraryMvo> items) {
        openAdapter.setItems(items);
        openAdapter.notifyDataSetChanged();
    }

    /** What a row hands to the content's detail. */
    protected void putExtras(Intent intent, MyLibraryMvo item) {
        intent.putExtra("extra_cntsNid", item.getCntsNid());
        intent.putExtra("extra_chNid", item.getChNid());
    }

    private void load(String url) {
        final TextView emptyText = (TextView) findViewById(R.id.screens_list_empty);
        // Hidden before every request, so an earlier empty notice does not stay over new results.
        emptyText.setVisibility(View.GONE);
        ApiRequest request = new ApiRequest();
        // Every request asks for search type "all"; no paging or filter parameter is sent.
        request.put("cmsSrhType", "all");
        showLoadingDialog();
        new ApiClient(this).post(url, request, MyLibraryMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                MyLibraryMvo result = (MyLibraryMvo) data;
                // A null result, a null list and an empty list all lead to the same notice. In
                // that case items and the adapter keep their old contents.
                if (result == null || result.getMyLibraryList() == null || result.getMyLibraryList().isEmpty()) {
                    emptyText.setText(R.string.common_no_data);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    items = result.getMyLibraryList();
                    showItems(items);
                }
            }

            @Override
            public void onFailure(String message, String code) {
                // The dialog is closed on both paths, so a failure never leaves it showing; the
                // message goes to the user and the list stays as it was.
                dismissLoadingDialog();
                showNotice(message);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen instead of navigating up; every other item falls
        // through to the base handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
