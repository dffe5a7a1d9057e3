/*
 * Supplies a new OrderCreatedView$$State on each request, giving the presenter the
 * command-buffering view state that its view calls go through.
 */
package io.prirerel.pos.ui.presentation.dialog_order_created

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OrderCreatedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> =
        `OrderCreatedView$$State`()
}
