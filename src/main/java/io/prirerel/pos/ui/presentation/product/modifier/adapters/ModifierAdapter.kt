/*
 * Shows one modifier in a RecyclerView as a header row followed by one row per option. Each bind
 * reads the current modifier. Position 0 goes to TopVH and later positions go to OptionVH. The
 * listener given to the adapter is passed into every option row for its add-option button.
 */
package io.prirerel.pos.ui.presentation.product.modifier.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.product.entities.Modifier
import io.prirerel.pos.ui.presentation.product.modifier.view_holders.OptionVH
import io.prirerel.pos.ui.presentation.product.modifier.view_holders.TopVH

class ModifierAdapter(private val onModifierChangeListener: OnModifierChangeListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigning this does not refresh the list by itself, so callers must notify the adapter
     * afterwards.
     */
    var modifier: Modifier? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.TopInfo.ordinal) TopVH(parent)
        else OptionVH(onModifierChangeListener, parent)
    }

    // Position 0 shows the modifier header; the options follow it.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ViewType.TopInfo.ordinal else ViewType.Option.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ViewType.TopInfo.ordinal -> modifier?.let { (holder as TopVH).showTopInfo(it) }
            // Options are shifted by one to make room for the header. With 3 options, position 3
            // binds index 2 and, since the size equals the position, is flagged as last.
            ViewType.Option.ordinal -> modifier?.options?.let {
                (holder as OptionVH).showOption(it[position - 1], position - 1, it.size == position)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null modifier gives an empty list, while a modifier with null options shows only the
        // header.
        return modifier?.let { (it.options?.size ?: 0) + 1 } ?: 0
    }

    enum class ViewType {
        TopInfo, Option
    }
}
