// Stand-in for MPAndroidChart (not served by any registry): what a radar chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IRadarDataSet {
    Entry getEntryForXIndex(int xIndex);
    List<Entry> getEntries();
    String getLabel();
    int getColor();
    int getFillColor();
    int getHighLightColor();
    boolean isDrawFilledEnabled();
    int getFillAlpha();
    float getLineWidth();
    boolean isDrawHighlightCircleEnabled();
    boolean isDrawHighlightIndicatorsEnabled();
}
