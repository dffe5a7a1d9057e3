/*
 * Inflates a users_item row and fills it from a UserResponse: full name as title, translated role
 * as subtitle, and blocked icon and text shown only for blocked users. A click on the row is
 * passed to the UserClickListener together with the response bound in that call.
 */
package io.prirerel.pos.ui.presentation.users.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.briraren.enumerated.UserStatus
import com.briraren.mpos.dto.admin.user.UserResponse

import io.prirerel.pos.R
import io.prirerel.pos.ui.getUserRoleTranslation
import io.prirerel.pos.ui.presentation.users.adapters.UserClickListener

import kotlinx.android.synthetic.main.users_item.view.*

import saldo.ui_utils.extensions.setOnSafeClickListener

class UserVH(private val userClickListener: UserClickListener, parentView: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parentView.context)
            .inflate(
                R.layout.users_item,
                parentView,
                false
            )
    ) {

    fun showUser(userResponse: UserResponse) {
        itemView.titleView.text = "${userResponse.firstName} ${userResponse.lastName}"
        itemView.subtitleView.text =
            getUserRoleTranslation(
                userResponse.role,
                itemView.context
            )
        // The status is matched as a string against the enum's exact name, so any other value,
        // including null, hides both blocked views.
        setBlockedStatusViewVisibility(UserStatus.BLOCKED.name == userResponse.status)

        // The handler captures this bind's userResponse, so it is set on every bind to make a
        // recycled row report its current user.
        itemView.setOnSafeClickListener {
            userClickListener.onUserClicked(
                userResponse
            )
        }
    }

    private fun setBlockedStatusViewVisibility(visible: Boolean) {
        itemView.blockedIconView.visibility = if (visible) View.VISIBLE else View.GONE
        itemView.blockedTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
