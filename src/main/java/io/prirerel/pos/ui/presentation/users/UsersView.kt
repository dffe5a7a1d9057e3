/*
 * Screen contract that shows users data, toggles a progress dialog and opens the user detail page.
 */
package io.prirerel.pos.ui.presentation.users

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.users.entities.UsersData

interface UsersView : BaseMvpView {

    fun showData(usersData: UsersData)

    fun setProgressDialogVisibility(visible: Boolean)

    fun showUserDetailedPage()
}
