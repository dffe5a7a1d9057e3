/*
 * Each getViewState call returns a new ConfirmationView$$State, so ConfirmationPresenter instances
 * never share one queue of view commands.
 */
package io.prirerel.pos.ui.presentation.dialog_confirmation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ConfirmationPresenter and its views.
 */
class `ConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ConfirmationView$$State`()
    }
}
