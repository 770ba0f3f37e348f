/*
 * Shows a set of images full screen in a pager of zoomable pages, with a toolbar that a tap hides
 * or shows again. onCreate sets up the toolbar first and then calls loadImages, so the tap
 * listener always finds the toolbar. Subclasses change only where the ids, start page and swipe
 * flag come from, by overriding loadImages. The ids are handed to showImages.
 */
package net.garvotro.libedutto.viewer.image;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.widget.CustomViewPager;
import net.garvotro.libedutto.widget.image.ZoomImagePagerAdapter;

/**
 * Full-screen zoomable images by file id ("image_viewer_uuid_list"), opened at
 * "image_viewer_index"; "image_viewer_scroller" false keeps it on that image. A tap shows or
 * hides the toolbar.
 */
public class ImageViewerActivity extends BaseActivity {

    /**
     * This is set in onCreate before loadImages runs, and the tap listener reads it.
     */
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackIcon();
        setTitle("");
        // This is the hook that subclasses override. It must run after the toolbar is set, because
        // showImages builds a tap listener that uses the toolbar.
        loadImages();
    }

    /**
     * With no extras, the viewer opens at index 0 with dragging on.
     */
    protected void loadImages() {
        showImages(getIntent().getStringArrayListExtra("image_viewer_uuid_list"),
                getIntent().getIntExtra("image_viewer_index", 0),
                getIntent().getBooleanExtra("image_viewer_scroller", true));
    }

    protected void showImages(List<String> uuids, int index, boolean scroller) {
        ZoomImagePagerAdapter adapter = new ZoomImagePagerAdapter(this, uuids);
        adapter.setTapListener(new ZoomImagePagerAdapter.ZoomTapListener() {
            @Override
            public void onTap() {
                // GONE also gives the toolbar's space back to the pager, so the image can take the
                // whole screen.
                toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        CustomViewPager pager = (CustomViewPager) findViewById(R.id.screens_pager);
        pager.setAdapter(adapter);
        // The adapter is set first, so the pager has pages to move to when the start index is
        // applied.
        pager.setCurrentItem(index);
        pager.setDragable(scroller);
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
