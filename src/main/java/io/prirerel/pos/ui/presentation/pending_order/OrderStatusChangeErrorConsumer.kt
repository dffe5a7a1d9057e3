package io.prirerel.pos.ui.presentation.pending_order

import io.reactivex.functions.Consumer

/**
 * Swallows every Throwable passed to it, so failures of the order status subscription never reach
 * the UI or an error handler.
 */
object OrderStatusChangeErrorConsumer : Consumer<Throwable> {

    // Errors from the order status subscription are deliberately ignored.
    @Throws(Exception::class)
    override fun accept(error: Throwable?) {
    }
}
