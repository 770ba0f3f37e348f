/*
 * Shows a three-row library menu whose rows open the open-materials list, the clipping list or the
 * downloads. onCreateView builds the row titles and a parallel list of counts, starts two requests
 * that fill the first two counts, and hands both lists to the adapter. Each answer writes its
 * total into its own slot of the shared count list and then refreshes the adapter.
 */
package net.garvotro.mobile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.scic3.ciw.sess.R;

import com.garvotro.ptl.cms.mlb.mvo.MyLibraryMvo;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.adapter.LibraryCountAdapter;
import net.garvotro.mobile.library.LibraryClipListActivity;
import net.garvotro.mobile.library.LibraryOpendListActivity;

public class LibraryFragment extends BaseFragment {

    private final String TAG = LibraryFragment.class.getSimpleName();

    private LibraryCountAdapter libraryAdapter;

    /**
     * Intent
     */
    private Intent intent;

    /**
     *
     * 개설자료 목록 화면 연동
     *
     * @param title
     */
    private void openLibraryOpenList(String title) {

        AppLog.logDebug(TAG,"go Open List ==> ");

        intent = new Intent(getActivity(), LibraryOpendListActivity.class);

        // open
        intent.putExtra("title", title);

        startActivity(intent);
    }

    /**
     *
     * 스크랩 목록 화면 연동
     *
     * @param title
     */
    private void openLibraryClipList(String title) {

        AppLog.logDebug(TAG,"go Cliping List ==> ");

        intent = new Intent(getActivity(), LibraryClipListActivity.class);

        // open
        intent.putExtra("title", title);

        startActivity(intent);
    }

    /**
     * Posts with cmsSrhType set to all and stores the reported total, as text, at index row of
     * count. The callback uses libraryAdapter, which onCreateView assigns only after both calls,
     * so it relies on the answer arriving later. Only onSuccess is overridden here; a failed
     * request leaves the slot as it was.
     */
    private void loadCount(final List<String> count, final int row, String url) {
        ApiRequest request = new ApiRequest();
        request.put("cmsSrhType", "all");
        new ApiClient(getActivity()).post(url, request, MyLibraryMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                count.set(row, String.valueOf(((MyLibraryMvo) data).getTotalCnt()));
                libraryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View parent = inflater.inflate(
                R.layout.fragment_library, container, false);

        ListView libraryList = (ListView) parent.findViewById(R.id.library_listview);

        ArrayList<String> category = new ArrayList<String>();
        category.add(getString(R.string.library_open_list));
        category.add(getString(R.string.library_clip_list));
        category.add(getString(R.string.content_download));

        // The two lists' counts are the totals their answers carry; the downloads have none.
        ArrayList<String> count = new ArrayList<String>();
        // Three placeholders, one per row, give the set calls in loadCount an index to replace.
        count.add("");
        count.add("");
        count.add("");
        loadCount(count, 0, "/ptl/cms/mlb/MyLibrary/selectCmsOpenList.mob");
        loadCount(count, 1, "/ptl/cms/mlb/MyLibrary/selectCmsClipList.mob");

        libraryAdapter = new LibraryCountAdapter(getActivity(), category, count);
        libraryList.setAdapter(libraryAdapter);
        libraryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row order must match the order of the category list built above: 0 opens the
                // open list, 1 the clip list, 2 the downloads (library mode).
                if(position == 0) {

                    openLibraryOpenList(libraryAdapter.getTitle(position));

                } else if(position == 1) {

                    openLibraryClipList(libraryAdapter.getTitle(position));
                } else if(position == 2) {

                    ActionRouter.getInstance().openLibrary(getActivity());
                }
            }

        });

        return parent;
    }

    @Override
    public void onStart() {

        super.onStart();

        applyToolbarStyle(5);
        setToolbarOptions(getString(R.string.left_drawer_library), false, false, false, false, false);

        AppLog.logDebug(TAG, "onStart()");
    }

}
