/*
 * A heading row: show replaces the text of the inflated title layout with the given string and
 * does nothing else.
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import kotlinx.android.synthetic.main.dialog_devicesetup_title.view.*

class TitleVH(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.dialog_devicesetup_title, parent, false)
) {

    fun show(title: String) {
        itemView.textView.text = title
    }
}
