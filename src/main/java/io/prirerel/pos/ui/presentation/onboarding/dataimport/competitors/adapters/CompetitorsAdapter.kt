/*
 * Shows a list of Competitor entries in a RecyclerView. setData replaces the held list and redraws
 * every row, each row gets a CompetitorVH sharing one click listener, and binding passes the entry
 * at that position to the holder's show.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.entities.Competitor
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.view_holders.CompetitorVH

class CompetitorsAdapter(private val listener: CompetitorsClickListener) : RecyclerView.Adapter<CompetitorVH>() {

    private val competitors: MutableList<Competitor> = arrayListOf()

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * reach no row until setData is called again.
     */
    fun setData(competitors: List<Competitor>) {
        this.competitors.clear()
        this.competitors.addAll(competitors)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompetitorVH {
        return CompetitorVH(listener, parent)
    }

    override fun onBindViewHolder(holder: CompetitorVH, position: Int) = holder.show(competitors[position])

    override fun getItemCount() = competitors.size
}
