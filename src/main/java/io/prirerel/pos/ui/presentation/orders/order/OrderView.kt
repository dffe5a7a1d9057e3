/*
 * Declares the commands an order screen's presenter sends to its view: order and host identifiers,
 * payment progress and outcome, dialogs, navigation requests, and the order summary, pay button
 * and item list. Commands marked SkipStrategy are one-off events that Moxy's view state does not
 * keep, so a view that reattaches does not receive them again.
 */
package io.prirerel.pos.ui.presentation.orders.order

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrderView : BaseMvpView {
    @StateStrategyType(SkipStrategy::class) fun showOrdersHostUser(hostUserIdentifier: String)
    @StateStrategyType(SkipStrategy::class) fun showOrderIdentifier(identifier: String)
    @StateStrategyType(SkipStrategy::class) fun setPaymentProcessingViewVisibility(visible: Boolean)
    @StateStrategyType(SkipStrategy::class) fun showOrderSuccessfullyCreatedDialog()
    @StateStrategyType(SkipStrategy::class) fun showPaymentSuccessfulView()
    @StateStrategyType(SkipStrategy::class) fun showPaymentFailedView()
    @StateStrategyType(SkipStrategy::class) fun closeView(orderId: String)
    @StateStrategyType(SkipStrategy::class) fun showOrdersByLegalInfoPickingView()
    @StateStrategyType(SkipStrategy::class) fun openOrderEditableView(orderId: String)
    @StateStrategyType(SkipStrategy::class) fun showPaymentView()
    @StateStrategyType(SkipStrategy::class) fun showSplitByLegalEntityConfirmation()
    @StateStrategyType(SkipStrategy::class) fun showOptionsDialog()
    @StateStrategyType(SkipStrategy::class) fun setProgressbarVisibility(visible: Boolean)
    /**
     * These three carry no SkipStrategy, so they are not dropped like the one-off commands above
     * and instead follow whatever strategy is otherwise in effect for this view.
     */
    fun showOrderSummary(total: String, orderItemsAmount: Int)
    fun setPayBtnVisibility(visible: Boolean)
    fun showOrderItems(items: List<OrderItemDB>)
}
