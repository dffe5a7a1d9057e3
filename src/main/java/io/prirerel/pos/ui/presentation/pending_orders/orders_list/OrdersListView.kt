/*
 * Declares the calls the orders-list presenter makes on its screen. Methods marked with
 * SkipStrategy reach only a view attached at call time, while the unmarked showOrders and
 * showItemsAmount are queued with AddToEndStrategy in the state class.
 */
package io.prirerel.pos.ui.presentation.pending_orders.orders_list

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrdersListView: BaseMvpView
{
    fun showOrders(ordersAndTitles: List<Any>)

    @StateStrategyType(SkipStrategy::class)
    fun setSelectedOrder(orderPosition: Int?)

    @StateStrategyType(SkipStrategy::class) fun setEmptyViewVisibility(visible: Boolean)
    @StateStrategyType(SkipStrategy::class) fun setProgressbarVisibility(visible: Boolean)

    @StateStrategyType(SkipStrategy::class) fun openDetailedOrderPage()
    
    fun showItemsAmount(amount: Int?)

    @StateStrategyType(SkipStrategy::class) fun setCurrentUserFilterCheckboxState(checked: Boolean)
    @StateStrategyType(SkipStrategy::class) fun setCurrentUserFilterCheckboxVisibility(visible: Boolean)
}
