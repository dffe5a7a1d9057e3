/*
 * Loads the users through UsersInteractor on first attach and again on each onDataUpdated, with
 * the progress dialog shown for the whole request. Opening the user page always goes through the
 * interactor. The picked user, or null for a new one, is stored there first, and the page reads it
 * when it starts.
 */
package io.prirerel.pos.ui.presentation.users

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.admin.user.UserResponse
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.users.adapters.UserClickListener
import io.prirerel.pos.ui.presentation.users.interactors.UsersInteractor
import org.koin.core.component.inject

/**
 * The team list: loads the merchant's users and opens the user page for a picked user or a new one.
 */
@InjectViewState
class UsersPresenter : BasePresenter<UsersView>(), UserClickListener {

    private val usersInteractor: UsersInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    private fun loadData() {
        viewState.setProgressDialogVisibility(true)
        addDisposable(
            usersInteractor.getUsers().subscribe(
                { usersData ->
                    viewState.setProgressDialogVisibility(false)
                    viewState.showData(usersData)
                },
                { error ->
                    viewState.setProgressDialogVisibility(false)
                    viewState.showErrorToast(error.message)
                }
            )
        )
    }

    fun onAddNewUserClicked() {
        usersInteractor.setUserForDetailedView(null)
        viewState.showUserDetailedPage()
    }

    override fun onUserClicked(user: UserResponse) {
        // Stored before showUserDetailedPage so the page finds this user on its first attach.
        usersInteractor.setUserForDetailedView(user)
        viewState.showUserDetailedPage()
    }

    /**
     * Reloads the whole list; nothing from the previous load is kept or merged.
     */
    fun onDataUpdated() {
        loadData()
    }
}
