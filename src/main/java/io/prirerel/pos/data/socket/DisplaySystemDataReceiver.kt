/*
 * Orders reach subscribers of onOrderReceived only after start has begun listening.
 */
package io.prirerel.pos.data.socket

import io.prirerel.kds_schema.order.OrderKDS
import io.reactivex.Observable

/**
 * Receives the orders kitchen and assembling displays send back to this POS.
 */
interface DisplaySystemDataReceiver {
    /**
     * Starts listening; a second call while listening does nothing.
     */
    fun start()

    fun onOrderReceived(): Observable<OrderKDS>
}
