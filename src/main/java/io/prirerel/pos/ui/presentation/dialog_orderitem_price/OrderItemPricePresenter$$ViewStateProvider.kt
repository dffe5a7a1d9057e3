/*
 * Gives Moxy the view state for OrderItemPricePresenter: getViewState creates a new
 * OrderItemPriceView$$State each time, so each call gets its own command queue.
 */
package io.prirerel.pos.ui.presentation.dialog_orderitem_price

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OrderItemPricePresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns the generated view state class that records viewState commands and replays them to a
     * reattached view.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `OrderItemPriceView$$State`()

}
