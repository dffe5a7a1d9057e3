/*
 * Maps TablesPresenter to TablesView$$State, so Moxy creates that recording view state for the
 * presenter.
 */
package io.prirerel.pos.ui.presentation.tables

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between TablesPresenter and its views.
 */
class `TablesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TablesView$$State`()
    }
}
