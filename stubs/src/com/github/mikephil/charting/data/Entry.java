// Stand-in for MPAndroidChart (Entry), written for this project.
package com.github.mikephil.charting.data;

/**
 * One point: a y value at an index into the chart's x labels.
 */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
