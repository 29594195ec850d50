// Stand-in for MPAndroidChart (LineChart), written for this project.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * A plain line chart: each data set is drawn as a polyline scaled to the view, with the x labels
 * under it. Touch and look settings only store their values.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    /**
     * The description is stored but never drawn, unlike MPAndroidChart, which draws it on the
     * chart.
     */
    private String description;
    private String noDataTextDescription;
    private boolean drawBorders;
    /**
     * Touch, drag, scale and pinch-zoom flags are only stored; this view handles no gestures,
     * unlike MPAndroidChart, which pans and zooms.
     */
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataTextDescription(String noDataTextDescription) {
        this.noDataTextDescription = noDataTextDescription;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    /**
     * Without data only the no-data description is drawn. The value range runs from the left
     * axis minimum (or the lowest value) to the highest value plus the axis's top space.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        if (data == null || data.getDataSets().isEmpty()) {
            // Only the description is drawn here, while MPAndroidChart also draws its own no-data
            // text.
            if (noDataTextDescription != null) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        float pad = 16 * density;
        RectF content = viewPortHandler.getContentRect();
        content.set(pad, pad, getWidth() - pad, getHeight() - 2 * pad);

        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                yMin = Math.min(yMin, set.getEntryForIndex(i).getVal());
                yMax = Math.max(yMax, set.getEntryForIndex(i).getVal());
            }
        }
        if (!Float.isNaN(axisLeft.getAxisMinValue())) {
            yMin = axisLeft.getAxisMinValue();
        }
        yMax += (yMax - yMin) * axisLeft.getSpaceTop() / 100f;
        float yRange = yMax > yMin ? yMax - yMin : 1f;
        List<String> xVals = data.getXVals();
        float xStep = content.width() / Math.max(xVals.size() - 1, 1);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        XAxisValueFormatter formatter = xAxis.getValueFormatter();
        for (int i = 0; i < xVals.size(); i++) {
            String label = formatter != null
                    ? formatter.getXValue(xVals.get(i), i, viewPortHandler) : xVals.get(i);
            if (label != null) {
                canvas.drawText(label, content.left + i * xStep, getHeight() - pad / 2, paint);
            }
        }

        // Only the lines and x labels are drawn: no y-axis labels, grid lines, legend, borders or
        // point circles, unlike MPAndroidChart.
        paint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = content.left + set.getEntryForIndex(i).getXIndex() * xStep;
                float y = content.bottom - (set.getEntryForIndex(i).getVal() - yMin) / yRange * content.height();
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
        }
    }
}
