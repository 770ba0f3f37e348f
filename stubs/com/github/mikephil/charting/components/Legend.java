// Stand-in for MPAndroidChart (not served by any registry): the chart's legend, a colour box and
// label per data set, drawn while enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
