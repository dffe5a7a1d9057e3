/*
 * Sets up the chart view in the dashboard chart row and fills it from an OrtyChartData. Bar x
 * positions map to that object's titles by index.
 */
package io.prirerel.pos.ui.presentation.dashboard.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.formatter.ValueFormatter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.dashboard.entities.OrtyChartData
import kotlinx.android.synthetic.main.fragment_dashboard_chart.view.*

class ChartVH(parentView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context).inflate(R.layout.fragment_dashboard_chart, parentView, false)) {

    fun show(data: OrtyChartData) {
        itemView.chartView.axisLeft.setDrawGridLines(false)
        // Both axes start at zero, so every bar rises from the baseline.
        itemView.chartView.axisLeft.axisMinimum = 0f
        itemView.chartView.axisRight.axisMinimum = 0f
        itemView.chartView.xAxis.setDrawGridLines(false)
        itemView.chartView.xAxis.setDrawAxisLine(false)
        itemView.chartView.axisRight.isEnabled = false
        itemView.chartView.description.isEnabled = false
        itemView.chartView.setFitBars(true)
        // Zooming is turned off, so x values stay whole-number bar indices.
        itemView.chartView.setScaleEnabled(false)
        itemView.chartView.setDrawGridBackground(false)
        itemView.chartView.xAxis.textColor = ContextCompat.getColor(itemView.context, R.color.text_color_secondary)
        itemView.chartView.axisLeft.textColor = ContextCompat.getColor(itemView.context, R.color.text_color_secondary)

        // The formatter reads titles from this call's data. Rebinding replaces it, so labels
        // always match the bars shown.
        itemView.chartView.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // toInt truncates, so 2.0 maps to titles[2]. Negative or too-large indices give an
                // empty label instead of throwing.
                val index = value.toInt()
                return if (index >= 0 && index < data.titles.size) data.titles[index] else ""
            }
        }

        // This changes the BarData object passed in, not a copy. A width of 0.9 x-units leaves a
        // small gap between bars.
        data.barData.barWidth = 0.9f

        itemView.chartView.data = data.barData
        // Redraws the chart with the new data and settings.
        itemView.chartView.invalidate()
    }
}
