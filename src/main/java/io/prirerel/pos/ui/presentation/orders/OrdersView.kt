/*
 * Orders screen contract: showOrders takes order ids, and showOrderSplit uses SkipStrategy, so it
 * reaches only views attached at call time.
 */
package io.prirerel.pos.ui.presentation.orders

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrdersView : BaseMvpView {
    fun showOrders(ids: List<String>)
    @StateStrategyType(SkipStrategy::class) fun showOrderSplit()
}
