/*
 * Turns a map of time keys to RetrospectiveDto amounts into bar chart data, as an RxJava Function
 * that can be used in a map step. Each key becomes one bar and one day-of-month label at the same
 * index. OrtyChartData carries both lists, and ChartVH later matches them up by index.
 */
package io.prirerel.pos.ui.presentation.dashboard.mappers

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.briraren.mpos.dto.admin.dashboard.RetrospectiveDto
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.dashboard.entities.OrtyChartData
import io.reactivex.functions.Function
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedList

/**
 * The context is kept only to resolve the bar and value-text colours from resources.
 */
class RetrospectiveToLineDataMapper(
        private val context: Context) : Function<Map<Long, RetrospectiveDto>, OrtyChartData> {

    override fun apply(retrospective: Map<Long, RetrospectiveDto>): OrtyChartData {
        val entries = LinkedList<BarEntry>()
        val labels = ArrayList<String>()

        // One entry and one label per time key, newest first.
        var counter = 0
        // Keys are epoch milliseconds, so later times come first. For keys for the 1st, 2nd and
        // 3rd this gives labels "3", "2", "1" at x = 0, 1, 2. An empty map gives no bars and no
        // labels.
        val keysSorted = retrospective.keys.sortedDescending()
        for (timeKey in keysSorted) {
            // If the DTO or its amount is null, the key still gets a label and a zero-height bar.
            val amount = retrospective[timeKey]?.amount?.toFloat() ?: 0f

            // Calculate title for the point.
            val calendar = Calendar.getInstance()
            // The label uses the device's default time zone and shows only the day of the month.
            // Keys from different months can therefore share a label.
            calendar.timeInMillis = timeKey
            labels.add(calendar.get(Calendar.DAY_OF_MONTH).toString())

            // Add a data point.
            entries.add(BarEntry(counter.toFloat(), amount))

            // Increase counter.
            counter++
        }

        // Create an OrtyChartData model.
        val barDataSet = BarDataSet(entries, "")
        barDataSet.color = ContextCompat.getColor(context, R.color.colorAccent)
        barDataSet.valueTextColor = ContextCompat.getColor(context, R.color.text_color_secondary)

        // labels[i] names the entry whose x is i, which ChartVH's axis formatter relies on.
        return OrtyChartData(
                labels,
                BarData(barDataSet))
    }
}
