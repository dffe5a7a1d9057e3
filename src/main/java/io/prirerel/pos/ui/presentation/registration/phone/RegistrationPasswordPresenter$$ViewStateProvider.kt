/*
 * Builds the view state Moxy places between RegistrationPasswordPresenter and its views, using
 * RegistrationPasswordView$$State.
 */
package io.prirerel.pos.ui.presentation.registration.phone

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between RegistrationPasswordPresenter and its views.
 */
class `RegistrationPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Returns a new instance on every call, so no command queue is shared between presenters.
        return `RegistrationPasswordView$$State`()
    }
}
