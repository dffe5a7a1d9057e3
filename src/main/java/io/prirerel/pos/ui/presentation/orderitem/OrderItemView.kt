/*
 * Contract for the order item screen: show its properties with remarks, a title and a price line,
 * and tell the parent to close.
 */
package io.prirerel.pos.ui.presentation.orderitem

import io.prirerel.pos.data.db.entities.OrderItemPropertyDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrderItemView : BaseMvpView {

    fun showOrderItemProperties(orderItemProperties: List<OrderItemPropertyDB>, remarks: String)

    fun showTitle(title: String)

    fun setPrice(priceLine: String)

    fun notifyParentAboutModifyingButtonClickAndClose()

}
