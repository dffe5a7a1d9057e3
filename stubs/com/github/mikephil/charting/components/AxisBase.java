// Stands in for MPAndroidChart's axis settings (com.github.PhilJay:MPAndroidChart, JitPack only): what the bar chart reads when drawing an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    private boolean enabled = true;
    private float axisMinimum = Float.NaN;
    private int textColor = 0xFF000000;
    private ValueFormatter valueFormatter;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The bar chart draws no grid lines, so there are none to turn off. */
    public void setDrawGridLines(boolean enabled) {
    }

    /** The bar chart draws no axis line, so there is none to turn off. */
    public void setDrawAxisLine(boolean enabled) {
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /**
     * The value is only stored: the bar chart here never reads it, while MPAndroidChart starts the
     * axis at it.
     */
    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}
