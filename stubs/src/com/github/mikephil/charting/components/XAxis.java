// Stand-in for MPAndroidChart (XAxis), written for this project.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;

/**
 * The x axis; its formatter, when set, makes the labels drawn under the chart.
 */
public class XAxis extends AxisBase {
    private XAxisPosition position;
    private XAxisValueFormatter valueFormatter;

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(XAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
