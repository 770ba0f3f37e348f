/*
 * Runs BlurTransformation under Robolectric with native graphics on a 40x10 bitmap split into a
 * black left half and a white right half. It then checks that the width is kept, that the pixels
 * on either side of the boundary turn grey and that the far columns stay pure.
 */
package app.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A blurred image loses its hard edges: a black-to-white step turns into a run of greys. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurTransformationTest {

    @Test
    public void blurSoftensAnEdge() {
        Bitmap source = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 10; y++) {
                source.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
            }
        }
        // Glide's BitmapPoolAdapter keeps no bitmaps, so the transformation has to allocate fresh
        // ones.
        BitmapPoolAdapter pool = new BitmapPoolAdapter();

        Resource<Bitmap> result = new BlurTransformation(RuntimeEnvironment.getApplication(), pool, 5, 1)
                .transform(BitmapResource.obtain(source, pool), 40, 10);

        Bitmap blurred = result.get();
        assertEquals(40, blurred.getWidth());
        // The red channel stands in for brightness because every pixel is grey, 0 for black and
        // 255 for white. x=19 is the last black column and x=20 the first white one.
        int left = Color.red(blurred.getPixel(19, 5));
        int right = Color.red(blurred.getPixel(20, 5));
        // The bounds sit on either side of 128: the dark side must stay below mid-grey and the
        // light side above it, so the blur softens the edge without swapping the two sides.
        assertTrue("left of the edge turns grey: " + left, left > 40 && left < 128);
        assertTrue("right of the edge turns grey: " + right, right > 128 && right < 215);
        // The outermost columns are far enough from the edge that the test expects them to keep
        // exact black and white.
        assertEquals(Color.BLACK, blurred.getPixel(0, 5));
        assertEquals(Color.WHITE, blurred.getPixel(39, 5));
    }
}
