// Stand-in for MPAndroidChart (AxisBase), written for this project.
package com.github.mikephil.charting.components;

/**
 * Settings shared by the x and y axes; they only store their values.
 */
public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private int axisLineColor;
    private float axisLineWidth = 1f;
    private float[] gridDash;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[] {lineLength, spaceLength, phase};
    }
}
