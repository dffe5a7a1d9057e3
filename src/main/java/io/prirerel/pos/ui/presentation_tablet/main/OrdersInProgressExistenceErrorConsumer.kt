package io.prirerel.pos.ui.presentation_tablet.main

import io.reactivex.functions.Consumer

/**
 * Default consumer that ignores errors of orders in progress existence checking.
 */
object OrdersInProgressExistenceErrorConsumer : Consumer<Throwable> {
    /**
     * Errors are dropped silently; a failed existence check shows nothing to the user.
     */
    override fun accept(throwable: Throwable) {
        // Do nothing.
    }
}
