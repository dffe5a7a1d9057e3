/*
 * Inflates view_user_add against the parent without attaching it, as RecyclerView requires, and
 * turns a tap anywhere on that row into onAddUserClicked on the given listener.
 */
package io.prirerel.pos.ui.presentation.dialog_lock.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.dialog_lock.adapters.OnUsersClickListener

class AddVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.view_user_add, parent, false
    )) {
    fun setClickListener(onUsersClickListener: OnUsersClickListener) {
        itemView.setOnClickListener { onUsersClickListener.onAddUserClicked() }
    }
}
