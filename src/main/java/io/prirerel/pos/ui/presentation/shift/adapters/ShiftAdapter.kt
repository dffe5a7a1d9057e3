/*
 * Shows a list of ShiftData rows in a RecyclerView, choosing a view holder for each row by its
 * FieldType. setData replaces the whole list. getItemViewType returns the field type's ordinal,
 * onCreateViewHolder maps that ordinal back to a holder class, and onBindViewHolder passes the row
 * to the holder's showData. The single listener given here is shared by every holder.
 */
package io.prirerel.pos.ui.presentation.shift.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.shift.entities.FieldType
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData
import io.prirerel.pos.ui.presentation.shift.view_holders.BaseDataVH
import io.prirerel.pos.ui.presentation.shift.view_holders.BoldHeaderVH
import io.prirerel.pos.ui.presentation.shift.view_holders.HeaderVH
import io.prirerel.pos.ui.presentation.shift.view_holders.SubtitleVH
import io.prirerel.pos.ui.presentation.shift.view_holders.TitleVH

class ShiftAdapter(private val onContentClickListener: OnContentClickListener) :
    RecyclerView.Adapter<BaseDataVH>() {
    /**
     * The adapter keeps its own copy, so later changes to the list passed to setData are not seen
     * here.
     */
    private val shiftData = mutableListOf<ShiftData>()


    /**
     * A null argument leaves the list empty. All rows are redrawn because no per-item difference
     * is computed.
     */
    fun setData(data: List<ShiftData>?) {
        shiftData.clear()
        data?.let { shiftData.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDataVH {
        return when (viewType) {
            // Any view type not listed here falls through to SubtitleVH, for example the ordinal 3
            // of Subtitle.
            FieldType.BoldHeader.ordinal -> BoldHeaderVH(onContentClickListener, parent)
            FieldType.Header.ordinal -> HeaderVH(onContentClickListener, parent)
            FieldType.Title.ordinal -> TitleVH(onContentClickListener, parent)
            else -> SubtitleVH(onContentClickListener, parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return shiftData[position].fieldType.ordinal
    }

    override fun getItemCount(): Int = shiftData.size

    override fun onBindViewHolder(holder: BaseDataVH, position: Int) {
        holder.showData(shiftData[position])
    }
}
