/*
 * Draws the presenter's list of (type, payload) pairs. The type's ordinal serves as the
 * RecyclerView view type, onCreateViewHolder turns it back into a DashboardViewType to pick the
 * holder class, and onBindViewHolder casts the payload to what that holder shows. setDashboardData
 * replaces the whole list and redraws every row.
 */
package io.prirerel.pos.ui.presentation.dashboard.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardFilters
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardViewType
import io.prirerel.pos.ui.presentation.dashboard.entities.Header
import io.prirerel.pos.ui.presentation.dashboard.entities.OneRowData
import io.prirerel.pos.ui.presentation.dashboard.entities.OrtyChartData
import io.prirerel.pos.ui.presentation.dashboard.entities.SummaryBoxesData
import io.prirerel.pos.ui.presentation.dashboard.view_holders.ButtonVH
import io.prirerel.pos.ui.presentation.dashboard.view_holders.ChartVH
import io.prirerel.pos.ui.presentation.dashboard.view_holders.DividerVH
import io.prirerel.pos.ui.presentation.dashboard.view_holders.FiltersVH
import io.prirerel.pos.ui.presentation.dashboard.view_holders.HeaderVH
import io.prirerel.pos.ui.presentation.dashboard.view_holders.RowVH
import io.prirerel.pos.ui.presentation.dashboard.view_holders.SummaryBoxesVH
import saldo.ui_utils.extensions.setOnSafeClickListener

/**
 * The dashboard's widgets in the order the presenter lists them, each pair's type choosing its row.
 */
class DashboardAdapter(private val listener: DashboardItemsListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter; later changes to the list a caller passed in do not reach it.
     */
    private val data = arrayListOf<Pair<DashboardViewType, Any>>()

    /**
     * Clears and refills, then redraws all rows, because items are not matched between the old and
     * new lists.
     */
    fun setDashboardData(data: List<Pair<DashboardViewType, Any>>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Example: a pair typed Header yields Header.ordinal, which onCreateViewHolder maps straight
     * back through values().
     */
    override fun getItemViewType(position: Int): Int = data[position].first.ordinal

    /**
     * The when covers every constant, so a new DashboardViewType will not compile until it has a
     * holder here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (DashboardViewType.values()[viewType]) {
            DashboardViewType.DashboardFilters -> FiltersVH(parent, listener)
            DashboardViewType.Header -> HeaderVH(parent)
            DashboardViewType.OneRowData -> RowVH(parent)
            DashboardViewType.SummaryBoxesData -> SummaryBoxesVH(parent)
            DashboardViewType.Chart -> ChartVH(parent)
            DashboardViewType.Divider -> DividerVH(parent)
            DashboardViewType.ExtendedDashboardButton -> ButtonVH(parent)
        }

    /**
     * A payload of the wrong class for its type fails with ClassCastException. DividerVH has no
     * branch because it shows no data, and the button's payload is not read; its click only tells
     * the listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position].second
        when (holder) {
            is FiltersVH -> holder.show(item as DashboardFilters)
            is HeaderVH -> holder.show(item as Header)
            is RowVH -> holder.show(item as OneRowData)
            is SummaryBoxesVH -> holder.show(item as SummaryBoxesData)
            is ChartVH -> holder.show(item as OrtyChartData)
            is ButtonVH -> holder.itemView.setOnSafeClickListener { listener.onOpenExtendedButtonClicked() }
        }
    }

    /**
     * Equals the number of pairs last passed to setDashboardData, zero before the first call.
     */
    override fun getItemCount(): Int = data.size
}
