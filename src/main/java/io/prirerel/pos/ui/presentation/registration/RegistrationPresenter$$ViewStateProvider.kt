/*
 * Creates a fresh RegistrationView$$State whenever asked, so each RegistrationPresenter instance
 * keeps its own command queue and attached views.
 */
package io.prirerel.pos.ui.presentation.registration

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between RegistrationPresenter and its views.
 */
class `RegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RegistrationView$$State`()
    }
}
