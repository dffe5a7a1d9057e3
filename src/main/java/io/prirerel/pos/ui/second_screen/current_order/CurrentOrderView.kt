/*
 * Declares the view calls for showing an order or showing an empty order.
 */
package io.prirerel.pos.ui.second_screen.current_order

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface CurrentOrderView : BaseMvpView {

    fun showOrder(order: Order)

    fun showEmptyOrder()
}
