/*
 * Supplies a faint rounded-rectangle outline, shrunk by an inset, so the view's shadow is cast
 * from that shape.
 */
package net.garvotro.libedutto.widget;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

// Creates round outline for views using shadows.
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class RoundOutlineProvider extends ViewOutlineProvider {

    private final int radius;
    private final int inset;

    RoundOutlineProvider(int radius, int inset) {
        this.radius = radius;
        this.inset = inset;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float alpha = 0.1f;
        // The sides shrink by half the inset and the top and bottom by the full inset, using
        // integer division: an inset of 5 gives left 2 and top 5.
        outline.setRoundRect(inset / 2, inset, view.getWidth() - inset / 2, view.getHeight() - inset, radius);
        outline.setAlpha(alpha);

    }
}
