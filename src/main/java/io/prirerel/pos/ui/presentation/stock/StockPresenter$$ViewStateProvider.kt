/*
 * Maps StockPresenter to StockView$$State, so Moxy creates that recording view state for the
 * presenter.
 */
package io.prirerel.pos.ui.presentation.stock

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies StockView$$State, which records commands sent to StockView so they can be replayed when
 * the view reattaches.
 */
class `StockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `StockView$$State`()
    }
}
