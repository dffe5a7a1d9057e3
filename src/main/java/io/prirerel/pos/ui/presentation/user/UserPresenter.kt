/*
 * Relays user page events to the view state and reads its data from UsersInteractor. The user to
 * show is read once, on first attach, after UsersPresenter has stored it in the interactor; the
 * role list also comes from there. Picker and PIN results go straight back to the view, and only
 * onOkClicked reaches the server.
 */
package io.prirerel.pos.ui.presentation.user

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.admin.user.UserResponse
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.users.interactors.UsersInteractor
import org.koin.core.component.inject

/**
 * The user page: shows the user the list picked (none for a new user), lets role and security key
 * be chosen, and creates or updates the user on OK.
 */
@InjectViewState
class UserPresenter : BasePresenter<UserView>() {

    private val usersInteractor: UsersInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Read only on first attach, so a later change to the interactor's stored user does not
        // reach this presenter.
        viewState.showUser(usersInteractor.getUserForDetailedView())
    }

    fun onCloseClicked() {
        viewState.closeView()
    }

    fun onUserRolePickClicked() {
        viewState.showUserRolesPickedDialog(usersInteractor.getUserRoles())
    }

    fun onRolePicked(role: String) {
        viewState.showPickedRole(role)
    }

    fun onSecurityKeyClicked(pin: String) {
        viewState.showPinEnteringDialog(pin)
    }

    fun onPinEntered(pin: String) {
        viewState.setPin(pin)
    }

    /**
     * A user without an id is new and is created; the password is entered only then.
     */
    fun onOkClicked(user: UserResponse, password: String?) {
        val request = if (user.id == null) usersInteractor.createUser(user, password) else usersInteractor.updateUser(user)
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        addDisposable(
            request.subscribe(
                {
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.closeView()
                },
                { error ->
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    // error.message may be null and is passed on as it is. The progress dialog is
                    // hidden first in both branches.
                    viewState.showErrorToast(error.message)
                }
            )
        )
    }
}
