/*
 * Renders a dashboard card of summary figures as a grid of boxes. `show` clears the grid, sets its
 * column count by device size, then adds one inflated box per non-null figure in a fixed order.
 * Each box shows the figure's text as its title and a string resource as its label. With all six
 * figures present, a phone grid of 2 columns fills 3 rows and a tablet grid of 3 columns fills 2
 * rows.
 */
package io.prirerel.pos.ui.presentation.dashboard.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.dashboard.entities.SummaryBoxesData
import kotlinx.android.synthetic.main.fragment_dashboard_summaryboxes.view.*
import kotlinx.android.synthetic.main.fragment_dashboard_summaryboxes_item.view.*

class SummaryBoxesVH(parentView: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parentView.context).inflate(
    R.layout.fragment_dashboard_summaryboxes, parentView, false)) {


    // Safe to call again for a recycled holder: boxes from the previous bind are removed first, so
    // they never pile up.
    fun show(summaryData: SummaryBoxesData) {
        itemView.gridLayoutView.removeAllViews()
        // The column count is set before any box is added, so the new boxes are laid out against
        // the current device's width.
        itemView.gridLayoutView.columnCount = getColumnsAmount()

        fulfillGrid(summaryData)

    }

    // Each null figure is skipped, so the grid holds between zero and six boxes. Boxes always
    // appear in the order gross sales, net sales, refunds, discounts, tax, tips.
    private fun fulfillGrid(summaryData: SummaryBoxesData) {

        if (summaryData.grossSales != null)
            addDataToGridView(
                R.string.gross_sales,
                summaryData.currency + summaryData.grossSales!!
            )
        if (summaryData.netSales != null)
            addDataToGridView(
                R.string.net_sales,
                summaryData.currency + summaryData.netSales
            )
        if (summaryData.totalRefunds != null)
            addDataToGridView(
                R.string.total_refunds,
                summaryData.totalRefunds.toString()
            )
        if (summaryData.totalDiscount != null)
            addDataToGridView(
                R.string.total_discounts,
                summaryData.currency + summaryData.totalDiscount
            )
        if (summaryData.totalTax != null)
            addDataToGridView(
                R.string.total_tax,
                summaryData.currency + summaryData.totalTax
            )
        if (summaryData.totalTips != null)
            addDataToGridView(
                R.string.total_tips,
                summaryData.currency + summaryData.totalTips.toString()
            )

    }

    private fun addDataToGridView(subtitleRes: Int, title: String) {
        itemView.gridLayoutView.addView(getSummaryBox(subtitleRes, title))
    }

    private fun getSummaryBox(subtitleRes: Int, title: String): View {
        val inflater = LayoutInflater.from(itemView.context)
        // Inflating against the grid with attachToRoot false gives the box the grid's layout
        // params but leaves attaching to `addView`.
        val view = inflater.inflate(R.layout.fragment_dashboard_summaryboxes_item, itemView.gridLayoutView, false)
        // The figure goes in the title and the resource label in the subtitle, so the value reads
        // as the headline.
        view.summaryboxView.setTitle(title)
        view.summaryboxView.setSubtitle(itemView.context.getString(subtitleRes))

        return view
    }

    private fun getColumnsAmount(): Int {
        return if (itemView.context.isTablet()) 3 else 2
    }
}
