/*
 * Extends the base view contract with one command that hands a finished order item to the parent
 * screen and closes this one.
 */
package io.prirerel.pos.ui.presentation.custom_orderitem

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface CustomOrderItemView : BaseMvpView {

    @StateStrategyType(AddToEndStrategy::class)
    fun sendOrderItemToParentViewAndCloseView(orderItem: OrderItemDB)

}
