/*
 * Discards the order and returns a Completable that has already finished, so a flatMapCompletable
 * step ends at once.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

object PayOrderCompletableMapper: Function<Order, CompletableSource> {
    override fun apply(order: Order): CompletableSource = Completable.complete()
}
