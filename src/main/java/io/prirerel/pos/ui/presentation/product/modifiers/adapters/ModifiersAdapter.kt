/*
 * Renders title, add-new and modifier rows in a RecyclerView from pairs of a ViewType and its
 * payload. The ViewType ordinal serves as the RecyclerView view type, which picks the holder that
 * is created and how it is bound. setModifiers swaps out the whole list.
 */
package io.prirerel.pos.ui.presentation.product.modifiers.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.product.modifiers.ModifiersView
import io.prirerel.pos.ui.presentation.product.modifiers.entities.ModifierState
import io.prirerel.pos.ui.presentation.product.modifiers.view_holders.AddNewVH
import io.prirerel.pos.ui.presentation.product.modifiers.view_holders.ModifierVH
import io.prirerel.pos.ui.presentation.product.modifiers.view_holders.TitleVH

class ModifiersAdapter(
    private val onModifiersListener: OnModifiersListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each payload must match its type: a String for Title and a ModifierState for Modifier.
     * AddNew ignores its payload.
     */
    private val data = ArrayList<Pair<ModifiersView.ViewType, Any?>>()

    override fun getItemViewType(position: Int): Int = data[position].first.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ModifiersView.ViewType.Title.ordinal -> TitleVH(parent)
            ModifiersView.ViewType.AddNew.ordinal -> AddNewVH(parent)
            else -> ModifierVH(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switching on the holder's own type keeps each cast in line with the holder created for
        // it.
        when (holder.itemViewType) {
            ModifiersView.ViewType.AddNew.ordinal -> (holder as AddNewVH).setOnModifierAddListener(
                onModifiersListener
            )
            ModifiersView.ViewType.Modifier.ordinal -> (holder as ModifierVH).showModifier(data[position].second as ModifierState)
            ModifiersView.ViewType.Title.ordinal -> (holder as TitleVH).showTitle(data[position].second as String)
        }
    }

    override fun getItemCount(): Int = data.size

    fun setModifiers(data: List<Pair<ModifiersView.ViewType, Any?>>) {
        this.data.clear()
        this.data.addAll(data)
        // Redraws every row because no diff between the old and new lists is computed.
        notifyDataSetChanged()
    }
}
