// Stand-in for MPAndroidChart (XAxisValueFormatter), written for this project.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Turns an x label, as given to the chart data, into the text drawn under the chart.
 */
public interface XAxisValueFormatter {
    String getXValue(String original, int index, ViewPortHandler viewPortHandler);
}
