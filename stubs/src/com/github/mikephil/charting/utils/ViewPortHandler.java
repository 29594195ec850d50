// Stand-in for MPAndroidChart (ViewPortHandler), written for this project.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Holds the area of the chart that the data is drawn in.
 */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
