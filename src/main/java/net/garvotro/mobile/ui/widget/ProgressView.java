/*
 * Forwards to ProgressBar and then forces indeterminate mode in every constructor. A layout
 * attribute asking for determinate progress is therefore always overridden.
 */
package net.garvotro.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's busy indicator: an indeterminate android.widget.ProgressBar.
 */
public class ProgressView extends android.widget.ProgressBar {
    public ProgressView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
