/*
 * Binds one offline user into a row: the full name, a short label and a selection state. A tap on
 * the row sends this user to the listener.
 */
package io.prirerel.pos.ui.presentation.lock.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.ui.presentation.lock.adapters.OnUsersClickListener
import kotlinx.android.synthetic.main.view_user.view.*

class UserVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.view_user, parent, false)) {

    fun showUser(user: OfflineUserDB,
                 pickedUserId: Long,
                 usersClickListener: OnUsersClickListener) {
        // Set on every bind, so a recycled holder reports the user it now shows.
        itemView.setOnClickListener { usersClickListener.onUserClicked(user) }
        itemView.name.text = "${user.firstName} ${user.lastName}"
        handleUsername(user.username, user.firstName, user.lastName)
        handleSelection(user, pickedUserId)
    }

    private fun handleUsername(username: String?, firstName: String?, lastName: String?) {
        // Builds initials from the first letters of the names, so Ada Lovelace gives AL and a
        // blank first name with Smith gives S; only when both names are blank does the username
        // appear instead.
        StringBuilder().apply {
            if (!firstName.isNullOrBlank()) {
                append(firstName.first())
            }
            if (!lastName.isNullOrBlank()) {
                append(lastName.first())
            }
            if (isEmpty()) {
                append(username)
            }
        }.apply {
            itemView.username.text = toString()
        }
    }

    private fun handleSelection(user: OfflineUserDB, pickedUserId: Long) {
        itemView.username.isSelected = pickedUserId == user.id
    }
}
