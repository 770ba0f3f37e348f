/*
 * Reuses the opened-contents list screen and swaps in the clip endpoint, the clip adapter and one
 * extra intent field. Loading, empty handling and row clicks stay in the base class, which calls
 * these overrides.
 */
package net.garvotro.mobile.library;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.garvotro.ptl.cms.mlb.mvo.MyLibraryMvo;

import java.util.List;

import net.garvotro.mobile.adapter.LibraryClipAdapter;

/**
 * Library > my clips (saved parts of contents), titled by "title". A row opens the clipped content.
 */
public class LibraryClipListActivity extends LibraryOpendListActivity {

    private LibraryClipAdapter adapter;

    @Override
    protected String listUrl() {
        return "/ptl/cms/mlb/MyLibrary/selectCmsClipList.mob";
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Kept in a field because showItems is overridden to feed this adapter; the base class's
        // openAdapter is never created here.
        adapter = new LibraryClipAdapter(this);
        return adapter;
    }

    @Override
    protected void showItems(List<MyLibraryMvo> items) {
        adapter.setClips(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void putExtras(Intent intent, MyLibraryMvo item) {
        // Keeps the content and channel ids put by the base class and adds the clip id, so the
        // detail screen receives all three.
        super.putExtras(intent, item);
        intent.putExtra("extra_clipNid", item.getClipNid());
    }
}
