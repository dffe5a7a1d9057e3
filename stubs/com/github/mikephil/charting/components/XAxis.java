// Stands in for MPAndroidChart's x axis (com.github.PhilJay:MPAndroidChart, JitPack only).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
