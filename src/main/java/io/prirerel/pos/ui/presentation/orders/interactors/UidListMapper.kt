/*
 * Collects the uid of each stored order in list order. A null uid throws at !! and fails the
 * stream.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.db.entities.OrderDB
import io.reactivex.functions.Function

object UidListMapper: Function<List<OrderDB>, List<String>> {
    override fun apply(orders: List<OrderDB>): List<String> = orders.map { order -> order.uid!! }
}
