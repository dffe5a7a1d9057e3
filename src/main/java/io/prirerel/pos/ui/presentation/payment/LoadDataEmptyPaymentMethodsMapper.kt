/*
 * Maps any error to an empty list of payment methods, so a failed load yields no methods instead
 * of an error.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.reactivex.functions.Function

object LoadDataEmptyPaymentMethodsMapper : Function<Throwable, List<PaymentMethodDB>> {
    override fun apply(error: Throwable): List<PaymentMethodDB> {
        return emptyList()
    }
}
