/*
 * Hands Moxy a new ProductView$$State on every getViewState call, so the calls never share a
 * command queue.
 */
package io.prirerel.pos.ui.presentation.product

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ProductPresenter and its views.
 */
class `ProductPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProductView$$State`()
    }
}
