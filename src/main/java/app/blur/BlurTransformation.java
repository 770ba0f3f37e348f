/*
 * Blurs a Glide bitmap by drawing it downscaled by the sampling factor into a pooled or new
 * ARGB_8888 bitmap, then running a RenderScript intrinsic blur with the configured radius over
 * that smaller bitmap. The blurred bitmap is returned wrapped with the same pool, and getId
 * encodes radius and sampling so differently configured instances give different ids.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class BlurTransformation implements Transformation<Bitmap> {

    private Context context;
    private int radius;
    private int sampling;

    private BitmapPool bitmapPool;

    /**
     * Used by the one-argument constructor: radius 25, and sampling 1, which keeps the source
     * size.
     */
    private static int defaultRadius = 25;
    private static int defaultSampling = 1;

    public BlurTransformation(Context context) {
        this(context, Glide.get(context).getBitmapPool(), defaultRadius, defaultSampling);
    }

    public BlurTransformation(Context context, BitmapPool pool, int radius,
                              int sampling) {
        // The application context is kept rather than the caller's, and transform passes it to
        // RenderScript.create on every call.
        this.context = context.getApplicationContext();
        bitmapPool = pool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int width = source.getWidth();
        int height = source.getHeight();
        // Integer division: with sampling 4, a 1000x750 source gives a 250x187 working bitmap;
        // outWidth and outHeight are not used.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if ( bitmap == null ) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight,
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes drawing the full-size source at 0,0 fill the
        // smaller bitmap exactly, and FILTER_BITMAP_FLAG smooths that downscale.
        canvas.scale(1 / (float)sampling, 1 / (float)sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);

        RenderScript rs = RenderScript.create(context);

        // The output allocation copies the input's type, so the blurred pixels fit back into
        // bitmap; U8_4 matches the four 8-bit channels of ARGB_8888.
        Allocation input = Allocation.createFromBitmap(rs, bitmap,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs, input.getType());

        ScriptIntrinsicBlur script =
                ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        script.setInput(input);
        script.setRadius(radius);

        script.forEach(output);
        output.copyTo(bitmap);
        rs.destroy();

        // The result stays at the reduced size, and wrapping it with bitmapPool lets it go back to
        // that pool when released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
