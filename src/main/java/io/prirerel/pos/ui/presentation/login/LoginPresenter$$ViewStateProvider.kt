/*
 * Returns a new LoginView$$State on every call, so two presenters never share one command queue.
 */
package io.prirerel.pos.ui.presentation.login

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between LoginPresenter and its views.
 */
class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LoginView$$State`()
    }
}
