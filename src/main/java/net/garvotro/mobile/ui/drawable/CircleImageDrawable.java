/*
 * Clips ImageView drawing to a circle centred in the view. The path is rebuilt on every draw, so
 * size changes need no extra handling.
 */
package net.garvotro.mobile.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image clipped to the largest circle its bounds hold.
 */
public class CircleImageDrawable extends ImageView {
    private final Path clip = new Path();

    public CircleImageDrawable(Context context) {
        super(context);
    }

    public CircleImageDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side: a 200x100 view gets a circle of radius 50 centred
        // at (100,50), leaving its sides blank.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore bracket the clip so it does not carry over to whatever draws on the
        // canvas after the image.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
