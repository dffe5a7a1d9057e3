/*
 * Shows one row per offline user plus a trailing add-user row, all routed to one
 * OnUsersClickListener. setUsers replaces the list and the picked id and redraws every row. The
 * row type depends only on whether a position equals the list size.
 */
package io.prirerel.pos.ui.presentation.dialog_lock.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.ui.presentation.dialog_lock.viewholders.AddVH
import io.prirerel.pos.ui.presentation.dialog_lock.viewholders.UserVH

class UsersAdapter(
    private val onUsersClickListener: OnUsersClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data = arrayListOf<OfflineUserDB>()
    /**
     * Stays 0L until setUsers is first called. It is passed unchanged to every UserVH at bind
     * time.
     */
    private var pickedUserId: Long = 0L

    /**
     * A null list clears every user, leaving only the add-user row. The list is copied into data,
     * so later changes to the caller's list do not reach the adapter.
     */
    fun setUsers(data: List<OfflineUserDB>?, pickedUserId: Long) {
        this.pickedUserId = pickedUserId
        this.data.clear()

        if (data != null) {
            this.data.addAll(data)
        }

        notifyDataSetChanged()
    }

    /**
     * With 3 users, positions 0 to 2 are USER rows and position 3, equal to data.size, is the
     * ADD_USER row. The enum ordinal serves as the view type value.
     */
    override fun getItemViewType(position: Int): Int {

        return (if (position == data.size) ViewHolderType.ADD_USER else ViewHolderType.USER).ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == ViewHolderType.USER.ordinal) UserVH(parent) else AddVH(parent)
    }

    override fun getItemCount(): Int {

        // An empty list still yields a count of 1, so the add-user row is always present.
        return data.size + 1 //+1 for add button
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {

            // The USER type is only returned for positions below data.size, so data[position]
            // stays in range.
            ViewHolderType.USER.ordinal -> (holder as UserVH).showUser(data[position], pickedUserId, onUsersClickListener)

            ViewHolderType.ADD_USER.ordinal -> (holder as AddVH).setClickListener(onUsersClickListener)
        }

    }

    private enum class ViewHolderType {
        USER,
        ADD_USER
    }
}
