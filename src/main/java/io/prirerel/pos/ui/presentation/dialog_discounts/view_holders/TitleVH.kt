/*
 * Inflates the title row layout and shows a section heading; setTitle takes a string resource id
 * and sets it on the title view, and nothing else is bound.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import kotlinx.android.synthetic.main.dialog_discounts_title.view.*

class TitleVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.dialog_discounts_title,
        parent,
        false
    )
) {

    fun setTitle(@StringRes titleRes: Int) {
        itemView.titleView.setText(titleRes)
    }
}
