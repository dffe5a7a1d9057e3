/*
 * Pairs a list of titles with MPAndroidChart BarData for one chart.
 */
package io.prirerel.pos.ui.presentation.dashboard.entities

import com.github.mikephil.charting.data.BarData

data class OrtyChartData(val titles: ArrayList<String>, val barData: BarData)
