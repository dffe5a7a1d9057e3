package io.prirerel.pos.ui.presentation.orders_by_legal_entity

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrdersByLegalInfoView : BaseMvpView {

    /**
     * AddToEnd keeps the commands that use it queued, so a view that attaches again replays the
     * order list, the selection and any close request.
     */
    @StateStrategyType(value = AddToEndStrategy::class)
    fun showOrders(orders: List<Order>)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun setCurrentOrder(index: Int)

    /**
     * The runnable is handed over to a view only once and is not replayed when a view attaches
     * again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openPaymentView(
        runnableWhichStartsPaymentActivity: Runnable?
    )

    @StateStrategyType(value = AddToEndStrategy::class)
    fun closeViewWithSuccessfulResult()
}
