/*
 * Commands the order presenter sends to its screen. SkipStrategy on the progress bar and the
 * payment launch means these run only on an attached view and are not stored, so reattaching does
 * not reopen payment or replay a stale spinner.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity.order

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrderView : BaseMvpView {

    fun closeViewWithSuccessfulResult()

    @StateStrategyType(SkipStrategy::class)
    fun setProgressbarVisibility(visible: Boolean)

    fun showLegalInfoName(legalInfoName: String)
    fun hideLegalInfoName()

    fun showOrderItems(orderItems: List<OrderItemDB>)

    fun showOrderSummary(totalFormatted: String, orderItemsAmount: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showPaymentView(order: Order)

}
