/*
 * Shows offline users in a RecyclerView, followed by one trailing add-user tile. setUsers replaces
 * the whole list and the picked id, then rebinds every row. The view type of a position decides
 * whether a user holder or the add holder is created and bound. Both holders forward taps to the
 * one shared listener.
 */
package io.prirerel.pos.ui.presentation.lock.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.ui.presentation.lock.viewholders.AddVH
import io.prirerel.pos.ui.presentation.lock.viewholders.UserVH

class UsersAdapter(private val onUsersClickListener: OnUsersClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var pickedUserId: Long = 0

    private enum class ViewHolderType {
        USER, ADD_USER
    }

    private val data = ArrayList<OfflineUserDB>()

    fun setUsers(data: List<OfflineUserDB>?, pickedUserId: Long) {
        this.pickedUserId = pickedUserId
        this.data.clear()
        if (data != null) {
            this.data.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * The position one past the last user is the add tile; with 3 users, positions 0 to 2 are
     * users and 3 is the add tile, while a null or empty list leaves only the tile.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == data.size) {
            ViewHolderType.ADD_USER.ordinal
        } else {
            ViewHolderType.USER.ordinal
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewHolderType.USER.ordinal) UserVH(parent) else AddVH(parent)
    }

    override fun getItemCount(): Int {
        return data.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType: Int = holder.itemViewType
        if (viewType == ViewHolderType.USER.ordinal) {
            (holder as UserVH).showUser(data[position], pickedUserId,
                onUsersClickListener)
        } else if (viewType == ViewHolderType.ADD_USER.ordinal) {
            (holder as AddVH).setClickListener(onUsersClickListener)
        }
    }
}
