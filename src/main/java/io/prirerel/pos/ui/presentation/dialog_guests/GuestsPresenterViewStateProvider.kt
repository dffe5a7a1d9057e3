/*
 * Supplies GuestsPresenter's view state, a new `GuestsView$$State` that records and forwards
 * GuestsView calls.
 */
package io.prirerel.pos.ui.presentation.dialog_guests

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `GuestsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `GuestsView$$State`()
    }
}
