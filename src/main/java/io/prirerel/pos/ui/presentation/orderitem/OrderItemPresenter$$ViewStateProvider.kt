/*
 * A new OrderItemView$$State is returned on each call, so no recorded command carries over between
 * view states.
 */
package io.prirerel.pos.ui.presentation.orderitem

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the view state that queues OrderItemView commands while no view is attached.
 */
open class `OrderItemPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView?> {
        return `OrderItemView$$State`()
    }
}
