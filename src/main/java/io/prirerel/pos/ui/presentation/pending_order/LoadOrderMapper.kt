package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.pending_order.entities.OrderAndMergedItems
import io.prirerel.pos.utils.getMergedOrderItems
import io.reactivex.functions.Function

internal object LoadOrderMapper : Function<Order, OrderAndMergedItems> {
  /**
   * Pairs the order with its items grouped by getMergedOrderItems; the order itself is passed on
   * unchanged.
   */
  override fun apply(order: Order): OrderAndMergedItems = OrderAndMergedItems(order, order.orderItems.getMergedOrderItems())
}
