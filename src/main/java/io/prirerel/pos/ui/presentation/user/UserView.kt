/*
 * Declares what the user screen's view can be told to do: show a user, role and PIN dialogs, the
 * picked role and the entered PIN.
 */
package io.prirerel.pos.ui.presentation.user

import com.briraren.mpos.dto.admin.user.UserResponse

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface UserView : BaseMvpView {
    fun setPin(pin: String)
    fun showPickedRole(role: String)
    fun showPinEnteringDialog(pin: String)
    fun showUser(user: UserResponse?)
    fun showUserRolesPickedDialog(roles: List<String>)

}
