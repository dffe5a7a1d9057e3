/*
 * Moxy asks this provider for the view state of ShiftStartingBalancePresenter, and the answer is
 * always a ShiftStartingBalanceView$$State.
 */
package io.prirerel.pos.ui.presentation.dialog_shift_starting_balance

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ShiftStartingBalancePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // Gives each presenter a new view state that replays commands to the dialog when it
        // reattaches.
        return `ShiftStartingBalanceView$$State`()
    }
}
