/*
 * Maps StockEditPresenter to StockEditView$$State, so Moxy creates that recording view state for
 * the presenter.
 */
package io.prirerel.pos.ui.presentation.stock_edit

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between StockEditPresenter and its views.
 */
class `StockEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `StockEditView$$State`()
    }
}
