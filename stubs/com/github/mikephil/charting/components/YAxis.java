// Stand-in for MPAndroidChart (not served by any registry): the value axis of a radar chart, its
// range (from the data where no minimum or maximum is set), its label count and whether its
// labels are drawn.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;
    private int labelCount = 6;
    private boolean drawLabels = true;

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    /** Forcing the count changes nothing here: labels always sit on the web's rings. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public float getAxisMinimum(float dataMin) {
        return Float.isNaN(axisMinValue) ? Math.min(0f, dataMin) : axisMinValue;
    }

    public float getAxisMaximum(float dataMax) {
        return Float.isNaN(axisMaxValue) ? dataMax : axisMaxValue;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }
}
