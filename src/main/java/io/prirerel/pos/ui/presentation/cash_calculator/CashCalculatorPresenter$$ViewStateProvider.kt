/*
 * A fresh CashCalculatorView$$State comes back from each getViewState call, so each holder keeps
 * its own command queue.
 */
package io.prirerel.pos.ui.presentation.cash_calculator

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between CashCalculatorPresenter and its views.
 */
class `CashCalculatorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CashCalculatorView$$State`()
    }
}
