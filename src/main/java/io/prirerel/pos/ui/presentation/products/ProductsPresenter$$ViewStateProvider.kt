/*
 * Gives Moxy a fresh, empty ProductsView$$State on every call, so ProductsPresenter instances
 * never share a command queue.
 */
package io.prirerel.pos.ui.presentation.products

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ProductsPresenter and its views.
 */
class `ProductsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProductsView$$State`()
    }
}
