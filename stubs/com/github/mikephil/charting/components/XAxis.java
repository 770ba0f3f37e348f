// Stand-in for MPAndroidChart (not served by any registry): the labels around a radar chart, one
// per x index, passed through the value formatter when one is set.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;

public class XAxis extends ComponentBase {
    private XAxisValueFormatter formatter;

    public void setValueFormatter(XAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public XAxisValueFormatter getValueFormatter() {
        return formatter;
    }
}
