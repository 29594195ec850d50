// Stand-in for MPAndroidChart (Legend), written for this project.
package com.github.mikephil.charting.components;

/**
 * The legend's settings; they only store their values.
 */
public class Legend extends ComponentBase {
    private LegendPosition position;
    private LegendForm form;
    private float formSize = 8f;

    public enum LegendPosition {
        ABOVE_CHART_LEFT
    }

    public enum LegendForm {
        SQUARE
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }
}
