// Stands in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart, JitPack only): draws the bars of its data with x labels from the x axis formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Only bars and x labels are drawn here; the description, y axis labels and value labels above
 * each bar, which MPAndroidChart draws by default, never appear.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public Description getDescription() {
        return description;
    }

    /** Every bar always fits: the width is split into one slot per x value. */
    public void setFitBars(boolean enabled) {
    }

    /** This chart has no touch zoom to turn off. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This chart draws no grid background to turn off. */
    public void setDrawGridBackground(boolean enabled) {
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn here, whereas MPAndroidChart draws its no-data message in
        // the view.
        if (data == null) {
            return;
        }
        float max = 0f;
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getValues()) {
                max = Math.max(max, entry.getY());
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
            }
        }
        if (minX > maxX) {
            return;
        }
        float labelSpace = xAxis.isEnabled() ? paint.getTextSize() * 1.5f : 0f;
        float chartHeight = getHeight() - labelSpace;
        float slots = maxX - minX + 1f;
        float slotWidth = getWidth() / slots;
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry entry : set.getValues()) {
                float center = (entry.getX() - minX + 0.5f) * slotWidth;
                float half = slotWidth * data.getBarWidth() / 2f;
                // Heights scale from zero up to the tallest bar and ignore the y axis minimum,
                // which MPAndroidChart would use as the start of the axis.
                float top = max > 0f ? chartHeight * (1f - entry.getY() / max) : chartHeight;
                canvas.drawRect(center - half, top, center + half, chartHeight, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.getValueFormatter() != null) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            for (float x = minX; x <= maxX; x++) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), (x - minX + 0.5f) * slotWidth, getHeight() - paint.getTextSize() * 0.25f, paint);
            }
        }
    }
}
