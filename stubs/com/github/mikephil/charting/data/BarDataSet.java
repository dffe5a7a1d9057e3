// Stands in for MPAndroidChart's bar data set (com.github.PhilJay:MPAndroidChart, JitPack only): the entries and their colours (the label is not drawn).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    /**
     * Starts at 0, fully transparent, so bars stay invisible until a colour is set, unlike
     * MPAndroidChart's visible default colour.
     */
    private int color;
    private int valueTextColor;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = new ArrayList<>(entries);
    }

    public List<BarEntry> getValues() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }
}
