/*
 * Each call returns a new CustomerView$$State, so every presenter gets its own command queue.
 */
package io.prirerel.pos.ui.presentation.customer

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between CustomerPresenter and its views.
 */
class `CustomerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CustomerView$$State`()
    }
}
