/*
 * Each getViewState call produces a separate CashAmountEnteringView$$State, so commands recorded
 * for one holder are never replayed to another's views.
 */
package io.prirerel.pos.ui.presentation.cash_movements.amount_entering

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between CashAmountEnteringPresenter and its views.
 */
class `CashAmountEnteringPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CashAmountEnteringView$$State`()
    }
}
