/*
 * Hands the library a new CashMovementView$$State to use as CashMovementPresenter's view state.
 */
package io.prirerel.pos.ui.presentation.cash_movements

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CashMovementPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CashMovementView$$State`()
    }
}
