/*
 * Shared contract for the users list and the user page. The list stores the picked user with
 * setUserForDetailedView and the page reads it back with getUserForDetailedView, so the setter
 * must run first.
 */
package io.prirerel.pos.ui.presentation.users.interactors

import com.briraren.mpos.dto.admin.user.UserResponse
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.users.entities.UsersData
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Contract for the users list and the user page; results are delivered on the Android main
 * thread.
 */
interface UsersInteractor : BaseInteractor {

    /**
     * The merchant's users, split into blocked and not blocked.
     */
    fun getUsers(): Single<UsersData>

    /**
     * The user the user page opens with; null opens it for a new user.
     */
    fun setUserForDetailedView(user: UserResponse?)

    fun getUserForDetailedView(): UserResponse?

    /**
     * The roles a user can be given from this device.
     */
    fun getUserRoles(): List<String>

    /**
     * password is nullable and is taken only on creation; updateUser has no password parameter.
     */
    fun createUser(user: UserResponse, password: String?): Completable

    fun updateUser(user: UserResponse): Completable
}
