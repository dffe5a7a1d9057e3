/*
 * Returns a new EditableOrderProductsView$$State on every getViewState call, so each caller gets
 * its own command queue rather than a shared one.
 */
package io.prirerel.pos.ui.presentation.editable_order.products

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between EditableOrderProductsPresenter and its views.
 */
class `EditableOrderProductsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EditableOrderProductsView$$State`()
    }
}
