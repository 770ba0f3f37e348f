// Stand-in for MPAndroidChart (not served by any registry): the chart's drawing area, handed to
// formatters.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    /**
     * Never sized here, so it is always empty; MPAndroidChart sets it to the chart's drawing area.
     */
    public RectF getContentRect() {
        return contentRect;
    }
}
