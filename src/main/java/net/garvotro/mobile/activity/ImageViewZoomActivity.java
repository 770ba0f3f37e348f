package net.garvotro.mobile.activity;

import java.util.Collections;

import net.garvotro.libedutto.viewer.image.ImageViewerActivity;

/**
 * One image ("image_uuid_name") at full size with pinch zoom, titled "todo_process_name" (empty
 * for an original picture).
 */
public class ImageViewZoomActivity extends ImageViewerActivity {

    @Override
    protected void loadImages() {
        setTitle(getIntent().getStringExtra("todo_process_name"));
        showImages(Collections.singletonList(getIntent().getStringExtra("image_uuid_name")), 0, false);
    }
}
