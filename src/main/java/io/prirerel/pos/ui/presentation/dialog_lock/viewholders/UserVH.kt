/*
 * Binds one offline user into a list row: showUser sets the username, the full name and a click
 * callback to the listener. It then styles the row with a bold font and a blue circle when the
 * user's id equals the picked id.
 */
package io.prirerel.pos.ui.presentation.dialog_lock.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.ui.presentation.dialog_lock.adapters.OnUsersClickListener
import kotlinx.android.synthetic.main.view_user.view.*

class UserVH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_user, parent, false)) {

    fun showUser(user: OfflineUserDB,
                 pickedUserId: Long,
                 usersClickListener: OnUsersClickListener) {
        itemView.setOnClickListener { usersClickListener.onUserClicked(user) }
        itemView.username.text = user.username
        itemView.name.text = "${user.firstName} ${user.lastName}"
        handleSelection(user, pickedUserId)
    }

    private fun handleSelection(user: OfflineUserDB, pickedUserId: Long) {
        // Both branches always set every style, so a recycled row drops the previous row's
        // highlight; with pickedUserId 7, only the row whose id is 7 is highlighted.
        val isPicked = (pickedUserId == user.id)
        itemView.name.setCustomTypeface(if (isPicked) "fonts/roboto_bold.ttf" else "fonts/roboto_light.ttf")
        itemView.username.setBackgroundResource(if (isPicked) R.drawable.circle_blue else R.drawable.bg_circle_accent)
        itemView.username.setTextColor(ContextCompat.getColor(itemView.context, if (isPicked) R.color.material_white else R.color.colorAccent2))
    }
}
