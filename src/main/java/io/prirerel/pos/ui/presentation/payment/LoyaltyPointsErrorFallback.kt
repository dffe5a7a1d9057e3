/*
 * Maps any Throwable to the pay-order data given at construction, so an error is replaced by that
 * unchanged data.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation.payment.entities.PayOrderData
import io.reactivex.functions.Function

internal class LoyaltyPointsErrorFallback(private val data: PayOrderData) : Function<Throwable, PayOrderData> {
    @Throws(Exception::class)
    override fun apply(error: Throwable): PayOrderData {
        return data
    }

}
