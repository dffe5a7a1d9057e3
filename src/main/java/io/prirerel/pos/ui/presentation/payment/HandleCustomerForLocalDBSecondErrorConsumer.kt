/*
 * Takes any error and ignores it, leaving nothing logged.
 */
package io.prirerel.pos.ui.presentation.payment

import io.reactivex.functions.Consumer

object HandleCustomerForLocalDBSecondErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
