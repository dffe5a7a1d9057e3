/*
 * Swallows every Throwable it receives, doing nothing with it.
 */
package io.prirerel.pos.ui.presentation.payment

import io.reactivex.functions.Consumer

object HandleCustomerForLocalDBFirstErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
