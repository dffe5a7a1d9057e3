package io.prirerel.pos.ui.presentation.orders_by_legal_entity

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrdersByLegalInfoView : BaseMvpView {

    /**
     * AddToEnd keeps these commands queued, so a view that attaches again replays the order list,
     * the selection and any payment or close request.
     */
    @StateStrategyType(value = AddToEndStrategy::class)
    fun showOrders(orders: List<Order>)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun setCurrentOrder(index: Int)

    /**
     * The runnable is kept in the queued command and handed over again on replay, so it may run
     * more than once.
     */
    @StateStrategyType(value = AddToEndStrategy::class)
    fun openPaymentView(
        runnableWhichStartsPaymentActivity: Runnable?
    )

    @StateStrategyType(value = AddToEndStrategy::class)
    fun closeViewWithSuccessfulResult()
}
