package io.prirerel.pos.ui.presentation.users.entities

import com.briraren.mpos.dto.admin.user.UserResponse

/**
 * The merchant's users for the users list: the not blocked ones, then the blocked ones.
 */
data class UsersData(
    val notBlocked: List<UserResponse> = emptyList(),
    val blocked: List<UserResponse> = emptyList()
)
