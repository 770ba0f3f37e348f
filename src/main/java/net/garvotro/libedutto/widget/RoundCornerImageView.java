/*
 * Draws the image view's content clipped to a rounded rectangle that covers the whole view, with a
 * fixed corner radius of 2dp converted to pixels for the current screen.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.garvotro.libedutto.util.DisplayUtil;

public class RoundCornerImageView extends ImageView {
    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 覆盖方法，以达到 圆角的效果。
    @Override
    protected void onDraw(Canvas canvas) {

        float radius =  DisplayUtil.dpToPx(2f, getContext());

        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image drawn by the parent class is cut
        // to the rounded shape; the path is rebuilt on every draw, so it follows size changes.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
