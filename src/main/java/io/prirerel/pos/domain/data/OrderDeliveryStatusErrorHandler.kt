/*
 * Takes an error and does nothing with it.
 */
package io.prirerel.pos.domain.data

import io.reactivex.functions.Consumer

internal object OrderDeliveryStatusErrorHandler : Consumer<Throwable> {

    override fun accept(e: Throwable) {}
}
