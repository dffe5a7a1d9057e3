/*
 * getViewState creates a new PinView$$State on each call, so each caller gets its own recorded
 * commands and its own attached views.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.pin

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between PinPresenter and its views.
 */
class `PinPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PinView$$State`()
    }
}
