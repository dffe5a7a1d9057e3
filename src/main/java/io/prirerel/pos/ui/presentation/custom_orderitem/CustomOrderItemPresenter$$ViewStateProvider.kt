/*
 * Returns a new CustomOrderItemView$$State on every call, so each presenter that asks gets a
 * command queue of its own.
 */
package io.prirerel.pos.ui.presentation.custom_orderitem

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between CustomOrderItemPresenter and its views.
 */
class `CustomOrderItemPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CustomOrderItemView$$State`()
    }
}
