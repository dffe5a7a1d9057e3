/*
 * Callback that receives a UserResponse; UsersAdapter hands it to each UserVH it creates.
 */
package io.prirerel.pos.ui.presentation.users.adapters

import com.briraren.mpos.dto.admin.user.UserResponse

interface UserClickListener {
    fun onUserClicked(user: UserResponse)
}
