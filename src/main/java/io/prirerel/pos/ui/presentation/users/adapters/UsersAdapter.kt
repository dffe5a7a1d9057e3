/*
 * Lists users in a RecyclerView: not-blocked users come first, then one divider row only when both
 * lists are non-empty, then blocked users. getItemCount and getItemViewType place the divider at
 * index notBlocked.size. onBindViewHolder binds only user rows and maps each position back through
 * getUserByPosition. setData swaps the whole UsersData and redraws every row.
 */
package io.prirerel.pos.ui.presentation.users.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briraren.mpos.dto.admin.user.UserResponse
import io.prirerel.pos.ui.presentation.users.entities.UsersData
import io.prirerel.pos.ui.presentation.users.view_holders.DividerVH
import io.prirerel.pos.ui.presentation.users.view_holders.UserVH

class UsersAdapter(private val userClickListener: UserClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var usersData: UsersData = UsersData()

    /**
     * [UsersAdapter.ViewType.Divider] must be hid between "not blocked" and "blocked" items.
     * So, in total items count the merging position(number) has to be reduced on the [UsersAdapter.ViewType.Divider] items count.
     */
    private fun getUserByPosition(position: Int): UserResponse {
        return if(position < usersData.notBlocked.size) {
            usersData.notBlocked[position]
        } else if(usersData.notBlocked.isEmpty()) {
            // Without not-blocked users no divider exists, so the position indexes blocked
            // directly.
            usersData.blocked[position]
        } else {
            // Skips the divider: with 3 not-blocked and 2 blocked users, position 3 is the divider
            // and position 4 maps to blocked[4 - 3 - 1], that is blocked[0].
            usersData.blocked[position - usersData.notBlocked.size - 1]
        }
    }

    fun setData(usersData: UsersData) {
        this.usersData = usersData
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are the ViewType ordinals returned by getItemViewType, so both methods must
        // keep using ordinal.
        return if (viewType == UsersAdapter.ViewType.Divider.ordinal) {
            DividerVH(parent)
        } else {
            UserVH(this.userClickListener, parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(this.usersData.notBlocked.isNotEmpty() && this.usersData.blocked.isNotEmpty()
                && position == this.usersData.notBlocked.size) {
            UsersAdapter.ViewType.Divider.ordinal
        } else {
            UsersAdapter.ViewType.User.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Divider holders need no data and are left unbound.
        if(holder.itemViewType == UsersAdapter.ViewType.User.ordinal) {
            val userByPosition: UserResponse = getUserByPosition(position)
            (holder as UserVH).showUser(userByPosition)
        }
    }

    override fun getItemCount(): Int {
        val itemsCount: Int = usersData.blocked.size + usersData.notBlocked.size//divider is hid
        return if(this.usersData.blocked.isNotEmpty() && this.usersData.notBlocked.isNotEmpty()) {
            itemsCount + 1 //divider is shown
        } else {
            itemsCount//divider isn't shown
        }
    }

    enum class ViewType {
        User,
        Divider
    }
}
