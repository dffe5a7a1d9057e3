// Stands in for MPAndroidChart's value formatter (com.github.PhilJay:MPAndroidChart, JitPack only): turns an axis value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /**
     * Abstract here; MPAndroidChart's version has a default that returns the value as text.
     */
    public abstract String getFormattedValue(float value);
}
