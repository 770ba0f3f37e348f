// Stand-in for MPAndroidChart (not served by any registry): the x labels and the data sets of a
// radar chart, and how their values are drawn and highlighted.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData {
    private final List<String> xVals;
    private final List<IRadarDataSet> dataSets;
    private float valueTextSize = 10f;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;

    public RadarData(List<String> xVals, List<IRadarDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<IRadarDataSet> getDataSets() {
        return dataSets;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }
}
