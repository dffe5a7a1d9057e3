/*
 * Contract for the split-order screen's view: toggles a progress indicator and renders orders with
 * their current picks.
 */
package io.prirerel.pos.ui.presentation.split_order

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface SplitOrderView : BaseMvpView {

    fun setProgressViewVisibility(visible: Boolean)

    fun showOrders(orders: List<Order>?, pickedOrderId: String?, pickedOrderItemsIDs: ArrayList<String>)

}
