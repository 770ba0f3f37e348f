/*
 * Draws the spinner arrow straight onto a canvas, choosing one of two bitmaps by fold state and
 * placing it at the right edge, vertically centred. The state starts as STATE_FOLDED and changes
 * only through setState, which redraws only when the value actually changes.
 */
package net.garvotro.libedutto.widget.spinner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.scic3.ciw.sess.R;

class FoldIconDrawable extends Drawable {

    private Bitmap unfoldBitmap, foldBitmap;
    private int state;
    static int STATE_FOLDED = 0;
    static int STATE_UNFOLDED = 1;
    private Context context;
    private int iconResId = 0;

    FoldIconDrawable(Context context) {
        this.context = context;
        unfoldBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.unfold);
        foldBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.list_fold);

    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public boolean isStateful() {
        return true;
    }

    /**
     * This overloads Drawable's int[] setState rather than overriding it.
     */
    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            invalidateSelf();
        }
    }

    /**
     * Replacing the icon loads the same bitmap for both states and switches draw to flush-right
     * placement.
     */
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        unfoldBitmap = BitmapFactory.decodeResource(context.getResources(), this.iconResId);
        foldBitmap = BitmapFactory.decodeResource(context.getResources(), this.iconResId);

    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        Bitmap bitmap;
        if (this.state == STATE_UNFOLDED)
            bitmap = foldBitmap;
        else
            bitmap = unfoldBitmap;

        // A custom icon sits flush right, while the default arrows keep a 50 px inset. On a 400 by
        // 100 canvas, a 40 px default bitmap lands at x 310, y 30.
        if (iconResId > 0)
            canvas.drawBitmap(bitmap, canvas.getWidth() - bitmap.getWidth(), (canvas.getHeight() - bitmap.getHeight()) / 2, null);
        else
            canvas.drawBitmap(bitmap, canvas.getWidth() - bitmap.getWidth() - 50, (canvas.getHeight() - bitmap.getHeight()) / 2, null);

        canvas.restoreToCount(saveCount);
    }


    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
