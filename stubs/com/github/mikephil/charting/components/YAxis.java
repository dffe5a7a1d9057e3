// Stands in for MPAndroidChart's y axis (com.github.PhilJay:MPAndroidChart, JitPack only).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
