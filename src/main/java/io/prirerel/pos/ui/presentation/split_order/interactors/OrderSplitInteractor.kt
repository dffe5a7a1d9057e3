/*
 * Contract for the split-order screen: it reads, stores and clears the current Order, commits a
 * base order with its split parts, and exposes two Int error values.
 */
package io.prirerel.pos.ui.presentation.split_order.interactors

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable
import io.reactivex.Single

interface OrderSplitInteractor : BaseInteractor {

    val pickSomeItemsErrorRes: Int

    val allItemsPickedErrorRes: Int

    fun getOrder(): Single<Order>

    fun setOrder(order: Order): Completable

    fun clearOrder(): Completable

    fun trackSplitViewOpening()

    fun splitOrder(baseOrder: Order, splittedParts: List<Order>): Completable

}
