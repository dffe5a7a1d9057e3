/*
 * Called by Moxy when DiscountsPresenter needs its view state; each call builds a new
 * DiscountsView$$State, so no command queue is shared between instances.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between DiscountsPresenter and its views.
 */
class `DiscountsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DiscountsView$$State`()
    }
}
