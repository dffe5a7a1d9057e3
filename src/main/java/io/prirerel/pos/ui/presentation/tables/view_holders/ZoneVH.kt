/*
 * Binds one zone name into a RecyclerView row inflated from fragment_tables_zone, marks it
 * selected when its position equals the picked position, and reports clicks with name and position
 * to OnZonesClickListener.
 */
package io.prirerel.pos.ui.presentation.tables.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.tables.adapters.OnZonesClickListener
import kotlinx.android.synthetic.main.fragment_tables_zone.view.textView
import saldo.ui_utils.extensions.setOnSafeClickListener

class ZoneVH(
    private val onZonesClickListener: OnZonesClickListener,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.fragment_tables_zone, parent, false)
) {

    fun showData(name: String, pickedPosition: Int, position: Int) {
        itemView.textView.text = name
        // Selection is recomputed on every bind: pickedPosition 2 with position 2 selects the row,
        // and position 3 clears it, so a recycled row does not keep a stale highlight.
        itemView.textView.isSelected = pickedPosition == position
        // Each bind attaches a listener that captures this bind's name and position.
        itemView.textView.setOnSafeClickListener {
            onZonesClickListener.onZoneClicked(name, position)
        }
    }
}
