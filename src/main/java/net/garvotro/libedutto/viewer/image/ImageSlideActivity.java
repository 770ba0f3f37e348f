/*
 * Feeds the post's image ids into the inherited full-screen viewer as a list, opened at the stored
 * page, with swiping always allowed.
 */
package net.garvotro.libedutto.viewer.image;

import java.util.Arrays;

/**
 * The images of a post ("imageFileUuids"), opened at "iamgePage", swiped one after another.
 */
public class ImageSlideActivity extends ImageViewerActivity {

    @Override
    protected void loadImages() {
        String[] uuids = getIntent().getStringArrayExtra("imageFileUuids");
        // A missing array is passed on as a null list, and a missing page number opens the first
        // image.
        showImages(uuids == null ? null : Arrays.asList(uuids), getIntent().getIntExtra("iamgePage", 0), true);
    }
}
