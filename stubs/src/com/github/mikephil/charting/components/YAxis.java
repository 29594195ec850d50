// Stand-in for MPAndroidChart (YAxis), written for this project.
package com.github.mikephil.charting.components;

/**
 * A y axis; its minimum and top space set the chart's value range.
 */
public class YAxis extends AxisBase {
    private float axisMinValue = Float.NaN;
    private float spaceTop = 10f;
    private boolean drawZeroLine;

    public float getAxisMinValue() {
        return axisMinValue;
    }

    public void setAxisMinValue(float axisMinValue) {
        this.axisMinValue = axisMinValue;
    }

    /**
     * Percent of the value range left free above the highest value.
     */
    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float spaceTop) {
        this.spaceTop = spaceTop;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }
}
