/*
 * Adapter for the navigation menu. It holds its own copy of the items and binds each one to a
 * holder together with the shared click listener.
 */
package io.prirerel.pos.ui.presentation.main.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.ui.presentation.main.entities.NavigationItem
import io.prirerel.pos.ui.presentation.main.view_holders.NavigationItemVH

class NavigationAdapter(private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<NavigationItemVH>() {

    private val items = mutableListOf<NavigationItem>()

    /**
     * Clears the list and then copies the new items in, so later changes to the caller's list are
     * not seen. Null empties the menu. Every row is then redrawn.
     */
    fun setData(items: List<NavigationItem>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationItemVH {
        return NavigationItemVH(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: NavigationItemVH, position: Int) {
        holder.show(items[position], onItemClickListener)
    }

}
