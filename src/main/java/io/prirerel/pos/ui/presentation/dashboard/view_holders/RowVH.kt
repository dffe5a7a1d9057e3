/*
 * Shows one OneRowData in the dashboard row view, in one of two styles set by its secondary flag.
 */
package io.prirerel.pos.ui.presentation.dashboard.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.dashboard.entities.OneRowData
import kotlinx.android.synthetic.main.fragment_dashboard_row.view.*

class RowVH(parentView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context).inflate(R.layout.fragment_dashboard_row, parentView, false)) {

    fun show(data: OneRowData) {
        // Secondary rows use the hint setters and keep the logo INVISIBLE, so its space stays.
        // Primary rows use the text and value setters with the logo GONE, so no space is kept.
        if (data.secondary) {
            itemView.view.setLogoVisibility(View.INVISIBLE)
            itemView.view.setHint(data.title)
            itemView.view.setHintValue(data.value)
        } else {
            itemView.view.setLogoVisibility(View.GONE)
            itemView.view.setText(data.title)
            itemView.view.setValue(data.value)
        }
    }

}
