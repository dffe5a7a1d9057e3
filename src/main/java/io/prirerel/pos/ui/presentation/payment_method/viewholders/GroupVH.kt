/*
 * View holder for one group row. It inflates the group layout against the list's parent without
 * attaching it.
 */
package io.prirerel.pos.ui.presentation.payment_method.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.getGroupImageRes
import io.prirerel.pos.ui.entities.getTraslatedTitleForGroup
import io.prirerel.pos.ui.presentation.payment_method.entities.Group

import kotlinx.android.synthetic.main.dialog_payment_method_group.view.*

class GroupVH(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.dialog_payment_method_group, parent, false)
) {

    // The logo and the title are both looked up from the group name alone; the group's payment
    // methods are not used here.
    fun setGroup(group: Group) {
        itemView.logo.setImageResource(getGroupImageRes(group.name))
        itemView.title.text = getTraslatedTitleForGroup(itemView.context, group.name)
    }
}
