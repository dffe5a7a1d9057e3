/*
 * Accepts any Throwable and discards it without logging or rethrowing.
 */
package io.prirerel.pos.ui.presentation.payment

import io.reactivex.functions.Consumer

object ClearLocallyStoredDataErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
