/*
 * Answers any error with the Order given at construction and ignores the Throwable, so an error
 * can be replaced by that same order.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import io.prirerel.pos.ui.entities.Order
import io.reactivex.functions.Function

internal class SetOrderForOpeningFallback(
  private val order: Order
) : Function<Throwable, Order> {

  override fun apply(error: Throwable): Order {
    return order
  }

}
